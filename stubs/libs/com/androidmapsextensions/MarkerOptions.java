// Stand-in for com.androidmapsextensions.MarkerOptions (android-maps-extensions), which cannot run
// here without Google Play services. Only the members the app uses.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

/**
 * What GoogleMap.addMarker puts on the map: a position, an icon, a title and any app object.
 */
public class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    String title;
    Object data;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions data(Object data) {
        this.data = data;
        return this;
    }
}
