/*
 * Renders rules text passed in at creation. newInstance puts the text in the arguments bundle, and
 * createPresenter reads it back for a RulesPresenter. The presenter's init returns it through
 * setRulesText, which parses it as HTML into tvRules.
 */
package com.lanririo.android.views.p_rules;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.p_rules.presentation.presenter.RulesPresenter;
import com.lanririo.android.views.p_rules.presentation.view.RulesView;

public class RulesFragment extends BaseFragment<RulesPresenter> implements RulesView {
    private static final String ARG_RULES = "arg_rules";
    @BindView(R.id.dialogTvRules)
    TextView tvRules;

    public static RulesFragment newInstance(String text) {
        Bundle args = new Bundle();
        // The text is kept in the arguments so it is still there when the system recreates the
        // fragment.
        args.putString(ARG_RULES, text);
        RulesFragment fragment = new RulesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected RulesPresenter createPresenter() {
        return new RulesPresenter(this, getArguments().getString(ARG_RULES));
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_rules;
    }

    @Override public void setRulesText(String text) {
        // Markup in the text becomes styling, so line breaks have to be written as tags rather
        // than as newline characters.
        tvRules.setText(Html.fromHtml(text));
    }
}
