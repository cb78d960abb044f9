/*
 * Runs the settings screen. On init it requests the city list from the server and fills the phone,
 * notification-switch and language views from SPrefs. Row clicks open list dialogs of languages or
 * cities. Picking a city stores it as JSON. Picking a different language stores it, reloads the
 * cities, stores the matching city record again and sends the user to the splash screen. The two
 * offer methods fetch raw text and hand it to the rules fragment. The cities list and
 * idCurrentCity are shared between the network callbacks and the dialog listeners.
 */
package com.lanririo.android.views.n_settings.fragment.presentation.presenter;

import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.CitiesBody;
import com.lanririo.android.api.models.CityModel;
import com.lanririo.android.api.models.LangModel;
import com.lanririo.android.api.responses.CitiesResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.DialogListTypes;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.DialogSettignsAdapter;
import com.lanririo.android.views.n_settings.fragment.presentation.view.SettingsView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SettingsPresenter extends BasePresenter<SettingsView> {

    /**
     * Refer to the list dialog opened last. The item listeners dismiss through the dialog field,
     * so they always close whichever dialog was assigned most recently.
     */
    private DialogSettignsAdapter dialogAdapter;
    private MaterialDialog dialog;
    /**
     * Stays null until a getCities response with a non-empty list arrives. The city dialog and
     * getIdCurrentCity both read it.
     */
    private ArrayList<CityModel> cities;
    /**
     * Holds the id of the selected city, captured before a language change. updateCityCurrency
     * uses it to find the same city in the list reloaded after the new language is saved.
     */
    String idCurrentCity = null;

    public SettingsPresenter(SettingsView view) {
        super(view);
    }

    @Override
    public void init() {
        // The city request is only started here. The views below are filled at once from SPrefs,
        // without waiting for the response.
        getCities();

        // An empty stored phone number leaves the phone view as laid out.
        if (!SPrefs.getInstance().getPhoneNumber().contentEquals("")) {
            view.setupTvPhone(SPrefs.getInstance().getPhoneNumber());
        }
        view.setupOtherViews(SPrefs.getInstance().isFcmOn(), SPrefs.getInstance().getLang().getId());
    }

    /**
     * The progress view shown here is hidden in onResponse. A missing or empty list leaves cities
     * null and the city label unchanged.
     */
    private void getCities() {
        view.showProgressView();
        RetrofitService.getService().getCities(new CitiesBody(true)).enqueue(new DefaultCallback<CitiesResponse>(view) {
            @Override
            public void onResponse(Response<CitiesResponse> response) {
                view.hideProgressView();
                if (response.body() != null && response.body().getList() != null && !response.body().getList().isEmpty()) {
                    setCities(response.body().getList());
                }
            }
        });
    }

    /**
     * When no city is stored, the label falls back to the first entry without saving it. For
     * example, a list [A, B] with nothing stored shows A.
     */
    private void setCities(ArrayList<CityModel> cities) {
        this.cities = cities;
        if (SPrefs.getInstance().getCity() == null) {
            view.setTvCity(this.cities.get(0).getTitle());
        } else {
            view.setTvCity(SPrefs.getInstance().getCity().getTitle());
        }
    }

    /**
     * Reads the response body as text. A null body or an IOException passes the literal "empty"
     * instead. The true flag separates this text from getOfferta2, which passes false.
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
                view.showRulesFragment(string, true);
            }
        });
    }


    public void getOfferta2() {
        view.showProgressView();
        RetrofitService.offertaRetrofit().getOferta2().enqueue(new DefaultCallback<ResponseBody>(view) {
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
                view.showRulesFragment(string, false);
            }
        });
    }


    private void showRulesDialog(String string) {
        if (view.getActContext() != null) {
            MaterialDialog dialog = new MaterialDialog.Builder(view.getActContext())
                    .customView(R.layout.dialog_rules, true)
                    .cancelable(true)
                    .build();
            ((TextView) dialog.findViewById(R.id.dialogTvRules)).setText(Html.fromHtml(string));
            dialog.show();
        }
    }


    /**
     * Builds a titled list dialog of the given items. It returns without showing anything when the
     * view has no context.
     */
    private void createArrayDialog(ArrayList<?> mArray, int type, int title) {
        if (view.getActContext() == null) return;
        dialogAdapter = new DialogSettignsAdapter(mArray, type);
        dialogAdapter.setItemClickListener(new DialogSettignsAdapter.OnItemClickListener() {
            @Override
            public void onItemLangClick(LangModel item) {

                view.setTvLang(item.getTitle());
                dialog.dismiss();
                //если пользователь сменил язык, сохраняем его и обновляем данные города
                if (!item.getId().equals(SPrefs.getInstance().getLang().getId())) {
                    idCurrentCity = getIdCurrentCity();

                    Gson gson = new Gson();
                    SPrefs.getInstance().setLang(gson.toJson(item));

                    updateCityCurrency();
                }
            }

            // Stores the chosen model as JSON, which SPrefs.getCity later reads back for the label
            // in setCities.
            @Override
            public void onItemCityClick(CityModel item) {
                view.setTvCity(item.getTitle());
                Gson gson = new Gson();
                SPrefs.getInstance().setCity(
                        gson.toJson(item));
                dialog.dismiss();
            }
        });

        dialog = new MaterialDialog.Builder(view.getActContext())
                .title(title)
                .adapter(dialogAdapter, new LinearLayoutManager(view.getActContext()))
                .show();
    }

    /**
     * Same listener logic as createArrayDialog, but the dialog is built without a title.
     */
    private void createArrayDialogWithoutTitle(ArrayList<?> mArray, int type, int title) {
        if (view.getActContext() == null) return;
        dialogAdapter = new DialogSettignsAdapter(mArray, type);
        dialogAdapter.setItemClickListener(new DialogSettignsAdapter.OnItemClickListener() {
            @Override
            public void onItemLangClick(LangModel item) {

                view.setTvLang(item.getTitle());
                dialog.dismiss();
                //если пользователь сменил язык, сохраняем его и обновляем данные города
                if (!item.getId().equals(SPrefs.getInstance().getLang().getId())) {

                    idCurrentCity = getIdCurrentCity();

                    Gson gson = new Gson();
                    SPrefs.getInstance().setLang(gson.toJson(item));

                    updateCityCurrency();
                }
            }

            @Override
            public void onItemCityClick(CityModel item) {
                view.setTvCity(item.getTitle());
                Gson gson = new Gson();
                SPrefs.getInstance().setCity(
                        gson.toJson(item));

                dialog.dismiss();
            }
        });

        dialog = new MaterialDialog.Builder(view.getActContext())
                .adapter(dialogAdapter, new LinearLayoutManager(view.getActContext()))
                .show();
    }

    /**
     * Matches cities by title against the stored city. With duplicate titles the last match wins.
     * It returns null when the list is not loaded or no title matches.
     */
    private String getIdCurrentCity() {
        if (cities == null) return null;
        String idCurrentCity = null;
        for (CityModel cityModel : cities) {
            if (cityModel.getTitle().equals(
                    SPrefs.getInstance()
                            .getCity().getTitle())) {
                idCurrentCity = cityModel.getId();
            }
        }

        return idCurrentCity;
    }

    /**
     * With no captured id, no request is made: the new language stays saved, but the stored city
     * is not refreshed and there is no splash redirect.
     */
    private void updateCityCurrency() {
        if (idCurrentCity == null)
            return;

        RetrofitService.getService().getCities(new CitiesBody(true)).enqueue(new DefaultCallback<CitiesResponse>(view) {
            @Override
            public void onResponse(Response<CitiesResponse> response) {
                if (response.body() == null || response.body().getList() == null) {
                } else {
                    if (!response.body().getList().isEmpty()) {
                        // Each city whose id equals the captured one is saved and triggers
                        // sendToSplash. If ids repeat, the later match overwrites the earlier one
                        // and the redirect fires again.
                        for (CityModel cityModel : response.body().getList()) {
                            if (cityModel.getId().equals(idCurrentCity)) {
                                Gson gson = new Gson();
                                SPrefs.getInstance().setCity(
                                        gson.toJson(cityModel));
                                view.sendToSplash();
                            }
                        }
                    }
                }
            }
        });
    }

    public void onLlLangClick() {
        createArrayDialog(SPrefs.getInstance().getAppLangs(), DialogListTypes.LANG, R.string.dialog_change_lang);
    }

    public void onLlCityClick() {
        // cities may still be null here if the initial request has not returned a non-empty list.
        createArrayDialogWithoutTitle(cities, DialogListTypes.CITY, R.string.dialog_change_city);
    }

    /**
     * Logs the switch state to analytics before saving it, so SPrefs.isFcmOn feeds the next init.
     */
    public void swNotify(boolean isChecked) {

        if (isChecked) {
            ApplicationWrapper.sendAnalyticsAction("settings", "remember_button", ("switch_on"));
        } else {
            ApplicationWrapper.sendAnalyticsAction("settings", "remember_button", ("switch_off"));
        }

        SPrefs.getInstance().setFcmOn(isChecked);
    }
}
