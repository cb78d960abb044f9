/*
 * Presenter for the self-closing screen: its init only asks the view to arm its close timer and
 * touch handler through setTouch.
 */
package com.lanririo.android.views.f_bill.fragment.lexus.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.f_bill.fragment.lexus.view.PayLexusView;

public class PayLexusPresenter  extends BasePresenter<PayLexusView> {

    public PayLexusPresenter(PayLexusView view) {
        super(view);
    }

    @Override
    public void init() {
        view.setTouch();
    }
}
