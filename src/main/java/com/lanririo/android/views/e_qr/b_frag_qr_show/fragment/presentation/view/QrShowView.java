/*
 * Screen callbacks that the QR-show presenter calls: empty state, normal setup, showing a chosen
 * or main car, and opening the cars screen.
 */
package com.lanririo.android.views.e_qr.b_frag_qr_show.fragment.presentation.view;

import com.lanririo.android.api.models.Car;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface QrShowView extends BaseView {
    void setupEmptyView();

    void setupViews();

    void setChoosedItem(Car car);

    void setupMainCar(Car car);

    void showCarsFrag();
}
