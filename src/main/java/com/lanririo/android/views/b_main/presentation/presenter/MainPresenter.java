/*
 * Drives the main screen's startup against the server and local preferences. init clears the
 * stored session when the user is not logged in, then checkAuth runs in either case. When the
 * check returns status 1, the view is told about any active parking and four requests are sent,
 * for bonus actions, the user's cars, car models and payment methods. Each request caches its list
 * in SPrefs as a Gson JSON string, and SPrefs is the only state these methods share.
 */
package com.lanririo.android.views.b_main.presentation.presenter;

import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.ActionsBody;
import com.lanririo.android.api.body.CarsBody;
import com.lanririo.android.api.body.CheckAuthBody;
import com.lanririo.android.api.body.PaymentMethodBody;
import com.lanririo.android.api.body.StatusBody;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.responses.ActionsResponse;
import com.lanririo.android.api.responses.CheckAuthResponse;
import com.lanririo.android.api.responses.ModelCarsResponse;
import com.lanririo.android.api.responses.PaymentMethodResponse;
import com.lanririo.android.api.responses.UserCarsResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.Constants;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.b_main.presentation.view.MainView;

import retrofit2.Response;

public class MainPresenter extends BasePresenter<MainView> {
    private PaymentModel paymentModel;

    public MainPresenter(MainView view) {
        super(view);
    }

    @Override
    public void init() {
        // preLogout calls view.logout before checkAuth starts, so a user who is not logged in
        // still triggers the server check right after logout.
        if (!SPrefs.getInstance(view.getActContext()).isLoginned()) {
            preLogout();
        }
        checkAuth();
    }

    private void openBillFrag(PaymentModel paymentModel) {
        view.showBillFrag(paymentModel);
    }

    /**
     * Resets each session preference this method touches to a blank or default value: strings to
     * "", flags to false except fromSplash, which becomes true, coordinates to -1f and zoom to
     * Constants.DEF_ZOOM.
     */
    public void preLogout() {
        SPrefs.getInstance().setPhoneNumber("");
        SPrefs.getInstance().setSessionKey("");
        SPrefs.getInstance().setUserMainCar("");
        SPrefs.getInstance().setUserMainCard("");
        SPrefs.getInstance().setFromSplash(true);
        SPrefs.getInstance().setUserLat(-1f);
        SPrefs.getInstance().setUserLong(-1f);
        SPrefs.getInstance().setUserZoom(Constants.DEF_ZOOM);
        SPrefs.getInstance().setUserAbonements("");
        SPrefs.getInstance().setUserHistoryAbonements("");
        SPrefs.getInstance().setPaymentMetod("");
        SPrefs.getInstance().setPaymentMetodMain("");
        SPrefs.getInstance().setIsKSMain(false);
        SPrefs.getInstance().setIsPaying(false);
        SPrefs.getInstance().setInterceptParking(false);
        SPrefs.getInstance().setBonusAction("");
        // Runs only after every reset above, so the view acts on storage that is already cleared.
        view.logout();
    }

    public void checkAuth() {
        // The only hide call in this class is in getActions' response handler, which is reached
        // only after status 1, so the progress view stays up for any other outcome of this check.
        view.showProgressView();
        RetrofitService.getService()
                .checkAuth(new CheckAuthBody(SPrefs.getInstance().getFcmToken()))
                .enqueue(new DefaultCallback<CheckAuthResponse>(view) {
                    @Override
                    public void onResponse(Response<CheckAuthResponse> response) {
                        if (response.body() != null) {
                            if (response.body().getStatus() == 1) {
                                // Active parking means a non-null, non-empty current parking
                                // action id. For example, an id of "" skips showCheckAuthResult,
                                // but the fetches below still run.
                                if (response.body().getUserinfo() != null && response.body().getUserinfo().getCurrentParkingActionId() != null && !response.body().getUserinfo().getCurrentParkingActionId().contentEquals("")) {
                                    if (response.body().getUserinfo() != null && response.body().getUserinfo().getCurrentParking() != null) {
                                        // The parking place id is cached only when the current
                                        // parking object is also present; otherwise the previously
                                        // stored id is kept.
                                        SPrefs.getInstance().setParkingPlaceId(response.body().getUserinfo().getCurrentParking().getParking_place_id());
                                    }
                                    view.showCheckAuthResult(response.body().getUserinfo());
                                }
                                if (response.body().getUserinfo() != null)
                                    SPrefs.getInstance().setIsKSAvailable(response.body().getUserinfo().getIsKsAvailable());
                                // The three requests are enqueued without waiting for one another,
                                // so their responses may arrive in any order. Each one writes its
                                // own SPrefs key.
                                getActions();
                                getUserCars();
                                getModelsCars();
                                if (response.body().getUserinfo() != null)
                                    SPrefs.getInstance().setUserHash(response.body().getUserinfo().getUserhash());
                                getPaymentMethod();
                            } else if (response.body().getStatus() == -345 || response.body().getStatus() == -355) {
                                // these statuses end the local session
                                preLogout();
                            }
                        }
                    }
                });
    }

    private void getActions() {
        RetrofitService.getService()
                .getActions(new ActionsBody())
                .enqueue(new DefaultCallback<ActionsResponse>(view) {
                    @Override
                    public void onResponse(Response<ActionsResponse> response) {
                        if (response.body() != null) {
                            // Hidden for any non-null body, even when the status is not 1.
                            view.hideProgressView();
                            if (response.body().getStatus() == 1) {
                                if (response.body().getList() != null) {
                                    Log.d("park", "onResponse: " + new Gson().toJson(response.body().getList()));
                                    // A null list keeps the previously stored bonus actions, which
                                    // preLogout sets to "".
                                    SPrefs.getInstance().setBonusAction(new Gson().toJson(response.body().getList()));
                                }
                            }
                        }
                    }
                });
    }

    private void getUserCars() {
        RetrofitService.getService()
                .getUserCars(new CarsBody())
                .enqueue(new DefaultCallback<UserCarsResponse>(view) {
                    @Override
                    public void onResponse(Response<UserCarsResponse> response) {
                        // A null body or a null car list leaves the stored cars unchanged.
                        // createEmptyModelsDialog later reads these cars back through getUserCars.
                        if (response.body() == null) return;
                        if (response.body().getCars() != null) {
                            SPrefs.getInstance().setUserCars(new Gson().toJson(response.body().getCars()));
                        }
                    }
                });
    }

    private void getModelsCars() {
        RetrofitService.getService()
                .getCarsModel(new StatusBody(1))
                .enqueue(new DefaultCallback<ModelCarsResponse>(view) {
                    @Override
                    public void onResponse(Response<ModelCarsResponse> response) {
                        // Uses the same rule as the user cars: nothing is stored unless both the
                        // body and its list are non-null.
                        if (response.body() == null) return;
                        if (response.body().getCars() != null) {
                            SPrefs.getInstance().setModelCars(new Gson().toJson(response.body().getCars()));
                        }
                    }
                });
    }

    public void createEmptyModelsDialog(String title) {
        // Without a context the method returns before the flag is set.
        if (view.getActContext() == null) return;
        // Set before the dialog is shown, so the flag holds whether the user accepts or declines.
        SPrefs.getInstance().setModelsFill(true);
        new MaterialDialog.Builder(view.getActContext())
                .title(title)
                .positiveText(R.string.dialog_ok_2)
                .negativeText(R.string.dialog_no_2)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // open the first car that still has no model
                        for (Car car : SPrefs.getInstance().getUserCars()) {
                            // Example: with stored cars A (with a model), B (null model) and C
                            // (null model), only B is opened. If no car lacks a model, nothing
                            // happens.
                            if (car.getModel_name() == null) {
                                view.gotoUpdateCar(car);
                                break;
                            }
                        }
                    }
                })
                .show();
    }

    private void getPaymentMethod() {
        RetrofitService.getService()
                .getPaymentMethod(new PaymentMethodBody())
                .enqueue(new DefaultCallback<PaymentMethodResponse>(view) {
                    @Override
                    public void onResponse(Response<PaymentMethodResponse> response) {
                        // A null body or a null paymethod keeps the stored value, which preLogout
                        // resets together with setPaymentMetodMain.
                        if (response.body() == null) return;
                        if (response.body().getPaymethod() != null) {
                            SPrefs.getInstance().setPaymentMetod(new Gson().toJson(response.body().getPaymethod()));
                        }
                    }
                });
    }
}
