package com.welvara.android.dialog;

/**
 * Interface that allow to see required methods of dialog object.
 */
public interface ITDDialogInterface {
    /**
     * Views receive only this handle, limited to dismissing the dialog.
     */
    void dismiss();
}
