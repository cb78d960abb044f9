/*
 * Declares what a presenter can ask the subscription-list screen to show: history rows, hints,
 * description and rules text, an empty state, and a hand-off to continue a subscription for a car.
 */
package com.lanririo.android.views.m_abonements.abonements_list.fragment.presentation.view;

import com.lanririo.android.api.models.AbonemHistoryModel;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface SubsListView extends BaseView {

    void showAnotherSubHint();

    void setupRv(ArrayList<AbonemHistoryModel> list);

    void showDesc(String text);

    void showRulesFragment(String htmlText);

    void subsContinue(Abonements model, String carId);

    void showEmptyStateView();

}
