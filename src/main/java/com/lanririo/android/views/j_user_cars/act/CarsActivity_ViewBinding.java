/*
 * Binds CarsActivity's back button: the constructor finds carsNavBack under the given root and
 * forwards debounced clicks to onNavBackClick, and unbind detaches that listener once.
 */
package com.lanririo.android.views.j_user_cars.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class CarsActivity_ViewBinding implements Unbinder {
  private CarsActivity target;

  private View carsNavBackView;

  /**
   * Uses the window's decor view as the root, so the lookup covers the whole activity layout.
   */
  public CarsActivity_ViewBinding(CarsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarsActivity_ViewBinding(final CarsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.carsNavBack, "method 'onNavBackClick'");
    carsNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    carsNavBackView.setOnClickListener(null);
    carsNavBackView = null;
  }
}
