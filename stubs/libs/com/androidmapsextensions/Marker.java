// Stand-in for com.androidmapsextensions.Marker (android-maps-extensions), which cannot run here
// without Google Play services. Only the members the app uses.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

/**
 * A marker that GoogleMap.addMarker placed on the map. Clusters never form on the stand-in map, so
 * every marker is a single one.
 */
public class Marker {

    private final GoogleMap map;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final Object data;

    Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.data = options.data;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The object given to MarkerOptions.data, typed as the caller expects.
     */
    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public boolean isCluster() {
        return false;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) map.hideInfoWindow();
    }

    public boolean isInfoWindowShown() {
        return map.getMarkerShowingInfoWindow() == this;
    }

    public void remove() {
        map.removeMarker(this);
    }
}
