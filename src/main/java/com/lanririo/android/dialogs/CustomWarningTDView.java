/*
 * Warning view with optional custom labels for its yes and no buttons; chained setters store the
 * labels and bindView applies them after the parent has bound its buttons.
 */
package com.lanririo.android.dialogs;

import android.view.View;

import com.welvara.android.dialog.ITDDialogInterface;
import com.welvara.android.realization.WarningTDView;

public class CustomWarningTDView extends WarningTDView {

    private String textYes;
    private String textNo;

    public CustomWarningTDView(String title, String description) {
        super(title, description);
    }

    public CustomWarningTDView(String title, String description, ButtonsMode buttonsMode) {
        super(title, description, buttonsMode);
    }


    @Override
    public void bindView(ITDDialogInterface interf, View dialogView) {
        super.bindView(interf, dialogView);
        // A null label keeps the text set by WarningTDView.
        if (textYes != null) {
            btnChooseYes.setText(textYes);
        }
        if (textNo != null) {
            btnChooseNo.setText(textNo);
        }
    }

    /**
     * Returns this for chaining; it must be called before bindView, which is the only place the
     * label is applied.
     */
    public CustomWarningTDView setBtnTextYes(String textYes) {
        this.textYes = textYes;
        return this;
    }

    public CustomWarningTDView setBtnTextNo(String textNo) {
        this.textNo = textNo;
        return this;
    }
}
