/*
 * Binder that fills the two view fields of an AppLoadingTDView from a source view and sets them
 * back to null on unbind.
 */
package com.lanririo.android.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class AppLoadingTDView_ViewBinding implements Unbinder {
  private AppLoadingTDView target;

  @UiThread
  public AppLoadingTDView_ViewBinding(AppLoadingTDView target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, this call throws and names the field in the
    // message.
    target.ivLoader = Utils.findRequiredViewAsType(source, R.id.dialogProgress_loader, "field 'ivLoader'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.dialogProgress_tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLoadingTDView target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoader = null;
    target.tvMessage = null;
  }
}
