/*
 * Binds the bonus screen's three views and its two buttons to the fragment, sending button taps to
 * onScanCodeClick and onEnterCodeClick through debouncing listeners. The buttons are kept in
 * fields so that unbind can detach their listeners. unbind also clears the fragment's view fields
 * and throws if it is called a second time.
 */
package com.lanririo.android.views.l_bonuses.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class BonusesFragment_ViewBinding implements Unbinder {
  private BonusesFragment target;

  /**
   * Held only so that unbind can remove this button's click listener and drop the reference.
   */
  private View scanCodeView;

  private View enterCodeView;

  public BonusesFragment_ViewBinding(final BonusesFragment target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.bonusesLlEmpty, "field 'llEmpty'", LinearLayout.class);
    target.cvBalance = Utils.findRequiredViewAsType(source, R.id.bonusesCvBalance, "field 'cvBalance'", CardView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.bonusesTvBalance, "field 'tvBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bonusesBtnScanCode, "method 'onScanCodeClick'");
    scanCodeView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a double tap
    // does not open the scan screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bonusesBtnEnterCode, "method 'onEnterCodeClick'");
    enterCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    BonusesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.cvBalance = null;
    target.tvBalance = null;

    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    enterCodeView.setOnClickListener(null);
    enterCodeView = null;
  }
}
