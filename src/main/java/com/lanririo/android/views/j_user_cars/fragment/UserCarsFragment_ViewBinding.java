/*
 * Binds UserCarsFragment to its layout. The constructor finds four views by id and puts them in
 * the fragment's fields. It also gives three buttons click listeners that call the matching
 * fragment methods. The button views are kept so that unbind can detach their listeners and clear
 * every reference.
 */
package com.lanririo.android.views.j_user_cars.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class UserCarsFragment_ViewBinding implements Unbinder {
  private UserCarsFragment target;

  private View cardsBtnAddCarView;
  private View btnSkipView;
  private View carsBtnAddCarBoardView;

  public UserCarsFragment_ViewBinding(final UserCarsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing or has another type. The
    // quoted text names the field in that error.
    target.rvCars = Utils.findRequiredViewAsType(source, R.id.carsRvCards, "field 'rvCars'", RecyclerView.class);
    target.llCarsEmpty = Utils.findRequiredViewAsType(source, R.id.carsLlEmpty, "field 'llCarsEmpty'",
      LinearLayout.class);
    target.contentBoard = Utils.findRequiredViewAsType(source, R.id.content_board, "field 'contentBoard'",
      FrameLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'",
      RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cardsBtnAddCar, "method 'btnAddCarClick'");
    cardsBtnAddCarView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap can't push two
    // add-car fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddCarClick();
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
    view = Utils.findRequiredView(source, R.id.carsBtnAddCarBoard, "method 'onBtnAddCarBoardClick'");
    carsBtnAddCarBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddCarBoardClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserCarsFragment target = this.target;
    // target is set to null just below, so a second unbind call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCars = null;
    target.llCarsEmpty = null;
    target.contentBoard = null;
    target.contentFrame = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the fragment isn't
    // kept alive by its buttons.
    cardsBtnAddCarView.setOnClickListener(null);
    cardsBtnAddCarView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    carsBtnAddCarBoardView.setOnClickListener(null);
    carsBtnAddCarBoardView = null;
  }
}
