/*
 * Contract for a view that fills itself from a payment model and the fromTimer flag.
 */
package com.lanririo.android.views.f_bill.fragment.presentation.view;

import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface BillView extends BaseView {
    void setupViews(PaymentModel model, boolean fromTimer);
}
