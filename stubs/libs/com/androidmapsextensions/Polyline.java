// Stand-in for com.androidmapsextensions.Polyline (android-maps-extensions), which cannot run here
// without Google Play services. Only the members the app uses.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line that GoogleMap.addPolyline placed on the map.
 */
public class Polyline {

    private final GoogleMap map;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
    }

    public void remove() {
        map.removePolyline(this);
    }
}
