/*
 * Wires VarifyCardFragment's pin field and click handlers to its inflated layout, and undoes that
 * wiring on unbind. The constructor looks up pin, btnPurchase and btnCancel in the source view and
 * keeps the two button views so that unbind can detach their listeners. Clicks reach the
 * fragment's handlers through DebouncingOnClickListener.
 */
package com.lanririo.android.views.i_user_cards.varify_card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cardtek.masterpass.attributes.MasterPassEditText;

import com.lanririo.android.R;

public class VarifyCardFragment_ViewBinding implements Unbinder {
  private VarifyCardFragment target;

  private View btnPurchase;
  private View btnCancel;

  public VarifyCardFragment_ViewBinding(final VarifyCardFragment target, View source) {
    this.target = target;

    // These lookups throw if a required id is missing from the layout, naming the field or method
    // in the message.
    target.pin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'pin'", MasterPassEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnPurchase, "method 'onbtnPurchaseClick'");
    btnPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnPurchaseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onbtnCancelClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    VarifyCardFragment target = this.target;
    // unbind may run only once; a second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pin = null;

    // Removing the listeners stops the buttons from keeping a reference to the fragment after
    // unbinding.
    btnPurchase.setOnClickListener(null);
    btnPurchase = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
