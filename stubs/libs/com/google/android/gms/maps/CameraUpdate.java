// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK, play-services-maps), which
// is not on the class path here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera.
 */
public final class CameraUpdate {

    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    /**
     * The camera position this update moves to. Used by the stand-in GoogleMap.
     */
    public CameraPosition getPosition() {
        return position;
    }
}
