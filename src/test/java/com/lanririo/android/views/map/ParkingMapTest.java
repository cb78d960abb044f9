package com.lanririo.android.views.map;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.OnMapReadyCallback;
import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.map.MapWrapperLayout;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.g_detailed_info.fragment.DetailedInfoFragment;
import com.lanririo.android.views.g_detailed_info.photos_list.fragment.PhotosListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map, its search list and a parking's details, from the main screen of a signed-in user with
 * the location permission granted and a GPS fix.
 */
public class ParkingMapTest extends ServerTestBase {

    /** Next to the parking on Khreshchatyk in Kyiv (city 1). */
    private static final double KYIV_LAT = 50.4475, KYIV_LNG = 30.5226;
    /** In the centre of Dnipro (city 2). */
    private static final double DNIPRO_LAT = 48.4661, DNIPRO_LNG = 35.0471;

    private MainActivity main;
    private View mapScreen;
    private GoogleMap map;

    /**
     * Opens the main screen as the splash leaves it (permission granted and stored), waits for the
     * map, sends a GPS fix and waits until the parkings carry distances from it.
     */
    private void openMapAt(String phone, double lat, double lng) throws Exception {
        signIn(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SPrefs.getInstance().setGranted(true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mapScreen = main.getSupportFragmentManager().findFragmentById(R.id.embedded).getView();
        ((MapView) mapScreen.findViewById(R.id.mapView)).getExtendedMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
            }
        });
        assertTrue(waitFor(() -> map != null && map.getMarkers().size() == 6));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        assertTrue(waitFor(() -> map.getMarkers().size() == 6
                && !((ParkingModel) map.getMarkers().get(0).getData()).getDistance().isEmpty()));
    }

    private Marker marker(String address) {
        for (Marker marker : map.getMarkers()) {
            if (((ParkingModel) marker.getData()).getAdress().equals(address)) return marker;
        }
        throw new AssertionError(address);
    }

    /** A tap on the marker, as the map hands it to its marker-click listener. */
    private void tap(Marker marker) throws Exception {
        Method listener = GoogleMap.class.getDeclaredMethod("getOnMarkerClickListener");
        listener.setAccessible(true);
        ((GoogleMap.OnMarkerClickListener) listener.invoke(map)).onMarkerClick(marker);
        ShadowLooper.idleMainLooper();
    }

    /** A finger pressed and lifted on a button of the shown info window, over the map. */
    private void tapInfoWindowButton(Marker marker, int buttonId) throws Exception {
        MapWrapperLayout wrapper = mapScreen.findViewById(R.id.mapWrapperLayout);
        Field field = MapWrapperLayout.class.getDeclaredField("infoWindow");
        field.setAccessible(true);
        View window = (View) field.get(wrapper);
        Point centre = centre(window.findViewById(buttonId), window);
        Point anchor = map.getProjection().toScreenLocation(marker.getPosition());
        int bottomOffset = (int) (59 * main.getResources().getDisplayMetrics().density + 0.5f);
        press(wrapper, centre.x + anchor.x - window.getWidth() / 2,
                centre.y + anchor.y - window.getHeight() - bottomOffset);
    }

    /** The middle of the view, in the coordinates of its ancestor. */
    private static Point centre(View view, View ancestor) {
        Point centre = new Point(view.getWidth() / 2, view.getHeight() / 2);
        for (View v = view; v != ancestor; v = (View) v.getParent()) {
            centre.offset(v.getLeft(), v.getTop());
        }
        return centre;
    }

    /** A finger pressed and lifted at x, y of the root. */
    private static void press(View root, int x, int y) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private Fragment screen() {
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.embedded);
    }

    /** A tap on a view of the map screen; the next tap comes after the looper has run. */
    private void click(int id) {
        mapScreen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private ListView openSearch() {
        click(R.id.mapNearParkings);
        return mapScreen.findViewById(R.id.mapScreenLvParkings);
    }

    /** A finger pressed and lifted on the middle of a view of the map screen. */
    private void touch(int id) {
        Point centre = centre(mapScreen.findViewById(id), mapScreen);
        press(mapScreen, centre.x, centre.y);
        ShadowLooper.idleMainLooper();
    }

    private void type(String text) {
        ((EditText) mapScreen.findViewById(R.id.mapEtSearch)).setText(text);
    }

    @Test
    public void mapShowsEveryParkingAndATapShowsItsAddressAndPrice() throws Exception {
        openMapAt("380671110601", KYIV_LAT, KYIV_LNG);

        tap(marker("вул. Хрещатик, 22"));

        assertEquals(View.VISIBLE, mapScreen.findViewById(R.id.mapParkingInfo).getVisibility());
        assertEquals("вул. Хрещатик, 22", text(mapScreen, R.id.mapParkingStreet));
        assertEquals("20 грн/год", text(mapScreen, R.id.mapParkingPrice));
        assertEquals("Працює з 08:00 до 20:00", text(mapScreen, R.id.mapParkingWorkTime));
        assertTrue(marker("вул. Хрещатик, 22").isInfoWindowShown());
        assertTrue(waitFor(() -> map.getPolylines().size() == 1));
    }

    @Test
    public void searchFindsAParkingByPartOfItsAddressWithItsDistance() throws Exception {
        openMapAt("380671110602", KYIV_LAT, KYIV_LNG);
        ListView list = openSearch();

        type("хрещат");

        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("вул. Хрещатик, 22", text(row, R.id.mapSearchListTvName));
        assertEquals("13.1m", text(row, R.id.mapSearchListTvDistance));
        row.performClick();
        assertTrue(waitFor(() -> screen() instanceof DetailedInfoFragment));
    }

    @Test
    public void detailsShowTheServersFieldsAndPhotos() throws Exception {
        openMapAt("380671110603", KYIV_LAT, KYIV_LNG);
        Marker marker = marker("вул. Хрещатик, 22");
        tap(marker);

        tapInfoWindowButton(marker, R.id.infoWindowBtnInfo);

        assertTrue(waitFor(() -> screen() instanceof DetailedInfoFragment));
        View details = screen().getView();
        assertEquals("вул. Хрещатик, 22", text(details, R.id.detailsTvStreet));
        assertEquals("20 грн/год", text(details, R.id.detailsTvPrice));
        assertEquals("08:00-20:00", text(details, R.id.detailsTvTime));
        assertEquals("На вулиці", text(details, R.id.detailsTvType));
        assertEquals("3", text(details, R.id.detailsTvAdditional));
        assertEquals("2", text(details, R.id.detailsTvElectro));
        assertEquals("13.1m", text(details, R.id.detailsTvDistance));
        RecyclerView photos = details.findViewById(R.id.detailsRvPhotos);
        assertEquals(2, photos.getAdapter().getItemCount());

        photos.getChildAt(0).performClick();

        assertTrue(waitFor(() -> screen() instanceof PhotosListFragment));
        RecyclerView fullPhotos = screen().getView().findViewById(R.id.detailsRvFullPhotos);
        assertEquals(2, fullPhotos.getAdapter().getItemCount());
    }

    /**
     * Empty text lists all; text keeps the GPS city's parkings whose address holds it, in any case;
     * text that nothing holds gives an empty list.
     */
    @Test
    public void searchFilterKeepsTheGpsCitysAddressMatches() throws Exception {
        openMapAt("380671110604", DNIPRO_LAT, DNIPRO_LNG);
        ListView list = openSearch();
        assertEquals(6, list.getAdapter().getCount());

        type("ВУЛ.");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("вул. Січеславська Набережна, 12", ((ParkingModel) list.getAdapter().getItem(0)).getAdress());

        type("нема такої");
        assertEquals(0, list.getAdapter().getCount());

        type("");
        assertEquals(6, list.getAdapter().getCount());
    }

    /**
     * The pre-checked All tab tapped again keeps the 24-hour tab's own list; a filtered tab is
     * whole again after a switch; the typed text applies to the tab switched to.
     */
    @Test
    public void searchTabsKeepTheirOwnListsAndCancelCloses() throws Exception {
        openMapAt("380671110605", KYIV_LAT, KYIV_LNG);
        ListView list = openSearch();

        click(R.id.mapNavAll);
        click(R.id.mapNavDay);
        assertEquals(2, list.getAdapter().getCount());

        type("антонов");
        assertEquals(1, list.getAdapter().getCount());
        click(R.id.mapNavAll);
        assertEquals(1, list.getAdapter().getCount());
        type("");
        assertEquals(6, list.getAdapter().getCount());
        click(R.id.mapNavDay);
        assertEquals(2, list.getAdapter().getCount());

        touch(R.id.mapEtSearch);
        assertTrue(mapScreen.findViewById(R.id.mapEtSearch).isFocused());
        touch(R.id.mapBtnSearchCancel);
        assertEquals(View.GONE, mapScreen.findViewById(R.id.mapLlSearch).getVisibility());
    }
}
