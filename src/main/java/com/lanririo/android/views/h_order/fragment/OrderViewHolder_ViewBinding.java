/*
 * Fills OrderViewHolder's fcontainer from the row view. The lookup throws if the id is missing or
 * the view is not a ConstraintLayout. unbind clears the field again, and a second unbind throws
 * because the target is already cleared.
 */
package com.lanririo.android.views.h_order.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class OrderViewHolder_ViewBinding implements Unbinder {
  private OrderViewHolder target;

  public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
    this.target = target;

    target.fcontainer = Utils.findRequiredViewAsType(source, R.id.fcontainer, "field 'fcontainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fcontainer = null;
  }
}
