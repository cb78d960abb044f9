// Stand-in for com.androidmapsextensions.MapView (android-maps-extensions over the Google Maps SDK).
// The real view needs Google Play services and never calls back here. This one draws no map, only a
// plain background, and hands its GoogleMap to the callback on the main looper.
package com.androidmapsextensions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The map view. The host forwards its lifecycle; once destroyed the view hands out no map.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND = 0xffe5e3df;

    private GoogleMap map;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND);
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    /**
     * Posts the callback to the main looper; it gets the same map on every call.
     */
    public void getExtendedMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                if (map == null) map = new GoogleMap(MapView.this);
                callback.onMapReady(map);
            }
        });
    }
}
