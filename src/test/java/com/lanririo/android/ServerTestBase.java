package com.lanririo.android;

import com.google.gson.Gson;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AuthCredentialsBody;
import com.lanririo.android.api.body.ConfirmAuthBody;
import com.lanririo.android.api.body.RegistrationBody;
import com.lanririo.android.api.responses.AuthCredentialsResponse;
import com.lanririo.android.api.responses.ConfirmAuthResponse;
import com.lanririo.android.utils.SPrefs;

import cardtek.masterpass.MasterPassServices;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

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
}
