// Stand-in for com.androidmapsextensions.OnMapReadyCallback (android-maps-extensions over the Google
// Maps SDK), which cannot run here without Google Play services.
package com.androidmapsextensions;

/**
 * Receives the map once MapView has it ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
