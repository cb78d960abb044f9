/*
 * Loads the data for the buy-abonements screen in a fixed chain. init hides two widgets of the
 * host BuySubsActivity. It then requests the abonements list and saves it to SPrefs as JSON. Only
 * after that response does it request the cities, pick the saved city or the first one, and show
 * that city's abonements filtered from the saved list. The progress view shown before the first
 * request is hidden when the cities request ends. A city picker built from the loaded cities lets
 * the user switch city, which filters the list again and saves the choice.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment.presentation.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AbonementsBody;
import com.lanririo.android.api.body.CitiesBody;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.api.models.CityModel;
import com.lanririo.android.api.responses.CitiesResponse;
import com.lanririo.android.api.responses.UserAbonementsResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.DialogListTypes;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.DialogSettignsAdapter;
import com.lanririo.android.views.m_abonements.buy_abonement_list.BuySubsActivity;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment.presentation.view.BuySubsListView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class BuySubsListPresenter extends BasePresenter<BuySubsListView> {

    private static final String TAG = "BuySubsListPresenter";
    /**
     * This presenter's in-flight flag for the city request.
     */
    private boolean loading = false;
    /**
     * Set only by setCities, to the latest non-empty city list, and stays null until one arrives.
     * onCityClick hands it to the picker.
     */
    private ArrayList<CityModel> cities;

    private DialogSettignsAdapter dialogAdapter;
    private MaterialDialog dialog;
    private CityModel cityForOnePark;

    public BuySubsListPresenter(BuySubsListView view) {
        super(view);
    }

    /**
     * Casts the view's context to BuySubsActivity, so this presenter needs a view hosted in that
     * activity.
     */
    @Override
    public void init() {
        ((BuySubsActivity) view.getActContext()).getLlWidgetCh().setVisibility(View.GONE);
        ((BuySubsActivity) view.getActContext()).getllFake().setVisibility(View.GONE);
        getAbonementsList();
    }

    private void getAbonementsList() {
        // Each step returns early when the view no longer has a context, so callbacks that arrive
        // after it is gone do nothing.
        if (view.getActContext() == null)
            return;

        view.showProgressView();
        RetrofitService.getService()
                .getAbonementsList(new AbonementsBody())
                .enqueue(new DefaultCallback<UserAbonementsResponse>(view) {
                    @Override
                    public void onResponse(Response<UserAbonementsResponse> response) {
                        // A response without a body keeps the saved abonements and goes on to the
                        // cities.
                        if (response.body() == null) {
                            getCities();
                            return;
                        }

                        // Only status 1 with a list replaces the saved abonements. Any other
                        // status keeps what SPrefs already holds.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getList() != null)
                                SPrefs.getInstance().setUserAbonements(new Gson()
                                        .toJson(response.body().getList()));
                        }

                        // The cities are requested whatever the status, so the screen is still
                        // filled from the saved abonements.
                        getCities();
                    }
                });
    }

    private void getCities() {
        if (view.getActContext() == null)
            return;

        // While a cities request is pending, further calls are dropped, so only one runs at a
        // time.
        if (loading)
            return;

        loading = true;
        RetrofitService.getService()
                .getCities(new CitiesBody(false))
                .enqueue(new DefaultCallback<CitiesResponse>(view) {
                    @Override
                    public void onResponse(Response<CitiesResponse> response) {
                        if (response.body() != null)
                            onResponse(response.body().error, response.isSuccessful());
                        view.hideProgressView();
                        // The flag is cleared on both success and failure, so later calls can
                        // request again.
                        loading = false;

                        // A missing or empty city list leaves the screen as it is, so setCities
                        // always gets at least one city.
                        if (response.body() == null ||
                                response.body().getList() == null ||
                                response.body().getList().isEmpty())
                            return;

                        ArrayList<CityModel> cities = response.body().getList();
                        setCities(cities);
                    }

                    @Override
                    public void onFailure(Call<CitiesResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        view.hideProgressView();
                        loading = false;
                    }
                });
    }

    /**
     * Shows a picker over array, passing type through to DialogSettignsAdapter. Picking a city
     * updates the title and list and stores the city via setCityForOnePark.
     */
    public void createArrayDialog(ArrayList<?> array, int type, int title) {
        if (view.getActContext() == null)
            return;

        // Each call builds a new adapter and dialog for the given array and overwrites the fields.
        dialogAdapter = new DialogSettignsAdapter(array, type);
        dialogAdapter.setItemClickListener(new DialogSettignsAdapter.OnItemClickListener() {
            @Override
            public void onItemCityClick(CityModel cityModel) {
                view.setCity(cityModel.getTitle());
                ArrayList<Abonements> listAbonements = getAbonementsCity(cityModel.getId());
                if (listAbonements != null)
                    view.setupRv(listAbonements);

                setCityForOnePark(cityModel);
                // dialog is read when the user taps, which is after the assignment below has run.
                dialog.dismiss();
            }
        });

        dialog = new MaterialDialog.Builder(view.getActContext()).title(title).adapter(dialogAdapter, new LinearLayoutManager(view.getActContext())).show();
    }

    private void setCities(ArrayList<CityModel> cities) {
        if (view.getActContext() == null)
            return;

        this.cities = cities;
        String cityId = "";

        // With no saved city, the first city's title and id are used.
        if (SPrefs.getInstance().getCity() == null) {
            view.setCity(cities.get(0).getTitle());
            cityId = cities.get(0).getId();
        } else {
            view.setCity(SPrefs.getInstance().getCity().getTitle());
            // Finds the saved city in the loaded list by id. For example, a saved id "7" with
            // loaded ids "3" and "7" gives cityId "7". If the id is not in the list, cityId keeps
            // its initial value, while the title still shows the saved city.
            for (int i = 0; i < cities.size(); i++) {
                if (SPrefs.getInstance().getCity().getId().contentEquals(cities.get(i).getId())) {
                    cityId = cities.get(i).getId();
                }
            }
        }

        if (view.getActContext() == null)
            return;

        ArrayList<Abonements> listAbonements = getAbonementsCity(cityId);
        if (listAbonements != null)
            view.setupRv(listAbonements);
    }

    /**
     * Returns a new list, and never null. It is empty when nothing is saved; otherwise it holds
     * each saved abonement whose city id equals cityId exactly.
     */
    private ArrayList<Abonements> getAbonementsCity(String cityId) {
        ArrayList<Abonements> list = new ArrayList<>();

        if (SPrefs.getInstance().getUserAbonements() == null ||
                SPrefs.getInstance().getUserAbonements().isEmpty())
            return list;

        for (Abonements abonements : SPrefs.getInstance().getUserAbonements()) {
            if (cityId.equals(abonements.getCityId())) {
                list.add(abonements);
            }
        }
        return list;
    }

    /**
     * Uses the cities from the last successful load as the picker items.
     */
    public void onCityClick() {
        createArrayDialog(cities, DialogListTypes.CITY, R.string.dialog_change_city);
    }

    /**
     * Saves the whole city as JSON under SPrefs' one-park city, separate from the city read by
     * getCity.
     */
    public void setCityForOnePark(CityModel cityModel) {
        SPrefs.getInstance().setCityForOnePark(new Gson().toJson(cityModel));
    }
}
