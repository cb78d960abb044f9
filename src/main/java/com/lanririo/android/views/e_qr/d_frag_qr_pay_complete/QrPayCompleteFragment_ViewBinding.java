/*
 * Connects QrPayCompleteFragment's three text fields and two click handlers to views in the
 * inflated layout, and undoes this in unbind. The constructor writes straight into the fragment's
 * package-private fields, so those fields must stay non-private. Each click goes through a
 * debouncing listener that drops rapid repeat taps. unbind may run only once, and afterwards the
 * fragment's view fields are null.
 */
package com.lanririo.android.views.e_qr.d_frag_qr_pay_complete;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class QrPayCompleteFragment_ViewBinding implements Unbinder {
  private QrPayCompleteFragment target;

  private View payBtn;
  private View lookCheckBtn;

  public QrPayCompleteFragment_ViewBinding(final QrPayCompleteFragment target, final View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.sumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sumTv'", TextView.class);
    target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency_tv, "field 'currencyTv'", TextView.class);
    target.sumCentsTv = Utils.findRequiredViewAsType(source, R.id.sum_cents_tv, "field 'sumCentsTv'", TextView.class);
    payBtn = Utils.findRequiredView(source, R.id.pay_btn, "method 'onPayClick'");
    payBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onPayClick();
      }
    });
    lookCheckBtn = Utils.findRequiredView(source, R.id.textView7, "method 'onLookCheckClick'");
    lookCheckBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onLookCheckClick();
      }
    });
  }

  @Override
  public void unbind() {
    final QrPayCompleteFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumTv = null;
    target.currencyTv = null;
    target.sumCentsTv = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the buttons no
    // longer refer to it.
    payBtn.setOnClickListener(null);
    payBtn = null;
    lookCheckBtn.setOnClickListener(null);
    lookCheckBtn = null;
  }
}
