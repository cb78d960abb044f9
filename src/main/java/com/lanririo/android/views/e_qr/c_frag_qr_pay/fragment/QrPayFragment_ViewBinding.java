/*
 * Binds QrPayFragment to its layout. The constructor looks up the five text views by id and
 * assigns them to the fragment's fields, throwing if any id is missing. It routes clicks on view3
 * and pay_btn to onCardClick and onPayClick through debouncing listeners that drop rapid repeat
 * taps. unbind clears those fields and listeners and may run only once per binding.
 */
package com.lanririo.android.views.e_qr.c_frag_qr_pay.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class QrPayFragment_ViewBinding implements Unbinder {
  private QrPayFragment target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View cardView;

  private View payBtnView;

  public QrPayFragment_ViewBinding(final QrPayFragment target, View source) {
    this.target = target;

    View view;
    target.sellerTv = Utils.findRequiredViewAsType(source, R.id.seller_tv, "field 'sellerTv'", TextView.class);
    target.sumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sumTv'", TextView.class);
    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency_tv, "field 'currencyTv'", TextView.class);
    target.sumCentsTv = Utils.findRequiredViewAsType(source, R.id.sum_cents_tv, "field 'sumCentsTv'", TextView.class);
    target.cardTv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'cardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view3, "method 'onCardClick'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onPayClick'");
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    QrPayFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellerTv = null;
    target.sumTv = null;
    target.currencyTv = null;
    target.sumCentsTv = null;
    target.cardTv = null;

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    cardView.setOnClickListener(null);
    cardView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
