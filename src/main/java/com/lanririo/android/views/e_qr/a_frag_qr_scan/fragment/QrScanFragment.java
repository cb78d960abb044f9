package com.lanririo.android.views.e_qr.a_frag_qr_scan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import camera.CameraStandIn;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.ActivateCodeBody;
import com.lanririo.android.api.body.QrRequestBody;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.responses.ActivateCodeResponse;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.Constants;
import com.lanririo.android.utils.SPrefs;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reads QR codes from the camera's preview frames. For parking, the code names a place: the
 * place found on the server goes back to the caller under Constants.KEY_QR_RESULT. Otherwise the
 * code is a bonus code, which is activated before returning to the previous screen.
 */
public class QrScanFragment extends BaseFragment<BasePresenter> implements CameraStandIn.PreviewCallback {

    private static final String ARG_FOR_PARKING = "arg_for_parking";

    /**
     * Request code for the camera permission prompt.
     */
    private static final int PERMISSION_CAMERA = 1115;

    /**
     * True from a read code until the server answers, so one code is sent only once.
     */
    private boolean busy = false;

    public static QrScanFragment newInstance(boolean isForParking) {
        Bundle bundle = new Bundle();
        QrScanFragment fragment = new QrScanFragment();
        bundle.putBoolean(ARG_FOR_PARKING, isForParking);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_scan;
    }

    /**
     * This screen has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * BarCodeCameraActivity asks for the camera itself. Shown anywhere else, this screen asks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isForParking() && !isCameraGranted()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
        }
    }

    /**
     * The camera runs only while the screen is resumed and the permission is granted. After the
     * permission prompt the screen resumes again, so it opens then.
     */
    @Override
    public void onResume() {
        super.onResume();
        busy = false;
        if (isCameraGranted()) {
            CameraStandIn.open(this);
        }
    }

    @Override
    public void onPause() {
        CameraStandIn.close(this);
        super.onPause();
    }

    private boolean isCameraGranted() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isForParking() {
        return getArguments().getBoolean(ARG_FOR_PARKING);
    }

    /**
     * Frames without a readable QR code are skipped.
     */
    @Override
    public void onPreviewFrame(Bitmap frame) {
        if (busy || !isAdded()) return;
        String code = decode(frame);
        if (code == null) return;
        busy = true;
        if (isForParking()) {
            getParkingByCode(code);
        } else {
            activateCode(code);
        }
    }

    /**
     * Returns the text of the QR code in the frame, or null when none can be read.
     */
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(bitmap).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * Status "1" returns the place to the caller with RESULT_OK; a merchant's code comes back the
     * same way, with its product info set. Any other status shows its description, and scanning
     * goes on.
     */
    private void getParkingByCode(String code) {
        showProgressView();
        RetrofitService.getService().getParkingPlaceInfo(new QrRequestBody(code)).enqueue(new DefaultCallback<ParkingModel>(this) {
            @Override
            public void onResponse(Response<ParkingModel> response) {
                hideProgressView();
                busy = false;
                if (response.body() == null || getActivity() == null) return;
                if (!response.body().getStatus().contentEquals("1")) {
                    showShortMessage(response.body().getDesc());
                    return;
                }
                // The gate code has been scanned, so the bill no longer needs to open the scanner.
                SPrefs.getInstance().setOpenGate(false);
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(Constants.KEY_QR_RESULT, response.body()));
                getActivity().finish();
            }

            @Override
            public void onFailure(Call<ParkingModel> call, Throwable t) {
                super.onFailure(call, t);
                busy = false;
            }
        });
    }

    /**
     * The server's message is shown whatever the status, and the previous screen, which reloads
     * the balance, comes back.
     */
    private void activateCode(String code) {
        showProgressView();
        RetrofitService.getService().activateCode(new ActivateCodeBody(code)).enqueue(new DefaultCallback<ActivateCodeResponse>(this) {
            @Override
            public void onResponse(Response<ActivateCodeResponse> response) {
                hideProgressView();
                if (!isAdded()) return;
                if (response.body() != null) {
                    showShortMessage(response.body().getDesc());
                }
                getFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(Call<ActivateCodeResponse> call, Throwable t) {
                super.onFailure(call, t);
                busy = false;
            }
        });
    }
}
