/*
 * Exercises the drawer screens of MainActivity under Robolectric against the backend server:
 * language and city settings, the rules documents and promotion text, support links, and the
 * bonuses promo code. Each test signs a phone in and builds the main screen through openMain, then
 * moves between screens with open, which calls onNavigationItemSelected directly and waits for the
 * embedded fragment. A language change restarts the app, and chooseLanguage replaces the main
 * field with the rebuilt screen, so current, text and menuTitle read from the newest one. Dialog
 * choices go through the base class's pick and latestDialog, and waits go through waitFor, which
 * returns whether its condition came true.
 */
package com.lanririo.android.views.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AddCarBody;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.a_splash.SplashActivity;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.h_order.fragment.OrderFragment;
import com.lanririo.android.views.l_bonuses.fragment.BonusesFragment;
import com.lanririo.android.views.m_abonements.buy_abonement_list.BuySubsActivity;
import com.lanririo.android.views.n_settings.fragment.SettingsFragment;
import com.lanririo.android.views.p_rules.RulesActivity;
import com.lanririo.android.views.p_rules.RulesFragment;
import com.lanririo.android.views.r_support.SupportFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's settings (language, city, the rules documents), support and bonuses screens,
 * against the backend stand-in.
 */
public class SettingsTest extends ServerTestBase {

    /**
     * Reassigned by chooseLanguage after each restart. The helpers read this field, so an old
     * instance would still show the previous language.
     */
    private MainActivity main;

    @Test
    public void switchingToEnglishAndBackRestartsWithEachLanguagesStringsButRepickingDoesNot() throws Exception {
        signIn("380441240001");
        openMain();
        open(R.id.nav_settings, SettingsFragment.class);
        // The city name is awaited because it arrives after the fragment shows, while the language
        // row is read at once.
        assertTrue(waitFor(() -> "Київ".equals(text(R.id.settingsTvCity))));
        assertEquals("Українська", text(R.id.settingsTvLang));

        chooseLanguage("English");
        // After the restart, the drawer's menu titles come from the English resources.
        assertEquals("Settings", menuTitle(R.id.nav_settings));
        open(R.id.nav_settings, SettingsFragment.class);
        assertEquals("English", text(R.id.settingsTvLang));
        // The city name follows the chosen language as well.
        assertTrue(waitFor(() -> "Kyiv".equals(text(R.id.settingsTvCity))));

        chooseLanguage("Українська");
        assertEquals("Налаштування", menuTitle(R.id.nav_settings));
        open(R.id.nav_settings, SettingsFragment.class);
        assertTrue(waitFor(() -> "Київ".equals(text(R.id.settingsTvCity))));

        // picking the language already set changes nothing
        current().getView().findViewById(R.id.settingsLlLang).performClick();
        ShadowLooper.idleMainLooper();
        pick(latestDialog(), "Українська");
        // A false result means main never began finishing within the wait, so no restart was
        // triggered.
        assertFalse(waitFor(() -> main.isFinishing()));
    }

    @Test
    public void chosenCityShowsInItsRowAndOnTheSubscriptionScreen() throws Exception {
        signIn("380441240002");
        openMain();
        open(R.id.nav_settings, SettingsFragment.class);
        assertTrue(waitFor(() -> "Київ".equals(text(R.id.settingsTvCity))));

        current().getView().findViewById(R.id.settingsLlCity).performClick();
        ShadowLooper.idleMainLooper();
        // Picking a city updates its row at once, with no wait.
        pick(latestDialog(), "Дніпро");
        assertEquals("Дніпро", text(R.id.settingsTvCity));

        // No class is passed, so open only selects the item and idles once; the wait below checks
        // for the empty view instead.
        open(R.id.nav_subs, null);
        assertTrue(waitFor(() -> current().getView() != null && current().getView().findViewById(R.id.abonementLlEmpty).isShown()));
        current().getView().findViewById(R.id.abonementLlBuy).performClick();
        // Built from the intent the main screen started. The buy screen is expected to show the
        // city picked in settings and that city's single subscription.
        BuySubsActivity buy = Robolectric.buildActivity(BuySubsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = buy.findViewById(R.id.buySubsRv);
        assertTrue(waitFor(() -> list.getChildCount() == 1));
        assertEquals("Дніпро", ((TextView) buy.findViewById(R.id.subsBuyTvCity)).getText().toString());
        assertEquals("Зона 3, центр Дніпра", ((TextView) list.getChildAt(0).findViewById(R.id.itemBuySubsTvTitle)).getText().toString());
    }

    @Test
    public void rulesDocumentsAndThePromotionShowTheServersText() throws Exception {
        signIn("380441240003");
        // Adds car AA1234BB with model id 8 for this user; the promotion read from the order
        // screen further down is for this car's owner.
        RetrofitService.getService().addUserCar(new AddCarBody("", "AA1234BB", "8")).execute();
        openMain();
        open(R.id.nav_settings, SettingsFragment.class);
        // The rules row replaces settings in the embedded container. The wait also checks getView,
        // because the fragment can be current before its view exists.
        current().getView().findViewById(R.id.settingsLlRules).performClick();
        assertTrue(waitFor(() -> current() instanceof RulesFragment && current().getView() != null));
        assertTrue(text(R.id.dialogTvRules).startsWith("Публічна оферта\n\nСервіс приймає оплату паркування"));

        // Back returns to the settings fragment so that the second rules row can be tapped.
        main.findViewById(R.id.toolbarNavBack).performClick();
        ShadowLooper.idleMainLooper();
        current().getView().findViewById(R.id.settingsLlRules2).performClick();
        assertTrue(waitFor(() -> current() instanceof RulesFragment && current().getView() != null));
        assertTrue(text(R.id.dialogTvRules).startsWith("Правила користування\n\nАбонемент діє"));

        // a Lexus owner reads the promotion from the order screen
        OrderFragment order = openOrder();
        TextView promotion = order.getView().findViewById(R.id.orderTvShowByPromotion);
        // Waits for the promotion line to show. A click on the TextView does not fire a
        // ClickableSpan, so the first span is invoked directly.
        assertTrue(waitFor(promotion::isShown));
        ((Spanned) promotion.getText()).getSpans(0, promotion.length(), ClickableSpan.class)[0].onClick(promotion);
        // The span starts an activity rather than swapping fragments, so the test waits for a
        // started intent and builds RulesActivity from it.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) rules.findViewById(R.id.dialogTvRules)).getText().toString()
                .startsWith("Акція для власників Lexus"));
    }

    @Test
    public void supportAnswersOpenAndCloseAndLinksOpenOnce() throws Exception {
        signIn("380441240004");
        RetrofitService.getService().addUserCar(new AddCarBody("", "AA1234BB", "8")).execute();
        openMain();
        // Waits until start-up loading has stored the bonus action and the user's car before
        // support is opened.
        assertTrue(waitFor(() -> SPrefs.getInstance().getBonusAction() != null
                && !SPrefs.getInstance().getUserCars().isEmpty()));
        // CALL_PHONE is granted up front, yet the phone row is still expected to open the dialer
        // with ACTION_DIAL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        open(R.id.nav_support, SupportFragment.class);
        View answer = current().getView().findViewById(R.id.ll_add_car_answer);
        // One tap expands the answer and a second tap collapses it. The looper is idled in between
        // so work posted by the first tap runs first.
        current().getView().findViewById(R.id.ll_add_car_question).performClick();
        assertTrue(answer.isShown());
        ShadowLooper.idleMainLooper();
        current().getView().findViewById(R.id.ll_add_car_question).performClick();
        assertFalse(answer.isShown());

        ShadowLooper.idleMainLooper();
        current().getView().findViewById(R.id.information_telegram).performClick();
        // The link row must start exactly one VIEW intent; the null check below shows a single tap
        // did not start a second activity.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://t.me/ExampleSupport", browser.getDataString());
        assertNull(shadowOf(main).getNextStartedActivity());

        ShadowLooper.idleMainLooper();
        current().getView().findViewById(R.id.information_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer URI is built from the serviceInfoNo string resource, so the expected value is
        // read from that same resource.
        assertEquals("tel:" + main.getString(R.string.serviceInfoNo), dial.getDataString());

        ShadowLooper.idleMainLooper();
        // From support, the promotion opens as RulesFragment inside the main screen, whereas the
        // order screen's link starts RulesActivity.
        current().getView().findViewById(R.id.ll_promotion).performClick();
        assertTrue(waitFor(() -> current() instanceof RulesFragment && current().getView() != null));
        assertTrue(text(R.id.dialogTvRules).startsWith("Акція для власників Lexus"));
    }

    @Test
    public void promoCodeRaisesTheBalanceAndAnUnknownOneShowsTheServersMessage() throws Exception {
        signIn("380441240005");
        openMain();
        open(R.id.nav_bonuses, BonusesFragment.class);
        // A new user has no bonuses, so the empty view shows first.
        assertTrue(waitFor(() -> current().getView().findViewById(R.id.bonusesLlEmpty).isShown()));

        enterCode("NOPE");
        // An unknown code leaves the empty view in place and shows the server's message as a
        // toast.
        assertTrue(waitFor(() -> "Невідомий код".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(current().getView().findViewById(R.id.bonusesLlEmpty).isShown());

        enterCode("PARK50");
        // A valid code credits 50 bonuses and swaps the empty view for the balance card.
        assertTrue(waitFor(() -> "Нараховано бонусів: 50".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(current().getView().findViewById(R.id.bonusesCvBalance).isShown());
        assertEquals("50", text(R.id.bonusesTvBalance));

        // Reopening the bonuses screen must still show 50, so the credit outlives the screen that
        // made it.
        open(R.id.nav_bonuses, BonusesFragment.class);
        assertTrue(waitFor(() -> current().getView().findViewById(R.id.bonusesCvBalance).isShown()));
        assertEquals("50", text(R.id.bonusesTvBalance));
    }

    // ---- helpers ----

    private void openMain() throws Exception {
        // setup runs create, start and resume. The wait is for the start-up calls that store the
        // payment method and the car models.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> SPrefs.getInstance().getPaymentMetod() != null && SPrefs.getInstance().getModelCars() != null));
    }

    /** Taps the drawer item and waits for its screen (of the given type, if any) to be shown. */
    private void open(int item, Class<? extends Fragment> screen) throws Exception {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The item goes through the activity's own listener method rather than a click on the
        // drawer.
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
        // With a null class, only the selection and one looper idle happen, and the caller does
        // its own wait.
        if (screen != null) {
            // isInstance also matches subclasses. The view check covers a fragment that is
            // attached but whose view does not exist yet.
            assertTrue(waitFor(() -> screen.isInstance(current()) && current().getView() != null));
        }
    }

    /**
     * Picks the language in the settings, then follows the restart through the splash screen to the
     * new main screen.
     */
    private void chooseLanguage(String title) throws Exception {
        current().getView().findViewById(R.id.settingsLlLang).performClick();
        ShadowLooper.idleMainLooper();
        pick(latestDialog(), title);
        // A new language makes the main screen finish and start SplashActivity. Robolectric does
        // not launch it, so the test builds it from the recorded intent.
        assertTrue(waitFor(() -> main.isFinishing()));
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // Location is granted before the splash is built, so its setup runs with the permission
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity started = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Three seconds of scheduled time lets the splash's delayed step run and start
        // MainActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(started).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // main now points at the rebuilt screen, so the helpers read the new language's views.
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void enterCode(String code) {
        current().getView().findViewById(R.id.bonusesBtnEnterCode).performClick();
        ShadowLooper.idleMainLooper();
        MaterialDialog dialog = latestDialog();
        // The code is typed into the dialog's input field and submitted with its positive button,
        // then the looper is idled. The server answer comes later, so callers wait on a toast.
        dialog.getInputEditText().setText(code);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the order screen of parking 1 as a scanned parking QR code does. */
    private OrderFragment openOrder() throws Exception {
        // Pops every back stack entry so the main screen is at its root before the QR button is
        // tapped.
        while (main.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            main.findViewById(R.id.toolbarNavBack).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(waitFor(() -> SPrefs.getInstance().getBonusAction() != null
                && !SPrefs.getInstance().getUserCars().isEmpty()));
        main.findViewById(R.id.toolbarQr).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        // Only the id field is filled in, as the parking that a scan of parking 1 would return.
        ParkingModel scanned = new Gson().fromJson("{\"id\":\"1\"}", ParkingModel.class);
        // The parking goes back under the key_qr_result extra, and receiveResult delivers it as if
        // the scanner had returned RESULT_OK.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("key_qr_result", scanned));
        // A one-element array lets the lambda keep the fragment it finds, because a lambda cannot
        // assign a local variable.
        final OrderFragment[] order = new OrderFragment[1];
        // Waits until an OrderFragment is found on the main screen and is resumed, so its view is
        // live when returned.
        assertTrue(waitFor(() -> (order[0] = find(main, OrderFragment.class)) != null && order[0].isResumed()));
        return order[0];
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.embedded);
    }

    private String text(int id) {
        // Reads from the current fragment's own view rather than the whole activity, so an id used
        // on several screens resolves to the visible one.
        return ((TextView) current().getView().findViewById(id)).getText().toString();
    }

    private String menuTitle(int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        return nav.getMenu().findItem(item).getTitle().toString();
    }
}
