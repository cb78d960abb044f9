/*
 * Binds BuySubsListFragment's list and city text fields to views in the given root, and wires the
 * city row to a debounced click handler that calls onCityClick. Unbind clears the fields and the
 * listener so the views stop referencing the fragment.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class BuySubsListFragment_ViewBinding implements Unbinder {
  private BuySubsListFragment target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View cityView;

  public BuySubsListFragment_ViewBinding(final BuySubsListFragment target, View source) {
    this.target = target;

    View view;
    target.rvBuySubs = Utils.findRequiredViewAsType(source, R.id.buySubsRv, "field 'rvBuySubs'", RecyclerView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.subsBuyTvCity, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subsBuyLlCity, "method 'onCityClick'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCityClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuySubsListFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBuySubs = null;
    target.tvCity = null;

    // Removing the listener drops the view's reference to the fragment.
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
