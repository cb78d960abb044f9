/*
 * Connects RulesActivity to its views: the constructor fills toolbarTitle and routes clicks on the
 * back button to onNavBackClick, and unbind undoes both, only once.
 */
package com.lanririo.android.views.p_rules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class RulesActivity_ViewBinding implements Unbinder {
  private RulesActivity target;

  private View navBackView;

  public RulesActivity_ViewBinding(RulesActivity target) {
    // Without an explicit root view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RulesActivity_ViewBinding(final RulesActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has the wrong type; the quoted text names the
    // member in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carsNavBack, "method 'onNavBackClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    RulesActivity target = this.target;
    // A second call to unbind lands here and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarTitle = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
