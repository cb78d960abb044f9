package com.lanririo.android.views.e_qr.a_act.presentation.view;

import com.lanririo.android.base_arch.presentation.view.BaseView;

/**
 * Screen contract of the QR activity: its title, its two tabs and the fragment each one shows.
 */
public interface BarCodeCameraView extends BaseView {

    /**
     * True shows the open/close title, false the open-only title.
     */
    void showInfoScan(boolean startScanIsForParking);

    void showQrScanFrag();

    void showQrShowFrag();

    /**
     * True checks the scan tab and false the show tab.
     */
    void setupLlNav(boolean active);

    void checkPermissions();
}
