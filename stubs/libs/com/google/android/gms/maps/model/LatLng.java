// Stand-in for com.google.android.gms.maps.model.LatLng (Google Maps SDK, play-services-maps), which
// is not on the class path here. Only the members the app uses.
package com.google.android.gms.maps.model;

/**
 * A geographic point in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
