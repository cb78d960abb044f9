/*
 * Binds UpdateCarFragment's name field, model field and save button from the inflated view, and
 * wires the button's clicks to btnSaveClick. unbind clears these references and may run only once.
 */
package com.lanririo.android.views.j_user_cars.update_car.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class UpdateCarFragment_ViewBinding implements Unbinder {
    private UpdateCarFragment target;

    private View addCarBtnSaveView;

    public UpdateCarFragment_ViewBinding(final UpdateCarFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing or the view has another type; the string names
        // the field in that error.
        target.etCarName = Utils.findRequiredViewAsType(source, R.id.addCarEtCarName, "field 'etCarName'", EditText.class);
        target.etCarModelName = Utils.findRequiredViewAsType(source, R.id.addCarModelName, "field 'etCarModelName'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.addCarBtnSave, "method 'btnSaveClick'");
        addCarBtnSaveView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // one is released, so a fast double tap triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateCarFragment target = this.target;
        // target is set to null below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCarName = null;
        target.etCarModelName = null;

        // Removing the listener drops the anonymous class that holds the fragment.
        addCarBtnSaveView.setOnClickListener(null);
        addCarBtnSaveView = null;
    }
}
