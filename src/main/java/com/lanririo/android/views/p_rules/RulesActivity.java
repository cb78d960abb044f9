/*
 * Shows a rules page under a toolbar. createIntent stores a rules text and a title under two
 * extras. createPresenter hands the text to a RulesPresenter, whose init calls setRulesText to
 * fill the toolbar with the title. findViews embeds a RulesFragment that renders the same text.
 * The back button first pops fragment back-stack entries and closes the activity only when none
 * remain.
 */
package com.lanririo.android.views.p_rules;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.views.p_rules.presentation.presenter.RulesPresenter;
import com.lanririo.android.views.p_rules.presentation.view.RulesView;

public class RulesActivity extends BaseActivity<RulesPresenter> implements RulesView {
    /**
     * Keys shared by createIntent and every getStringExtra read below; a missing extra reads back
     * as null.
     */
    private static final String TEXT = "text";
    private static final String TITLE_TEXT = "title_text";

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    public static Intent createIntent(Context context, String text, String title_text) {
        Intent intent = new Intent(context, RulesActivity.class);
        intent.putExtra(TEXT, text);
        intent.putExtra(TITLE_TEXT, title_text);
        return intent;
    }

    @Override protected RulesPresenter createPresenter() {
        return new RulesPresenter(this, getIntent().getStringExtra(TEXT));
    }

    @Override protected void findViews() {
        super.findViews();
        replaceFragment(R.id.embedded, RulesFragment.newInstance(getIntent().getStringExtra(TEXT)), getIntent().getStringExtra(TITLE_TEXT));
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override protected int getLayoutId() {
        // This layout must contain toolbarTitle, carsNavBack and embedded, because the binding and
        // replaceFragment look them up by id.
        return R.layout.activity_cars;
    }

    // The toolbar shows the title passed in the intent; the rules text itself is shown by the fragment.
    @Override public void setRulesText(String text) {
        toolbarTitle.setText(getIntent().getStringExtra(TITLE_TEXT));
    }

    @OnClick(R.id.carsNavBack) public void onNavBackClick() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) finish();
        else getSupportFragmentManager().popBackStack();
    }
}
