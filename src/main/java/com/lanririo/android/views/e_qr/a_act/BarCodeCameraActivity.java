/*
 * Hosts two fragments in one container, a QR scanner and a QR code display, switched by two
 * checkable navigation tabs. newIntent puts a boolean under EXTRA_FROM_MAP, and createPresenter
 * reads it back for the presenter. The presenter can drive the screen through showInfoScan,
 * showQrScanFrag, showQrShowFrag and setupLlNav, while the tab clicks switch fragments directly.
 * Both fragments are created once in findViews and reused on every switch. The camera permission
 * is requested when it is not granted.
 */
package com.lanririo.android.views.e_qr.a_act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.base_arch.activity.BaseActivity;
import com.lanririo.android.utils.views.CheckableLl;
import com.lanririo.android.views.e_qr.a_act.presentation.presenter.BarCodeCameraPresenter;
import com.lanririo.android.views.e_qr.a_act.presentation.view.BarCodeCameraView;
import com.lanririo.android.views.e_qr.a_frag_qr_scan.fragment.QrScanFragment;
import com.lanririo.android.views.e_qr.b_frag_qr_show.fragment.QrShowFragment;

public class BarCodeCameraActivity
        extends BaseActivity<BarCodeCameraPresenter>
        implements BarCodeCameraView {

    /**
     * Carries the isQrScan argument of newIntent.
     */
    public static final String EXTRA_FROM_MAP = "extra_from_map";

    @BindView(R.id.qrNavScanCode)
    CheckableLl llNavScanCode;

    @BindView(R.id.qrNavShowCode)
    CheckableLl llNavShowCode;

    @BindView(R.id.toolbarTitle)
    TextView tvtoolbarTitle;

    /**
     * Request code for the camera prompt. onRequestPermissionsResult only delegates to super and
     * does not inspect it.
     */
    private static final int PERMISSION_CAMERA = 1113;
    private String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private QrScanFragment qrScanFragment;
    private QrShowFragment qrShowFragment;

    public static Intent newIntent(Context ctx, boolean isQrScan) {
        Intent intent = new Intent(ctx, BarCodeCameraActivity.class);
        intent.putExtra(EXTRA_FROM_MAP, isQrScan);
        return intent;
    }

    @Override
    protected BarCodeCameraPresenter createPresenter() {
        // When the extra is absent, as with an Intent not built by newIntent, the presenter
        // receives true.
        return new BarCodeCameraPresenter(this, getIntent().getBooleanExtra(EXTRA_FROM_MAP, true));
    }

    @Override
    protected void findViews() {
        super.findViews();
        // These single instances are what every replaceFragment call reuses, so their state is
        // kept across tab switches. The scanner is created with the flag true.
        qrScanFragment = QrScanFragment.newInstance(true);
        qrShowFragment = QrShowFragment.newInstance();
        // Runs during view setup, after the fragments exist. The request is asynchronous, so setup
        // continues before the user answers.
        checkPermissions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bar_code_camera;
    }

    /**
     * Setting one tab true and the other false keeps exactly one tab checked before the container
     * is swapped.
     */
    @OnClick(R.id.qrNavScanCode)
    public void onLlNavScanCodeClick() {
        ApplicationWrapper.sendAnalyticsAction("parking", "QR_code","scan");
        llNavScanCode.setChecked(true);
        llNavShowCode.setChecked(false);
        replaceFragment(R.id.container, qrScanFragment, null);
    }

    @OnClick(R.id.qrNavShowCode)
    public void onLlNavShowCodeClick() {
        ApplicationWrapper.sendAnalyticsAction("parking", "QR_code","show");
        llNavShowCode.setChecked(true);
        llNavScanCode.setChecked(false);
        replaceFragment(R.id.container, qrShowFragment, null);
    }

    @OnClick(R.id.qrNavBack)
    public void onNavBackClick() {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showInfoScan(boolean startScanIsForParking) {
        // true gives the qrScanOpenClose title, and false gives qrScanOpen.
        if (startScanIsForParking)
            tvtoolbarTitle.setText(getResources().getString(R.string.qrScanOpenClose));
        else
            tvtoolbarTitle.setText(getResources().getString(R.string.qrScanOpen));
    }

    /**
     * Sends the same analytics event as the tab click but leaves the tab states alone, so
     * setupLlNav must be called to keep the tabs in step.
     */
    @Override
    public void showQrScanFrag() {
        ApplicationWrapper.sendAnalyticsAction("parking", "QR_code","scan");
        replaceFragment(R.id.container, qrScanFragment, null);
    }

    @Override
    public void showQrShowFrag() {
        ApplicationWrapper.sendAnalyticsAction("parking", "QR_code","show");
        replaceFragment(R.id.container, qrShowFragment, null);
    }

    @Override
    public void setupLlNav(boolean active) {
        // setupLlNav(true) checks the scan tab and unchecks the show tab, and false does the
        // opposite.
        llNavScanCode.setChecked(active);
        llNavShowCode.setChecked(!active);
    }
    @Override
    public void checkPermissions() {
        // Prompts only when the permission is missing; an already granted camera triggers no
        // request.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_CAMERA);
        }
    }

    /**
     * Only passes the result to the superclass; nothing here reacts to a request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
