/*
 * Drives the detailed info screen for one parking model. Init fills the view from the model, and
 * the click handlers pass the model, or its image list, back to the view to act on.
 */
package com.lanririo.android.views.g_detailed_info.fragment.presentation.presenter;

import android.view.View;

import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.g_detailed_info.fragment.presentation.view.DetailedInfoView;
import com.lanririo.android.views.m_abonements.buy_abonement_list.BuySubsActivity;

public class DetailedInfoPresenter extends BasePresenter<DetailedInfoView> {
    private static final String TAG = "DetailedInfoPresenter";
    private ParkingModel model;

    public DetailedInfoPresenter(DetailedInfoView view, ParkingModel model) {
        super(view);
        this.model = model;
    }

    @Override
    public void init() {
        // Without an activity context, init stops before touching the host or setting up any
        // views.
        if (view.getActContext() == null) {
            return;
        }
        // Only a BuySubsActivity host gets its getLlWidgetCh view set to GONE, which also removes
        // it from layout; other hosts are left unchanged.
        if (view.getActContext() instanceof BuySubsActivity) {
            ((BuySubsActivity) view.getActContext()).getLlWidgetCh().setVisibility(View.GONE);
        }
        view.setupViews(model);
    }

    public void onRvPhotosClick() {
        view.rvPhotoClick(model.getImages());
    }

    public void onStartParkingClick() {
        view.startParkingClick(model);
    }
}
