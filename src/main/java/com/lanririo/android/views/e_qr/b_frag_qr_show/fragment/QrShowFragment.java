package com.lanririo.android.views.e_qr.b_frag_qr_show.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.e_qr.b_frag_qr_show.fragment.presentation.presenter.QrShowPresenter;
import com.lanririo.android.views.e_qr.b_frag_qr_show.fragment.presentation.view.QrShowView;
import com.lanririo.android.views.j_user_cars.act.CarsActivity;

/**
 * Shows the QR code of the chosen car, or an empty state with a way to add a car.
 */
public class QrShowFragment extends BaseFragment<QrShowPresenter> implements QrShowView {

    @BindView(R.id.qrShowLlEmpty) LinearLayout llEmpty;
    @BindView(R.id.qrShowLlCode) LinearLayout llCode;
    @BindView(R.id.qrShowIvCode) ImageView ivCode;
    @BindView(R.id.qrShowTvCar) TextView tvCar;

    /**
     * Set while the cars screen is open, so the cars added there are shown on return.
     */
    private boolean carsScreenOpened = false;

    public static QrShowFragment newInstance() {
        Bundle bundle = new Bundle();
        QrShowFragment fragment = new QrShowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_show;
    }

    @Override
    protected QrShowPresenter createPresenter() {
        return new QrShowPresenter(this);
    }

    /**
     * The add-car button and the car row both lead here: the cars screen without cars, the car
     * picker otherwise.
     */
    @OnClick({R.id.qrShowBtnAddCar, R.id.qrShowTvCar})
    public void onCarClick() {
        presenter.onCarBtnClick();
    }

    @Override
    public void setupEmptyView() {
        llCode.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupViews() {
        llEmpty.setVisibility(View.GONE);
        llCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupMainCar(Car car) {
        showCar(car);
    }

    @Override
    public void setChoosedItem(Car car) {
        showCar(car);
    }

    /**
     * The QR code holds the car's code from the server. Without a code, no image is shown.
     */
    private void showCar(Car car) {
        String modelName = car.getModel_name() != null ? car.getModel_name() : "";
        tvCar.setText(getString(R.string.dialog_car_item, modelName, car.getPlateShort()));
        Bitmap bitmap = car.getCode() != null ? presenter.getQrCode(car.getCode()) : null;
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void showCarsFrag() {
        carsScreenOpened = true;
        startActivity(CarsActivity.newIntent(getActContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (carsScreenOpened) {
            carsScreenOpened = false;
            presenter.init();
        }
    }
}
