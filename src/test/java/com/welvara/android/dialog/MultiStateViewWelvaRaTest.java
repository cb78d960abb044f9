/*
 * Robolectric test that gives a MultiStateViewWelvaRa two views keyed 0 and 1, then checks that
 * showView swaps in the warning by its key and throws IllegalArgumentException for a key with no
 * view.
 */
package com.welvara.android.dialog;

import android.util.SparseArray;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welvara.android.R;
import com.welvara.android.realization.LoadingTDView;
import com.welvara.android.realization.WarningTDView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class MultiStateViewWelvaRaTest {

    @Test
    public void switchesFromLoadingToTheWarningByKeyAndRefusesAnUnknownKey() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SparseArray<ITDView> views = new SparseArray<>();
        views.put(0, new LoadingTDView());
        views.put(1, new WarningTDView("Title", "Body"));
        MultiStateViewWelvaRa dialog = new MultiStateViewWelvaRa(activity, views);

        dialog.show();
        // Right after show, the warning's body view is not in the dialog, so the warning is not on
        // screen before any showView call.
        assertNull(dialog.findViewById(R.id.td_dialogWarning_tvBody));

        dialog.showView(1);
        // Runs the main looper's queued work for one simulated second, so a switch the dialog
        // posts finishes before the lookup.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.td_dialogWarning_tvBody)).getText().toString());

        try {
            dialog.showView(5);
            fail("an unknown key is refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
