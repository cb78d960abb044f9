package com.welvara.android.dialog;

import android.view.View;

/**
 * Interface for detail view that you want to show.
 */
public interface ITDView {

    /**
     * Return resource id of the dialog
     * @return resource id
     */
    int getLayRes();

    /**
     * Method where your view is binded to dialog
     * @param dialog parent dialog of the view
     * @param view inflated view of dialog, returned from {@link #getLayRes()}
     */
    void bindView(ITDDialogInterface dialog, View view);

    /**
     * Call after bindView and when view has been bind to dialog and ready to be shown
     */
    void onReadyToBeShown();

    /**
     * Call before dialog is replaced
     * @param callback that must be called from dialog after function is success
     */
    void onReadyToBeRemoved(IPrepareCallback callback);

    /**
     * MultiStateViewWelvaRa shows the next view only after onReady; if it is never called, the
     * switch never happens.
     */
    interface IPrepareCallback {
        /**
         * Method that must be called from dialog after {@link #onReadyToBeRemoved(IPrepareCallback)}
         * is success.
         *
         * For example, you can call it after animation is done.
         */
        void onReady();
    }
}
