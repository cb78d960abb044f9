/*
 * Binds the TimerFragment's views and click handlers by resource id. The constructor looks up each
 * required view in the inflated source and stores it in the fragment's fields. Clickable views get
 * a debounced listener that calls the matching handler method. unbind undoes all of this exactly
 * once. Two views are both fields and click targets (time left, walk to car); pay, continue,
 * notify and skip only get listeners.
 */
package com.lanririo.android.views.o_timer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lanririo.android.R;

public class TimerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to detect a second call.
   */
  private TimerFragment target;

  /**
   * References to the clicked views are kept so unbind can detach their listeners later.
   */
  private View timerTvTimeLeftView;
  private View timerLlWalkToCarView;
  private View timerLlPayView;
  private View timerLlContinueParkView;
  private View timerLlNotifyView;
  private View btnSkipView;

  public TimerFragment_ViewBinding(final TimerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.timerTvStreet, "field 'tvStreet'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.timerTvCar, "field 'tvCar'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.timerTvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.timerTvEnd, "field 'tvEnd'", TextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.timerDP, "field 'donutProgress'", DonutProgress.class);
    // Found first and cast afterwards because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.timerTvTimeLeft, "field 'tvTimeLeft' and method 'onClickTimeLeft'");
    target.tvTimeLeft = Utils.castView(view, R.id.timerTvTimeLeft, "field 'tvTimeLeft'", TextView.class);
    timerTvTimeLeftView = view;
    // The debouncing listener ignores a second tap that arrives straight after the first, so a
    // handler is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeLeft();
      }
    });
    target.tvBtnSumPay = Utils.findRequiredViewAsType(source, R.id.timerTvSumPay, "field 'tvBtnSumPay'", TextView.class);
    target.tvNotifyTime = Utils.findRequiredViewAsType(source, R.id.tvNotifyTime, "field 'tvNotifyTime'", TextView.class);
    target.contentBoard = Utils.findRequiredViewAsType(source, R.id.content_board, "field 'contentBoard'", FrameLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.timerLlWalkToCar, "field 'timerLlWalkToCar' and method 'onWalkToCarClick'");
    target.timerLlWalkToCar = Utils.castView(view, R.id.timerLlWalkToCar, "field 'timerLlWalkToCar'", LinearLayout.class);
    timerLlWalkToCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWalkToCarClick();
      }
    });
    // Only a click target, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.timerLlPay, "method 'onLlPayClick'");
    timerLlPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.timerLlContinuePark, "method 'onContinueParkClick'");
    timerLlContinueParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueParkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.timerLlNotify, "method 'onNotifyClick'");
    timerLlNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onBtnSkipClick'");
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimerFragment target = this.target;
    // A second unbind fails here instead of causing a NullPointerException on the cleared views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's fields so it no longer holds views after unbinding.
    target.tvStreet = null;
    target.tvCar = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.donutProgress = null;
    target.tvTimeLeft = null;
    target.tvBtnSumPay = null;
    target.tvNotifyTime = null;
    target.contentBoard = null;
    target.contentFrame = null;
    target.timerLlWalkToCar = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listener classes.
    timerTvTimeLeftView.setOnClickListener(null);
    timerTvTimeLeftView = null;
    timerLlWalkToCarView.setOnClickListener(null);
    timerLlWalkToCarView = null;
    timerLlPayView.setOnClickListener(null);
    timerLlPayView = null;
    timerLlContinueParkView.setOnClickListener(null);
    timerLlContinueParkView = null;
    timerLlNotifyView.setOnClickListener(null);
    timerLlNotifyView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
