/*
 * Calls the map presenter makes into its screen. setMarkers and setSearchListAll get the same full
 * list, setSearchListDay gets the later per-city list, and addPolylineToMap returns the line it
 * draws.
 */
package com.lanririo.android.views.c_map.fragment.presentation.view;

import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface MapFragView extends BaseView {

    void setMarkers(ArrayList<ParkingModel> parkingModels);
    void setSearchListAll(ArrayList<ParkingModel> parkingModels);
    void setSearchListDay(ArrayList<ParkingModel> parkingModels);
    void setParkingModel(ParkingModel parkingModel, boolean isRent);
    void deleteRoutes();
    Polyline addPolylineToMap(PolylineOptions polyOptions);
}
