/*
 * Single-method view contract through which the bill presenter hands one subscription record to
 * fill the receipt.
 */
package com.lanririo.android.views.m_abonements.abonement_bill.presentation.view;

import com.lanririo.android.api.models.AbonemHistoryModel;
import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface AbonemBillView extends BaseView {

    void setupViews(AbonemHistoryModel model);

}
