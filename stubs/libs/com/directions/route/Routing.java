// Stand-in for com.directions.route.Routing (Google-Directions-Android), whose library asks Google's
// directions server, which cannot be reached here. Only the members the app uses.
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A route request made with Routing.Builder.
 */
public class Routing extends AbstractRouting {

    private Routing(Builder builder) {
        super(builder.listener, builder.waypoints, builder.travelMode);
    }

    public static class Builder {

        private TravelMode travelMode = TravelMode.DRIVING;
        private RoutingListener listener;
        private List<LatLng> waypoints = new ArrayList<>();
        private String key;

        public Builder travelMode(TravelMode travelMode) {
            this.travelMode = travelMode;
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder waypoints(LatLng... points) {
            this.waypoints = new ArrayList<>(Arrays.asList(points));
            return this;
        }

        /**
         * The directions API key. No server is asked, so it is only kept.
         */
        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Routing build() {
            return new Routing(this);
        }
    }
}
