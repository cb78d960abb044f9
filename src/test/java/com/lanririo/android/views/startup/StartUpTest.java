/*
 * Checks start-up and push handling under Robolectric. One test checks that the application is an
 * ApplicationWrapper and that the splash title uses the default font loaded through the
 * calligraphy library. The other checks that FirebaseService stores a new token and posts a
 * notification that opens SplashActivity, and that it posts nothing once SPrefs has notifications
 * switched off. findText walks the splash view tree depth first to find the title by its text.
 */
package com.lanririo.android.views.startup;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.service.FirebaseService;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.a_splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends ServerTestBase {

    @Test
    public void appStartsWithItsApplicationAndTextsUseTheDefaultFont() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ApplicationWrapper);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView title = findText(splash.getWindow().getDecorView(), splash.getString(R.string.app_name));
        // assertSame holds because TypefaceUtils caches loaded typefaces by path, so the same font
        // asset yields the same Typeface object.
        assertSame(TypefaceUtils.load(app.getAssets(), app.getString(R.string.fontDefault)), title.getTypeface());
    }

    @Test
    public void pushIsShownAsNotificationThatOpensSplashUnlessSwitchedOffAndNewTokenIsStored() throws Exception {
        FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();
        service.onNewToken("push-token-1");
        assertEquals("push-token-1", SPrefs.getInstance().getFcmToken());

        Bundle message = new Bundle();
        // gcm.n.e set to 1 marks the Bundle as a notification message. The gcm.n.title and
        // gcm.n.body keys become that notification's title and body.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Parking");
        message.putString("gcm.n.body", "10 minutes left");
        service.onMessageReceived(new RemoteMessage(message));

        Application app = RuntimeEnvironment.getApplication();
        // The service is expected to post the notification under id 1.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Parking", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10 minutes left", shown.extras.getString(Notification.EXTRA_TEXT));
        // send fires the PendingIntent, so its target is recorded as the application's next
        // started activity.
        shown.contentIntent.send();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // what the settings' notifications switch stores when turned off
        SPrefs.getInstance().setFcmOn(false);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing the first notification empties the manager, so a size of 0 afterwards shows the
        // second message posted nothing.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(0, shadowOf(manager).size());
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too. The first
        // match in depth-first order wins, and null means none was found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
