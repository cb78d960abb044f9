/*
 * Binder that fills BillDialog's ivBill from a source view and clears it on unbind.
 */
package com.lanririo.android.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class BillDialog_ViewBinding implements Unbinder {
  private BillDialog target;

  @UiThread
  public BillDialog_ViewBinding(BillDialog target, View source) {
    this.target = target;

    // A missing view or wrong type makes this call throw, naming the field.
    target.ivBill = Utils.findRequiredViewAsType(source, R.id.dialogIvBill, "field 'ivBill'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDialog target = this.target;
    // Only one unbind is allowed; the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBill = null;
  }
}
