/*
 * Binds BuySubsActivity's annotated fields and click handlers to views found in the layout, and
 * clears them again in unbind. Each required view is looked up by id and cast to the field's type.
 * The clickable ones get debounced listeners that call the matching activity method. The views
 * carrying listeners are kept here so unbind can detach them.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;
import com.lanririo.android.utils.views.CheckableLl;

public class BuySubsActivity_ViewBinding implements Unbinder {
  private BuySubsActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View llAllView;
  private View llOneView;
  private View navBackView;

  public BuySubsActivity_ViewBinding(BuySubsActivity target) {
    // Binding from an activity searches its whole window decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BuySubsActivity_ViewBinding(final BuySubsActivity target, View source) {
    this.target = target;

    View view;
    target.llWidgetCh = Utils.findRequiredViewAsType(source, R.id.subsBuyWidgetChSearch, "field 'llWidgetCh'", LinearLayout.class);
    // One lookup serves both the field and the click handler for this id, so a missing view is
    // reported with both names.
    view = Utils.findRequiredView(source, R.id.subsBuyNavAll, "field 'llAll' and method 'onLlNavAllClick'");
    target.llAll = Utils.castView(view, R.id.subsBuyNavAll, "field 'llAll'", CheckableLl.class);
    llAllView = view;
    // The debouncing listener lets through only one click per short interval, so a quick double
    // tap does not swap fragments twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlNavAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.subsBuyNavOne, "field 'llOne' and method 'onLlNavOneClick'");
    target.llOne = Utils.castView(view, R.id.subsBuyNavOne, "field 'llOne'", CheckableLl.class);
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlNavOneClick();
      }
    });
    target.llFake = Utils.findRequiredViewAsType(source, R.id.llFake, "field 'llFake'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buySubsNavBack, "method 'onNavBackClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuySubsActivity target = this.target;
    // A second unbind fails fast because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.llWidgetCh = null;
    target.llAll = null;
    target.llOne = null;
    target.llFake = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llOneView.setOnClickListener(null);
    llOneView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
