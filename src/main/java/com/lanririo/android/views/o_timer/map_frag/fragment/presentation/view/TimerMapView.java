/*
 * Lists the calls the map presenter makes on its screen: add the parking marker, and add a route
 * line, returning it so it can be removed later.
 */
package com.lanririo.android.views.o_timer.map_frag.fragment.presentation.view;

import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface TimerMapView extends BaseView {
    void showMarker(MarkerOptions mOpt);
    Polyline addPolylineToMap(PolylineOptions options);
}
