/*
 * Connects SettingsFragment's fields and handlers to the views of its layout, and later
 * disconnects them. The constructor looks up each view by id with Utils, which throws if a
 * required view is missing or of the wrong type. It fills five fields and installs one switch
 * listener and four click listeners that call the fragment's methods. It keeps the listened views
 * so unbind can strip their listeners; unbind then nulls the fragment's fields and works only
 * once.
 */
package com.lanririo.android.views.n_settings.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it to refuse a second call.
   */
  private SettingsFragment target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  private View swNotifyView;
  private View langView;
  private View cityView;
  private View rulesView;

  private View rules2View;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.settingsTvUserNumber, "field 'tvNumber'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.settingsSwNotify, "field 'swNotify' and method 'onCheckedSwNotify'");
    target.swNotify = Utils.castView(view, R.id.settingsSwNotify, "field 'swNotify'", Switch.class);
    swNotifyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedSwNotify();
      }
    });
    target.tvLang = Utils.findRequiredViewAsType(source, R.id.settingsTvLang, "field 'tvLang'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.settingsTvCity, "field 'tvCity'", TextView.class);
    target.vAppText = Utils.findRequiredViewAsType(source, R.id.versionAppText, "field 'vAppText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settingsLlLang, "method 'onLlLangClick'");
    langView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap runs onLlLangClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlLangClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsLlCity, "method 'onLlCityClick'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlCityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsLlRules, "method 'onRulesClick'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRulesClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.settingsLlRules2, "method 'onRulesClick2'");
    rules2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRulesClick2();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvNumber = null;
    target.swNotify = null;
    target.tvLang = null;
    target.tvCity = null;
    target.vAppText = null;
    ((CompoundButton) swNotifyView).setOnCheckedChangeListener(null);
    swNotifyView = null;
    langView.setOnClickListener(null);
    langView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    rules2View.setOnClickListener(null);
    rules2View = null;
  }
}
