/*
 * Operations the detailed info presenter calls on its screen: render a parking model, and respond
 * to photo and start parking clicks using the data passed in.
 */
package com.lanririo.android.views.g_detailed_info.fragment.presentation.view;

import com.lanririo.android.api.models.ParkingImages;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface DetailedInfoView extends BaseView {
    void setupViews(ParkingModel model);
    void rvPhotoClick(ArrayList<ParkingImages> images);
    void startParkingClick(ParkingModel model);
}
