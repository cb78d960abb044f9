/*
 * Presenter for the MpSmsHint screen; it only passes its view to BasePresenter, and its init does
 * nothing, so the screen keeps no presenter logic.
 */
package com.lanririo.android.views.i_user_cards.mp_sms_hint.fragment.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.i_user_cards.mp_sms_hint.fragment.presentation.view.MpSmsHintView;

public class MpSmsHintPresenter extends BasePresenter<MpSmsHintView> {
    public MpSmsHintPresenter(MpSmsHintView view) {
        super(view);
    }

    @Override
    public void init() {

    }
}
