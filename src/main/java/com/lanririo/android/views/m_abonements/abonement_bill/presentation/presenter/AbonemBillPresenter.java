/*
 * Holds the subscription record given at construction and, on init, passes it unchanged to the
 * view's setupViews; it does no loading or formatting.
 */
package com.lanririo.android.views.m_abonements.abonement_bill.presentation.presenter;

import com.lanririo.android.api.models.AbonemHistoryModel;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.m_abonements.abonement_bill.presentation.view.AbonemBillView;

public class AbonemBillPresenter extends BasePresenter<AbonemBillView> {

    private AbonemHistoryModel abonemHistoryModel;

    public AbonemBillPresenter(AbonemBillView view, AbonemHistoryModel model) {
        super(view);
        this.abonemHistoryModel = model;
    }

    @Override
    public void init() {
        // Uses the record captured in the constructor, so the record must be supplied before init
        // runs.
        view.setupViews(abonemHistoryModel);
    }
}
