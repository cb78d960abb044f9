/*
 * Shows the price of a scanned parking item as whole units, two-digit cents and currency, and
 * closes itself when the pay button is tapped. newInstance puts the model into the arguments, and
 * onCreateView hands it to the presenter. setInfo then reads it back from the presenter to fill
 * the three text views that the generated binding class assigns.
 */
package com.lanririo.android.views.e_qr.d_frag_qr_pay_complete;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.R;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;

import java.util.ArrayList;

public class QrPayCompleteFragment extends BaseFragment<QrPayCompletePresenter> implements QrPayCompleteView {

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.sum_tv)
    TextView sumTv;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.currency_tv)
    TextView currencyTv;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.sum_cents_tv)
    TextView sumCentsTv;

    private static final String TAG = "QrPayCompleteFragment";

    private ArrayList<MasterPassCard> cards = new ArrayList<>();

    /**
     * The model must be Serializable to travel in the Bundle, and onCreateView reads it back under
     * the same key, so the two places must keep that key in step.
     */
    public static QrPayCompleteFragment newInstance(final ParkingModel parkingModel) {
        Bundle args = new Bundle();
        args.putSerializable("key_qr_result", parkingModel);
        QrPayCompleteFragment fragment = new QrPayCompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected QrPayCompletePresenter createPresenter() {
        return new QrPayCompletePresenter(this);
    }

    @Override
    protected void findViews(final View view) {
        super.findViews(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_pay_complete;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setupViews() {
    }

    @Override
    protected void onCreateView(final Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Relies on arguments set by newInstance; without them getArguments() is null and this
        // line throws. The model must reach the presenter before setInfo reads it.
        presenter.parkingModel = (ParkingModel) getArguments().getSerializable("key_qr_result");
        setInfo();
    }

    private void setInfo() {
        // With no model the three views keep whatever text the layout gave them.
        if (presenter.parkingModel == null) return;
        // price is a string of minor units: "1250" gives 1250 / 100 = 12 by integer division. A
        // null price or one that is not a whole number makes Integer.parseInt throw
        // NumberFormatException.
        sumTv.setText(String.valueOf(Math.round(Integer.parseInt(presenter.parkingModel.qrproductinfo.price) / 100)));
        // The remainder is padded to two digits, so "1205" shows cents as "05" rather than "5".
        sumCentsTv.setText(String.format("%02d", Integer.parseInt(presenter.parkingModel.qrproductinfo.price) % 100));
        currencyTv.setText(presenter.parkingModel.qrproductinfo.currency);
    }

    @OnClick(R.id.pay_btn)
    public void onPayClick() {
        if (getFragmentManager() != null)
            getFragmentManager().popBackStack();
    }

    @OnClick(R.id.textView7)
    public void onLookCheckClick() {

    }
}
