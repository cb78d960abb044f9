/*
 * Callbacks that BuySubsOnePresenter drives: parking markers and the search list, switching the
 * map to zone layout, details-panel visibility, and one parking's subscription with the order flag
 * passed through.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment.presentation.view;

import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.SubsModel;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface BuySubsOneView extends BaseView {
    void setMarkers(ArrayList<ParkingModel> markers);

    void setMapForZone();

    void setSearchListDay(ArrayList<ParkingModel> list);

    void hideParkingInfo(int visibility);

    void setParkingModel(ParkingModel model, SubsModel subsModel, boolean isOrder);
}
