/*
 * ButterKnife-style binder for SubsListFragment. The constructor stores the bound views in the
 * fragment's fields, sends rules-link clicks to onRulesClick and buy-block clicks to onBuyClick
 * through debouncing listeners, and keeps both clicked views. unbind nulls the fields, detaches
 * both listeners, and throws if called a second time.
 */
package com.lanririo.android.views.m_abonements.abonements_list.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class SubsListFragment_ViewBinding implements Unbinder {
  private SubsListFragment target;

  private View viewRules;

  private View viewBuy;

  public SubsListFragment_ViewBinding(final SubsListFragment target, View source) {
    this.target = target;

    View view;
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.abonementLlEmpty, "field 'llEmpty'", LinearLayout.class);
    // The rules view is both a field and a click target, so it is found once untyped, wired for
    // clicks, and cast for the field.
    view = Utils.findRequiredView(source, R.id.abonementTvRules, "field 'tvRules' and method 'onRulesClick'");
    target.tvRules = Utils.castView(view, R.id.abonementTvRules, "field 'tvRules'", TextView.class);
    viewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRulesClick();
      }
    });
    target.rvSubs = Utils.findRequiredViewAsType(source, R.id.abonementRv, "field 'rvSubs'", RecyclerView.class);
    target.tvAnotherSub = Utils.findRequiredViewAsType(source, R.id.abonementTvAnotherSub, "field 'tvAnotherSub'", TextView.class);
    target.layputPayImage = Utils.findRequiredViewAsType(source, R.id.layputPayImage, "field 'layputPayImage'", LinearLayout.class);
    // The buy block has no field in the fragment, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.abonementLlBuy, "method 'onBuyClick'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.tvRules = null;
    target.rvSubs = null;
    target.tvAnotherSub = null;
    target.layputPayImage = null;

    // Both stored listeners are cleared so neither clicked view keeps a reference to the fragment.
    viewRules.setOnClickListener(null);
    viewRules = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
