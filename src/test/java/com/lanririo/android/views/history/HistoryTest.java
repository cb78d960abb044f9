/*
 * Checks the parking history screen opened from the drawer of MainActivity, and the receipt screen
 * reached from a history row. paidSession creates a finished, paid session through RetrofitApi
 * calls in a fixed order: parking action, payment, commit, end parking.
 * BackendServer.operatorPaymentsPaid is switched on only around the commit. The tests then read
 * the list rows and the BillFragment fields. One test calls the HistoryPresenter held by the
 * fragment through reflection to ask for a payment id that does not exist.
 */
package com.lanririo.android.views.history;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.api.RetrofitApi;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AddCarBody;
import com.lanririo.android.api.body.CommitPurchaseBody;
import com.lanririo.android.api.body.EndParkingBody;
import com.lanririo.android.api.body.ParkingActionBody;
import com.lanririo.android.api.body.PaymentParkingBody;
import com.lanririo.android.api.responses.PaymentParkingResponse;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.f_bill.fragment.BillFragment;
import com.lanririo.android.views.k_history.fragment.HistoryFragment;
import com.lanririo.android.views.k_history.fragment.presentation.presenter.HistoryPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HistoryTest extends ServerTestBase {

    private MainActivity main;

    /** Opens the main screen and picks the drawer's history item. */
    private void openHistory() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the main activity finish its start-up before the history item is picked.
        ShadowLooper.idleMainLooper();
        MenuItem item = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_history);
        main.onNavigationItemSelected(item);
        ShadowLooper.idleMainLooper();
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.embedded);
    }

    /** Parks the car for some hours at a place, pays with the phone's operator (set paid) and ends the session. */
    private static void paidSession(String plate, int placeId, int hours) throws Exception {
        RetrofitApi api = RetrofitService.getService();
        // The action id from the parking request links the payment request here to the end-parking
        // call below.
        int action = api.getParkingAction(new ParkingActionBody(plate, placeId, hours)).execute().body().getActionid();
        PaymentParkingResponse bill = api.getPaymentParking(new PaymentParkingBody(action, 8)).execute().body();
        BackendServer.operatorPaymentsPaid = true;
        // The commit succeeds only while operatorPaymentsPaid is true, and the flag is reset right
        // after. A failing assertion here would leave it set for the rest of the run.
        assertEquals(100, api.postCommitPurchase(new CommitPurchaseBody(bill.getPaymentid(), 8, bill.getToken(), "", "", "", "", "")).execute().body().getStatus());
        BackendServer.operatorPaymentsPaid = false;
        api.postEndParking(new EndParkingBody(String.valueOf(action))).execute();
    }

    @Test
    public void paidSessionsAreListedAndOpenTheirReceipts() throws Exception {
        signIn("380631110011");
        // Both sessions below park this plate, so the car is added first.
        RetrofitService.getService().addUserCar(new AddCarBody("", "AA1234BB", "1")).execute();
        paidSession("AA1234BB", 1, 2);
        paidSession("AA1234BB", 4, 3);
        openHistory();

        final RecyclerView list = main.findViewById(R.id.historyRv);
        assertTrue(waitFor(() -> list.getAdapter() != null));
        // The RecyclerView is measured and laid out by hand, so findViewHolderForAdapterPosition
        // has view holders to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 is the newest session, the second one created: place 4 for 3 hours, price 30.
        // The first session, place 1 for 2 hours, price 40, comes second.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("вул. Саксаганського, 1", text(newest, R.id.historyItemTvStreet));
        assertEquals("30", text(newest, R.id.historyItemTvPrice));
        assertEquals("вул. Хрещатик, 22", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.historyItemTvStreet));
        assertEquals("40", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.historyItemTvPrice));

        newest.performClick();
        assertTrue(waitFor(() -> screen() instanceof BillFragment && main.findViewById(R.id.billSum) != null));
        assertEquals("30 грн", text(main.findViewById(R.id.embedded), R.id.billSum));
        assertEquals("вул. Саксаганського, 1", text(main.findViewById(R.id.embedded), R.id.billParkingPlace));
        assertEquals("3 години", text(main.findViewById(R.id.embedded), R.id.billTotalTime));
        assertTrue(billImageShows(main));
    }

    @Test
    public void newUserSeesEmptyHistoryAndUnknownReceiptShowsServerMessage() throws Exception {
        signIn("380631110012");
        openHistory();
        assertTrue(waitFor(() -> main.findViewById(R.id.historyLlEmpty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, main.findViewById(R.id.historyRv).getVisibility());

        // The presenter is read from a field declared in BaseFragment, which the history fragment
        // inherits.
        Field presenter = BaseFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        ((HistoryPresenter) presenter.get(screen())).getPaymentById(999999);
        // Id 999999 was never created, so the server's not-found message is expected as a toast
        // while the history screen stays shown.
        assertTrue(waitFor(() -> "Платіж не знайдено".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen() instanceof HistoryFragment);
    }
}
