/*
 * Declares the calls a presenter makes on the add-card screen: initial setup, filling the list of
 * years, and moving on with showVarifyScreen.
 */
package com.lanririo.android.views.i_user_cards.add_card.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface AddCardView extends BaseView {
    void initView();

    void setListYears(ArrayList<String> list);

    void showVarifyScreen();
}
