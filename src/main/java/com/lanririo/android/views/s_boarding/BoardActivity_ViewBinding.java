/*
 * Wires BoardActivity's pager, four indicator images and skip button to views from the layout, and
 * undoes that wiring on unbind. The one-argument constructor searches the window's decor view.
 * Each required lookup throws if its id is missing or the view has the wrong type.
 */
package com.lanririo.android.views.s_boarding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class BoardActivity_ViewBinding implements Unbinder {
  private BoardActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnSkip;

  public BoardActivity_ViewBinding(BoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoardActivity_ViewBinding(final BoardActivity target, View source) {
    this.target = target;

    View view;
    target.myPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'myPager'", ViewPager.class);
    target.ivPager11 = Utils.findRequiredViewAsType(source, R.id.iv_pager11, "field 'ivPager11'", ImageView.class);
    target.ivPager12 = Utils.findRequiredViewAsType(source, R.id.iv_pager12, "field 'ivPager12'", ImageView.class);
    target.ivPager21 = Utils.findRequiredViewAsType(source, R.id.iv_pager21, "field 'ivPager21'", ImageView.class);
    target.ivPager22 = Utils.findRequiredViewAsType(source, R.id.iv_pager22, "field 'ivPager22'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onBtnSkipClick'");
    btnSkip = view;
    // The debouncing listener drops taps that arrive right after a handled one, so a quick double
    // tap calls onBtnSkipClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    BoardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPager = null;
    target.ivPager11 = null;
    target.ivPager12 = null;
    target.ivPager21 = null;
    target.ivPager22 = null;

    btnSkip.setOnClickListener(null);
    btnSkip = null;
  }
}
