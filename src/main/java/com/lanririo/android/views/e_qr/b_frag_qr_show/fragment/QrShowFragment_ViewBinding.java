/*
 * Wires a QrShowFragment to its inflated layout. The constructor finds the empty-state and code
 * containers, the code image and the car text, then attaches debounced click listeners to the car
 * text and the add button, and both call onCarClick. The two clicked views are kept in fields so
 * unbind can detach their listeners after nulling the fragment's fields, and unbind may run only
 * once per binding.
 */
package com.lanririo.android.views.e_qr.b_frag_qr_show.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

/**
 * Binds the fields of QrShowFragment and routes the add-car button and the car row to
 * onCarClick. unbind clears both.
 */
public class QrShowFragment_ViewBinding implements Unbinder {
  private QrShowFragment target;

  private View viewBtnAddCar;

  private View viewTvCar;

  public QrShowFragment_ViewBinding(final QrShowFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type, and the quoted text
    // names the field in that error.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.qrShowLlEmpty, "field 'llEmpty'", LinearLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.qrShowLlCode, "field 'llCode'", LinearLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.qrShowIvCode, "field 'ivCode'", ImageView.class);
    // tvCar is both a bound field and a click target, so the view is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.qrShowTvCar, "field 'tvCar' and method 'onCarClick'");
    target.tvCar = Utils.castView(view, R.id.qrShowTvCar, "field 'tvCar'", TextView.class);
    viewTvCar = view;
    // One tap goes through and later taps on any such listener are ignored until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarClick();
      }
    });
    // No fragment field holds the add button, so viewBtnAddCar is the only reference unbind has to
    // it.
    view = Utils.findRequiredView(source, R.id.qrShowBtnAddCar, "method 'onCarClick'");
    viewBtnAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarClick();
      }
    });
  }

  @Override
  public void unbind() {
    QrShowFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.llCode = null;
    target.ivCode = null;
    target.tvCar = null;

    viewTvCar.setOnClickListener(null);
    viewTvCar = null;
    viewBtnAddCar.setOnClickListener(null);
    viewBtnAddCar = null;
  }
}
