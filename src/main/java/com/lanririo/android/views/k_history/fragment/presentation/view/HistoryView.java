/*
 * Callbacks the history presenter makes to fill the screen: a non-empty payment list, an empty
 * state, one payment's detail, or a server message.
 */
package com.lanririo.android.views.k_history.fragment.presentation.view;

import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface HistoryView extends BaseView {

    void setPaymentsRecyclerView(ArrayList<PaymentModel> payments);
    void setEmptyStateView();
    void showHistoryDetail(PaymentModel payment);
    void showDesc(String desc);

}
