/*
 * Drives the update-car screen. init prefills the view from the Car it was given and hands over
 * the cached model list. updateCar sends the selected model id and the car's id to the server.
 * Status 1 closes the screen and, when the edited car is the stored main car, rewrites that stored
 * car with the new model id and the model name found in the cache. Any other status shows the
 * server's message, using desc_ua when the language id is "ua", and status -22 also closes the
 * screen.
 */
package com.lanririo.android.views.j_user_cars.update_car.fragment.presenter;

import com.google.gson.Gson;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.CarNameAndModelBody;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.Cars;
import com.lanririo.android.api.responses.CarNameAndModelResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.j_user_cars.update_car.fragment.view.UpdateCarView;

import java.util.ArrayList;

import retrofit2.Response;

public class UpdateCarPresenter extends BasePresenter<UpdateCarView> {

    /**
     * The car being edited; its id goes into the request and decides whether the stored main car
     * is rewritten.
     */
    Car car;
    public UpdateCarPresenter(UpdateCarView view, Car car) {
        super(view);
        this.car = car;
    }

    @Override
    public void init() {
        view.setupViews(car);
        getModelCars();
    }

    private void getModelCars() {
        // With a null or empty cache setItems is never called, so the fragment's adapter stays
        // null and saving does nothing.
        if (SPrefs.getInstance().getModelCars() != null &&
                !SPrefs.getInstance().getModelCars().isEmpty()) {
            view.setItems(SPrefs.getInstance().getModelCars());
        }
    }

    public void updateCar(String carNumber, int idSelectModel) {
        ApplicationWrapper.sendAnalyticsAction("update_car", "information", "finish");
        RetrofitService.getService()
                .updateCarNameAndModel(new CarNameAndModelBody(idSelectModel, carNumber,
                        AppUtils.tryParse(car.getId())))
                .enqueue(new DefaultCallback<CarNameAndModelResponse>(view) {
                    @Override
                    public void onResponse(Response<CarNameAndModelResponse> response) {
                        // A null response or body is dropped silently, so the view gets neither a
                        // result nor an error.
                        if(response == null) return;
                        if(response.body() == null) return;
                        if(response.body().getStatus() == 1) {
                            view.showOkResult();
                            // The stored main car is refreshed after the view has been told to
                            // close.
                            updateUserMainCar(car, idSelectModel);
                        } else {
                            showError(response.body().getDesc(), response.body().getDesc_ua());
                            // Status -22 shows the error and still closes the screen, but leaves
                            // the stored main car unchanged.
                            if(response.body().getStatus() == -22) {
                                view.showOkResult();
                            }
                        }
                    }
                });
    }

    private void updateUserMainCar(Car updateCar, int model_id) {
        if(view.getActContext() == null) return;
        if(updateCar == null) return;
        if(SPrefs.getInstance().getUserMainCar() == null) return;
        // Only the stored main car is rewritten; ids are compared as strings.
        if(updateCar.getId().equals(SPrefs.getInstance().getUserMainCar().getId())) {
            // A new Car is built field by field from the edited car, so any field not copied here
            // keeps Car's default in the stored JSON.
            Car car = new Car();
            car.setId(updateCar.getId());
            car.setPlateShort(updateCar.getPlateShort());
            car.setCarMark(updateCar.getCarMark());
            car.setCarname(updateCar.getCarName());
            car.setCode(updateCar.getCode());
            car.setModel_id(String.valueOf(model_id));
            // If the id is not in the cache, the model name is stored as an empty string.
            car.setModel_name(getModelNameCars(model_id));
            SPrefs.getInstance().setUserMainCar(new Gson().toJson(car));
        }
    }

    private String getModelNameCars(int modelId) {
        String model_name = "";
        if(SPrefs.getInstance().getModelCars() != null &&
                !SPrefs.getInstance().getModelCars().isEmpty()) {
            for(Cars checkCar : SPrefs.getInstance().getModelCars()) {
                // The loop does not stop at a match, so with duplicate ids the last match wins;
                // modelId 7 is compared as "7".
                if(checkCar.getId().equals(String.valueOf(modelId)))
                    model_name = checkCar.getName();
            }
        }
        return model_name;
    }

    private void showError(String desc, String desc_ua) {
        if (view.getActContext() != null) {
            // The language is read only when a context exists; otherwise desc is shown.
            String lang = SPrefs.getInstance(view.getActContext()).getLang().getId();
            if(lang.equals("ua"))
                view.showErrorNotFilled(desc_ua);
            else
                view.showErrorNotFilled(desc);
        } else
            view.showErrorNotFilled(desc);
    }
}
