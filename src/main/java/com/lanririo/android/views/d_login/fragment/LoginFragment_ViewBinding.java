/*
 * Binds LoginFragment's four views from the inflated layout and sends taps on resend and continue
 * to its handlers through debouncing listeners. unbind clears the fields and the listeners once,
 * and a second call throws IllegalStateException.
 */
package com.lanririo.android.views.d_login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View reSendClickView;

  private View btnContinueClickView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.loginEtPhone, "field 'etPhone'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.loginEtSms, "field 'etSms'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.loginTvReSend, "field 'tvReSend' and method 'onReSendClick'");
    target.tvReSend = Utils.castView(view, R.id.loginTvReSend, "field 'tvReSend'", TextView.class);
    // Kept so unbind can remove the listener set on the next line.
    reSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtnContinue, "field 'btnContinue' and method 'onBtnLoginClick'");
    target.btnContinue = Utils.castView(view, R.id.loginBtnContinue, "field 'btnContinue'", Button.class);
    btnContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected by the check above.
    this.target = null;

    target.etPhone = null;
    target.etSms = null;
    target.tvReSend = null;
    target.btnContinue = null;

    reSendClickView.setOnClickListener(null);
    reSendClickView = null;
    btnContinueClickView.setOnClickListener(null);
    btnContinueClickView = null;
  }
}
