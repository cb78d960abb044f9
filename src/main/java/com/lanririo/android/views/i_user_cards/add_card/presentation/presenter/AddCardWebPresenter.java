/*
 * Presenter for the web add-card screen; it only holds the view through BasePresenter, and its
 * init does nothing.
 */
package com.lanririo.android.views.i_user_cards.add_card.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.i_user_cards.add_card.presentation.view.AddCardWebView;

public class AddCardWebPresenter extends BasePresenter<AddCardWebView> {

    public AddCardWebPresenter(AddCardWebView view) {
        super(view);
    }

    @Override
    public void init() {}

}
