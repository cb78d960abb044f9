/*
 * Binds MainActivity's annotated view fields and click handlers to views found under a source
 * view, by default the window's decor view. Each required lookup fails with the quoted field
 * description when a view is missing or has the wrong type. The three clickable views are kept so
 * that unbind can detach their listeners. unbind nulls the activity's bound fields and works only
 * once.
 */
package com.lanririo.android.views.b_main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.lanririo.android.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Held only so that unbind can remove their click listeners.
   */
  private View toolbarQrView;
  private View toolbarNavView;
  private View toolbarNavBackView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbarQr, "field 'toolbarQr' and method 'onToolbarQrClick'");
    target.toolbarQr = Utils.castView(view, R.id.toolbarQr, "field 'toolbarQr'", ImageView.class);
    toolbarQrView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // handled, so a burst of taps on the QR icon starts the scanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarQrClick();
      }
    });
    target.toolbarBill = Utils.findRequiredViewAsType(source, R.id.toolbarBill, "field 'toolbarBill'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbarNav, "field 'ivNavHamb' and method 'onNavHambClick'");
    target.ivNavHamb = Utils.castView(view, R.id.toolbarNav, "field 'ivNavHamb'", ImageView.class);
    toolbarNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavHambClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarNavBack, "field 'ivNavBack' and method 'onNavBackClick'");
    target.ivNavBack = Utils.castView(view, R.id.toolbarNavBack, "field 'ivNavBack'", ImageView.class);
    toolbarNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavBackClick();
      }
    });
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.toolbarQr = null;
    target.toolbarBill = null;
    target.ivNavHamb = null;
    target.ivNavBack = null;
    target.drawer = null;
    target.navigationView = null;

    // Detaching the listeners drops the views' references to the activity through these handlers.
    toolbarQrView.setOnClickListener(null);
    toolbarQrView = null;
    toolbarNavView.setOnClickListener(null);
    toolbarNavView = null;
    toolbarNavBackView.setOnClickListener(null);
    toolbarNavBackView = null;
  }
}
