package com.lanririo.android.views.j_user_cars.update_car.fragment.view;

import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.Cars;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

/**
 * Contract for editing a car's model. showOkResult closes the screen, and showErrorNotFilled shows
 * a short message.
 */
public interface UpdateCarView extends BaseView {
        void setItems(ArrayList<Cars> cars);
        void showOkResult();
        void setupViews(Car car);
        void showErrorNotFilled(String error);
}
