// Stand-in for com.directions.route.RouteException (Google-Directions-Android), whose library asks
// Google's directions server, which cannot be reached here.
package com.directions.route;

/**
 * Why no route could be built.
 */
public class RouteException extends Exception {

    public RouteException(String message) {
        super(message);
    }
}
