/*
 * Keeps a payment model and a fromTimer flag given at construction. On init it hands both,
 * unchanged, to the view's setupViews, and it holds no other logic or state.
 */
package com.lanririo.android.views.f_bill.fragment.presentation.presenter;

import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.f_bill.fragment.presentation.view.BillView;

public class BillPresenter extends BasePresenter<BillView> {

    private boolean fromTimer;
    private PaymentModel paymentModel;

    public BillPresenter(BillView view, PaymentModel paymentModel, boolean fromTimer) {
        super(view);
        this.paymentModel = paymentModel;
        this.fromTimer = fromTimer;
    }

    @Override
    public void init() {
        view.setupViews(paymentModel, fromTimer);
    }
}
