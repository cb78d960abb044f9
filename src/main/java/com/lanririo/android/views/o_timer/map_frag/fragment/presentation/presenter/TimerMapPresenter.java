/*
 * Holds the parking coordinates, puts a marker there, and requests a driving route from the user's
 * position to them, acting as the routing listener itself. A successful result replaces any
 * earlier route lines with one line per returned route, colored and widened by its index. A
 * failure hides the progress view and shows the error text. checkProviders is also called by the
 * fragment and shows a dialog when no network is available.
 */
package com.lanririo.android.views.o_timer.map_frag.fragment.presentation.presenter;

import android.view.View;

import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.model.LatLng;
import com.lanririo.android.R;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.views.o_timer.TimerActivity;
import com.lanririo.android.views.o_timer.map_frag.fragment.presentation.view.TimerMapView;

import java.util.ArrayList;

public class TimerMapPresenter extends BasePresenter<TimerMapView> implements RoutingListener {

    /**
     * Set once in the constructor; it is the marker position and the end point of every route
     * request.
     */
    private LatLng parkingLatLng;
    /** The route lines drawn last, removed when the next route comes. */
    private ArrayList<Polyline> polylines = new ArrayList<>();

    public TimerMapPresenter(TimerMapView view, double lat, double lng) {
        super(view);
        parkingLatLng = new LatLng(lat, lng);
    }

    @Override
    public void init() {
        // The progress view is hidden when a route comes or fails. The cast that follows assumes
        // the host is TimerActivity; any other host throws ClassCastException.
        view.showProgressView();
        ((TimerActivity) view.getActContext()).setBackBtn(View.VISIBLE);
    }

    public void setupMarker(){
        MarkerOptions options = new MarkerOptions()
                .position(parkingLatLng);

        view.showMarker(options);

    }

    public void createRoute(LatLng userLoc){

        // A null location does not route at all; it falls back to the network check.
        if (userLoc == null){
            checkProviders();
        } else  {

            if (view == null) return;
            if (view.getActContext() == null) return;

            // Waypoints run from the user to the parking spot, with the API key read from string
            // resources.
            Routing routing = new Routing.Builder()
                    .travelMode(AbstractRouting.TravelMode.DRIVING)
                    .withListener(this)
                    .waypoints(userLoc, parkingLatLng)
                    .key(view.getActContext().getString(R.string.google_api_key_string))
                    .build();
            // Results come back through the RoutingListener callbacks in this class.
            routing.execute();
        }

    }

    @Override
    public void onRoutingFailure(RouteException e) {
        e.printStackTrace();
        if (view == null) return;
        view.hideProgressView();
        view.showShortMessage(e.getMessage());
    }

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex) {

        if (view == null) return;
        view.hideProgressView();

        // These are resource ids; each one is resolved to an actual color per route below.
        int[] COLORS = new int[]{R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorAccentSelected, R.color.primary_dark_material_light};
        if (polylines.size() > 0) {
            for (Polyline poly : polylines) {
                poly.remove();
            }
        }

        // The list is reset before the context check, so if the context is gone the old lines are
        // removed and nothing new is drawn.
        polylines = new ArrayList<>();
        //add route(s) to the map.
        if (view.getActContext() == null) return;

        for (int j = 0; j < routes.size(); j++) {

            //In case of more than 5 alternative routes
            int colorIndex = j % COLORS.length;

            PolylineOptions polyOptions = new PolylineOptions();
            polyOptions.color(view.getActContext().getResources().getColor(COLORS[colorIndex]));
            // Width grows by 3 per index: route 0 is 10, route 1 is 13, route 2 is 16.
            polyOptions.width(10 + j * 3);
            polyOptions.addAll(routes.get(j).getPoints());
            // The returned line is kept so the next successful result can remove it.
            Polyline polyline = view.addPolylineToMap(polyOptions);
            polylines.add(polyline);

        }

    }

    @Override
    public void onRoutingCancelled() {

    }

    public void checkProviders () {
        if (view == null) return;
        // Only network availability is checked here; the dialog text comes from mapWifiDialog.
        if (!AppUtils.isNetworkAvailable(view.getActContext())) {
            AppUtils.createEnablingDialog(view.getActContext(), R.string.mapWifiDialog, false);
        }
    }
}
