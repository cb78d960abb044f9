// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK,
// play-services-maps), which is not on the class path here. Only the members the app uses.
package com.google.android.gms.maps.model;

/**
 * Makes marker images.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_BLUE = 240.0F;

    private BitmapDescriptorFactory() {
    }

    /**
     * The default pin in the given hue (0..360).
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
