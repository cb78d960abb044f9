package com.lanririo.android.views.m_abonements.abonements_list.fragment.presentation.presenter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AbonementsBody;
import com.lanririo.android.api.body.MyAbonementsBody;
import com.lanririo.android.api.models.AbonemHistoryModel;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.responses.AbonementsHistoryResponse;
import com.lanririo.android.api.responses.UserAbonementsResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.m_abonements.abonements_list.fragment.presentation.view.SubsListView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Loads the user's subscriptions, opens the offer text, and continues a subscription for the car
 * it was bought for.
 */
public class SubsListPresenter extends BasePresenter<SubsListView> {

    public SubsListPresenter(SubsListView view) {
        super(view);
    }

    /**
     * Does nothing; the fragment loads the list on every resume.
     */
    @Override
    public void init() {

    }

    /**
     * A non-empty list is stored and shown with the hint about buying another one. Otherwise the
     * empty state is shown, with the server's description when the status is not 1.
     */
    public void getUserSubs() {
        view.showProgressView();
        RetrofitService.getService()
                .getMyAbonements(new MyAbonementsBody())
                .enqueue(new DefaultCallback<AbonementsHistoryResponse>(view) {
                    @Override
                    public void onResponse(Response<AbonementsHistoryResponse> response) {
                        view.hideProgressView();
                        if (response.body() == null) return;

                        ArrayList<AbonemHistoryModel> list = response.body().getList();
                        if (response.body().getStatus() == 1 && list != null && !list.isEmpty()) {
                            SPrefs.getInstance().setUserHistoryAbonements(new Gson().toJson(list));
                            view.setupRv(list);
                            view.showAnotherSubHint();
                        } else {
                            if (response.body().getStatus() != 1) {
                                view.showDesc(response.body().getDesc());
                            }
                            view.showEmptyStateView();
                        }
                    }
                });
    }

    /**
     * Shows the offer text. A missing or unreadable body shows the literal "empty".
     */
    public void getOfferta() {
        view.showProgressView();
        RetrofitService.offertaRetrofit().getOferta().enqueue(new DefaultCallback<ResponseBody>(view) {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                view.hideProgressView();
                String string = "empty";
                try {
                    if (response.body() != null) {
                        string = response.body().string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                view.showRulesFragment(string);
            }
        });
    }

    /**
     * Asks whether to continue the subscription. It does nothing without an activity context.
     */
    public void createMoreDialog(final AbonemHistoryModel subs) {
        if (view.getActContext() == null) return;

        new MaterialDialog.Builder(view.getActContext())
                .title(subs.getTitle())
                .positiveText(R.string.dialog_continue)
                .negativeText(R.string.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        continueSubs(subs);
                    }
                })
                .show();
    }

    /**
     * Loads the subscriptions on sale and continues the one with the same title, for the user's
     * car with the same plate.
     */
    private void continueSubs(final AbonemHistoryModel subs) {
        view.showProgressView();
        RetrofitService.getService()
                .getAbonementsList(new AbonementsBody())
                .enqueue(new DefaultCallback<UserAbonementsResponse>(view) {
                    @Override
                    public void onResponse(Response<UserAbonementsResponse> response) {
                        view.hideProgressView();
                        if (response.body() == null || view.getActContext() == null) return;

                        // As in the purchase list, only status 1 replaces the stored offers.
                        if (response.body().getStatus() == 1 && response.body().getList() != null) {
                            SPrefs.getInstance().setUserAbonements(new Gson().toJson(response.body().getList()));
                        }

                        Abonements abonement = findAbonement(subs.getTitle());
                        if (abonement == null) {
                            view.showDesc(string(R.string.subsContinueNotFound));
                            return;
                        }
                        view.subsContinue(abonement, findCarId(subs.getPlateShort()));
                    }
                });
    }

    /**
     * Returns null when no stored offer has this title.
     */
    private Abonements findAbonement(String title) {
        if (title == null || SPrefs.getInstance().getUserAbonements() == null) return null;
        for (Abonements abonements : SPrefs.getInstance().getUserAbonements()) {
            if (title.equals(abonements.getTitle())) {
                return abonements;
            }
        }
        return null;
    }

    /**
     * Returns null when no stored car has this plate; the purchase screen then picks the car.
     */
    private String findCarId(String plate) {
        if (plate == null || SPrefs.getInstance().getUserCars() == null) return null;
        for (Car car : SPrefs.getInstance().getUserCars()) {
            if (plate.equals(car.getPlateShort())) {
                return car.getId();
            }
        }
        return null;
    }
}
