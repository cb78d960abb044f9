/*
 * Binds BarCodeCameraActivity's views: it looks up the scan tab, show tab, toolbar title and back
 * button by id, assigns or casts them into the activity's fields, and attaches click listeners
 * that call the activity's handlers. The view references are kept so that unbind can detach the
 * listeners and null the activity fields. Construction must happen after the layout is set,
 * because every lookup is required.
 */
package com.lanririo.android.views.e_qr.a_act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;
import com.lanririo.android.utils.views.CheckableLl;

public class BarCodeCameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  private BarCodeCameraActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View qrNavScanCodeView;

  private View qrNavShowCodeView;

  private View qrNavBackView;

  @UiThread
  public BarCodeCameraActivity_ViewBinding(BarCodeCameraActivity target) {
    // Searches from the window's decor view, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarCodeCameraActivity_ViewBinding(final BarCodeCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description names the field and
    // method so the error points at what failed to bind.
    view = Utils.findRequiredView(source, R.id.qrNavScanCode, "field 'llNavScanCode' and method 'onLlNavScanCodeClick'");
    target.llNavScanCode = Utils.castView(view, R.id.qrNavScanCode, "field 'llNavScanCode'", CheckableLl.class);
    qrNavScanCodeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlNavScanCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrNavShowCode, "field 'llNavShowCode' and method 'onLlNavShowCodeClick'");
    target.llNavShowCode = Utils.castView(view, R.id.qrNavShowCode, "field 'llNavShowCode'", CheckableLl.class);
    qrNavShowCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlNavShowCodeClick();
      }
    });
    // The title only gets a field and no listener, so no view reference is stored for it.
    target.tvtoolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'tvtoolbarTitle'", TextView.class);
    // The back button gets a listener only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.qrNavBack, "method 'onNavBackClick'");
    qrNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    BarCodeCameraActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNavScanCode = null;
    target.llNavShowCode = null;
    target.tvtoolbarTitle = null;

    // Removing the listeners stops the views from holding handlers that call into the activity
    // after the bindings are cleared.
    qrNavScanCodeView.setOnClickListener(null);
    qrNavScanCodeView = null;
    qrNavShowCodeView.setOnClickListener(null);
    qrNavShowCodeView = null;
    qrNavBackView.setOnClickListener(null);
    qrNavBackView = null;
  }
}
