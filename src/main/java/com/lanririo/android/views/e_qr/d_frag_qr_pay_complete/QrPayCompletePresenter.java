/*
 * Holds the parking model for the pay-complete screen: QrPayCompleteFragment assigns parkingModel
 * in onCreateView and reads it in setInfo, while init does nothing.
 */
package com.lanririo.android.views.e_qr.d_frag_qr_pay_complete;

import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;

public class QrPayCompletePresenter extends BasePresenter<QrPayCompleteView> {
    private static final String TAG = "QrShowPresenter";

    public ParkingModel parkingModel;

    public QrPayCompletePresenter(QrPayCompleteView strongView) {
        super(strongView);
    }


    @Override
    public void init() {

    }

}
