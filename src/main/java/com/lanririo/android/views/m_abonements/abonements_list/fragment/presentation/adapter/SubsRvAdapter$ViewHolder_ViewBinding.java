/*
 * Binds one subscription row to a SubsRvAdapter.ViewHolder. The constructor fills the holder's
 * four text fields from source, then routes taps on the more and bill views to onMoreClick and
 * onBillClick through debounced listeners. The holder has no fields for those two views, so they
 * are kept here for unbind, which nulls the holder's fields and detaches both listeners.
 */
package com.lanririo.android.views.m_abonements.abonements_list.fragment.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

/**
 * Connects the ViewHolder's fields and click methods to views in one item view. unbind reverses
 * that.
 */
public class SubsRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubsRvAdapter.ViewHolder target;

  private View viewMore;

  private View viewBill;

  public SubsRvAdapter$ViewHolder_ViewBinding(final SubsRvAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemSubsTvTitle, "field 'tvTitle'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.itemSubsTvCar, "field 'tvCar'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.itemSubsTvPeriod, "field 'tvPeriod'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemSubsTvPrice, "field 'tvPrice'", TextView.class);
    // findRequiredView throws, naming the method, if the row layout lacks this id.
    view = Utils.findRequiredView(source, R.id.itemSubsTvMore, "method 'onMoreClick'");
    viewMore = view;
    // The debounce flag is shared by all such listeners, so a tap in one row blocks taps in every
    // row until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemSubsTvBill, "method 'onBillClick'");
    viewBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubsRvAdapter.ViewHolder target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCar = null;
    target.tvPeriod = null;
    target.tvPrice = null;

    // The anonymous listener captures target, so removing it also drops the view's hold on the
    // holder.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBill.setOnClickListener(null);
    viewBill = null;
  }
}
