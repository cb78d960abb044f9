/*
 * Puts the item layout's four text views into a RvSubsBuyAllAdapter.ViewHolder and sends taps on
 * the show-on-map and buy views to the holder's showOnMapClick and btnBuyClick. The constructor
 * does every lookup and attaches both listeners at once. unbind reverses this and works only once.
 * The two clickable views are kept in fields so that unbind can detach their listeners.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class RvSubsBuyAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvSubsBuyAllAdapter.ViewHolder target;

  private View viewShowOnMap;

  private View viewBtnBuy;

  public RvSubsBuyAllAdapter$ViewHolder_ViewBinding(final RvSubsBuyAllAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if source has no view with this id or if that view has another
    // type; the quoted text names the member in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemBuySubsTvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.itemBuySubsTvDesc, "field 'tvDesc'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.itemBuySubsTvPeriod, "field 'tvPeriod'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemBuySubsTvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemBuySubsTvShowOnMap, "method 'showOnMapClick'");
    viewShowOnMap = view;
    // DebouncingOnClickListener drops taps that follow quickly after one already being handled, so
    // a fast double tap calls the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOnMapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemBuySubsBtnBuy, "method 'btnBuyClick'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBuyClick();
      }
    });
  }

  @Override
  public void unbind() {
    RvSubsBuyAllAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPeriod = null;
    target.tvPrice = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the old target.
    viewShowOnMap.setOnClickListener(null);
    viewShowOnMap = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
