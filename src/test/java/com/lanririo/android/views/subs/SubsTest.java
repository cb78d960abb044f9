/*
 * Walks through subscriptions under Robolectric against the backend server: listing the user's
 * own, buying one from the city list or from the zone map on BuySubsActivity, paying through the
 * MasterPass library, and extending one already bought. user signs in and adds a car and a card if
 * asked. openMySubs builds MainActivity through mainController and opens the drawer's list, and
 * openBuy builds BuySubsActivity from the intent that list starts. Tests call these in that order
 * because each one reads the fields the previous one set. Payment outcomes depend on the static
 * MasterPassServices.paid flag.
 */
package com.lanririo.android.views.subs;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AddCarBody;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.g_detailed_info.fragment.DetailedInfoFragment;
import com.lanririo.android.views.m_abonements.abonement_bill.AbonemBillFragment;
import com.lanririo.android.views.m_abonements.abonements_list.fragment.SubsListFragment;
import com.lanririo.android.views.m_abonements.buy_abonement.fragment.BuySubsFragment;
import com.lanririo.android.views.m_abonements.buy_abonement_list.BuySubsActivity;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment.BuySubsOneFragment;
import com.lanririo.android.views.p_rules.RulesFragment;

import cardtek.masterpass.MasterPassServices;
import cardtek.masterpass.data.MasterPassCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Subscriptions from the drawer of the main screen: the user's own list with receipts, buying one
 * from the city list or the zone map, and extending one, against the backend stand-in.
 */
public class SubsTest extends ServerTestBase {

    /**
     * Kept so tests can pause and resume the main screen to make it reload after the purchase
     * screen finishes.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    /**
     * Set by openBuy and read by list, map and marker, so openBuy must run before any of them.
     */
    private BuySubsActivity buy;

    @Test
    public void boughtSubscriptionIsListedWithItsBillAndCanBeExtended() throws Exception {
        user("380441230001", true, true);
        openMySubs();
        openBuy();
        row(list(buy), 0).findViewById(R.id.itemBuySubsBtnBuy).performClick();
        BuySubsFragment form = waitForCard();

        form.getView().findViewById(R.id.buySubsBtnBuy).performClick();
        // The first attempt comes before MasterPassServices.paid is set in this test, so it is
        // declined and the purchase screen stays open.
        assertTrue(waitFor(() -> "The payment was declined".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(buy.isFinishing());

        MasterPassServices.paid = true;
        form.getView().findViewById(R.id.buySubsBtnBuy).performClick();
        // A paid purchase finishes BuySubsActivity. Robolectric does not return to main by itself,
        // so the test cycles main through pause and resume.
        assertTrue(waitFor(() -> buy.isFinishing()));

        mainController.pause().resume();
        RecyclerView mine = current(main).getView().findViewById(R.id.abonementRv);
        assertTrue(waitFor(() -> mine.isShown() && mine.getChildCount() == 1));
        assertEquals("Зона 1, центр Києва", text(row(mine, 0), R.id.itemSubsTvTitle));
        assertEquals("AA1234BB", text(row(mine, 0), R.id.itemSubsTvCar));
        assertEquals("1200 грн", text(row(mine, 0), R.id.itemSubsTvPrice));
        // coming back once more reloads the list without stacking its dividers
        RecyclerView.Adapter<?> loaded = mine.getAdapter();
        mainController.pause().resume();
        // Comparing adapter identity shows when the second load has replaced the first, and only
        // then is the decoration count checked.
        assertTrue(waitFor(() -> mine.getAdapter() != loaded));
        assertEquals(1, mine.getItemDecorationCount());

        row(mine, 0).findViewById(R.id.itemSubsTvBill).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(main) instanceof AbonemBillFragment);
        assertEquals("1200 грн", text(current(main).getView(), R.id.billSum));
        assertEquals("Зона 1, центр Києва", text(current(main).getView(), R.id.billParkingPlace));
        assertTrue(billImageShows(main));

        main.findViewById(R.id.toolbarNavBack).performClick();
        ShadowLooper.idleMainLooper();
        // The more button opens a dialog. Its positive button leads to BuySubsFragment for
        // extending, which shows the continue label and keeps the zone and car.
        row(mine, 0).findViewById(R.id.itemSubsTvMore).performClick();
        ShadowLooper.idleMainLooper();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(waitFor(() -> current(main) instanceof BuySubsFragment && current(main).getView() != null));
        View extend = current(main).getView();
        assertEquals(main.getString(R.string.buySubsBtnTvContinue), text(extend, R.id.buySubsBtnBuyTv));
        assertEquals("Зона 1, центр Києва", text(extend, R.id.buySubsTvTitle));
        assertTrue(text(extend, R.id.buySubsTvCar).contains("AA1234BB"));
    }

    @Test
    public void buyingBeforeTheWalletAnswersPaysWithTheMainCard() throws Exception {
        user("380441230005", true, true);
        // the card the user starred as main on the cards screen
        SPrefs.getInstance().setUserMainCard(new Gson().toJson(new MasterPassCard("My card", "555555******4444", "1")));
        openMySubs();
        openBuy();
        MasterPassServices.paid = true;
        // paid is set and the looper idled only once before the buy tap, so the tap comes before
        // the wallet's delayed card list. The purchase is expected to use the stored main card.
        row(list(buy), 0).findViewById(R.id.itemBuySubsBtnBuy).performClick();
        ShadowLooper.idleMainLooper();
        current(buy).getView().findViewById(R.id.buySubsBtnBuy).performClick();
        assertTrue(waitFor(() -> buy.isFinishing()));
    }

    @Test
    public void cityListShowsEachCitysOwnSubscriptions() throws Exception {
        user("380441230002", false, false);
        openMySubs();
        openBuy();
        RecyclerView rv = list(buy);
        // getChildCount counts laid-out rows, which here equals the default city's two
        // subscriptions.
        assertEquals(2, rv.getChildCount());
        assertEquals("Зона 1, центр Києва", text(row(rv, 0), R.id.itemBuySubsTvTitle));
        assertEquals("30 днів", text(row(rv, 0), R.id.itemBuySubsTvPeriod));
        assertEquals("1200 грн", text(row(rv, 0), R.id.itemBuySubsTvPrice));
        assertEquals("Зона 2, Київ", text(row(rv, 1), R.id.itemBuySubsTvTitle));

        buy.findViewById(R.id.subsBuyLlCity).performClick();
        ShadowLooper.idleMainLooper();
        pick(latestDialog(), "Дніпро");
        assertEquals("Дніпро", text(buy.findViewById(R.id.embedded), R.id.subsBuyTvCity));
        RecyclerView dnipro = list(buy);
        // The new city has one subscription, so waiting on a child count of 1 shows its data has
        // arrived.
        assertTrue(waitFor(() -> dnipro.getChildCount() == 1));
        assertEquals("Зона 3, центр Дніпра", text(row(dnipro, 0), R.id.itemBuySubsTvTitle));
        assertEquals("7 днів", text(row(dnipro, 0), R.id.itemBuySubsTvPeriod));
        assertEquals("350 грн", text(row(dnipro, 0), R.id.itemBuySubsTvPrice));

        // Show on map switches to BuySubsOneFragment with a single marker, whose data is the
        // ParkingModel with id 5.
        row(dnipro, 0).findViewById(R.id.itemBuySubsTvShowOnMap).performClick();
        assertTrue(waitFor(() -> current(buy) instanceof BuySubsOneFragment && map(buy) != null
                && map(buy).getMarkers().size() == 1));
        assertEquals("5", ((ParkingModel) map(buy).getMarkers().get(0).getData()).getId());
    }

    @Test
    public void zoneMapShowsTheParkingsAndChoosingOneOpensItsSubscription() throws Exception {
        user("380441230003", false, false);
        openMySubs();
        openBuy();
        buy.findViewById(R.id.subsBuyNavOne).performClick();
        // Opened from the navigation rather than from a row, the zone map shows four parking
        // markers.
        assertTrue(waitFor(() -> current(buy) instanceof BuySubsOneFragment && map(buy) != null
                && map(buy).getMarkers().size() == 4));
        BuySubsOneFragment one = (BuySubsOneFragment) current(buy);

        // The fragment's callbacks are called directly with the marker for parking 1, as a tap on
        // its info window would call them.
        one.onInfoClick(marker("1"));
        assertTrue(waitFor(() -> current(buy) instanceof DetailedInfoFragment && current(buy).getView() != null));
        assertEquals(buy.getString(R.string.abonementBtnTv), text(current(buy).getView(), R.id.detailsTvBtnTitle));
        assertEquals("1200 грн", text(current(buy).getView(), R.id.detailsTvBtnSum));

        // Back returns from the details to the map, and the same fragment object one takes the
        // next callback.
        buy.findViewById(R.id.buySubsNavBack).performClick();
        ShadowLooper.idleMainLooper();
        // A tap on parking 3 opens the purchase form for that zone's subscription at 900 грн.
        one.onParkingClick(marker("3"));
        assertTrue(waitFor(() -> current(buy) instanceof BuySubsFragment && current(buy).getView() != null));
        assertEquals("Зона 2, Київ", text(current(buy).getView(), R.id.buySubsTvTitle));
        assertEquals("900 грн", text(current(buy).getView(), R.id.buySubsTvPrice));
    }

    @Test
    public void emptyListShowsTheRulesLinkAndBuyingWithoutCarOrCardIsRefused() throws Exception {
        user("380441230004", false, false);
        openMySubs();
        SubsListFragment subs = (SubsListFragment) current(main);
        assertTrue(subs.getView().findViewById(R.id.abonementLlEmpty).isShown());
        subs.getView().findViewById(R.id.abonementTvRules).performClick();
        assertTrue(waitFor(() -> current(main) instanceof RulesFragment && current(main).getView() != null));
        assertTrue(text(current(main).getView(), R.id.dialogTvRules).startsWith("Публічна оферта"));

        main.findViewById(R.id.toolbarNavBack).performClick();
        ShadowLooper.idleMainLooper();
        openBuy();
        row(list(buy), 0).findViewById(R.id.itemBuySubsBtnBuy).performClick();
        ShadowLooper.idleMainLooper();
        // Advances 1.1 seconds of scheduled time so the form's delayed loading runs. With no car
        // and no card, the buy tap is refused with the errorNotFilled toast.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        current(buy).getView().findViewById(R.id.buySubsBtnBuy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(buy.getString(R.string.errorNotFilled), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** Signs the phone in, with a car and a card in its MasterPass wallet if asked. */
    private void user(String phone, boolean car, boolean card) throws Exception {
        signIn(phone);
        if (car) {
            // Car AA1234BB with model id 1, added straight through the API after sign-in.
            RetrofitService.getService().addUserCar(new AddCarBody("", "AA1234BB", "1")).execute();
        }
        if (card) {
            addCard();
        }
    }

    /** Opens the main screen and, once the start-up calls are answered, the drawer's subscriptions. */
    private void openMySubs() throws Exception {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Waits for both the payment method and the user's cars to be stored before the drawer
        // item is selected.
        assertTrue(waitFor(() -> SPrefs.getInstance().getPaymentMetod() != null && SPrefs.getInstance().getUserCars() != null));
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_subs));
        // The list screen counts as ready when its empty view shows or its RecyclerView has an
        // adapter, which covers users with and without subscriptions.
        assertTrue(waitFor(() -> current(main) instanceof SubsListFragment && current(main).getView() != null
                && (current(main).getView().findViewById(R.id.abonementLlEmpty).isShown()
                || ((RecyclerView) current(main).getView().findViewById(R.id.abonementRv)).getAdapter() != null)));
    }

    /** Taps "buy" on my subscriptions and opens the purchase screen it starts, with its city list loaded. */
    private void openBuy() throws Exception {
        current(main).getView().findViewById(R.id.abonementLlBuy).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so it is read once
        // here and used both for the check and to build the activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BuySubsActivity.class.getName(), next.getComponent().getClassName());
        buy = Robolectric.buildActivity(BuySubsActivity.class, next).setup().get();
        // Waits until at least one row is laid out, so callers can use row 0 at once.
        assertTrue(waitFor(() -> list(buy).getAdapter() != null && list(buy).getChildCount() > 0));
    }

    /** Waits for the purchase form to show the card the MasterPass wallet lists. */
    private BuySubsFragment waitForCard() throws Exception {
        ShadowLooper.idleMainLooper();
        assertTrue(current(buy) instanceof BuySubsFragment);
        // Advances 1.1 seconds of scheduled time for the form's delayed card loading, then waits
        // for the card field to show My card.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        BuySubsFragment form = (BuySubsFragment) current(buy);
        assertTrue(waitFor(() -> text(form.getView(), R.id.buySubsTvCard).contains("My card")));
        return form;
    }

    private static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.embedded);
    }

    private static RecyclerView list(BuySubsActivity buy) {
        // Looked up afresh on each call, because the embedded fragment changes as the test moves
        // between screens.
        return current(buy).getView().findViewById(R.id.buySubsRv);
    }

    private static View row(RecyclerView rv, int position) {
        // getChildAt indexes laid-out children, not adapter positions, so a position matches its
        // item only while the list sits at the top.
        return rv.getChildAt(position);
    }

    private static GoogleMap map(BuySubsActivity buy) {
        // The one-argument map comes from the base class and returns the GoogleMap of the MapView.
        // Callers wait until it is non-null.
        return map((MapView) current(buy).getView().findViewById(R.id.buySubsMapView));
    }

    private Marker marker(String placeId) {
        // Matches markers by the id of the ParkingModel each carries as data. If none matches, an
        // AssertionError fails the test.
        for (Marker marker : map(buy).getMarkers()) {
            if (placeId.equals(((ParkingModel) marker.getData()).getId())) return marker;
        }
        throw new AssertionError("No marker for parking " + placeId);
    }
}
