package com.lanririo.android.views.e_qr.a_act.presentation.presenter;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.e_qr.a_act.presentation.view.BarCodeCameraView;

/**
 * Opens the QR activity on the tab it was started for.
 */
public class BarCodeCameraPresenter extends BasePresenter<BarCodeCameraView> {

    private boolean isQrScan;

    public BarCodeCameraPresenter(BarCodeCameraView view, boolean isQrScan) {
        super(view);
        this.isQrScan = isQrScan;
    }

    /**
     * The tab and its fragment are shown together, so the checked tab matches the screen. While
     * the open-gate flag is set, the scan only opens the gate on the way out.
     */
    @Override
    public void init() {
        view.setupLlNav(isQrScan);
        if (isQrScan) {
            view.showQrScanFrag();
        } else {
            view.showQrShowFrag();
        }
        view.showInfoScan(!SPrefs.getInstance().isOpenGate());
    }
}
