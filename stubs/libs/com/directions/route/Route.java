// Stand-in for com.directions.route.Route (Google-Directions-Android), whose library asks Google's
// directions server, which cannot be reached here. Only the members the app uses, plus distance and
// duration.
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One route: the points to draw, its length in metres and its travel time in seconds.
 */
public class Route {

    private final List<LatLng> points;
    private final int distanceValue;
    private final int durationValue;

    Route(List<LatLng> points, int distanceValue, int durationValue) {
        this.points = new ArrayList<>(points);
        this.distanceValue = distanceValue;
        this.durationValue = durationValue;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getDistanceValue() {
        return distanceValue;
    }

    public int getDurationValue() {
        return durationValue;
    }
}
