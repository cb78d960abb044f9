/*
 * View contract for that screen, adding no methods beyond BaseView.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

public interface BuySubsView extends BaseView {
}
