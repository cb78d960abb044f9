/*
 * Loads parking places for a subscription-purchase map and pushes them into BuySubsOneView. The
 * isForZone flag fixed at construction makes init choose one of two loads. Zone mode fetches all
 * parkings filtered by zoneId and switches the map to its zone layout. The other mode resolves a
 * city from SPrefs, keeps it in cityid and fetches that city's subscription parkings for both the
 * markers and the search list. After a place is picked, getParkingPlaceInfo fetches its
 * subscription and hideParkingInfo drives the details panel. Each request first checks for an
 * activity context and shows a progress view that its onResponse hides.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment.presentation.presenter;

import android.view.View;

import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AllParkingsBody;
import com.lanririo.android.api.body.FilterZoneBody;
import com.lanririo.android.api.body.FindSubsByParkingBody;
import com.lanririo.android.api.body.GetAbonementsBody;
import com.lanririo.android.api.responses.AllParkingsResponse;
import com.lanririo.android.api.responses.SubByParkId;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment.presentation.view.BuySubsOneView;

import retrofit2.Response;

import timber.log.Timber;

public class BuySubsOnePresenter extends BasePresenter<BuySubsOneView> {

    /**
     * Assigned only in getParkingsOne, so it stays 0 in zone mode or before init, and getCityId
     * then returns 0.
     */
    private int cityid;

    private boolean isForZone;
    private int zoneId;

    public BuySubsOnePresenter(BuySubsOneView view, boolean isForZone, int zoneId) {
        super(view);
        this.isForZone = isForZone;
        this.zoneId = zoneId;
    }

    @Override
    public void init() {
        // Each init call starts exactly one request; calling it again repeats the load rather than
        // reusing earlier results.
        if (isForZone) {
            getParkingsZone();
        } else {
            getParkingsOne();
        }
    }

    public int getCityId() {
        return cityid;
    }

    public void getParkingsZone() {
        if (view.getActContext() == null) return;
        view.showProgressView();
        Timber.e("hello");

        RetrofitService.getService().getAllParkings(new AllParkingsBody(new FilterZoneBody(1, 0, 0.0F, 0.0F, zoneId))).enqueue(new DefaultCallback<AllParkingsResponse>(view) {
            @Override
            public void onResponse(Response<AllParkingsResponse> response) {
                view.hideProgressView();
                // A null body or null list leaves the map as it was; only the progress view is
                // hidden.
                if (response.body() != null) {
                    if (response.body().getList() != null) {
                        view.setMarkers(response.body().getList());
                        view.setMapForZone();
                    }
                }
            }
        });
    }

    private void getParkingsOne() {
        if (view.getActContext() == null) return;
        view.showProgressView();

        // prefer the city chosen for a single parking, fall back to the user's city
        if (SPrefs.getInstance().getCityForOnePark() == null) {
            // cityid is set before the request goes out, so getCityId already gives the city of
            // this load while the response is pending.
            cityid = Integer.valueOf(SPrefs.getInstance().getCity().getId());

        }else
            cityid = Integer.valueOf(SPrefs.getInstance().getCityForOnePark().getId());

        RetrofitService.getService().getSubsOne(new GetAbonementsBody(1, cityid)).enqueue(new DefaultCallback<AllParkingsResponse>(view) {
            @Override
            public void onResponse(Response<AllParkingsResponse> response) {
                view.hideProgressView();
                if (response.body() != null) {
                    if (response.body().getList() != null) {
                        view.setMarkers(response.body().getList());
                        view.setSearchListDay(response.body().getList());
                    }
                }
            }
        });
    }

    public void getParkingPlaceInfo(int parkingplaceId, boolean isOrder) {
        if (view.getActContext() == null) return;
        // In zone mode an order request is dropped before any progress view: isForZone true with
        // isOrder true returns, while isForZone true with isOrder false still fetches.
        if (isForZone == true && isOrder == true) return;
        view.showProgressView();
        RetrofitService.getService().getSubsByParkingId(new FindSubsByParkingBody(parkingplaceId)).enqueue(new DefaultCallback<SubByParkId>(view) {
            @Override
            public void onResponse(Response<SubByParkId> response) {
                view.hideProgressView();
                if (response.body() != null) {
                    // Any status other than 1 leaves the panel unchanged.
                    if (response.body().getStatus() == 1) {
                        view.setParkingModel(response.body().getParkingplaceinfo(), response.body().getAbonement(), isOrder);
                    }
                }
            }
        });
    }

    public void hideParkingInfo(int visibilty) {
        if (view.getActContext() == null) return;
        // Outside zone mode a request for GONE shows the panel. Every other value, and every call
        // in zone mode, hides it.
        if (visibilty == View.GONE && isForZone != true) {
            view.hideParkingInfo(View.VISIBLE);
        } else {
            view.hideParkingInfo(View.GONE);
        }
    }
}
