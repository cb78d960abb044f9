/*
 * Contract for app dialogs: show and dismiss, plus two callback styles that ABaseDialog keeps
 * mutually exclusive.
 */
package com.lanririo.android.dialogs;

public interface IBaseAppDialog {

    void dismiss();

    void show();

    void setSingleTypeListener(IDialogSingleTypeListener singleTypeListener);

    void setChooseTypeListener(IDialogChooseTypeListener chooseTypeListener);

    // user callbacks types
    interface IDialogChooseTypeListener {
        /**
         * Each callback gets the dialog, so the listener can dismiss it.
         */
        void onChooseYesClick(IBaseAppDialog dialog);

        void onChooseNoClick(IBaseAppDialog dialog);
    }


    interface IDialogSingleTypeListener {
        /**
         * Called with the dialog so the listener can dismiss it.
         */
        void onSingleOkClick(IBaseAppDialog dialog);
    }

}
