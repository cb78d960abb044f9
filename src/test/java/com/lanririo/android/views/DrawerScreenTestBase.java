package com.lanririo.android.views;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.material.navigation.NavigationView;
import com.lanririo.android.R;
import com.lanririo.android.ServerTestBase;
import com.lanririo.android.views.b_main.MainActivity;
import com.lanririo.android.views.h_order.fragment.OrderFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Drives the main screen as a user does: the drawer, taps, swipes on list rows, dialog buttons and
 * the order screen of a parking on the map.
 */
public abstract class DrawerScreenTestBase extends ServerTestBase {

    protected MainActivity main;
    /** The activity whose R.id.embedded screen current() and view() look at. */
    protected FragmentActivity host;

    /** Opens the main screen once the data the condition needs has arrived. */
    protected void openMain(Condition loaded) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = main;
        assertTrue(settle(loaded));
    }

    protected void openDrawerItem(int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        ShadowLooper.idleMainLooper();
    }

    protected Fragment current() {
        return host.getSupportFragmentManager().findFragmentById(R.id.embedded);
    }

    protected View view(int id) {
        return current().getView().findViewById(id);
    }

    /** Like waitFor, but lets the app's delayed work (such as MasterpassUtils' one second) run. */
    protected static boolean settle(Condition condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** A tap; idling afterwards also lets ButterKnife's click listeners take the next tap. */
    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the positive button of the last question shown (progress dialogs are skipped). */
    protected static void confirmDialog() {
        tap(latestDialog().getActionButton(DialogAction.POSITIVE));
    }

    /** Swipes the row to the left and taps the option it reveals. */
    protected static void swipeAndTap(RecyclerView list, int position, int optionId) {
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        float right = list.getWidth() - 5;
        touch(list, MotionEvent.ACTION_DOWN, right, y);
        touch(list, MotionEvent.ACTION_MOVE, right - 100, y);
        touch(list, MotionEvent.ACTION_MOVE, 5, y);
        touch(list, MotionEvent.ACTION_UP, 5, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View option = row.findViewById(optionId);
        int[] at = new int[2];
        int[] listAt = new int[2];
        option.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        float x = at[0] - listAt[0] + option.getWidth() / 2f;
        float oy = at[1] - listAt[1] + option.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, oy);
        touch(list, MotionEvent.ACTION_UP, x, oy);
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Goes back to the map, taps the parking's marker and the "park" button of its info window. */
    protected OrderFragment openOrder(String placeId) throws Exception {
        while (main.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            tap(main.findViewById(R.id.toolbarNavBack));
        }
        assertTrue(settle(() -> !map(main.findViewById(R.id.mapView)).getMarkers().isEmpty()));
        park(main, placeId);
        final OrderFragment[] order = new OrderFragment[1];
        assertTrue(settle(() -> (order[0] = find(main, OrderFragment.class)) != null && order[0].isResumed()));
        return order[0];
    }
}
