/*
 * Shows parking places on a clustered map in the subscription purchase screen and lets the user
 * pick one from a marker, its info window or a filterable search list. The presenter is built from
 * the zone flag and zone id in the arguments. It sends data in through setMarkers,
 * setSearchListDay, setMapForZone and setParkingModel, and the fragment calls back with
 * getParkingPlaceInfo and hideParkingInfo. The map arrives later in onMapReady, which stores mMap
 * for the marker, click and location handlers. searchLayout, showParkingInfo and hideParkingInfo
 * each set the visibility of the host activity's getLlWidgetCh view along with their own panels.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.api.models.CityModel;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.SubsModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.Constants;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.map.MapWrapperLayout;
import com.lanririo.android.utils.views.CustomInfoWindowAdapter;
import com.lanririo.android.views.c_map.fragment.presentation.adapter.SearchListAdapter;
import com.lanririo.android.views.g_detailed_info.fragment.DetailedInfoFragment;
import com.lanririo.android.views.m_abonements.buy_abonement.fragment.BuySubsFragment;
import com.lanririo.android.views.m_abonements.buy_abonement_list.BuySubsActivity;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment.presentation.presenter.BuySubsOnePresenter;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment.presentation.view.BuySubsOneView;

import java.util.ArrayList;

public class BuySubsOneFragment
        extends BaseFragment<BuySubsOnePresenter>
        implements
        BuySubsOneView,
        OnMapReadyCallback,
        LocationListener,
        GoogleMap.OnMarkerClickListener,
        CustomInfoWindowAdapter.OnInfoWindowClickListener
{

    private final static String TAG = "BuySubsOneFragment";
    private final static String ARG_ZONE = "arg_zone";
    private static final String ARG_ZONE_ID = "arg_zone_id";

    /**
     * isForZone is stored under ARG_ZONE and zoneId under ARG_ZONE_ID. createPresenter reads both, so
     * build the fragment here or getArguments() is null there.
     */
    public static BuySubsOneFragment newInstance(boolean isForZone, int zoneId)
    {
        Bundle args = new Bundle();
        BuySubsOneFragment fragment = new BuySubsOneFragment();
        args.putBoolean(ARG_ZONE, isForZone);
        args.putInt(ARG_ZONE_ID, zoneId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Log.d(TAG, "onStart: " + TAG);
    }

    @Override
    protected BuySubsOnePresenter createPresenter()
    {
        return new BuySubsOnePresenter(this, getArguments().getBoolean(ARG_ZONE), getArguments().getInt(ARG_ZONE_ID));
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState)
    {
        super.onCreateView(savedInstanceState);
        initMap(savedInstanceState);
    }

    private void initMap(Bundle savedInstanceState)
    {
        // With no activity context the map view is never created, so onMapReady never runs and
        // mMap stays null.
        if (getActContext() == null) return;
        // MapView needs its lifecycle calls passed on from the fragment, and onCreate must come
        // before the map is requested below.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try
        {
            // A failure to initialize the maps library is only printed, and the map request below
            // still runs.
            MapsInitializer.initialize(getActContext());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The map is delivered later to onMapReady on this fragment.
        mMapView.getExtendedMapAsync(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_buy_subs_one;
    }

    /**
     * Holds the markers now on the map, so setMarkers can remove the old set before adding a new
     * one.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    @BindView(R.id.buySubsMapWrapperLayout)
    MapWrapperLayout mapWrapperLayout;

    @BindView(R.id.buySubsMapView)
    MapView mMapView;

    @BindView(R.id.buySubsMapParkingInfo)
    LinearLayout llParkingInfo;

    @BindView(R.id.buySubsMapParkingStreet)
    TextView tvParkingStreet;

    @BindView(R.id.buySubsMapParkingPrice)
    TextView tvParkingPrice;

    @BindView(R.id.buySubsMapNearParkings)
    TextView tvNearPark;

    @BindView(R.id.buySubsMapLlSearch)
    LinearLayout llSearch;

    @BindView(R.id.buySubsMapEtSearch)
    EditText etSearch;

    @BindView(R.id.buySubsMapLvParkings)
    ListView lvParkings;

    /**
     * Replaced on each initSearchList call; the text watcher reads this field, so it filters
     * whichever adapter is current.
     */
    private SearchListAdapter adapter;

    @Override
    protected void findViews(View v)
    {
        super.findViews(v);
    }

    @Override
    public void onPause()
    {
        // The map view is paused before the fragment and resumed after it in onResume, mirroring
        // the fragment's own order.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onDestroy()
    {
        // unbind sets mMapView to null, so it may already be cleared by the time the fragment is
        // destroyed.
        if (mMapView != null)
            mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Opens the purchase of the parking's subscription when it was chosen, else the parking's
     * details with that subscription. The subscription is the one on sale with the same id, as the
     * list tab stored it.
     */
    @Override
    public void setParkingModel(ParkingModel model, SubsModel subsModel, boolean isOrder)
    {
        // abonement stays null when no stored subscription has this id, and the last match wins if
        // ids repeat; subsModel must not be null.
        Abonements abonement = null;
        for (Abonements item : SPrefs.getInstance().getUserAbonements())
            if (item.getId().equals(subsModel.getId())) abonement = item;

        if (isOrder)
            replaceFragmentWithBackStack(R.id.embedded, BuySubsFragment.newInstance(abonement, true, true, ""), null);
        else
            replaceFragmentWithBackStack(R.id.embedded, DetailedInfoFragment.newInstance(model, abonement, true), null);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @OnClick(R.id.buySubsMapNearParkings)
    public void onNearParkingsClick()
    {
        searchLayout(View.VISIBLE);
        // Passes the search panel's current visibility, which searchLayout has just set to VISIBLE
        // when an activity context exists.
        presenter.hideParkingInfo(llSearch.getVisibility());
    }

    /**
     * Set in onMapReady; marker and map-click callbacks come from this map, so they only run once
     * it is set.
     */
    private GoogleMap mMap;

    @OnClick(R.id.buySubsMapBtnSearchCancel)
    public void onSearchCancel()
    {
        searchLayout(View.GONE);
    }

    private void showParkingInfo(ParkingModel model)
    {
        // Without an activity context the panel is left unchanged, since the string lookup and the
        // cast to BuySubsActivity need it.
        if (getActContext() == null) return;

        tvParkingStreet.setText(model.getAdress());
        // The parking price is formatted into the mapParkingInfoPrice string.
        tvParkingPrice.setText(getString(R.string.mapParkingInfoPrice, model.getPrice()));

        llParkingInfo.setVisibility(View.VISIBLE);

        ((BuySubsActivity) getActContext()).getLlWidgetCh().setVisibility(View.GONE);
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Location updates that arrive before the map is ready are dropped, not queued.
        if (mMap == null) return;

        // The camera centres on the new location at the default zoom, Constants.DEF_ZOOM.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                location.getLongitude()), Constants.DEF_ZOOM);
        mMap.animateCamera(cameraUpdate);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle)
    {

    }

    @Override
    public void onProviderEnabled(String s)
    {

    }

    @Override
    public void onProviderDisabled(String s)
    {

    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // A cluster tap zooms in one level around the cluster; for example, at zoom 14 the camera
        // moves to 15.
        if (marker.isCluster())
        {
            // Change the zoom level programmatically
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(marker.getPosition())
                    .zoom(mMap.getCameraPosition().zoom + 1)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }

        // Markers built in createMarker carry their ParkingModel as data; a marker without data
        // gets only the zoom above.
        if (marker.getData() != null)
        {
            searchLayout(View.GONE);

            // The target is moved north by AppUtils.getCorrection for the current zoom, so the
            // marker ends up below the centre of the screen.
            LatLng latLng = new LatLng(marker.getPosition().latitude +
                    AppUtils.getCorrection(mMap.getCameraPosition().zoom), marker.getPosition().longitude);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(mMap.getCameraPosition().zoom)
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            // The info window is drawn by the CustomInfoWindowAdapter set in onMapReady.
            marker.showInfoWindow();

            ParkingModel model = marker.getData();
            showParkingInfo(model);
        }
        // Returning true consumes the tap, so the map's default centring and info window do not
        // run; this method does both itself.
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // mMap is stored before the context check, so location updates can still move the camera
        // even if the setup below is skipped.
        mMap = googleMap;
        if (getActContext() == null) return;

        // The wrapper gets an offset of 23 + 36 dp, converted to pixels for this display.
        mapWrapperLayout.init(mMap, AppUtils.getPixelsFromDp(getActContext(), 23 + 36));

        mMap.setOnMarkerClickListener(this);
        mMap.setMyLocationEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        ClusteringSettings clusteringSettings = new ClusteringSettings();
        // A cluster forms only from at least 6 markers; smaller groups stay as single markers.
        clusteringSettings.minMarkersCount(6);
        mMap.setClustering(clusteringSettings);

        // Clicks inside the info window are routed to onInfoClick and onParkingClick below.
        CustomInfoWindowAdapter adapter = new CustomInfoWindowAdapter(getActContext(), mapWrapperLayout, true);
        adapter.setInfoWindowClickListener(this);
        mMap.setInfoWindowAdapter(adapter);

        // The camera starts on the stored city's coordinates, or on the default ones.
        LatLng city = new LatLng(getSelectedCityLat(), getSelectedCityLong());

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(city, Constants.DEF_ZOOM));

        // Tapping empty map closes the parking info panel if it is open, and passes the search
        // panel's visibility on for the widget.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener()
        {
            @Override
            public void onMapClick(LatLng latLng)
            {
                if (llParkingInfo.getVisibility() == View.VISIBLE)
                    presenter.hideParkingInfo(llSearch.getVisibility());
            }
        });

        // The search panel opens as soon as the map is ready.
        searchLayout(View.VISIBLE);
    }

    /**
     * Matches the stored city by its exact title; a null city or any other title falls back to the
     * default latitude.
     */
    private double getSelectedCityLat()
    {
        CityModel selectedCity = SPrefs.getInstance().getCityForOnePark();
        if (selectedCity == null) return Constants.DEF_LOCATION_LAT;
        switch (selectedCity.getTitle())
        {
            case "Івано-франківськ":
                return Constants.IVANO_F_LOCATION_LAT;
            case "Дніпро":
                return Constants.DNEPR_LOCATION_LAT;
            default:
                return Constants.DEF_LOCATION_LAT;
        }
    }

    /**
     * Uses the same titles as getSelectedCityLat, but for longitude; the two switches must list
     * the same cities.
     */
    private double getSelectedCityLong()
    {
        CityModel selectedCity = SPrefs.getInstance().getCityForOnePark();
        if (selectedCity == null) return Constants.DEF_LOCATION_LONG;
        switch (selectedCity.getTitle())
        {
            case "Івано-франківськ":
                return Constants.IVANO_F_LOCATION_LONG;
            case "Дніпро":
                return Constants.DNEPR_LOCATION_LONG;
            default:
                return Constants.DEF_LOCATION_LONG;
        }
    }

    private Marker createMarker(ParkingModel model)
    {
        // getGeo1 is parsed as latitude and getGeo2 as longitude; a non-numeric value throws
        // NumberFormatException.
        LatLng latLng = new LatLng(Double.valueOf(model.getGeo1()), Double.valueOf(model.getGeo2()));
        // data(model) attaches the ParkingModel that the marker-click and info-window handlers
        // read back.
        return mMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(model.getTitle())
                .data(model)
        );
    }

    /**
     * Shows or hides the search panel and its list together, and clears the query and closes the
     * keyboard either way.
     */
    private void searchLayout(int visibility)
    {
        if (getActContext() == null) return;
        llSearch.setVisibility(visibility);
        lvParkings.setVisibility(visibility);
        // Once initSearchList has attached its watcher, clearing the text refilters the list with
        // an empty query.
        etSearch.setText("");
        closeKeyboard();

        // The widget comes back only when both panels are hidden; for example, hiding search while
        // parking info is shown keeps it GONE.
        if (visibility == View.GONE && llParkingInfo.getVisibility() == View.GONE)
            ((BuySubsActivity) getActContext()).getLlWidgetCh().setVisibility(View.VISIBLE);
        else
            ((BuySubsActivity) getActContext()).getLlWidgetCh().setVisibility(View.GONE);
    }

    // info window
    @Override
    public void onInfoClick(Marker marker)
    {
        // analytics
        ParkingModel parkingModel = marker.getData();
        // The analytics event is labelled with the parking's address.
        ApplicationWrapper.sendAnalyticsAction("subscription", "one_parking_info", parkingModel.getAdress());

        // The second argument is false here and true in onParkingClick, which is the only
        // difference between the two handlers; a non-numeric id throws.
        presenter.getParkingPlaceInfo(Integer.valueOf(parkingModel.getId()), false);
    }

    @Override
    public void onParkingClick(Marker marker)
    {
        // analytics
        ParkingModel parkingModel = marker.getData();
        ApplicationWrapper.sendAnalyticsAction("subscription", "one_parking_choose", parkingModel.getAdress());

        presenter.getParkingPlaceInfo(Integer.valueOf(parkingModel.getId()), true);
    }

    @Override
    public void setMarkers(ArrayList<ParkingModel> places)
    {
        // Old markers are removed from the map first, so repeated calls replace the set and do not
        // stack markers.
        if (markers != null)
        {
            for (Marker marker : markers) marker.remove();
            markers.clear();
        }
        for (ParkingModel model : places)
            markers.add(createMarker(model));

        // The progress view is hidden only after every marker is placed.
        hideProgressView();
    }

    @Override
    public void setSearchListDay(ArrayList<ParkingModel> models)
    {
        initSearchList(models);
    }

    @Override
    public void setMapForZone()
    {
        // In zone mode the search panel and the near-parkings button are hidden.
        llSearch.setVisibility(View.GONE);
        tvNearPark.setVisibility(View.GONE);
    }

    @Override
    public void hideParkingInfo(int visibility)
    {
        if (getActContext() == null) return;
        // The widget takes the given visibility as it is, without checking the search panel.
        llParkingInfo.setVisibility(View.GONE);
        ((BuySubsActivity) getActContext()).getLlWidgetCh().setVisibility(visibility);
    }

    private void initSearchList(ArrayList<ParkingModel> models)
    {
        // The adapter is built with the presenter's city id.
        adapter = new SearchListAdapter(getContext(), models, presenter.getCityId());
        adapter.setItemClickListener(new SearchListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(ParkingModel model)
            {
                closeKeyboard();
                searchLayout(View.GONE);
                // Picking a search result closes the search and requests that parking's info, the
                // same as an info-window tap.
                presenter.getParkingPlaceInfo(Integer.valueOf(model.getId()), false);
            }
        });
        lvParkings.setAdapter(adapter);
        // The filter runs once with an empty query before any text is typed.
        adapter.filter("");

        etSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3)
            {
                // Each edit refilters the list with the full current text.
                adapter.filter(cs.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
            {
            }

            @Override
            public void afterTextChanged(Editable arg0)
            {
            }
        });
    }
}
