/*
 * Holds the rules text given at construction and, on init, passes it unchanged to the view;
 * RulesActivity and RulesFragment each create one.
 */
package com.lanririo.android.views.p_rules.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.p_rules.presentation.view.RulesView;

public class RulesPresenter extends BasePresenter<RulesView> {
    private String rulesText;

    public RulesPresenter(RulesView view, String text) {
        super(view);
        rulesText = text;
    }

    @Override public void init() {
        view.setRulesText(rulesText);
    }
}
