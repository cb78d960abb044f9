/*
 * View contract that adds a single initView callback to BaseView.
 */
package com.lanririo.android.views.i_user_cards.varify_card.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface VarifyCardView extends BaseView {
    void initView();
}
