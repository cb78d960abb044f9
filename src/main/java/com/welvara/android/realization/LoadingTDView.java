/*
 * Shows a loading layout that needs no binding. It reports that it is ready for removal at once,
 * so a switching dialog moves to the next view without waiting for any animation.
 */
package com.welvara.android.realization;

import android.view.View;

import com.welvara.android.R;
import com.welvara.android.dialog.ABaseTDView;

public class LoadingTDView extends ABaseTDView {
    private static final String TAG = "LoadingTDView";

    @Override
    public void bindView(View view) {
        // no actions required
    }

    @Override
    public int getLayRes() {
        return R.layout.td_realization_dialog_loading;
    }

    @Override
    public void onReadyToBeRemoved(final IPrepareCallback callback) {
        callback.onReady();
    }
}
