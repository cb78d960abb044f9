/*
 * View contract for the photos list screen: the presenter passes the list of parking images to
 * setupRv so it can be shown.
 */
package com.lanririo.android.views.g_detailed_info.photos_list.fragment.presentation.view;

import com.lanririo.android.api.models.ParkingImages;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface PhotosListView extends BaseView {
    void setupRv(ArrayList<ParkingImages> parkingImagesList);
}
