/*
 * Connects OrderTimerFragment's six view fields and its two click handlers to views in the
 * inflated layout, and undoes both in unbind. The two clickable views are kept in fields of this
 * binding, so unbind can detach their listeners after the fragment's fields are cleared. Each
 * required lookup fails at bind time if the layout lacks the id, so a layout change shows up as
 * soon as the view is bound rather than later as a null field.
 */
package com.lanririo.android.views.o_timer.order_timer_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class OrderTimerFragment_ViewBinding implements Unbinder {
  private OrderTimerFragment target;

  private View timerLlPayView;

  private View orderSelectCardView;

  public OrderTimerFragment_ViewBinding(final OrderTimerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, naming the field in
    // the message.
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.orderTvCard, "field 'tvCard'", TextView.class);
    target.tvTimerCurrentSum = Utils.findRequiredViewAsType(source, R.id.timerCurrentSum, "field 'tvTimerCurrentSum'", TextView.class);
    target.timerTvPark = Utils.findRequiredViewAsType(source, R.id.timerTvPark, "field 'timerTvPark'", TextView.class);
    target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tvPayText'", TextView.class);
    target.btnPaytImage = Utils.findRequiredViewAsType(source, R.id.btn_pay_image, "field 'btnPaytImage'", ImageView.class);
    target.layputPayImage = Utils.findRequiredViewAsType(source, R.id.layputPayImage, "field 'layputPayImage'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.timerLlPay, "method 'onLlPayClick'");
    // The view is kept so unbind can remove its listener; the local variable is then reused for
    // the second view.
    timerLlPayView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not start payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderSelectCard, "method 'onSelectCardClick'");
    orderSelectCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderTimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tvCard = null;
    target.tvTimerCurrentSum = null;
    target.timerTvPark = null;
    target.tvPayText = null;
    target.btnPaytImage = null;
    target.layputPayImage = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // reference the fragment.
    timerLlPayView.setOnClickListener(null);
    timerLlPayView = null;
    orderSelectCardView.setOnClickListener(null);
    orderSelectCardView = null;
  }
}
