/*
 * Callbacks that a QR payment screen's presenter drives: showing the chosen card or an empty
 * state, choosing a car, and moving on to the payment-complete screen.
 */
package com.lanririo.android.views.e_qr.c_frag_qr_pay.fragment.view;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.api.models.Car;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface QrPayView extends BaseView {

    void sendToUserCards();

    void setTvCard(MasterPassCard cardItem, boolean isKs);

    void setupEmptyView();

    void setupViews();

    void showCarsFrag();

    void setChoosedItem(Car car);

    void goToPayComplete();
}
