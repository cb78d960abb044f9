/*
 * Declares what a subscription-purchase presenter can call on its screen: description and error
 * messages, view setup, selected car and MasterPass card, and opening car or card selection.
 */
package com.lanririo.android.views.m_abonements.buy_abonement.fragment.presentation.view;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.api.models.Car;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface BuySubsView extends BaseView {
    void showDesc(String text);

    void showErrorNotFilled();

    void showOkAfterCommitToken();

    void setupViews();

    void setupContinueViews();

    void setUserMainCar(Car car);

    void setUserMainCard(MasterPassCard card);

    void selectCarOpenFrag();

    void selectCardOpenFrag();
}
