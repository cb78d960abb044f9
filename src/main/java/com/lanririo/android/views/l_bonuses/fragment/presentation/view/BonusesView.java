/*
 * View contract for a screen that shows a balance string, switches to an empty state, or shows a
 * description text.
 */
package com.lanririo.android.views.l_bonuses.fragment.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface BonusesView extends BaseView {

    void setBalance(String balance);

    void setEmptyState();

    void showDesc(String desc);

}
