/*
 * Shows a title, a body and either one OK button or a yes/no pair inside a dialog, chosen by the
 * ButtonsMode given at construction. bindView fills in the texts, hides the title when it is null,
 * shows only the buttons for that mode and attaches click handlers only to those buttons.
 * Listeners are set through chaining setters, and each one receives the dialog. OK also dismisses
 * the dialog afterwards, while yes and no leave dismissing to their listeners.
 */
package com.welvara.android.realization;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvara.android.R;
import com.welvara.android.dialog.ABaseTDView;
import com.welvara.android.dialog.ITDDialogInterface;

public class WarningTDView extends ABaseTDView {

    protected TextView tvTitle;
    protected TextView tvBody;
    protected ViewGroup vgChooseButtons;
    protected TextView btnOk, btnChooseYes, btnChooseNo;

    private IOnButtonClickListener listenerSingleOk, listenerChooseYes, listenerChooseNo;

    private String textTitle;
    private String textBody;
    private ButtonsMode buttonsMode;

    public WarningTDView(String textTitle, String textBody) {
        // Without an explicit mode, the warning shows a single OK button.
        this(textTitle, textBody, ButtonsMode.SINGLE_BUTTON);
    }

    public WarningTDView(String textTitle, String textBody, ButtonsMode buttonsMode) {
        this.textTitle = textTitle;
        this.textBody = textBody;
        this.buttonsMode = buttonsMode;
    }

    @Override
    public int getLayRes() {
        return R.layout.td_realization_dialog_warning;
    }

    @Override
    public void bindView(View view) {
        tvTitle = view.findViewById(R.id.td_dialogWarning_tvTitle);
        tvBody = view.findViewById(R.id.td_dialogWarning_tvBody);
        btnOk = view.findViewById(R.id.td_dialogWarning_singleBtnOk);
        btnChooseYes = view.findViewById(R.id.td_dialogWarning_chooserBtnYes);
        btnChooseNo = view.findViewById(R.id.td_dialogWarning_chooserBtnNo);
        vgChooseButtons = view.findViewById(R.id.td_dialogWarning_vgChooseButtons);

        final boolean existTitle = textTitle != null;
        tvTitle.setText(textTitle);
        tvTitle.setVisibility(existTitle ? View.VISIBLE : View.GONE);

        tvBody.setText(textBody);

        // Any mode other than SINGLE_BUTTON counts as yes/no, including null. For example, a null
        // buttonsMode gives false here, which hides btnOk and shows vgChooseButtons. The constant
        // on the left keeps the comparison valid for null.
        boolean isSingleButtonMode = ButtonsMode.SINGLE_BUTTON == buttonsMode;
        btnOk.setVisibility(isSingleButtonMode ? View.VISIBLE : View.GONE);
        vgChooseButtons.setVisibility(isSingleButtonMode ? View.GONE : View.VISIBLE);

        // Buttons for the other mode stay hidden and get no click handler.
        if (isSingleButtonMode) {
            btnOk.setOnClickListener(singleOkClick);
        } else {
            btnChooseYes.setOnClickListener(chooseButtonsYesClick);
            btnChooseNo.setOnClickListener(chooseButtonsNoClick);
        }
    }

    /**
     * Returns this so the setters chain. The setters work before or after bindView, because the
     * click handlers read the listener fields at click time.
     */
    public WarningTDView setListenerSingleOk(IOnButtonClickListener listenerSingleOk) {
        this.listenerSingleOk = listenerSingleOk;
        return this;
    }

    public WarningTDView setListenerChooseYes(IOnButtonClickListener listenerChooseYes) {
        this.listenerChooseYes = listenerChooseYes;
        return this;
    }

    public WarningTDView setListenerChooseNo(IOnButtonClickListener listenerChooseNo) {
        this.listenerChooseNo = listenerChooseNo;
        return this;
    }

    private View.OnClickListener singleOkClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listenerSingleOk != null)
                listenerSingleOk.onButtonClick(dialog);

            onClickBtnOk();
        }
    };

    /**
     * Only hands the dialog to the listener and never dismisses it, so with no listener set the
     * click does nothing. The no handler below behaves the same way.
     */
    private View.OnClickListener chooseButtonsYesClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listenerChooseYes != null)
                listenerChooseYes.onButtonClick(dialog);
        }
    };

    private View.OnClickListener chooseButtonsNoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listenerChooseNo != null)
                listenerChooseNo.onButtonClick(dialog);
        }
    };

    /**
     * Called after the OK listener. A subclass can override it to replace the dismissal, which
     * needs dialog to have been set by binding.
     */
    public void onClickBtnOk() {
        dialog.dismiss();
    }

    public interface IOnButtonClickListener {
        void onButtonClick(ITDDialogInterface dialog);
    }

    /**
     * SINGLE_BUTTON shows only btnOk. Every other value shows the yes/no group.
     */
    public enum ButtonsMode {
        SINGLE_BUTTON,
        YES_NO
    }
}
