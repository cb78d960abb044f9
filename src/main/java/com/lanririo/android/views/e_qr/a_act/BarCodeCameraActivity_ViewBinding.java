package com.lanririo.android.views.e_qr.a_act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;
import com.lanririo.android.utils.views.CheckableLl;

/**
 * Wires the activity's three view fields and four click handlers to the layout. unbind reverses
 * all of it.
 */
public class BarCodeCameraActivity_ViewBinding implements Unbinder {
  private BarCodeCameraActivity target;

  private View view2131296919;

  private View view2131296920;

  private View view2131296918;

  @UiThread
  public BarCodeCameraActivity_ViewBinding(BarCodeCameraActivity target) {
    // Binding a whole activity searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarCodeCameraActivity_ViewBinding(final BarCodeCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The layout must therefore contain
    // qrNavScanCode, qrNavShowCode, toolbarTitle and qrNavBack.
    view = Utils.findRequiredView(source, R.id.qrNavScanCode, "field 'llNavScanCode' and method 'onLlNavScanCodeClick'");
    target.llNavScanCode = Utils.castView(view, R.id.qrNavScanCode, "field 'llNavScanCode'", CheckableLl.class);
    view2131296919 = view;
    // The debouncing listener drops clicks that arrive while one is still pending. Rapid double
    // taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlNavScanCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qrNavShowCode, "field 'llNavShowCode' and method 'onLlNavShowCodeClick'");
    target.llNavShowCode = Utils.castView(view, R.id.qrNavShowCode, "field 'llNavShowCode'", CheckableLl.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLlNavShowCodeClick();
      }
    });
    target.tvtoolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'tvtoolbarTitle'", TextView.class);
    // The back button has no field. Its view is kept only so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.qrNavBack, "method 'onNavBackClick'");
    view2131296918 = view;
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
    // unbind may run once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNavScanCode = null;
    target.llNavShowCode = null;
    target.tvtoolbarTitle = null;

    // The listeners are removed so the views stop referencing the activity.
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
  }
}
