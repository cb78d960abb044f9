/*
 * Connects an OrderFragment to its inflated layout. The constructor looks up each required view in
 * the source hierarchy and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward to the fragment's handler methods. unbind reverses this by nulling the
 * fragment's view fields and detaching every listener. It may run only once, because it clears the
 * stored target on the first call.
 */
package com.lanririo.android.views.h_order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

import nl.dionsegijn.steppertouch.StepperTouch;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * These five fields keep the views that received click listeners so unbind can detach them.
   * Three of these views (details, select car, select card) have no field on the fragment, so this
   * is the only place they are held.
   */
  private View startParkingClickView;
  private View payByBonusesClickView;
  private View detailsClickView;
  private View selectCarClickView;
  private View selectCardClickView;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the given class. The quoted description names the field in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.orderSvLock, "field 'container'", ConstraintLayout.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.orderParkingWorkTime, "field 'tvWorkTime'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.orderParkingStreet, "field 'tvStreet'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.orderParkingPrice, "field 'tvPrice'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.orderTvCar, "field 'tvCar'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.orderTvCard, "field 'tvCard'", TextView.class);
    // The lookup and the cast are separate steps so the same view can be both stored as the
    // fragment field and kept as the click target.
    view = Utils.findRequiredView(source, R.id.orderLlStartParking, "field 'llStartParking' and method 'onStartParkingClick'");
    target.llStartParking = Utils.castView(view, R.id.orderLlStartParking, "field 'llStartParking'", LinearLayout.class);
    startParkingClickView = view;
    // The debouncing listener ignores further taps until the previous click has been handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the constructor's target parameter, not this.target, so it does not depend on
        // unbind's nulling; unbind removes the listener instead.
        target.onStartParkingClick();
      }
    });
    target.btnTvPark = Utils.findRequiredViewAsType(source, R.id.orderBtnTvPark, "field 'btnTvPark'", TextView.class);
    target.stepperTouch = Utils.findRequiredViewAsType(source, R.id.orderStepper, "field 'stepperTouch'", StepperTouch.class);
    target.tvTypeOfPayment = Utils.findRequiredViewAsType(source, R.id.orderTvTypeOfPayment, "field 'tvTypeOfPayment'", TextView.class);
    target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'tvPayText'", TextView.class);
    target.btnPaytImage = Utils.findRequiredViewAsType(source, R.id.btn_pay_image, "field 'btnPaytImage'", ImageView.class);
    target.tvPayFrom = Utils.findRequiredViewAsType(source, R.id.tv_pay_from, "field 'tvPayFrom'", TextView.class);
    target.orderSelectCarImage = Utils.findRequiredViewAsType(source, R.id.orderSelectCarImage, "field 'orderSelectCarImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.orderTvPayByBonuses, "field 'orderTvPayByBonuses' and method 'onPayByBonusesClick'");
    target.orderTvPayByBonuses = Utils.castView(view, R.id.orderTvPayByBonuses, "field 'orderTvPayByBonuses'", TextView.class);
    payByBonusesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayByBonusesClick();
      }
    });
    target.orderTvShowByPromotion = Utils.findRequiredViewAsType(source, R.id.orderTvShowByPromotion, "field 'orderTvShowByPromotion'", TextView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.detailsTvTiming, "field 'tvTiming'", TextView.class);
    target.llTiming = Utils.findRequiredViewAsType(source, R.id.detailsLlTiming, "field 'llTiming'", LinearLayout.class);
    target.layputPayImage = Utils.findRequiredViewAsType(source, R.id.layputPayImage, "field 'layputPayImage'", LinearLayout.class);
    // This view is bound only for its click. The description therefore mentions just the method,
    // and the reference lives only in detailsClickView.
    view = Utils.findRequiredView(source, R.id.orderTvDetails, "method 'onDetailsClick'");
    detailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderSelectCar, "method 'onSelectCarClick'");
    selectCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderSelectCard, "method 'onSelectCardClick'");
    selectCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind reaches this check, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding on to the view hierarchy after its
    // views are torn down.
    target.container = null;
    target.tvWorkTime = null;
    target.tvStreet = null;
    target.tvPrice = null;
    target.tvCar = null;
    target.tvCard = null;
    target.llStartParking = null;
    target.btnTvPark = null;
    target.stepperTouch = null;
    target.tvTypeOfPayment = null;
    target.tvPayText = null;
    target.btnPaytImage = null;
    target.tvPayFrom = null;
    target.orderSelectCarImage = null;
    target.orderTvPayByBonuses = null;
    target.orderTvShowByPromotion = null;
    target.tvTiming = null;
    target.llTiming = null;
    target.layputPayImage = null;

    // Removing each listener stops the views from calling back into the fragment once the bindings
    // are cleared.
    startParkingClickView.setOnClickListener(null);
    startParkingClickView = null;
    payByBonusesClickView.setOnClickListener(null);
    payByBonusesClickView = null;
    detailsClickView.setOnClickListener(null);
    detailsClickView = null;
    selectCarClickView.setOnClickListener(null);
    selectCarClickView = null;
    selectCardClickView.setOnClickListener(null);
    selectCardClickView = null;
  }
}
