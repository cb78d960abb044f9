// Stand-in for com.google.android.gms.maps.Projection (Google Maps SDK, play-services-maps), which is
// not on the class path here. Only toScreenLocation, which a clickable info window needs.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Turns map points into pixels of the map view, with the Web Mercator projection of 256 dp tiles
 * and the camera target at the centre of the view.
 */
public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    public Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public Point toScreenLocation(LatLng location) {
        double worldSize = 256 * density * Math.pow(2, camera.zoom);
        double x = worldX(location.longitude, worldSize) - worldX(camera.target.longitude, worldSize);
        double y = worldY(location.latitude, worldSize) - worldY(camera.target.latitude, worldSize);
        return new Point((int) Math.round(width / 2.0 + x), (int) Math.round(height / 2.0 + y));
    }

    private static double worldX(double longitude, double worldSize) {
        return (longitude + 180) / 360 * worldSize;
    }

    private static double worldY(double latitude, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
