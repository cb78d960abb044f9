/*
 * Screen for changing a car's model. The Car given to newInstance travels in the argument bundle
 * to UpdateCarPresenter, which prefills the model field and passes the cached model list through
 * setItems. Typing in the autocomplete field filters that list. Pressing save checks the text
 * against the adapter's models and sends the chosen id to the presenter. On success the presenter
 * calls showOkResult, which pops this screen off the back stack.
 */
package com.lanririo.android.views.j_user_cars.update_car.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.Cars;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.views.j_user_cars.add_car.fragment.adapter.ModelCarsAdapter;
import com.lanririo.android.views.j_user_cars.update_car.fragment.presenter.UpdateCarPresenter;
import com.lanririo.android.views.j_user_cars.update_car.fragment.view.UpdateCarView;

import java.util.ArrayList;

public class UpdateCarFragment extends BaseFragment<UpdateCarPresenter> implements UpdateCarView {
    private static final String ARG_MODEL = "arg_model";

    @BindView(R.id.addCarEtCarName)
    EditText etCarName;
    @BindView(R.id.addCarModelName)
    AutoCompleteTextView etCarModelName;

    /**
     * Created only in setItems; it stays null when the presenter has no cached models, and
     * btnSaveClick then returns without saving.
     */
    ModelCarsAdapter adapter;

    public static UpdateCarFragment newInstance(Car car) {

        Bundle args = new Bundle();
        UpdateCarFragment fragment = new UpdateCarFragment();
        // Stored under ARG_MODEL; createPresenter reads it back with the same key and casts it to
        // Car.
        args.putSerializable(ARG_MODEL, car);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected UpdateCarPresenter createPresenter() {
        return new UpdateCarPresenter(this, (Car) getArguments().getSerializable(ARG_MODEL));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_car;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }

    @Override
    public void setItems(ArrayList<Cars> cars) {
        adapter = new ModelCarsAdapter(getContext(), cars);
        etCarModelName.setAdapter(adapter);
        etCarModelName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters the dropdown against the current text.
                adapter.getFilter().filter(s.toString());
            }
        });
        adapter.setModelCarsCallback(new ModelCarsAdapter.ModelCarsCallback() {
            @Override
            public void onSelectClick(String name, String id) {
                // A selection writes the model name into the field; btnSaveClick later maps that
                // text back to an id through the adapter.
                etCarModelName.setText(name);
                // Clearing focus and hiding the keyboard close the input once a model is picked.
                if (getActContext() != null) {
                    getActContext().getCurrentFocus().clearFocus();
                }
                closeKeyboard();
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
        // An empty field is rejected before the adapter is consulted, with its own message.
        if (etCarModelName.getText().toString().isEmpty()) {
            showErrorNotFilled(getString(R.string.errorNotModelCar));
            return;
        }
        if(adapter == null) {
            return;
        }
        // The field text is mapped to a model id; an empty id is reported as an invalid model
        // rather than sent.
        String modelId = adapter.getSelectModel(etCarModelName.getText().toString());
        if (modelId.isEmpty()) {
            showErrorNotFilled(getString(R.string.errorModelCar));
            return;
        }

        // The car number is sent as an empty string; only the model id comes from this screen.
        presenter.updateCar("", AppUtils.tryParse(modelId));
    }

    @Override
    public void showOkResult() {
        if(getActContext() == null) return;
        // popBackStack throws IllegalStateException once the fragment manager has saved its state;
        // the exception is swallowed and the screen stays open.
        try {
            getActContext().getSupportFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void setupViews(Car car) {
        // Only the model name is prefilled; etCarName is not touched here.
        etCarModelName.setText(car.getModel_name());
    }

    @Override
    public void showErrorNotFilled(String error) {
        showShortMessage(error);
    }
}
