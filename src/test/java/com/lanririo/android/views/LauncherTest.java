/*
 * Starts the app from SplashActivity under Robolectric and checks which activity the splash starts
 * next. launch() grants the location permission, builds the splash, advances the main looper three
 * seconds so its delayed start runs, and returns the intent it started. With no signed-in phone,
 * the onboarding opens and its skip button leads to LoginActivity. After signIn, the main screen
 * opens with the map fragment in R.id.embedded.
 */
package com.lanririo.android.views;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.a_splash.SplashActivity;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.c_map.fragment.MapFragFragment;
import com.lanririo.android.views.d_login.act.LoginActivity;
import com.lanririo.android.views.s_boarding.BoardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends ServerTestBase {

    /**
     * Starts the launcher as Android would, with the location permission granted, waits out the
     * splash delay and returns the intent of the screen it opened.
     */
    private Intent launch() {
        // The grant comes before the activity is built, so the splash already sees it during
        // setup().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time must cover the splash delay; if the delay grows past it,
        // the isFinishing assertion below fails.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsOnboardingAndItsSkipOpensSignIn() {
        Intent next = launch();
        assertEquals(BoardActivity.class.getName(), next.getComponent().getClassName());
        // The first launch also leaves the granted flag set in SPrefs.
        assertTrue(SPrefs.getInstance().isGranted());

        BoardActivity board = Robolectric.buildActivity(BoardActivity.class, next).setup().get();
        board.findViewById(R.id.btn_skip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedPhoneOpensMainScreenWithMap() throws Exception {
        signIn("380671234567");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // An extra idle lets queued main-thread work run before the embedded fragment is read.
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.embedded) instanceof MapFragFragment);
    }
}
