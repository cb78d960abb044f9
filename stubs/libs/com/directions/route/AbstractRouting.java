// Stand-in for com.directions.route.AbstractRouting (Google-Directions-Android), whose library asks
// Google's directions server, which cannot be reached here. Instead of asking a server, it joins
// the waypoints with straight legs.
package com.directions.route;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A route request. execute() builds the route through the waypoints in order (straight legs,
 * great-circle length, time at the travel mode's average speed) and reports to the listener on the
 * main looper. cancel() before the report turns it into onRoutingCancelled.
 */
public abstract class AbstractRouting {

    private static final double EARTH_RADIUS_M = 6371000;

    public enum TravelMode {
        DRIVING(40);

        /**
         * Average speed in km/h.
         */
        final double speed;

        TravelMode(double speed) {
            this.speed = speed;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RoutingListener listener;
    private final List<LatLng> waypoints;
    private final TravelMode travelMode;
    private boolean cancelled;
    private boolean finished;

    protected AbstractRouting(RoutingListener listener, List<LatLng> waypoints, TravelMode travelMode) {
        this.listener = listener;
        this.waypoints = waypoints;
        this.travelMode = travelMode;
    }

    public void execute() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) return;
                if (listener != null) listener.onRoutingStart();
                finish();
            }
        });
    }

    /**
     * Stops a request that has not reported yet and returns true; afterwards it returns false.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (finished || cancelled) return false;
        cancelled = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRoutingCancelled();
            }
        });
        return true;
    }

    private void finish() {
        finished = true;
        if (listener == null) return;
        if (waypoints.size() < 2 || waypoints.contains(null)) {
            listener.onRoutingFailure(new RouteException("A route needs at least two waypoints"));
            return;
        }
        double metres = 0;
        for (int i = 1; i < waypoints.size(); i++) metres += haversine(waypoints.get(i - 1), waypoints.get(i));
        int seconds = (int) Math.round(metres / (travelMode.speed * 1000 / 3600));
        ArrayList<Route> routes = new ArrayList<>(Collections.singletonList(new Route(waypoints, (int) Math.round(metres), seconds)));
        listener.onRoutingSuccess(routes, 0);
    }

    private static double haversine(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }
}
