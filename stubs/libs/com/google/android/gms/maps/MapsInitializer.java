// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps SDK, play-services-maps),
// which is not on the class path here. The stand-in map needs no setup.
package com.google.android.gms.maps;

import android.content.Context;

/**
 * Prepares the maps classes before they are used.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Nothing to prepare; answers 0 (success), as the real one does when Play services are present.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
