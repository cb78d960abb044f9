/*
 * Declares the calls an order screen's presenter makes on its view. They fill in parking details,
 * the chosen card and car, the payment source and a promotion, open the user's card and car lists,
 * and show errors, rules, debug text, a description and a confirmation after a token commit.
 */
package com.lanririo.android.views.h_order.fragment.presentation.view;

import android.content.Context;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface OrderView extends BaseView {


    void setupViews(ParkingModel parkingModel);

    void setTvCard(MasterPassCard card, boolean isKievstar);
    void setTvCar(Car car);

    void setTvMainCar(Car car);

    void setTvMainCard(MasterPassCard card);

    void setPromotion();

    void sendToUserCards();

    void sendToUserCars();

    void setPayFrom(boolean isKievstar);

    void showErrorNotFilled();

    void showRulesFragment(String link, boolean isSupport);

    void showDebug(String message);

    Context getContext();
    void showOkAfterCommitToken();

    void showDesc(String desc);
}
