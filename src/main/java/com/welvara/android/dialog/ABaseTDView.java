/*
 * Base for dialog content views. It stores the dialog and the inflated view, hands the view to the
 * subclass's one-argument bindView, fades the view in when it is shown, and reports that it is
 * ready for removal at once.
 */
package com.welvara.android.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Helper class which implements some actions for {@link ITDView}
 */
public abstract class ABaseTDView implements ITDView {
    protected ITDDialogInterface dialog;
    protected View inflatedView;

    @Override
    public void bindView(ITDDialogInterface dialog, View view) {
        // Both fields are set before the subclass binds, so its click handlers can already reach
        // the dialog.
        this.dialog = dialog;
        this.inflatedView = view;
        bindView(view);
    }

    public abstract void bindView(View view);

    @Override
    public void onReadyToBeShown() {
        inflatedView.setAlpha(0f);
        inflatedView.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                inflatedView.setAlpha(1f);
            }
        }).start();
    }

    @Override
    public void onReadyToBeRemoved(IPrepareCallback callback) {
        // Reports ready at once, so a switching dialog moves on with no exit delay.
        callback.onReady();
    }
}
