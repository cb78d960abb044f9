/*
 * Marks the web add-card screen as a BaseView and adds no calls of its own.
 */
package com.lanririo.android.views.i_user_cards.add_card.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface AddCardWebView extends BaseView {
}
