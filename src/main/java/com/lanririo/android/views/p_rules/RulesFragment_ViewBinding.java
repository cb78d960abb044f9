/*
 * Fills RulesFragment's tvRules from the inflated view and clears it on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.lanririo.android.views.p_rules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class RulesFragment_ViewBinding implements Unbinder {
  private RulesFragment target;

  public RulesFragment_ViewBinding(RulesFragment target, View source) {
    this.target = target;

    // Throws if dialogTvRules is missing from the layout or is not a TextView.
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.dialogTvRules, "field 'tvRules'", TextView.class);
  }

  @Override
  public void unbind() {
    RulesFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvRules = null;
  }
}
