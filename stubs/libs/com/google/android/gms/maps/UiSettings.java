// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK, play-services-maps), which is
// not on the class path here. Only the members the app uses.
package com.google.android.gms.maps;

/**
 * The map's built-in controls. The stand-in map draws no controls, so it only keeps the flags.
 */
public final class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
