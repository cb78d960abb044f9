/*
 * Drives the add-car screen. init prepares the plate field, shows the main-car checkbox only when
 * the stored user car list is non-empty, and fills the model list from stored model cars when
 * there are any. createNewCar checks the plate and then posts the car to the server. In the
 * callback's onResponse it can save the returned car as JSON as the main car, and then it reports
 * success to the view.
 */
package com.lanririo.android.views.j_user_cars.add_car.fragment.presentation.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AddCarBody;
import com.lanririo.android.api.responses.AddCarResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.j_user_cars.add_car.fragment.presentation.view.AddCarView;

import retrofit2.Response;

public class AddCarPresenter extends BasePresenter<AddCarView> {

  public AddCarPresenter(AddCarView view) {
    super(view);
  }

  @Override
  public void init() {
    view.initEtCarPlate();
    needToShowCbMain();
    getModelCars();

  }

  public void createNewCar(String carModel, String plate, boolean setMain, String modelId) {

    // Only the plate is required. carModel and modelId are sent as given, even when empty, and nothing
    // is sent if the plate is empty.
    if (!requiredFieldsFilled(plate)) {
      view.showErrorNotFilled();
      return;
    }

    // The analytics event fires only after the plate check passes, before the request is sent.
    ApplicationWrapper.sendAnalyticsAction("add_car", "information", "finish");
    RetrofitService.getService()
      .addUserCar(new AddCarBody(carModel, plate, modelId))
      .enqueue(new DefaultCallback<AddCarResponse>(view) {
        @Override
        public void onResponse(Response<AddCarResponse> response) {

          // Store the newly created car as the user's main car when requested
          if (setMain)
            SPrefs.getInstance().setUserMainCar(new Gson().toJson(response.body().getCar()));

          AddCarPresenter.this.view.showOkResult();
        }
      });
  }

  /**
   * TextUtils.isEmpty is true only for null or zero length, so a plate of just spaces passes.
   */
  private boolean requiredFieldsFilled(String plate) {
    return (!TextUtils.isEmpty(plate));
  }


  private void needToShowCbMain() {
    // The null check has to come before isEmpty, because either value can be null.
    if (SPrefs.getInstance().getUserCars() != null && !SPrefs.getInstance().getUserCars().isEmpty())
      view.showCbMain();
  }

  private void getModelCars() {
    if (SPrefs.getInstance().getModelCars() != null && !SPrefs.getInstance().getModelCars().isEmpty()) {
      view.setItems(SPrefs.getInstance().getModelCars());
    }
  }
}
