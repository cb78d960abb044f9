/*
 * Binds the three text fields of a history row holder to their views by id and clears them again
 * on unbind. Each lookup fails at once if the id is absent or the view is not a TextView. unbind
 * works only once; a second call finds the target already cleared and throws.
 */
package com.lanririo.android.views.k_history.fragment.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.historyItemTvStreet, "field 'tvStreet'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.historyItemTvDate, "field 'tvDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.historyItemTvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStreet = null;
    target.tvDate = null;
    target.tvPrice = null;
  }
}
