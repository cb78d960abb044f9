/*
 * Contract the open-gate fragment fulfils for TimerPresenterOpenGate: session info updates,
 * description messages, finishing with a result, and handing a bundle to the payment screen.
 */
package com.lanririo.android.views.o_timer.timer_fragment_open_gate;

import android.os.Bundle;

import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.responses.GetActionInfoNewResponse;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface TimerViewOpenGate extends BaseView{
    void showDesc(String desc);

    void showOkResult(PaymentModel paymentModel);

    void setInfo(GetActionInfoNewResponse body);

    void startPaymentFragment(Bundle bundle);

}
