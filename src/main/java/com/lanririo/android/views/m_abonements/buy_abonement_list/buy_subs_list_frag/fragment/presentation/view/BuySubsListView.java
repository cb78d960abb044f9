/*
 * Screen contract for the buy list: the presenter shows the chosen city's name and fills the list
 * with abonements.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment.presentation.view;

import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface BuySubsListView extends BaseView {
    void setCity(String cityName);
    void setupRv(ArrayList<Abonements> subs);
}
