/*
 * Runs a two-step phone login for the login screen: postLoginRequest sends the phone number, and
 * postSmsConfirmRequest sends that phone, the SMS code and the stored FCM token. On a confirmed
 * login it saves the phone, the cars as JSON and the session key in the SPrefs singleton, then
 * starts getMPCredentials, which saves the returned config as JSON. Each reply goes through a
 * DefaultCallback bound to the view, and results are shown through LoginView methods.
 */
package com.lanririo.android.views.d_login.fragment.presentation.presenter;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AuthCredentialsBody;
import com.lanririo.android.api.body.ConfirmAuthBody;
import com.lanririo.android.api.body.RegistrationBody;
import com.lanririo.android.api.responses.AuthCredentialsResponse;
import com.lanririo.android.api.responses.ConfirmAuthResponse;
import com.lanririo.android.api.responses.ReceiveSMSResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.d_login.fragment.presentation.view.LoginView;

import retrofit2.Call;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginView> {
    private static final String TAG = "LoginPresenter";

    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    public void init() {
        // The network check comes first and only shows the enabling dialog when there is no
        // network; setupEt runs either way.
        checkProviders();
        view.setupEt();
    }

    private void checkProviders() {
        if (!AppUtils.isNetworkAvailable(view.getActContext())) {
            AppUtils.createEnablingDialog(view.getActContext(), R.string.mapWifiDialog, false);
        }
    }

    /**
     * Progress is hidden as soon as any reply reaches onResponse. A non-2xx reply gets the generic
     * server message, and a 2xx reply with a null body only hides progress.
     */
    public void postLoginRequest(String phone) {
        view.showProgressView();
        ApplicationWrapper.sendAnalyticsAction("registration", "phone_number",null);
        Call<ReceiveSMSResponse> call = RetrofitService.getService().register(new RegistrationBody(phone));
        call.enqueue(new DefaultCallback<ReceiveSMSResponse>(view) {
            @Override
            public void onResponse(@NonNull Response<ReceiveSMSResponse> response) {
                view.hideProgressView();
                if (!response.isSuccessful()) {
                    view.showShortMessage(view.getActContext().getResources().getString(R.string.loginServerNoAsked));
                } else if (response.body() != null) {
                    // A status other than 1 shows the server's description, but the flow
                    // continues: showOkPhoneSendResult is still called right after.
                    if (response.body().getStatus() != 1){
                        view.showShortMessage(response.body().getDesc());
                    }
                    view.showOkPhoneSendResult();
                }
            }
        });
    }

    /**
     * The phone is final because the callback saves it to SPrefs only after the server confirms
     * the code.
     */
    public void postSmsConfirmRequest(String code, final String phone) {
        view.showProgressView();
        ApplicationWrapper.sendAnalyticsAction("registration", "sms",null);
        RetrofitService.getService().confirmAuth(new ConfirmAuthBody(phone, code, SPrefs.getInstance().getFcmToken()))
                .enqueue(new DefaultCallback<ConfirmAuthResponse>(view) {
                    @Override
                    public void onResponse(@NonNull Response<ConfirmAuthResponse> response) {
                        // The body's error field and the HTTP success flag go to DefaultCallback's
                        // handling, but only when a body was parsed; the branches below run in
                        // every case.
                        if (response.body() != null) {
                            super.onResponse(response.body().error, response.isSuccessful());
                        }
                        // Only this branch calls hideProgressView; the status-1 and warning
                        // branches do not.
                        if (!response.isSuccessful()) {
                            view.hideProgressView();
                            view.showShortMessage(view.getActContext().getResources().getString(R.string.loginServerNoAsked));
                        } else if (response.body() != null && response.body().getStatus() == 1) {
                            // Status 1 takes this order: save the phone, serialize the cars list
                            // with Gson, enqueue the credentials request, route the view, and save
                            // the session key last. The credentials request is therefore sent
                            // before setSessionKey runs.
                            SPrefs.getInstance().setPhoneNumber(phone);
                            SPrefs.getInstance().setUserCars(new Gson().toJson(response.body().getCars()));
                            getMPCredentials();
                            // A null or empty action id such as "" goes to showOkSmsResult, while
                            // any non-empty id goes to currentParkingExists.
                            if (response.body().getCurrentParkingActionId() != null && !response.body().getCurrentParkingActionId().contentEquals("")) {
                                view.currentParkingExists();
                            } else {
                                view.showOkSmsResult(response.body().getDesc());
                            }
                            SPrefs.getInstance().setSessionKey(response.body().getSession());
                        } else if (response.body() != null && response.body().getDesc() != null) {
                            view.showWarningView(view.getActContext().getString(R.string.dialog_error), response.body().getDesc());
                        }
                    }
                });
    }

    /**
     * Sends an empty AuthCredentialsBody and never touches progress. Only a status-1 reply
     * overwrites the stored credentials, so a failure leaves whatever SPrefs already holds.
     */
    private void getMPCredentials() {
        RetrofitService.getService().getAuthCredentials(new AuthCredentialsBody())
                .enqueue(new DefaultCallback<AuthCredentialsResponse>(view) {
                    @Override
                    public void onResponse(@NonNull Response<AuthCredentialsResponse> response) {
                        if (response.body() != null) {
                            super.onResponse(response.body().error, response.isSuccessful());
                        }
                        if (!response.isSuccessful()) {
                            view.showShortMessage(view.getActContext().getResources().getString(R.string.loginServerNoAsked));
                        } else if (response.body() != null && response.body().getStatus() == 1) {
                            SPrefs.getInstance().setMPCredentials(new Gson().toJson(response.body().getConfig()));
                            Log.e(TAG, "onResponse: " + response.body().getConfig().getMacromerchantId() );
                        }
                    }
                });
    }
}
