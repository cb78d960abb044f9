/*
 * Shows a map with a marker at the coordinates given to newInstance and draws a driving route from
 * the user's position to that point. The coordinates travel through the argument bundle into
 * TimerMapPresenter. Once the map is ready, the fragment sets up the location controls and moves
 * the camera to a default spot when no position is known. It then asks the presenter for the
 * marker. Each location update recenters the camera and asks the presenter for a route, which the
 * presenter draws back through addPolylineToMap. The MapView's lifecycle is forwarded from the
 * fragment's own callbacks.
 */
package com.lanririo.android.views.o_timer.map_frag.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.Constants;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.o_timer.map_frag.fragment.presentation.presenter.TimerMapPresenter;
import com.lanririo.android.views.o_timer.map_frag.fragment.presentation.view.TimerMapView;

public class TimerMapFragment extends BaseFragment<TimerMapPresenter> implements TimerMapView, OnMapReadyCallback, LocationListener {

    private static final String TAG = TimerMapFragment.class.getSimpleName();

    /**
     * Bundle keys under which newInstance stores the coordinates and createPresenter reads them
     * back.
     */
    private static final String ARG_POS_LAT = "arg_pos_lat";
    private static final String ARG_POS_LNG = "arg_pos_lng";

    @BindView(R.id.timerMapView)
    MapView mMapView;
    /**
     * Null until onMapReady; showMarker and addPolylineToMap dereference it, and their only shown
     * callers run from onMapReady or after the null check in onLocationChanged.
     */
    private GoogleMap mMap;
    private LatLng userLoc;

    @Override
    protected TimerMapPresenter createPresenter() {
        // Reads the coordinates stored by newInstance; Bundle.getDouble yields 0.0 for a key that
        // is absent.
        return new TimerMapPresenter(this, getArguments().getDouble(ARG_POS_LAT), getArguments().getDouble(ARG_POS_LNG));
    }

    public static TimerMapFragment newInstance(double lat, double lng) {

        Bundle bundle = new Bundle();
        TimerMapFragment fragment = new TimerMapFragment();
        bundle.putDouble(ARG_POS_LAT, lat);
        bundle.putDouble(ARG_POS_LNG, lng);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer_map;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        initMap(savedInstanceState);
    }

    @Override
    protected void findViews(View mView) {
        super.findViews(mView);
    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before the map is requested, and
        // onResume here starts it at once instead of waiting for the fragment's own onResume.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        try {
            // Prepares the maps classes such as CameraUpdateFactory before they are used; a
            // failure is only printed, so the map request below still runs.
            MapsInitializer.initialize(getActContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onMapReady on this fragment is called later, when the map object is available.
        mMapView.getExtendedMapAsync(this);

    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause work.
        mMapView.onPause();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the no-network dialog can reappear each time the screen
        // returns.
        presenter.checkProviders();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The my-location layer is switched on only when the stored permission flag says granted.
        if (SPrefs.getInstance(ApplicationWrapper.getContext()).isGranted()) {
            mMap.setMyLocationEnabled(true);
        }
        // enable location feature in navigation
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        mMap.getUiSettings().setZoomControlsEnabled(true);

        // The camera falls back to the default point in two cases: permission is not granted, or
        // it is granted but the map has no fix yet.
        if (SPrefs.getInstance(ApplicationWrapper.getContext()).isGranted()){
            if (mMap.getMyLocation() == null)  setDefaulLocation();
        } else {
            setDefaulLocation();
        }
        // The marker is added after the camera setup, so the map is fully configured before the
        // presenter uses it.
        presenter.setupMarker();
    }

    private void setDefaulLocation () {
        // Default point and zoom both come from Constants; the same update is applied first
        // instantly and then animated.
        LatLng defLoc =  new LatLng(Constants.DEF_LOCATION_LAT, Constants.DEF_LOCATION_LONG);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defLoc, Constants.DEF_ZOOM));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(defLoc, Constants.DEF_ZOOM));
    }

    @Override
    public void onLocationChanged(Location location) {

        // Updates that arrive before onMapReady are dropped, since the camera and route drawing
        // need the map.
        if (mMap == null) return;

        userLoc = new LatLng(location.getLatitude(), location.getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(userLoc, Constants.DEF_ZOOM);
        mMap.moveCamera(cameraUpdate);
        mMap.animateCamera(cameraUpdate);

        // Every update requests a fresh route; the presenter removes the previous lines when the
        // new result arrives.
        presenter.createRoute(userLoc);

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void showMarker(MarkerOptions mOpt) {
        mMap.addMarker(mOpt);
    }

    @Override
    public Polyline addPolylineToMap(PolylineOptions options) {
        return mMap.addPolyline(options);
    }

}
