/*
 * Presenter for the subscription purchase list screen; init is empty, so it only holds the view
 * given to BasePresenter and starts no work.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.m_abonements.buy_abonement_list.presentation.view.BuySubsView;

public class BuySubsPresenter extends BasePresenter<BuySubsView> {

    public BuySubsPresenter(BuySubsView view) {
        super(view);
    }

    @Override
    public void init() {

    }
}
