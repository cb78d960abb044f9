/*
 * Dialog content that shows a bill image: bindView binds ivBill and loads billImg into it through
 * ImageUtils with Picasso.
 */
package com.lanririo.android.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanririo.android.R;
import com.lanririo.android.utils.ImageUtils;
import com.welvara.android.dialog.ABaseTDView;

public class BillDialog extends ABaseTDView {

    private String billImg;
    /**
     * Context passed to the image loader; the view itself holds no other context.
     */
    private Context context;

    @BindView(R.id.dialogIvBill)
    ImageView ivBill;

    public BillDialog(Context context, String billImg) {
        this.context = context;
        this.billImg = billImg;
    }

    @Override
    public int getLayRes() {
        return R.layout.dialog_bill;
    }

    @Override
    public void bindView(View dialogView) {
        ButterKnife.bind(this,dialogView);
        // Binding must come first, since ivBill is null until bind sets it.
        ImageUtils.loadImageViaPicasso(context,billImg,ivBill);
    }

}
