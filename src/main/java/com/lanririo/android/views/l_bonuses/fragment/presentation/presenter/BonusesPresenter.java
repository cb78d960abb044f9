/*
 * Fetches the user's bonus balance and redeems bonus codes, updating the bonus view with progress,
 * balance, empty state and server messages. init calls the auth check endpoint, sending the stored
 * FCM token, and reads the balance from the returned user info. A code typed into a text dialog
 * goes to the activate endpoint. That reply's message is always shown, and its balance replaces
 * the shown one when the status is "1".
 */
package com.lanririo.android.views.l_bonuses.fragment.presentation.presenter;

import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.ActivateCodeBody;
import com.lanririo.android.api.body.CheckAuthBody;
import com.lanririo.android.api.responses.ActivateCodeResponse;
import com.lanririo.android.api.responses.CheckAuthResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.l_bonuses.fragment.presentation.view.BonusesView;

import retrofit2.Call;
import retrofit2.Response;

public class BonusesPresenter extends BasePresenter<BonusesView> {

    public BonusesPresenter(BonusesView view) {
        super(view);
    }

    @Override
    public void init() {
        getBonusesBalance();
    }

    private void getBonusesBalance() {
        view.showProgressView();

        Call<CheckAuthResponse> call = RetrofitService.getService()
                .checkAuth(
                        new CheckAuthBody(SPrefs.getInstance().getFcmToken())
                );

        call.enqueue(new DefaultCallback<CheckAuthResponse>(view) {
            @Override
            public void onResponse(Response<CheckAuthResponse> response) {
                // Progress is hidden before the body is checked, so it also stops for a reply with
                // no body.
                view.hideProgressView();

                if (response.body() != null) {

                    // The balance arrives as a string. It is parsed and rounded only to choose
                    // between the card and the placeholder, while the raw string is what gets
                    // shown. For example, "0.4" rounds to 0 and shows the empty state, while "0.6"
                    // rounds to 1 and shows "0.6".
                    double bonusBalance = Math.round(Double.valueOf(response.body().getUserinfo().getBonusBalance()));

                    if (bonusBalance != 0) {
                        view.setBalance(response.body().getUserinfo().getBonusBalance());
                    } else {
                        view.setEmptyState();
                    }

                }

            }
        });
    }

    public void activateCode(String code) {

        view.showProgressView();

        Call<ActivateCodeResponse> call = RetrofitService.getService()
                .activateCode(
                        new ActivateCodeBody(code)
                );

        call.enqueue(new DefaultCallback<ActivateCodeResponse>(view) {
            @Override
            public void onResponse(Response<ActivateCodeResponse> response) {
                view.hideProgressView();

                if (response.body() != null) {

                    view.showDesc(response.body().getDesc());

                    if (response.body().getStatus().contentEquals("1")) {
                        view.setBalance(response.body().getBalance());
                    }
                }

            }
        });
    }

    public void createInputDialog() {

        // Without an activity context no dialog can be built, so the tap does nothing.
        if (view.getActContext() == null)
            return;

        // A one-element array lets the anonymous callback store the input, since a local captured
        // by it must be effectively final.
        final String[] code = {""};

        new MaterialDialog.Builder(view.getActContext())
                .title(R.string.dialog_enter_code)
                .positiveText(R.string.dialog_continue)
                .negativeText(R.string.dialog_cancel)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(view.getActContext().getString(R.string.dialog_enter_code_hint),
                        "", new MaterialDialog.InputCallback() {

                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        code[0] = input.toString();
                        activateCode(code[0]);
                    }
                })
                .show();

    }

}
