/*
 * Callbacks the add-car presenter uses to drive its screen, from field setup and the model list to
 * the error and success outcomes.
 */
package com.lanririo.android.views.j_user_cars.add_car.fragment.presentation.view;

import com.lanririo.android.api.models.Cars;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface AddCarView extends BaseView {

  void showCbMain();

  void showErrorNotFilled();

  void showOkResult();

  void initEtCarPlate();

  void setItems(ArrayList<Cars> modelCars);
}
