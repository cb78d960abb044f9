// Stand-in for com.directions.route.RoutingListener (Google-Directions-Android), whose library asks
// Google's directions server, which cannot be reached here.
package com.directions.route;

import java.util.ArrayList;

/**
 * Hears how a Routing request went. All calls arrive on the main looper.
 */
public interface RoutingListener {

    void onRoutingFailure(RouteException e);

    void onRoutingStart();

    void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex);

    void onRoutingCancelled();
}
