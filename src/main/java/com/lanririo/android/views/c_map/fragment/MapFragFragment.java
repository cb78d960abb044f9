/*
 * Shows parking places as markers on a clustered Google map, and shows a panel and a route for the
 * marker that is tapped. A searchable list of parkings has two tabs, all and day. Map setup is
 * asynchronous: onCreateView starts the MapView, and onMapReady later sets mMap and the listeners,
 * so map-dependent callbacks must wait for it. Data arrives from MapPresenter through the view
 * methods setMarkers, setSearchListAll, setSearchListDay and setParkingModel, while user actions
 * go back through presenter calls. Each camera change stores the camera in SPrefs, and
 * setDefaulLocation reads it back on the next start.
 */
package com.lanririo.android.views.c_map.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.Constants;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.map.MapWrapperLayout;
import com.lanririo.android.utils.views.CheckableLl;
import com.lanririo.android.utils.views.CustomInfoWindowAdapter;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.c_map.fragment.presentation.adapter.SearchListAdapter;
import com.lanririo.android.views.c_map.fragment.presentation.presenter.MapPresenter;
import com.lanririo.android.views.c_map.fragment.presentation.view.MapFragView;
import com.lanririo.android.views.d_login.act.LoginActivity;
import com.lanririo.android.views.g_detailed_info.fragment.DetailedInfoFragment;
import com.lanririo.android.views.h_order.fragment.OrderFragment;
import com.lanririo.android.views.h_order.fragment.OrderRecyclerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts as the MVP view and as every map, location, marker, info window and camera
 * listener, so all of these callbacks share the fields below.
 */
public class MapFragFragment extends BaseFragment<MapPresenter> implements MapFragView, OnMapReadyCallback,
        LocationListener, GoogleMap.OnMarkerClickListener, CustomInfoWindowAdapter.OnInfoWindowClickListener,
        GoogleMap.OnCameraChangeListener {

    private static final String TAG = "MapFragFragment";

    @BindView(R.id.mapWrapperLayout)
    MapWrapperLayout mapWrapperLayout;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.mapParkingInfo)
    LinearLayout llParkingInfo;
    @BindView(R.id.mapParkingStreet)
    TextView tvParkingStreet;
    @BindView(R.id.mapParkingPrice)
    TextView tvParkingPrice;
    @BindView(R.id.mapParkingWorkTime)
    TextView tvWorkTime;

    @BindView(R.id.mapLlSearch)
    LinearLayout llSearch;
    @BindView(R.id.mapEtSearch)
    EditText etSearch;

    @BindView(R.id.mapSearchNav)
    FrameLayout flNav;
    @BindView(R.id.mapNavAll)
    CheckableLl llNavAll;
    @BindView(R.id.mapNavDay)
    CheckableLl llNavDay;

    @BindView(R.id.mapScreenLvParkings)
    ListView lvParkings;

    /**
     * Markers currently on the map. setMarkers removes and rebuilds them as a whole.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Stays null until onMapReady runs, so code that runs earlier must not touch it.
     */
    private GoogleMap mMap;

    /**
     * Its coordinates are sent, cast to float, with every getParkingPlaceInfo request. It holds
     * the Constants default until the first location fix replaces it.
     */
    private Location userLoc;

    private SearchListAdapter adapter;

    /**
     * Passed to ClusteringSettings.minMarkersCount in onMapReady.
     */
    public static final int MIN_CLUSTER_COUNT = 6;

    /**
     * Zoom seen at the previous camera change, used to detect zooming out. It starts at 0, so the
     * first change never counts as zooming out.
     */
    private float lastZoom;

    /**
     * Request code that onActivityResult matches to resume a parking order after login.
     */
    private static final int KEY_LOGIN_REQUEST = 103;

    /**
     * Parking whose order waits on the login screen. It is used again once login returns
     * RESULT_OK.
     */
    private ParkingModel modelLogin;

    /**
     * Full lists kept for each tab, because the tab handlers rebuild the search adapter from them.
     */
    private ArrayList<ParkingModel> allParkings = new ArrayList<>();
    private ArrayList<ParkingModel> dayParkings = new ArrayList<>();

    /**
     * Limits the city lookup to the first fix after each resume. onResume resets it to 0.
     */
    private int locationChangedCounter = 0;

    public static MapFragFragment newInstance() {
        Bundle args = new Bundle();

        MapFragFragment fragment = new MapFragFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        userLoc = new Location("");
        userLoc.setLatitude(Constants.DEF_LOCATION_LAT);
        userLoc.setLongitude(Constants.DEF_LOCATION_LONG);
        // initMap uses mMapView, so it runs after the superclass call.
        initMap(savedInstanceState);
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
    }

    private void initMap(Bundle savedInstanceState) {
        // Clears any stored car choice each time the map screen is built.
        SPrefs.getInstance().setUserSelectCar(null);

        // MapView needs the host lifecycle forwarded by hand. onResume is called here as well, so
        // the map renders at once rather than waiting for the fragment's own onResume.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        try {
            // Initialising Maps makes CameraUpdateFactory and BitmapDescriptorFactory usable
            // before the map is ready. A failure here is only printed.
            MapsInitializer.initialize(getActContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Calls back onMapReady with the extended map once it is available.
        mMapView.getExtendedMapAsync(this);

    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the next fix after a resume update userLoc and ask for the city again.
        locationChangedCounter = 0;
        presenter.checkProviders();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {

        // The binding's unbind may already have set mMapView to null, hence the check.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (userLoc != null) {
            userLoc = null;
        }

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


    /**
     * Fixes are ignored until the map exists. Only the first fix after a resume updates userLoc
     * and asks the presenter for the city. The camera follows a fix only while SPrefs holds -1 for
     * both latitude and longitude, which means no camera position has been saved yet.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (mMap == null) {
            return;
        }
        if (locationChangedCounter < 1) {
            userLoc = location;
            presenter.getCityByGps(location);
            locationChangedCounter++;
        }
        if ((SPrefs.getInstance(ApplicationWrapper.getContext()).getUserLat() == -1) &&
                (SPrefs.getInstance(ApplicationWrapper.getContext()).getUserLong() == -1)) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, Constants.DEF_ZOOM);
            mMap.moveCamera(cu);
            mMap.animateCamera(cu);
        }
    }

    @OnClick(R.id.mapNearParkings)
    public void onNearParkingsClick() {
        // Static flag read elsewhere, set before the search list is shown.
        MainActivity.nearIsShowing = true;
        searchLayout(View.VISIBLE);
        hideParkingInfo();
    }

    /**
     * searchLayout checks the All tab, so both tabs are unchecked here after it runs.
     */
    @OnClick(R.id.mapBtnSearchCancel)
    public void onSearchCancel() {
        searchLayout(View.GONE);
        llNavAll.setChecked(false);
        llNavDay.setChecked(false);
        closeKeyboard();
    }

    /**
     * Returning true consumes the click, so the map's default centring and info window are
     * replaced by the handling below. A cluster zooms one level in on its position, for example
     * from 14 to 15. A marker carrying a ParkingModel cancels the old route and recentres on a
     * point shifted in latitude by AppUtils.getCorrection(zoom). It then opens the info window and
     * the panel, and asks for a route from the map's my-location only if the permission flag is
     * set.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker == null) {
            return false;
        }
        if (marker.isCluster()) {
            CameraPosition camPos = new CameraPosition.Builder()
                    .target(marker.getPosition())
                    .zoom(mMap.getCameraPosition().zoom + 1)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
        }
        if (marker.getData() != null) {
            presenter.cancelRoute();
            LatLng bounds = new LatLng(marker.getPosition().latitude + AppUtils.getCorrection(mMap.getCameraPosition().zoom),
                    marker.getPosition().longitude);
            CameraPosition camPos = new CameraPosition.Builder()
                    .target(bounds)
                    .zoom(mMap.getCameraPosition().zoom)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
            marker.showInfoWindow();
            showParkingInfo((ParkingModel) marker.getData());
            if (SPrefs.getInstance(ApplicationWrapper.getContext()).isGranted()) {
                presenter.createRoute(mMap.getMyLocation(), marker.getPosition());
            }
        }
        return true;
    }

    /**
     * The price format depends on whether the model's text is empty, the same test createMarker
     * uses to colour markers blue. The hours keep their first five characters, so "08:00:00" shows
     * as "08:00". from_hour and to_hour must therefore hold at least five characters.
     */
    private void showParkingInfo(ParkingModel parkingModel) {
        tvParkingStreet.setText(parkingModel.getAdress());
        if (parkingModel.getText().length() != 0) {
            tvParkingPrice.setText(getString(R.string.mapParkingInfoPriceArray, parkingModel.getPrice()));
        } else {
            tvParkingPrice.setText(getString(R.string.mapParkingInfoPrice, parkingModel.getPrice()));
        }
        llParkingInfo.setVisibility(View.VISIBLE);
        tvWorkTime.setText(getResources().getString(R.string.mapWorkingFrom) + " " +
                parkingModel.from_hour.substring(0, 5) + " " + getResources().getString(R.string.mapWorkingTo) +
                " " + parkingModel.to_hour.substring(0, 5));
    }

    /**
     * Also cancels the route, so the panel and route always close together. mMap must already be
     * set.
     */
    private void hideParkingInfo() {
        presenter.cancelRoute();
        llParkingInfo.setVisibility(View.GONE);
        if (mMap.getMarkerShowingInfoWindow() != null && mMap.getMarkerShowingInfoWindow().isInfoWindowShown()) {
            mMap.getMarkerShowingInfoWindow().hideInfoWindow();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        // The offset passed is 59 dp converted to pixels for the current screen.
        mapWrapperLayout.init(mMap, AppUtils.getPixelsFromDp(getActContext(), 59));
        mMap.setOnMarkerClickListener(this);
        // The my-location layer is turned on only when SPrefs records the permission as granted.
        if (SPrefs.getInstance(ApplicationWrapper.getContext()).isGranted()) {
            mMap.setMyLocationEnabled(true);
        }
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        ClusteringSettings clusteringSettings = new ClusteringSettings();
        clusteringSettings.minMarkersCount(MIN_CLUSTER_COUNT);
        mMap.setClustering(clusteringSettings);

        CustomInfoWindowAdapter infoWindowAdapter = new CustomInfoWindowAdapter(
                getActContext(), mapWrapperLayout, false);
        infoWindowAdapter.setInfoWindowClickListener(this);
        mMap.setInfoWindowAdapter(infoWindowAdapter);

        // The camera goes to the saved or default position when permission is missing or no fix is
        // known yet. Otherwise it is left where it is.
        if (SPrefs.getInstance(ApplicationWrapper.getContext()).isGranted()) {
            if (mMap.getMyLocation() == null) {
                setDefaulLocation();
            }
        } else {
            setDefaulLocation();
        }

        // Tapping empty map closes an open panel, together with its route.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (llParkingInfo.getVisibility() == View.VISIBLE) {
                    hideParkingInfo();
                }
            }
        });
        mMap.setOnCameraChangeListener(this);
    }

    /**
     * -1 in both stored latitude and longitude means no position was saved, so the Constants
     * default and DEF_ZOOM are used. Otherwise the camera returns to the last position and zoom
     * written by onCameraChange.
     */
    private void setDefaulLocation() {
        double lat, lng;
        float zoom;
        if ((SPrefs.getInstance(ApplicationWrapper.getContext()).getUserLat() == -1) &&
                (SPrefs.getInstance(ApplicationWrapper.getContext()).getUserLong() == -1)) {
            lat = Constants.DEF_LOCATION_LAT;
            lng = Constants.DEF_LOCATION_LONG;
            zoom = Constants.DEF_ZOOM;
        } else {
            lat = SPrefs.getInstance(ApplicationWrapper.getContext()).getUserLat();
            lng = SPrefs.getInstance(ApplicationWrapper.getContext()).getUserLong();
            zoom = SPrefs.getInstance(ApplicationWrapper.getContext()).getUserZoom();
        }
        LatLng latLng = new LatLng(lat, lng);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Old markers are always removed. New markers are created only if the map exists, so a list
     * that arrives before onMapReady leaves the map empty. The progress view is hidden in either
     * case.
     */
    @Override
    public void setMarkers(ArrayList<ParkingModel> list) {
        if (markers != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
        for (ParkingModel parkingModel : list) {
            if (mMap != null) {
                markers.add(createMarker(parkingModel));
            }
        }
        hideProgressView();
    }

    /**
     * Builds a new adapter each time, with the presenter's current city id. Choosing an item
     * closes search and requests details with isOrder false, so it opens the info screen rather
     * than the order screen.
     */
    private void initSearchList(ArrayList<ParkingModel> parkings) {
        if (getContext() == null && parkings == null) {
            return;
        }
        adapter = new SearchListAdapter(getContext(), parkings, presenter.getCityId());
        adapter.setItemClickListener(new SearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ParkingModel parkingModel) {
                closeKeyboard();
                searchLayout(View.GONE);
                presenter.getParkingPlaceInfo(Integer.valueOf(parkingModel.getId()), (float) userLoc.getLatitude(), (float) userLoc.getLongitude(), false);
            }
        });
        if (adapter != null) {
            lvParkings.setAdapter(adapter);
        }
        // Each call adds one more watcher. Every watcher reads the adapter field, so it filters
        // whichever adapter is current.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Applies any query already typed to the freshly built list.
        if (!etSearch.getText().toString().isEmpty()) {
            adapter.filter(etSearch.getText().toString());
        }
    }

    /**
     * Only the All list rebuilds the search list on arrival. The day list is stored and shown when
     * its tab is clicked.
     */
    @Override
    public void setSearchListAll(ArrayList<ParkingModel> parkings) {
        allParkings = parkings;
        initSearchList(parkings);
    }

    @Override
    public void setSearchListDay(ArrayList<ParkingModel> parkings) {
        dayParkings = parkings;
    }

    /**
     * Skipped when the fragment is not attached. isOrder true opens the order list and clears the
     * static OrderFragment.fromDetail flag first. false opens the detailed info screen. Both are
     * added to the back stack in R.id.embedded.
     */
    @Override
    public void setParkingModel(ParkingModel parkingModel, boolean isOrder) {
        if (getActivity() == null) {
            return;
        }
        if (isAdded()) {
            if (isOrder) {
                OrderFragment.fromDetail = false;
                replaceFragmentWithBackStack(R.id.embedded,
                        OrderRecyclerFragment.newInstance(parkingModel, ""),
                        getString(R.string.parking));
            } else {
                replaceFragmentWithBackStack(R.id.embedded,
                        DetailedInfoFragment.newInstance(parkingModel, true),
                        getString(R.string.navTitleParkingInfo));
            }
        }
    }

    /**
     * Returns the Polyline the map created, so the caller can keep it.
     */
    @Override
    public Polyline addPolylineToMap(PolylineOptions polylineOptions) {
        return mMap.addPolyline(polylineOptions);
    }

    @Override
    public void deleteRoutes() {
        // Removes every polyline on the map, not just the ones added through addPolylineToMap.
        List<Polyline> lines = mMap.getPolylines();
        for (Polyline line : lines) {
            line.remove();
        }
        lines.clear();
    }

    /**
     * geo1 is read as latitude and geo2 as longitude, and Double.valueOf throws on text that is
     * not a number. Parkings with non-empty text get a blue pin. The model is stored as marker
     * data, which onMarkerClick and the info window handlers cast back.
     */
    private Marker createMarker(ParkingModel data) {
        LatLng latLng = new LatLng(Double.valueOf(data.getGeo1()), Double.valueOf(data.getGeo2()));
        if (!data.getText().isEmpty()) {
            return mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                    .title(data.getTitle())
                    .data(data));
        } else {
            return mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title(data.getTitle())
                    .data(data));
        }
    }

    /**
     * Shows or hides the search bar, tabs and list together. It checks the All tab even when
     * hiding them.
     */
    public void searchLayout(int visibility) {
        this.llSearch.setVisibility(visibility);
        this.flNav.setVisibility(visibility);
        this.lvParkings.setVisibility(visibility);
        llNavAll.setChecked(true);
    }

    /**
     * Returns false once the views are unbound.
     */
    public boolean isSearchLayout() {
        return llSearch != null ? llSearch.getVisibility() == View.VISIBLE : false;
    }

    /**
     * Each tab click rebuilds the search list from that tab's stored list. Filtering narrows the
     * shown list in place, so it is first refilled, whichever tab it belongs to.
     */
    @OnClick(R.id.mapNavAll)
    public void onMapNavAllClick() {
        if (adapter != null) {
            adapter.filter("");
        }
        ApplicationWrapper.sendAnalyticsAction("search_parking", "main_screen", "all");
        llNavAll.setChecked(true);
        llNavDay.setChecked(false);
        initSearchList(allParkings);
    }

    @OnClick(R.id.mapNavDay)
    public void onMapNavDayClick() {
        if (adapter != null) {
            adapter.filter("");
        }
        ApplicationWrapper.sendAnalyticsAction("search_parking", "main_screen", "24_hour");
        llNavAll.setChecked(false);
        llNavDay.setChecked(true);
        initSearchList(dayParkings);
    }

    /**
     * Opens the info screen for the marker's parking, with isOrder false.
     */
    @Override
    public void onInfoClick(Marker marker) {
        ApplicationWrapper.sendAnalyticsAction("info", "main_screen", null);
        presenter.getParkingPlaceInfo(Integer.valueOf(((ParkingModel) marker.getData()).getId()),
                (float) userLoc.getLatitude(), (float) userLoc.getLongitude(), false);
    }

    /**
     * A logged-in user goes straight to ordering, with isOrder true. Otherwise the parking is
     * remembered in modelLogin and the login screen is opened for a result.
     */
    @Override
    public void onParkingClick(Marker marker) {
        if (SPrefs.getInstance().isLoginned()) {
            ApplicationWrapper.sendAnalyticsAction("parking", "start", "main_screen");
            presenter.getParkingPlaceInfo(Integer.valueOf(((ParkingModel) marker.getData()).getId()),
                    (float) userLoc.getLatitude(), (float) userLoc.getLongitude(), true);
        } else {
            modelLogin = ((ParkingModel) marker.getData());
            startActivityForResult(LoginActivity.createIntent(getActContext(), true), KEY_LOGIN_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ordering resumes only when login reports RESULT_OK for this request code.
        if ((resultCode == Activity.RESULT_OK) && requestCode == KEY_LOGIN_REQUEST) {
            presenter.getParkingPlaceInfo(Integer.valueOf(modelLogin.getId()), (float) userLoc.getLatitude(), (float) userLoc.getLongitude(), true);
        }
    }

    /**
     * Public entry for ordering a given parking. A null model or null id is ignored; otherwise the
     * id must parse as an int.
     */
    public void getParkingInfo(ParkingModel model) {
        if (model == null) {
            return;
        }
        if (model.getId() == null) {
            return;
        }
        presenter.getParkingPlaceInfo(Integer.valueOf(model.getId()), (float) userLoc.getLatitude(), (float) userLoc.getLongitude(), true);
    }

    /**
     * The provider callbacks are required by LocationListener and do nothing here.
     */
    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    /**
     * Zooming out closes the panel, for example when lastZoom is 15 and the new zoom is 14. The
     * camera is saved for setDefaulLocation unless the splash flag is set. In that case the flag
     * is cleared and that one change is not saved.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (cameraPosition.zoom < lastZoom) {
            hideParkingInfo();
        }
        if (!SPrefs.getInstance(ApplicationWrapper.getContext()).isFromSplash()) {
            SPrefs.getInstance(ApplicationWrapper.getContext()).setUserLat((float) cameraPosition.target.latitude);
            SPrefs.getInstance(ApplicationWrapper.getContext()).setUserLong((float) cameraPosition.target.longitude);
            SPrefs.getInstance(ApplicationWrapper.getContext()).setUserZoom(cameraPosition.zoom);
        } else {
            SPrefs.getInstance(ApplicationWrapper.getContext()).setFromSplash(false);
        }
        lastZoom = cameraPosition.zoom;
    }
}
