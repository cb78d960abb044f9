/*
 * Contract the timer screen implements for TimerPresenter: progress and result display, the
 * follow-up for continue choices, map opening, and visibility toggles for the info board and
 * walk-to-car button.
 */
package com.lanririo.android.views.o_timer.fragment.presentation.view;

import android.content.Context;

import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.responses.GetActionInfoNewResponse;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface TimerView extends BaseView {
    Context getContext();

    void showOkResult(PaymentModel paymentModel);

    void showDesc(String descResult);

    void setFullAmount(String amount);

    void setNotifyText(String item);

    /**
     * item is the chosen time text, empty when started from the continue button; parkingModel is
     * the model read back from prefs.
     */
    void continueParkingReq(String item, ParkingModel parkingModel);

    void sendToUserCards();

    /**
     * paymentIsPossible is the presenter's isNeedToPay() result.
     */
    void setInfo(GetActionInfoNewResponse response, boolean paymentIsPossible);

    /**
     * Receives the session's coordinates after onWalkToCar has parsed both to doubles.
     */
    void openMap(double latitude, double longitude);

    void setContinuedInfo(String price_full, String time_left, String percent, String current_end);

    void showInfoBoard(boolean shown);

    void showCheckAuthResult();

    void showWalkToCar(boolean shown);
}
