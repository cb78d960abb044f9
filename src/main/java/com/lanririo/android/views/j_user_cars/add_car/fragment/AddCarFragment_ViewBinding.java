/*
 * Wires AddCarFragment to its layout: the constructor looks up every required view under source,
 * casts it into the fragment's fields, and attaches listeners that forward switch changes to
 * onSwSpecClick and save clicks to btnSaveClick. unbind reverses this by nulling the fields and
 * detaching both listeners, and may run only once.
 */
package com.lanririo.android.views.j_user_cars.add_car.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class AddCarFragment_ViewBinding implements Unbinder {
  private AddCarFragment target;

  /**
   * Kept so unbind can detach their listeners.
   */
  private View addCarBtnSaveView;

  private View addCarSwSpecView;

  public AddCarFragment_ViewBinding(final AddCarFragment target, View source) {
    this.target = target;

    View view;
    target.etCarName = Utils.findRequiredViewAsType(source, R.id.addCarEtCarName, "field 'etCarName'", EditText.class);
    target.etCarPlate = Utils.findRequiredViewAsType(source, R.id.addCarEtCarPlate, "field 'etCarPlate'", EditText.class);
    target.etCarPlateSpecLl = Utils.findRequiredViewAsType(source, R.id.addCarEtCarPlateSpecLl, "field 'etCarPlateSpecLl'", LinearLayout.class);
    target.etCarPlateSpec = Utils.findRequiredViewAsType(source, R.id.addCarEtCarPlateSpec, "field 'etCarPlateSpec'", EditText.class);
    // Looked up once as a plain View so the same reference can both be cast into swSpec and kept
    // for detaching its listener.
    view = Utils.findRequiredView(source, R.id.addCarSwSpec, "field 'swSpec' and method 'onSwSpecClick'");
    target.swSpec = Utils.castView(view, R.id.addCarSwSpec, "field 'swSpec'", Switch.class);
    addCarSwSpecView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwSpecClick();
      }
    });
    target.cvCarplate = Utils.findRequiredViewAsType(source, R.id.addCarLlCarplate, "field 'cvCarplate'", CardView.class);
    target.cbMain = Utils.findRequiredViewAsType(source, R.id.addCarCbMain, "field 'cbMain'", CheckBox.class);
    target.etCarModelName = Utils.findRequiredViewAsType(source, R.id.addCarModelName, "field 'etCarModelName'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.addCarBtnSave, "method 'btnSaveClick'");
    addCarBtnSaveView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // yields one btnSaveClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddCarFragment target = this.target;
    // A second call fails fast; target is copied to a local first so the fields can still be
    // cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarName = null;
    target.etCarPlate = null;
    target.etCarPlateSpecLl = null;
    target.etCarPlateSpec = null;
    target.swSpec = null;
    target.cvCarplate = null;
    target.cbMain = null;
    target.etCarModelName = null;

    ((CompoundButton) addCarSwSpecView).setOnCheckedChangeListener(null);
    addCarSwSpecView = null;
    addCarBtnSaveView.setOnClickListener(null);
    addCarBtnSaveView = null;
  }
}
