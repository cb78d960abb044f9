/*
 * Binds OrderRecyclerFragment's recycler field to the view with id recycler in the given source,
 * and unbind sets it back to null. Calling unbind a second time throws, because the first call
 * clears the stored target.
 */
package com.lanririo.android.views.h_order.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class OrderRecyclerFragment_ViewBinding implements Unbinder {
  private OrderRecyclerFragment target;

  public OrderRecyclerFragment_ViewBinding(OrderRecyclerFragment target, View source) {
    this.target = target;

    // If no RecyclerView with this id exists in source, the lookup throws and the binding is never
    // created.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderRecyclerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
