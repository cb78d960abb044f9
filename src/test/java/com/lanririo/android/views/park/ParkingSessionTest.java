/*
 * Runs parking sessions end to end under Robolectric against the test server. A user is signed in
 * with a car and, if asked, a card, and the main screen opens once its map has markers. A
 * parking's marker and its park button lead to OrderFragment, where a start is refused, declined
 * or creates a session. The main screen answers a session by starting TimerActivity, which is
 * built from that intent and then extended, reminded or closed. Its result is handed back to the
 * main screen by hand, and the main screen then shows BillFragment. The running session is checked
 * straight from the server through RetrofitService, and the static flags MasterPassServices.paid
 * and ParkingModel.isAddedTime are set or reset by the tests.
 */
package com.lanririo.android.views.park;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Polyline;
import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.api.RetrofitApi;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AddCarBody;
import com.lanririo.android.api.body.AllParkingActiveSessionBody;
import com.lanririo.android.api.body.CommitPurchaseBody;
import com.lanririo.android.api.body.EndParkingBody;
import com.lanririo.android.api.body.ParkingActionBody;
import com.lanririo.android.api.body.PaymentParkingBody;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.responses.GetActionInfoNewResponse;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.f_bill.fragment.BillFragment;
import com.lanririo.android.views.h_order.fragment.OrderFragment;
import com.lanririo.android.views.o_timer.TimerActivity;
import com.lanririo.android.views.o_timer.order_timer_fragment.OrderTimerFragment;

import cardtek.masterpass.MasterPassServices;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The park job: order a session from the map, pay, watch and extend it on the timer, end it and
 * see the bill; the open-gate variant; and the checks the order screen rests on.
 */
public class ParkingSessionTest extends ServerTestBase {

    /**
     * The plate registered for the user's car; the timer must show exactly this text.
     */
    private static final String PLATE = "AA1234BB";
    /**
     * The toast that a declined purchase shows, expected in the tests that do not set
     * MasterPassServices.paid.
     */
    private static final String DECLINED = "The payment was declined";

    /** Whether the signed-in user has a card, which the order screen then shows before start. */
    private boolean card;

    /**
     * Runs before each test, so a true value left by an earlier test in the same JVM does not
     * carry over into the next.
     */
    @Before
    public void freshProcess() {
        // A static flag of the app; a new process starts with it cleared.
        ParkingModel.isAddedTime = false;
    }

    @Test
    public void orderShowsPriceForTheHoursAndTheDeclinedPayment() throws Exception {
        user("380391110001", true, true);
        MainActivity main = openMain();
        OrderFragment order = order(main, "1");

        plus(order);
        // One press on plus raises the order from one hour to two, so the button must show the
        // price for two hours at 20: 2 * 20 = 40, which ".#" formats as 40.
        assertEquals(main.getString(R.string.orderBtnTvPark, new DecimalFormat(".#").format(2 * 20)),
                text(order.getView(), R.id.orderBtnTvPark));
        start(order);

        assertTrue(waitFor(() -> DECLINED.equals(ShadowToast.getTextOfLatestToast())));
        // A declined payment starts no activity from the main screen and leaves no running session
        // on the server.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(session());
    }

    @Test
    public void orderWithoutCarOrCardShowsErrorNotFilled() throws Exception {
        // First a user with a car but no card, then one with a card but no car: both starts stop
        // at the same errorNotFilled toast before any session exists.
        user("380391110002", false, true);
        MainActivity main = openMain();
        String notFilled = main.getString(R.string.errorNotFilled);
        start(order(main, "1"));
        assertEquals(notFilled, ShadowToast.getTextOfLatestToast());

        // user signs a second phone in, so this order runs as a different user on a freshly built
        // main screen.
        user("380391110003", true, false);
        start(order(openMain(), "1"));
        assertEquals(notFilled, ShadowToast.getTextOfLatestToast());
        assertNull(session());
    }

    @Test
    public void paidSessionShowsOnTimerExtendsByAnHourAndEndsWithTheBill() throws Exception {
        user("380391110005", true, true);
        // With paid set, the card purchase goes through, so the start creates a session.
        MasterPassServices.paid = true;
        MainActivity main = openMain();
        OrderFragment order = order(main, "1");
        plus(order);
        start(order);

        TimerActivity timer = openTimer(main);
        GetActionInfoNewResponse session = session();
        assertEquals(session.getAdress(), text(timer, R.id.timerTvStreet));
        assertEquals(PLATE, text(timer, R.id.timerTvCar));
        assertEquals(session.getStartdate(), text(timer, R.id.timerTvStart));
        assertEquals(session.getEnddate(), text(timer, R.id.timerTvEnd));
        // Two hours were ordered, so the timer shows 02 and 00 as the time left.
        assertEquals(timer.getString(R.string.timerTvTimeLeft, "02", "00"), text(timer, R.id.timerTvTimeLeft));

        String end = text(timer, R.id.timerTvEnd);
        timer.findViewById(R.id.timerLlContinuePark).performClick();
        OrderFragment extend = awaitOrder(timer);
        // An extension keeps the session's car, so the car picker image is hidden.
        assertEquals(View.GONE, extend.getView().findViewById(R.id.orderSelectCarImage).getVisibility());
        start(extend);
        // The new end is polled until it is non-empty and differs from the old one, because the
        // timer reloads the session after the extension.
        assertTrue(waitFor(() -> timer.findViewById(R.id.timerTvEnd) != null
                && text(timer, R.id.timerTvEnd).length() > 0 && !end.equals(text(timer, R.id.timerTvEnd))));
        // The end moves by exactly one hour; for example, 12:00:00 becomes 13:00:00, a difference
        // of 3600000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(1), time(text(timer, R.id.timerTvEnd)) - time(end));
        // The extension is the second entry in the session list, and the bill is expected to carry
        // its id.
        String extension = session().getSession().get(1).getId();

        timer.findViewById(R.id.timerLlPay).performClick();
        BillFragment bill = bill(main, timer);
        assertEquals(main.getString(R.string.billNumberParking, extension), text(bill.getView(), R.id.billNumberParking));
        // Two ordered hours plus one extension hour at 20 give a sum of 60 and a total of 3.
        assertEquals(main.getString(R.string.billTvSumPayed, "60"), text(bill.getView(), R.id.billSum));
        assertEquals("3 " + main.getString(R.string.year_two), text(bill.getView(), R.id.billTotalTime));
        assertNull(session());
        assertTrue(billImageShows(main));
    }

    @Test
    public void aCommitLostOnTheNetworkKeepsTheOrderScreen() throws Exception {
        user("380391110010", true, true);
        MasterPassServices.paid = true;
        MainActivity main = openMain();
        OrderFragment order = order(main, "1");
        // The toasts are cleared so that the loop below stops only on a toast from this start.
        ShadowToast.reset();
        order.getView().findViewById(R.id.orderLlStartParking).performClick();

        // the connection drops once the server has issued the bill (its text shows), before the commit
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the main looper one task at a time and sleeps 25 ms whenever it is idle, for at
        // most 200 rounds, or 5 s of idle waiting. The test thus regains control right after the
        // first toast, before the commit request is sent.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            if (looper.isIdle()) Thread.sleep(25); else looper.runOneTask();
        }
        assertEquals("Рахунок на 20 грн", ShadowToast.getTextOfLatestToast());
        // Port 1 on the loopback address refuses connections, so the commit that follows fails as
        // a network error.
        System.setProperty("api.url", "http://127.0.0.1:1/");
        String noInternet = RuntimeEnvironment.getApplication().getString(R.string.retrofitErrorApiNoInternet);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && noInternet.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message))));
        // The order fragment must still be resumed, because a lost commit neither closes it nor
        // moves on.
        assertTrue(order.isResumed());
    }

    @Test
    public void reminderIsSavedAndWalkToCarRoutesFromEachFix() throws Exception {
        // The permission and the granted flag are set before the timer is built, so its location
        // updates can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        user("380391110006", true, false);
        SPrefs.getInstance().setGranted(true);
        // The session is created through the API rather than the order screen, and the main screen
        // then opens the timer for it.
        paidSession("1");
        TimerActivity timer = openTimer(openMain());

        timer.findViewById(R.id.timerLlNotify).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // The item at position 1 of the reminder list is the one that stores 10, both in the label
        // and on the server.
        dialog.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(timer.getString(R.string.remember_me, "10"), text(timer, R.id.tvNotifyTime));
        assertTrue(waitFor(() -> "10".equals(session().getNotifytime())));

        timer.findViewById(R.id.timerLlWalkToCar).performClick();
        ShadowLooper.idleMainLooper();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.45);
        fix.setLongitude(30.52);
        shadowOf((LocationManager) timer.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        GoogleMap map = map(timer.findViewById(R.id.timerMapView));
        assertTrue(waitFor(() -> map.getPolylines().size() == 1));
        // The single marker must sit at the parking's latitude 50.4474, within 1e-6.
        assertEquals(50.4474, map.getMarkers().get(0).getPosition().latitude, 1e-6);

        // the next fix's route replaces the last one
        Polyline first = map.getPolylines().get(0);
        fix.setLatitude(50.446);
        shadowOf((LocationManager) timer.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
        // A second fix must leave exactly one polyline, and a different object from the first, so
        // the old route is replaced rather than added to.
        assertTrue(waitFor(() -> map.getPolylines().size() == 1 && map.getPolylines().get(0) != first));
    }

    @Test
    public void extendWithoutCardShowsErrorNotFilledAndRunningOutEndsInTheBill() throws Exception {
        user("380391110007", true, false);
        paidSession("1");
        MainActivity main = openMain();
        TimerActivity timer = openTimer(main);
        String end = text(timer, R.id.timerTvEnd);

        timer.findViewById(R.id.timerLlContinuePark).performClick();
        start(awaitOrder(timer));
        assertEquals(timer.getString(R.string.errorNotFilled), ShadowToast.getTextOfLatestToast());
        // Without a card the extension stops at errorNotFilled, and the server's end date stays as
        // it was.
        assertEquals(end, session().getEnddate());

        // the hour runs out while the order screen is open, and the timer's check on return ends
        // it; a later minute's check would find no session and close the timer without the bill
        server.passTime(TimeUnit.HOURS.toMillis(1));
        timer.onBackPressed();
        BillFragment bill = bill(main, timer);
        // Only the first hour was paid, so the bill sum is 20.
        assertEquals(main.getString(R.string.billTvSumPayed, "20"), text(bill.getView(), R.id.billSum));
        assertNull(session());
    }

    @Test
    public void closingTheTimerWhileAnExtensionLoadsOpensNoExtension() throws Exception {
        user("380391110010", true, false);
        paidSession("1");
        // A one-element array lets the lambda store the intent it found, since lambdas may capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        MainActivity main = openMain();
        assertTrue(waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        ActivityController<TimerActivity> timer = Robolectric.buildActivity(TimerActivity.class, next[0]).setup();
        assertTrue(waitFor(() -> text(timer.get(), R.id.timerTvEnd).length() > 0));

        // the timer is closed before the parking for the extension has come
        timer.get().findViewById(R.id.timerLlContinuePark).performClick();
        timer.get().onBackPressed();
        // pause, stop and destroy take the timer through the rest of its lifecycle while the
        // answer for the extension may still be on its way.
        timer.pause().stop().destroy();
        // The flag must stay false through the whole wait, so a late answer must not mark time as
        // added.
        assertFalse(waitFor(() -> ParkingModel.isAddedTime));
    }

    @Test
    public void afterTheSessionEndsElsewhereTheMapOrdersANewSession() throws Exception {
        user("380391110008", true, true);
        paidSession("1");
        MainActivity main = openMain();
        TimerActivity timer = openTimer(main);
        timer.findViewById(R.id.timerLlContinuePark).performClick();
        awaitOrder(timer);
        timer.onBackPressed();
        ShadowLooper.idleMainLooper();

        // Ends the session on the server directly, outside the timer, which still shows it.
        api().postEndParking(new EndParkingBody("")).execute();
        timer.findViewById(R.id.timerTvTimeLeft).performClick();
        // After the tap the timer is expected to finish, since no session runs any more.
        assertTrue(waitFor(timer::isFinishing));
        // Robolectric does not pass a result between activities built on their own, so the timer's
        // result code and intent are handed to the main screen by hand.
        shadowOf(main).receiveResult(new Intent(main, TimerActivity.class), shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());

        OrderFragment order = order(main, "2");
        // A fresh order, unlike an extension, shows the car picker again.
        assertEquals(View.VISIBLE, order.getView().findViewById(R.id.orderSelectCarImage).getVisibility());
        start(order);
        assertTrue(waitFor(() -> DECLINED.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void openGateEntersWithoutPaymentAndPaysOnExit() throws Exception {
        user("380391110009", true, true);
        MainActivity main = openMain();
        OrderFragment order = order(main, "3");
        // The open-gate place shows detailsTvPark on its button instead of a price.
        assertEquals(main.getString(R.string.detailsTvPark), text(order.getView(), R.id.orderBtnTvPark));
        start(order);

        TimerActivity timer = openTimer(main);
        assertTrue(waitFor(() -> text(timer, R.id.timerCurrentSum).length() > 0));
        assertEquals(timer.getString(R.string.timerTextSum, "25"), text(timer, R.id.timerCurrentSum));
        assertEquals(session().getStartdate(), text(timer, R.id.startTime));

        timer.findViewById(R.id.timerLlPay).performClick();
        assertTrue(waitFor(() -> find(timer, OrderTimerFragment.class) != null));
        // Moves the looper clock past the one-second delay before the card list is requested.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(waitFor(() -> text(timer, R.id.orderTvCard).length() > 0));
        timer.findViewById(R.id.timerLlPay).performClick();
        // The first pay attempt, with paid still false, is declined and the timer stays open.
        assertTrue(waitFor(() -> DECLINED.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(timer.isFinishing());

        MasterPassServices.paid = true;
        timer.findViewById(R.id.timerLlPay).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        BillFragment bill = bill(main, timer);
        assertEquals(main.getString(R.string.billTvSumPayed, "25"), text(bill.getView(), R.id.billSum));
        // The transaction text must be the billTransactNo prefix, quoted so that its characters
        // match literally, followed by one or more digits.
        assertTrue(text(bill.getView(), R.id.billTransactNo).matches(Pattern.quote(main.getString(R.string.billTransactNo, "")) + "\\d+"));
        assertNull(session());
        assertTrue(billImageShows(main));
    }

    // ---- helpers ----

    /** Signs the phone in, with a car on the server and a card in its MasterPass wallet if asked. */
    private void user(String phone, boolean car, boolean card) throws Exception {
        signIn(phone);
        // The card flag is remembered so that awaitOrder knows whether to wait for the card text.
        this.card = card;
        if (car) {
            api().addUserCar(new AddCarBody("", PLATE, "1")).execute();
        }
        if (card) {
            addCard();
        }
    }

    /** A one-hour session paid by card, as the order screen leaves it after a card purchase. */
    private void paidSession(String placeId) throws Exception {
        // Follows the same order as a card purchase: create the action for the plate and place,
        // create its payment, then commit that payment with a purchase token.
        int actionId = api().getParkingAction(new ParkingActionBody(PLATE, Integer.valueOf(placeId), 1)).execute().body().getActionid();
        int paymentId = api().getPaymentParking(new PaymentParkingBody(actionId, 1)).execute().body().getPaymentid();
        api().postCommitPurchase(new CommitPurchaseBody(paymentId, 1, "purchase-token", "My card", "", "", "", "")).execute();
    }

    private static RetrofitApi api() {
        return RetrofitService.getService();
    }

    /** The server's running session, or null when none runs. */
    private GetActionInfoNewResponse session() {
        try {
            GetActionInfoNewResponse info = api().getParkingActionInfoNew(
                    new AllParkingActiveSessionBody(SPrefs.getInstance().getPhoneNumber(), "")).execute().body();
            // The response carries a null session when nothing runs, and callers treat that as no
            // session.
            return info.getSession() == null ? null : info;
        } catch (IOException e) {
            // Wrapping the IOException as unchecked lets session() be called in places such as
            // waitFor lambdas without declaring it.
            throw new UncheckedIOException(e);
        }
    }

    private MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both the stored payment method and at least one map marker, so orders start
        // only once the map has loaded.
        assertTrue(waitFor(() -> SPrefs.getInstance().getPaymentMetod() != null
                && !map(main.findViewById(R.id.mapView)).getMarkers().isEmpty()));
        return main;
    }

    /** Taps the parking's marker, then "park" in its info window, and waits for the order screen. */
    private OrderFragment order(MainActivity main, String placeId) throws Exception {
        park(main, placeId);
        return awaitOrder(main);
    }

    /**
     * The order screen once the MasterPass card list has come (asked for a second after it opens,
     * over the network): a user with a card waits until the screen shows it.
     */
    private OrderFragment awaitOrder(FragmentActivity activity) throws Exception {
        OrderFragment[] order = new OrderFragment[1];
        // Requires the fragment to be resumed, not just found, before the clock is moved on.
        assertTrue(waitFor(() -> (order[0] = find(activity, OrderFragment.class)) != null && order[0].isResumed()));
        // 1100 ms moves the clock past the one-second delay before the card list is requested.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // Users without a card skip this wait, because their card text stays empty.
        assertTrue(!card || waitFor(() -> text(order[0].getView(), R.id.orderTvCard).length() > 0));
        return order[0];
    }

    /**
     * The stepper's child at index 2 is the control that adds an hour.
     */
    private static void plus(OrderFragment order) {
        ((ViewGroup) order.getView().findViewById(R.id.orderStepper)).getChildAt(2).performClick();
    }

    private static void start(OrderFragment order) {
        // Clears earlier toasts so the latest toast is null unless this start shows one.
        ShadowToast.reset();
        order.getView().findViewById(R.id.orderLlStartParking).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The timer that the main screen opens once its session check finds the session. */
    private static TimerActivity openTimer(MainActivity main) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        return openTimer(next[0]);
    }

    private static TimerActivity openTimer(Intent intent) throws Exception {
        assertEquals(TimerActivity.class.getName(), intent.getComponent().getClassName());
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class, intent).setup().get();
        View end = timer.findViewById(R.id.timerTvEnd);
        // The wait's result is not asserted: when the timer has no timerTvEnd, the condition holds
        // at once.
        waitFor(() -> end == null || ((TextView) end).length() > 0);
        return timer;
    }

    /** Hands the finished timer's result to the main screen and returns the bill it shows. */
    private static BillFragment bill(MainActivity main, TimerActivity timer) throws Exception {
        assertTrue(waitFor(timer::isFinishing));
        ShadowActivity finished = shadowOf(timer);
        shadowOf(main).receiveResult(new Intent(main, TimerActivity.class), finished.getResultCode(), finished.getResultIntent());
        BillFragment[] bill = new BillFragment[1];
        // Polls until BillFragment is both present and resumed, so its views can be read.
        assertTrue(waitFor(() -> (bill[0] = find(main, BillFragment.class)) != null && bill[0].isResumed()));
        return bill[0];
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static long time(String dateTime) throws Exception {
        // Parses the timer's date text into epoch milliseconds in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
    }
}
