/*
 * Contract for the payment screen shown after a session ends; OrderTimerPresenter uses it to show
 * the chosen card, the formatted price and the confirmed commit result with its payment model.
 */
package com.lanririo.android.views.o_timer.order_timer_fragment;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.responses.EndParkingResponse;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface OrderTimerView extends BaseView {

    void setTvCard(MasterPassCard card);

    void setTvMainCard(MasterPassCard card);

    void setPrice(String sum);

    void showOkResult(PaymentModel paymentModel);

    void showDesc(String desc);

    void showOkAfterCommitToken(String desc, PaymentModel model);

    void setInfo(EndParkingResponse endParkingResponse);

}
