/*
 * Shows a title, a body and an OK button inside a dialog. bindView fills in the texts and hides
 * the title when it is null. Clicking OK runs the optional listener with the dialog and then
 * dismisses the dialog.
 */
package com.welvara.android.realization;

import android.view.View;
import android.widget.TextView;

import com.welvara.android.R;
import com.welvara.android.dialog.ABaseTDView;
import com.welvara.android.dialog.ITDDialogInterface;

public class DoneTDView extends ABaseTDView {

    protected TextView tvTitle;
    protected TextView tvBody;
    protected TextView btnOk;

    private IOnButtonClickListener listenerSingleOk;

    private String textTitle;
    private String textBody;

    public DoneTDView(String textTitle, String textBody) {
        this.textTitle = textTitle;
        this.textBody = textBody;
    }

    @Override
    public int getLayRes() {
        return R.layout.td_realization_dialog_done;
    }

    @Override
    public void bindView(View view) {
        tvTitle = view.findViewById(R.id.td_dialogDone_tvTitle);
        tvBody = view.findViewById(R.id.td_dialogDone_tvBody);
        btnOk = view.findViewById(R.id.td_dialogDone_btnOk);

        final boolean existTitle = textTitle != null;
        tvTitle.setText(textTitle);
        tvTitle.setVisibility(existTitle ? View.VISIBLE : View.GONE);

        tvBody.setText(textBody);

        // singleOkClick is a field initialised at construction, so it is already non-null when
        // bindView runs.
        btnOk.setOnClickListener(singleOkClick);
    }

    public void setListenerSingleOk(IOnButtonClickListener listenerSingleOk) {
        this.listenerSingleOk = listenerSingleOk;
    }

    /**
     * The listener runs before onClickBtnOk, so it sees the dialog still open. With no listener
     * set, the click only dismisses the dialog.
     */
    private View.OnClickListener singleOkClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listenerSingleOk != null)
                listenerSingleOk.onButtonClick(dialog);

            onClickBtnOk();
        }
    };

    /**
     * A subclass can override this to change what happens after the listener runs.
     */
    public void onClickBtnOk() {
        // dialog is only set by the two-argument bindView, so this works only after binding.
        dialog.dismiss();
    }

    public interface IOnButtonClickListener {
        void onButtonClick(ITDDialogInterface dialog);
    }
}
