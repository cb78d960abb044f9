/*
 * Loads parkings for the map screen and draws driving routes. init calls getCityByGps(null), which
 * skips the city lookup and loads parkings with zero coordinates. With a location, the server is
 * first asked for the city id, which is stored in cityId before the load. getParkings hands the
 * list to the markers and the full search list and, only on success, chains getParkingsDay for the
 * day list. Routes are built with the Routing library, which calls back into this presenter;
 * onRoutingSuccess draws each route through the view.
 */
package com.lanririo.android.views.c_map.fragment.presentation.presenter;

import android.location.Location;
import android.util.Log;

import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.model.LatLng;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AllParkingsBody;
import com.lanririo.android.api.body.CityByGPSBody;
import com.lanririo.android.api.body.FilterBody;
import com.lanririo.android.api.body.ParkingPlaceInfoBody;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.responses.AllParkingsResponse;
import com.lanririo.android.api.responses.GetCityIdResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.views.c_map.fragment.presentation.view.MapFragView;

import java.util.ArrayList;

import retrofit2.Response;

public class MapPresenter extends BasePresenter<MapFragView> implements RoutingListener {

    private static final String TAG = "MapPresenter";
    /**
     * Kept so that cancelRoute can stop the running route request.
     */
    private Routing routing;
    /**
     * Stays 1 until a city lookup succeeds; getParkingsDay sends it, and getCityId exposes it.
     */
    private int cityId = 1;

    public MapPresenter(MapFragView view) {
        super(view);
    }

    @Override
    public void init() {
        // Starts without a location, so the first load does not wait for a city lookup.
        getCityByGps(null);
    }

    public int getCityId() {
        return cityId;
    }

    public void checkProviders() {
        // Only the network is checked here; the dialog is created only when no network is
        // available.
        if (!AppUtils.isNetworkAvailable(view.getActContext())) {
            AppUtils.createEnablingDialog(view.getActContext(), R.string.mapWifiDialog, false);
        }
    }

    public void getCityByGps(final Location userLoc) {
        // Without a location, parkings load for coordinates 0,0 and cityId keeps its current
        // value.
        if (userLoc == null) {
            getParkings(0, 0);
            return;
        }
        RetrofitService.getService().getCityByGPS(new CityByGPSBody((float) userLoc.getLatitude(), (float) userLoc.getLongitude())).enqueue(new DefaultCallback<GetCityIdResponse>(view) {
            @Override
            public void onResponse(Response<GetCityIdResponse> response) {
                // A null body stops the chain: cityId is unchanged and no parkings are requested.
                if (response.body() != null) {
                    cityId =  response.body().getCityid();
                    getParkings((float) userLoc.getLatitude(), (float) userLoc.getLongitude());
                }
            }
        });
    }

    public void getParkings(final  float userLat, final  float userLong) {
        // This request passes zeros where getParkingsDay passes cityId and 3.
        RetrofitService.getService().getAllParkings(new AllParkingsBody(new FilterBody(0, 0  , userLat, userLong))).enqueue(new DefaultCallback<AllParkingsResponse>(view) {
            @Override
            public void onResponse(Response<AllParkingsResponse> response) {
                if (response.body() != null && response.body().getList() != null) {
                    // The same list goes to the markers and to the full search list. The day
                    // request is sent only after this one succeeds, so the day list never arrives
                    // without the full one.
                    view.setMarkers(response.body().getList());
                    view.setSearchListAll(response.body().getList());
                    getParkingsDay(userLat, userLong);
                }
            }
        });
    }

    private void getParkingsDay(float userLat, float userLong) {
        // Uses cityId as it is when this call runs; after init's location-free load that is still
        // 1 unless an earlier lookup changed it.
        RetrofitService.getService().getAllParkings(new AllParkingsBody(new FilterBody(cityId, 3  , userLat, userLong))).enqueue(new DefaultCallback<AllParkingsResponse>(view) {
            @Override
            public void onResponse(Response<AllParkingsResponse> response) {
                if (response.body() != null && response.body().getList() != null) {
                    view.setSearchListDay(response.body().getList());
                }
            }
        });
    }

    public void getParkingPlaceInfo(int parkingId, float userLat, float userLong, final boolean toOrder) {
        // The progress view is hidden only when a body arrives.
        view.showProgressView();
        RetrofitService.getService().getParkingPlaceInfo(new ParkingPlaceInfoBody(parkingId, userLat, userLong)).enqueue(new DefaultCallback<ParkingModel>(view) {
            @Override
            public void onResponse(Response<ParkingModel> response) {
                if (response.body() != null){
                    view.hideProgressView();
                    // Only status "1" reaches the view; any other status just ends the progress
                    // display.
                    if (response.body().getStatus().contentEquals("1")) {
                        view.setParkingModel(response.body(), toOrder);
                    }
                }
            }
        });
    }

    public void createRoute(Location userLoc, LatLng parkingLoc) {
        // Without a location no route is built; only the network check runs.
        if (userLoc == null) {
            checkProviders();
        }
        else {
            LatLng userPos = new LatLng(userLoc.getLatitude(), userLoc.getLongitude());
            // Builds a driving route from the user to the parking with the key from string
            // resources, and registers this presenter for the callbacks below.
            routing = new Routing.Builder().travelMode(AbstractRouting.TravelMode.DRIVING).withListener(this).waypoints(userPos, parkingLoc).key(view.getActContext().getString(R.string.google_api_key_string)).build();
            routing.execute();
        }
    }

    public void cancelRoute() {
        // Only a route that was started at least once is cancelled and cleared from the map.
        if (routing != null) {
            routing.cancel(true);
            view.deleteRoutes();
        }
    }

    @Override
    public void onRoutingFailure(RouteException e) {
        // Failures are only logged, and nothing is shown to the user.
        Log.e(TAG, "onRoutingFailure: ", e);
    }

    @Override
    public void onRoutingStart() {
        Log.e(TAG, "onRoutingStart: ");
    }

    @Override
    public void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex) {
        ArrayList<Polyline> polylines = new ArrayList<>();
        int[] colors = {R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorAccentSelected, R.color.primary_dark_material_light};
        if (polylines.size() > 0) {
            for (Polyline poly : polylines) {
                poly.remove();
            }
        }
        polylines = new ArrayList<>();
        // Colours are resolved through the context's resources, so without a context nothing is
        // drawn.
        if (view.getActContext() == null) return;
        //add route(s) to the map.
        for (int i = 0; i < route.size(); i++) {
            // Colours cycle through the five entries, so the sixth route (i = 5) reuses colors[0].
            // Widths grow by 3 per route: i = 0 gives 10 and i = 2 gives 16.
            int pos = i % 5;
            PolylineOptions polyOptions = new PolylineOptions();
            polyOptions.color(view.getActContext().getResources().getColor(colors[pos]));
            polyOptions.width(10 + i * 3);
            polyOptions.addAll(route.get(i).getPoints());
            Polyline polyline = view.addPolylineToMap(polyOptions);
            polylines.add(polyline);
        }
    }

    @Override
    public void onRoutingCancelled() {
        // Cancellation is only logged; cancelRoute already asks the view to remove drawn routes.
        Log.e(TAG, "onRoutingCancelled: ");
    }
}
