/*
 * Drives sign-in under Robolectric against the test server that ServerTestBase supplies. A phone
 * number is typed, and the code the server issued is read back with server.smsCode and typed in.
 * The next activity is then taken from the finishing LoginActivity. The main screen is built from
 * that intent to check its map fragment, its drawer titles and log-out. Other tests cover rejected
 * input, an HTTP error, a wrong code, a stored user the server does not know and a missing
 * network. openSignIn keeps its controller in the screen field, and a later recreate relies on it.
 */
package com.lanririo.android.views.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.c_map.fragment.MapFragFragment;
import com.lanririo.android.views.d_login.act.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends ServerTestBase {

    /** The sign-in screen openSignIn opened; it holds the new activity once that one is recreated. */
    private ActivityController<LoginActivity> screen;

    @Test
    public void phoneAndSmsCodeSignInOpensMainScreenWithDrawer() throws Exception {
        // signInOnScreen returns the intent that LoginActivity started as it finished, so the
        // class name shows which screen sign-in leads to.
        Intent next = signInOnScreen("380501110001");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("380501110001", SPrefs.getInstance().getPhoneNumber());
        assertFalse(SPrefs.getInstance().getSessionKey().isEmpty());
        // The MasterPass credentials are stored after the finish, so the test polls for them
        // instead of reading them once.
        assertTrue(waitFor(() -> SPrefs.getInstance().getMPCredentials() != null));

        // The main screen is built from the very intent that sign-in produced. setup runs create,
        // start and resume, and idling the main looper lets posted fragment work commit before the
        // fragment lookup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.embedded) instanceof MapFragFragment);
        assertTrue(main.findViewById(R.id.nav_view) instanceof NavigationView);
        // A false waitFor here means the main screen had not begun finishing when the wait ended,
        // unlike the unknown-user case below, where it does finish.
        assertFalse(waitFor(main::isFinishing));
    }

    @Test
    public void drawerOpensEachScreenUnderItsTitleAndLogOutReturnsToSignIn() throws Exception {
        Intent next = signInOnScreen("380501110002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TextView title = main.findViewById(R.id.toolbarTitle);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Log-out finishes the activity, so the loop skips it and it is checked on its own
            // after every other item.
            if (item.getItemId() == R.id.nav_logout) continue;
            main.onNavigationItemSelected(item);
            ShadowLooper.idleMainLooper();
            assertEquals(item.getTitle().toString(), title.getText().toString());
        }

        main.onNavigationItemSelected(menu.findItem(R.id.nav_logout));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPrefs.getInstance().isLoginned());
        assertEquals("", SPrefs.getInstance().getSessionKey());
    }

    @Test
    public void userTheServerNoLongerKnowsIsLoggedOut() throws Exception {
        // Only a phone is stored, with no sign-in through the server, so the main screen is
        // expected to finish by itself and send the user to sign-in.
        SPrefs.getInstance().setPhoneNumber("380501110004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(main::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SPrefs.getInstance().isLoginned());
    }

    @Test
    public void shortPhoneServerErrorAndWrongCodeKeepTheUserOnSignIn() throws Exception {
        LoginActivity login = openSignIn();
        EditText phone = login.findViewById(R.id.loginEtPhone);
        View next = login.findViewById(R.id.loginBtnContinue);
        phone.setText("+7050");
        // A prefix other than +380 is not kept: after setText the field holds just +380.
        assertEquals("+380", phone.getText().toString());
        phone.setText("+38050111000");
        // Eleven digits after the plus, one short of the twelve in the numbers that sign in, leave
        // continue disabled.
        assertFalse(next.isEnabled());

        // A server that answers with an HTTP error: its message, and the user stays to try again.
        String url = System.getProperty("api.url");
        System.setProperty("api.url", url + "missing/");
        phone.setText("+380501110003");
        next.performClick();
        assertTrue(waitFor(() -> login.getString(R.string.loginServerNoAsked).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());

        // Restoring the url makes the same click reach the real endpoints, so the server now
        // issues a code for this number.
        System.setProperty("api.url", url);
        next.performClick();
        assertTrue(waitFor(() -> server.smsCode("380501110003") != null));
        // The wrong code must differ from the issued one: 000000 is used unless the server issued
        // exactly that, and then 000001 is used.
        String wrong = server.smsCode("380501110003").equals("000000") ? "000001" : "000000";
        ((EditText) login.findViewById(R.id.loginEtSms)).setText(wrong);
        next.performClick();
        // A wrong code is reported in a dialog, not a toast, and it leaves the user signed out on
        // the same screen.
        assertTrue(waitFor(() -> dialogShows("Невірний код із SMS")));
        assertFalse(login.isFinishing());
        assertFalse(SPrefs.getInstance().isLoginned());

        // The screen turns while the warning is open: the next try shows its loading on the new screen.
        Dialog warning = ShadowDialog.getLatestDialog();
        // recreate replaces the activity held by screen. login still points at the old one, so the
        // new button is reached through screen.get().
        screen.recreate();
        screen.get().findViewById(R.id.loginBtnContinue).performClick();
        // The click must open a new dialog rather than leave the earlier warning as the latest,
        // and that dialog must show the loading text.
        assertNotSame(warning, ShadowDialog.getLatestDialog());
        assertTrue(dialogShows(login.getString(R.string.messageDialog_loading)));
    }

    @Test
    public void noInternetOffersToTurnOnWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set before openSignIn builds the screen, so the screen's first
        // check already finds no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = openSignIn();
        assertTrue(dialogShows(login.getString(R.string.mapWifiDialog)));
    }

    /**
     * Opens the sign-in screen as the launcher does, with the location permission granted.
     */
    private LoginActivity openSignIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The controller is kept in screen so a test can recreate the activity later.
        screen = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup();
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    /**
     * Types the phone, takes the code the server sent and confirms it; returns the screen opened next.
     */
    private Intent signInOnScreen(String number) throws Exception {
        LoginActivity login = openSignIn();
        EditText phone = login.findViewById(R.id.loginEtPhone);
        EditText sms = login.findViewById(R.id.loginEtSms);
        View next = login.findViewById(R.id.loginBtnContinue);
        assertEquals("+380", phone.getText().toString());
        phone.setText("+" + number);
        assertTrue(next.isEnabled());
        next.performClick();
        // The SMS field stays hidden until the server accepts the phone, so its turning visible
        // marks the code request as done.
        assertTrue(waitFor(() -> sms.getVisibility() == View.VISIBLE));
        assertTrue(server.smsCode(number) != null);
        sms.setText(server.smsCode(number));
        assertTrue(next.isEnabled());
        next.performClick();
        // A correct code finishes LoginActivity, and the next started activity on its shadow is
        // the screen it opened.
        assertTrue(waitFor(login::isFinishing));
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Only the most recent dialog is checked. The result is false when no dialog has been shown,
     * or when that dialog is no longer showing.
     */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals text. contentEquals
     * compares the characters, so styled text matches too. The first hit ends the search, and any
     * other leaf view gives false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
