/*
 * Command-line entry point that starts a backend server on the given port, points the app at it
 * through the api.url property, and runs the single Robolectric test Launch through JUnitCore.
 * Launch builds SplashActivity, lets its delayed work run, then builds the activity the splash
 * started, prints both screens' visible fragments and texts, and draws the second window into
 * target/screen.png. Failure traces are printed, and the exit code is 0 only when the test passed.
 */
package com.lanririo.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanririo.android.views.a_splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the backend stand-in on loopback and the app from its launcher activity
 * under Robolectric, as Android would (the user allows the location prompt). It prints the screen
 * the launcher opens, its fragments and visible texts, and writes a PNG of it.
 * Argument: the server's port (default 8080).
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        // With no argument the port is 8080, and a non-numeric argument makes parseInt throw
        // before the server starts.
        BackendServer server = BackendServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        // Set before JUnitCore runs, so anything reading api.url during the test sees this
        // server's URL.
        System.setProperty("api.url", server.getUrl());
        System.out.println("Backend stand-in: " + server.getUrl());
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // A nonzero code on any failure lets a calling script detect it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            // Providers are created up front because Robolectric otherwise creates each one only
            // when it is first resolved.
            ServerTestBase.createProviders();
            // Granted before setup, so a permission check during the splash's start sees fine
            // location already allowed.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash);
            // Runs main-looper tasks due within the next three seconds, so work the splash posts
            // with a delay can start the next activity.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // If the splash started nothing, next is null and getComponent throws, failing the
            // test.
            Intent next = shadowOf(splash).getNextStartedActivity();
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // visible() attaches the window, so the decor view is laid out and has a size for the
            // bitmap.
            Activity activity = Robolectric.buildActivity(screen, next).setup().visible().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            show(activity);
            File png = new File("target/screen.png").getAbsoluteFile();
            View root = activity.getWindow().getDecorView();
            // createBitmap throws if the decor view's width or height is 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        }

        private static void show(Activity activity) {
            System.out.println("Activity: " + activity.getClass().getName());
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment.isVisible()) {
                        System.out.println("Fragment: " + fragment.getClass().getName());
                    }
                }
            }
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            System.out.println("Texts: " + texts);
        }

        private static void collectTexts(View view, List<String> texts) {
            // A view that is not visible is skipped along with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Empty texts are dropped, and texts are collected depth-first in child order.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectTexts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
