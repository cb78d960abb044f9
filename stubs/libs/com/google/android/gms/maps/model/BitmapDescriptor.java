// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK,
// play-services-maps), which is not on the class path here.
package com.google.android.gms.maps.model;

/**
 * A marker image. The stand-in map draws no markers, so it only keeps the hue it was made with.
 */
public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
