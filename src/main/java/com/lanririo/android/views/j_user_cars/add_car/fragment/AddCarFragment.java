/*
 * Drives the add-car form. The presenter calls back to set up the plate mask, show the main-car
 * checkbox and supply the model list, which feeds a filtering autocomplete. On save the typed
 * model name must map to a known model id, the plate comes from whichever input the switch shows,
 * and the values go to the presenter. showOkResult closes the form by popping the back stack.
 */
package com.lanririo.android.views.j_user_cars.add_car.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.api.models.Cars;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.j_user_cars.add_car.fragment.adapter.ModelCarsAdapter;
import com.lanririo.android.views.j_user_cars.add_car.fragment.presentation.presenter.AddCarPresenter;
import com.lanririo.android.views.j_user_cars.add_car.fragment.presentation.view.AddCarView;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

import java.util.ArrayList;

public class AddCarFragment extends BaseFragment<AddCarPresenter> implements AddCarView {
    private static final String TAG = "AddCarFragment";

    @BindView(R.id.addCarEtCarName)
    EditText etCarName;
    @BindView(R.id.addCarEtCarPlate)
    EditText etCarPlate;
    @BindView(R.id.addCarEtCarPlateSpecLl)
    LinearLayout etCarPlateSpecLl;
    @BindView(R.id.addCarEtCarPlateSpec)
    EditText etCarPlateSpec;
    @BindView(R.id.addCarSwSpec)
    Switch swSpec;
    @BindView(R.id.addCarLlCarplate)
    CardView cvCarplate;
    @BindView(R.id.addCarCbMain)
    CheckBox cbMain;
    @BindView(R.id.addCarModelName)
    AutoCompleteTextView etCarModelName;

    /**
     * Null until setItems runs; btnSaveClick silently returns while it is null.
     */
    ModelCarsAdapter adapter;
    /** Set when the saved car's form could not close because state was saved; it closes on resume. */
    private boolean closeOnResume;

    /**
     * Attaches an empty arguments bundle, so getArguments returns a bundle rather than null.
     */
    public static AddCarFragment newInstance() {
        Bundle bundle = new Bundle();
        AddCarFragment f = new AddCarFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected AddCarPresenter createPresenter() {
        return new AddCarPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_car;
    }

    @Override
    protected void findViews(View v) {
        super.findViews(v);

    }

    @Override
    public void initEtCarPlate() {
        // Reformats typed plate text to the mask; the value callback ignores the extracted value,
        // so btnSaveClick reads the masked text straight from etCarPlate.
        MaskedTextChangedListener listener = new MaskedTextChangedListener(
                "[AA] [0000] [AA]",
                false,
                etCarPlate,
                null,
                new MaskedTextChangedListener.ValueListener() {
                    @Override
                    public void onTextChanged(boolean maskFilled, final String extractedValue) {

                    }
                }
        );
        etCarPlate.addTextChangedListener(listener);
    }

    @Override
    public void showCbMain() {
        cbMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void setItems(ArrayList<Cars> carsList) {
        // The adapter copies carsList, so later changes to the caller's list do not reach it.
        adapter = new ModelCarsAdapter(getContext(),carsList);
        etCarModelName.setAdapter(adapter);
        etCarModelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit refilters the dropdown by prefix; the setText in the selection
                // callback below triggers this too.
                adapter.getFilter().filter(editable.toString());
            }
        });

        adapter.setModelCarsCallback(new ModelCarsAdapter.ModelCarsCallback() {
            @Override
            public void onSelectClick(String name, String id) {
                // Filling in the exact listed name lets getSelectModel find its id on save.
                etCarModelName.setText(name);
                etCarPlateSpec.requestFocus();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before retrying, so if popBackStack throws again showOkResult sets
        // it anew and the close waits for the next resume.
        if (closeOnResume) {
            closeOnResume = false;
            showOkResult();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick(R.id.addCarBtnSave)
    public void btnSaveClick() {
        // An empty name gets its own message; a non-empty name matching no model gets
        // errorModelCar below.
        if (etCarModelName.getText().toString().isEmpty()) {
            showShortMessage(getString(R.string.errorNotModelCar));
            return;

        }

        if (adapter == null) return;
        // getSelectModel needs an exact, case-sensitive match, e.g. typed 'abc' against a model
        // named 'Abc' yields an empty id.
        String modelId = adapter.getSelectModel(etCarModelName.getText().toString());
        if (modelId.isEmpty()){
            showShortMessage(getString(R.string.errorModelCar));
            return;
        }


        String carNum;
        // Reads whichever plate input onSwSpecClick left visible; text in the hidden one is
        // ignored.
        if (swSpec.isChecked())
            carNum = etCarPlateSpec.getText().toString();
        else
            carNum = etCarPlate.getText().toString();

        // The first argument is always an empty string here, and cbMain's state is sent whether or
        // not showCbMain made it visible.
        presenter.createNewCar(
                "",
                carNum,
                cbMain.isChecked(),
                modelId
        );
    }

    @OnCheckedChanged(R.id.addCarSwSpec)
    public void onSwSpecClick() {
        // Runs on every checked change, including ones made from code, so the visible input
        // follows the switch.
        if (swSpec.isChecked()) {
            cvCarplate.setVisibility(View.GONE);
            etCarPlateSpecLl.setVisibility(View.VISIBLE);
        } else {
            etCarPlateSpecLl.setVisibility(View.GONE);
            cvCarplate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorNotFilled() {
        showShortMessage(getString(R.string.errorNotFilled));
    }

    @Override
    public void showOkResult() {

        // When getActContext returns null the result is dropped without setting closeOnResume, so
        // nothing closes the form later.
        if (getActContext() == null)
            return;

        // popBackStack throws once state is saved, so the form closes when it resumes.
        try {
            getActContext().getSupportFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            closeOnResume = true;
        }
    }
}
