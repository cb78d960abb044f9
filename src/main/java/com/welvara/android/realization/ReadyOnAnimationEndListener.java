/*
 * Calls the given prepare callback when its animation ends. This lets an onReadyToBeRemoved
 * implementation delay a dialog's switch to the next view until an exit animation finishes.
 */
package com.welvara.android.realization;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvara.android.dialog.ITDView;

class ReadyOnAnimationEndListener extends AnimatorListenerAdapter {

    final LoadingTDView loadingView;
    final ITDView.IPrepareCallback callback;

    ReadyOnAnimationEndListener(LoadingTDView loadingView, ITDView.IPrepareCallback callback) {
        this.loadingView = loadingView;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onReady();
    }
}
