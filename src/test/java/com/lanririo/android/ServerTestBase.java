package com.lanririo.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.google.gson.Gson;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AuthCredentialsBody;
import com.lanririo.android.api.body.ConfirmAuthBody;
import com.lanririo.android.api.body.RegistrationBody;
import com.lanririo.android.api.responses.AuthCredentialsResponse;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.responses.ConfirmAuthResponse;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.c_map.fragment.MapFragFragment;

import cardtek.masterpass.MasterPassServices;
import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.interfaces.RegisterCardListener;
import cardtek.masterpass.interfaces.ValidateTransactionListener;
import cardtek.masterpass.response.InternalError;
import cardtek.masterpass.response.ServiceError;
import cardtek.masterpass.response.ServiceResult;
import cardtek.masterpass.results.RegisterCardResult;
import cardtek.masterpass.results.ValidateTransactionResult;
import cardtek.masterpass.util.MasterPassInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs each test against a fresh backend stand-in on loopback, with the app's static state (the
 * SPrefs instance, the application context) bound to this test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("api.url", server.getUrl());
        BackendServer.operatorPaymentsPaid = false;
        MasterPassServices.paid = false;
        Field instance = SPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApplicationWrapper.setContext(RuntimeEnvironment.getApplication());
        createProviders();
        // ButterKnife ignores clicks until its static guard comes back on the main looper; a click
        // at the end of an earlier test leaves it off.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Creates the manifest's content providers, as Android does when the app's process starts
     * (Robolectric creates one only when it is first resolved).
     */
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /**
     * Taps the bill button in the activity's toolbar; true once the bill dialog shows the server's
     * image (its 32 x 32 PNG). The clock moves on too, since Picasso delivers its results in
     * batches a moment apart.
     */
    protected static boolean billImageShows(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.toolbarBill).performClick();
        return waitFor(() -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ImageView image = dialog == null ? null : dialog.findViewById(R.id.dialogIvBill);
            return image != null && image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 32;
        });
    }

    /**
     * Signs the phone in on the server and stores what LoginPresenter stores after a confirmed
     * code: the phone, the cars, the session and the MasterPass credentials.
     */
    protected void signIn(String phone) throws Exception {
        RetrofitService.getService().register(new RegistrationBody(phone)).execute();
        ConfirmAuthResponse auth = RetrofitService.getService()
                .confirmAuth(new ConfirmAuthBody(phone, server.smsCode(phone), null)).execute().body();
        SPrefs.getInstance().setPhoneNumber(phone);
        SPrefs.getInstance().setUserCars(new Gson().toJson(auth.getCars()));
        SPrefs.getInstance().setSessionKey(auth.getSession());
        AuthCredentialsResponse credentials = RetrofitService.getService()
                .getAuthCredentials(new AuthCredentialsBody()).execute().body();
        SPrefs.getInstance().setMPCredentials(new Gson().toJson(credentials.getConfig()));
    }

    /**
     * Lets the app's asynchronous calls reach the server and their callbacks run on the main
     * looper, until the condition holds or the time is up.
     */
    protected static boolean waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    public interface Condition {
        boolean holds();
    }

    /** Registers the card "My card" (5555...4444) in the signed-in phone's MasterPass wallet, as the add-card screen does. */
    protected static void addCard() {
        MasterPassInfo.setClientID(SPrefs.getInstance().getMPCredentials().getClientId());
        MasterPassServices wallet = new MasterPassServices(RuntimeEnvironment.getApplication(), SPrefs.getInstance().getPhoneNumber());
        wallet.registerCard(null, field("5555555555554444"), 12, 2030, null, null, "My card", field("123"), null, new IgnoredReplies());
        wallet.validateTransaction(field("123456"), null, new IgnoredReplies());
        ShadowLooper.idleMainLooper();
    }

    private static MasterPassEditText field(String text) {
        MasterPassEditText field = new MasterPassEditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    private static class IgnoredReplies implements RegisterCardListener, ValidateTransactionListener {
        @Override public void onSuccess(RegisterCardResult result) { }
        @Override public void onSuccess(ValidateTransactionResult result) { }
        @Override public void onVerifyUser(ServiceResult result) { }
        @Override public void onServiceError(ServiceError error) { }
        @Override public void onInternalError(InternalError error) { }
    }

    /** The last material dialog still showing, or null. */
    protected static MaterialDialog latestDialog() {
        MaterialDialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) latest = (MaterialDialog) dialog;
        }
        return latest;
    }

    /** Taps the row of the dialog's list that shows this title. */
    protected static void pick(MaterialDialog dialog, String title) {
        RecyclerView rv = dialog.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (title.equals(text(rv.getChildAt(i), R.id.dialogItemTvTitle))) rv.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text of the TextView with this id under the root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity's fragment of this type, or null. */
    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /** The map that the map view hands out once the looper has run. */
    protected static GoogleMap map(MapView view) {
        final GoogleMap[] map = new GoogleMap[1];
        view.getExtendedMapAsync(googleMap -> map[0] = googleMap);
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    /** Taps the parking's marker on the main screen's map, then "park" in its info window. */
    protected static void park(MainActivity main, String placeId) {
        MapFragFragment screen = (MapFragFragment) main.getSupportFragmentManager().findFragmentById(R.id.embedded);
        for (Marker marker : map(main.findViewById(R.id.mapView)).getMarkers()) {
            if (placeId.equals(((ParkingModel) marker.getData()).getId())) {
                screen.onMarkerClick(marker);
                screen.onParkingClick(marker);
            }
        }
    }
}
