/*
 * Shows the settings screen: the user's phone, a notification switch, language, city and an app
 * version label. Taps on the language, city and two rules rows, and changes of the switch, go
 * straight to SettingsPresenter. The presenter answers through the SettingsView methods here to
 * fill text, open a rules page or restart from the splash screen. The bound view fields are null
 * after the binding's unbind, so these callbacks must arrive while the view is bound.
 */
package com.lanririo.android.views.n_settings.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.a_splash.SplashActivity;
import com.lanririo.android.views.n_settings.fragment.presentation.presenter.SettingsPresenter;
import com.lanririo.android.views.n_settings.fragment.presentation.view.SettingsView;
import com.lanririo.android.views.p_rules.RulesFragment;

public class SettingsFragment extends BaseFragment<SettingsPresenter> implements SettingsView {

    @BindView(R.id.settingsTvUserNumber)
    TextView tvNumber;
    @BindView(R.id.settingsSwNotify)
    Switch swNotify;
    @BindView(R.id.settingsTvLang)
    TextView tvLang;
    @BindView(R.id.settingsTvCity)
    TextView tvCity;
    @BindView(R.id.versionAppText)
    TextView vAppText;
    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected void findViews(View parentView) {
        super.findViews(parentView);
    }

    @OnClick(R.id.settingsLlLang)
    public void onLlLangClick() {
        presenter.onLlLangClick();
    }

    @OnClick(R.id.settingsLlCity)
    public void onLlCityClick() {
        presenter.onLlCityClick();
    }

    @OnClick(R.id.settingsLlRules)
    public void onRulesClick() {
        presenter.getOfferta();
    }

    @OnClick(R.id.settingsLlRules2)
    public void onRulesClick2() {
        presenter.getOfferta2();
    }

    /**
     * The binding calls this on every checked change, and Switch.setChecked in setupOtherViews
     * also fires it when the value changes, so presenter.swNotify can run without a tap.
     */
    @OnCheckedChanged(R.id.settingsSwNotify)
    public void onCheckedSwNotify() {
        // Reads the switch itself instead of taking the new state as an argument.
        presenter.swNotify(swNotify.isChecked());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setTvCity(String cityString) {
        tvCity.setText(cityString);
    }

    /**
     * Takes a string resource id, not text.
     */
    @Override
    public void setTvLang(int titleRes) {
        tvLang.setText(getString(titleRes));
    }

    @Override
    public void setupTvPhone(String phone) {
        tvNumber.setText(phone);
    }

    @Override
    public void setupOtherViews(boolean needNotify, String lang) {
        swNotify.setChecked(needNotify);

        // lang must not be null; "en" and "ua" pick their own labels, and any other code, such as
        // "de", falls to the Russian label.
        if (lang.equals("en")) {
            tvLang.setText(getResources().getString(R.string.lang_en));

        } else

        if (lang.equals("ua")) {
            tvLang.setText(getResources().getString(R.string.lang_ua));

        } else {
            tvLang.setText(getResources().getString(R.string.lang_ru));
        }

        vAppText.setText("3.3.9");

    }

    @Override
    public void sendToSplash() {
        if (getActContext() == null) return;
        // The activity is finished after starting the splash screen, so back navigation does not
        // return to it.
        if (isAdded()) {
            startActivity(SplashActivity.newIntent(getActContext()));
            getActContext().finish();
        }
    }

    @Override
    public void showRulesFragment(String rulesText, Boolean isMain) {
        if (isAdded()) {

            // The back-stack tag is the first rules string only when isMain is true, and
            // the second one otherwise.
            String nextTag = getString(R.string.settignsTvRules);

            // isMain is unboxed here, so a null value throws NullPointerException.
            if (isMain!=true){
                nextTag = getString(R.string.settignsTvRules2);
            }

            replaceFragmentWithBackStack(R.id.embedded, RulesFragment.newInstance(rulesText), nextTag);
        }
    }
}
