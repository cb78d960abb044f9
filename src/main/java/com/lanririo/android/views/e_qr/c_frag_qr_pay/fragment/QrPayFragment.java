/*
 * Shows a QR payment for the ParkingModel passed in the fragment arguments. onCreateView hands
 * that model to the presenter and fills in the seller, the whole and cent parts of the price, and
 * the currency. Tapping the card row asks the presenter to pick a card or open the cards screen,
 * and the pay button asks it to commit the purchase. The presenter calls back to show the chosen
 * card, open card management, or move to the completion screen with the same ParkingModel.
 */
package com.lanririo.android.views.e_qr.c_frag_qr_pay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.e_qr.c_frag_qr_pay.fragment.presentation.QrPayPresenter;
import com.lanririo.android.views.e_qr.c_frag_qr_pay.fragment.view.QrPayView;
import com.lanririo.android.views.e_qr.d_frag_qr_pay_complete.QrPayCompleteFragment;
import com.lanririo.android.views.i_user_cards.fragment.UserCardsFragment;
import com.lanririo.android.views.j_user_cars.act.CarsActivity;

import java.util.ArrayList;

public class QrPayFragment extends BaseFragment<QrPayPresenter> implements QrPayView {

    private static final String TAG = "QrShowFragment";

    @BindView(R.id.seller_tv) TextView sellerTv;
    @BindView(R.id.sum_tv) TextView sumTv;
    @BindView(R.id.currency_tv) TextView currencyTv;
    @BindView(R.id.sum_cents_tv) TextView sumCentsTv;
    @BindView(R.id.card_tv) TextView cardTv;

    private ArrayList<MasterPassCard> cards = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_pay;
    }

    @Override
    protected QrPayPresenter createPresenter() {
        return new QrPayPresenter(this);
    }

    @Override
    protected void findViews(View v) {
        super.findViews(v);
    }

    @Override
    public void setupEmptyView() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void showCarsFrag() {
        startActivity(CarsActivity.newIntent(getActContext()));
    }

    @Override
    public void setChoosedItem(Car car) {
    }

    /**
     * The model is stored as a Serializable under "key_qr_result", the key that onCreateView reads
     * back.
     */
    public static QrPayFragment newInstance(ParkingModel parkingModel) {
        Bundle args = new Bundle();
        args.putSerializable("key_qr_result", parkingModel);
        QrPayFragment fragment = new QrPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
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
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance, and the
        // model must be set before setInfo and before any pay click reads it.
        presenter.parkingModel = (ParkingModel) getArguments().getSerializable("key_qr_result");
        setInfo();
    }

    @OnClick(R.id.view3)
    public void onCardClick() {
        presenter.onSelectCardClick();
    }

    @OnClick(R.id.pay_btn)
    public void onPayClick() {
        presenter.onPayClick();
    }

    // price comes in cents
    private void setInfo() {
        // Nothing is shown when the model or its product info is missing. The price is parsed as
        // an integer number of cents, so a non-numeric string throws NumberFormatException.
        if (presenter.parkingModel != null
                && presenter.parkingModel.qrproductinfo != null) {
            sellerTv.setText(presenter.parkingModel.qrproductinfo.title);
            // Integer division gives the whole units: "1250" gives 12 and "99" gives 0.
            sumTv.setText(String.valueOf(Math.round(Integer.parseInt(presenter.parkingModel.qrproductinfo.price) / 100)));
            // The remainder is padded to two digits: "1250" gives "50" and "1205" gives "05".
            sumCentsTv.setText(String.format("%02d", Integer.parseInt(presenter.parkingModel.qrproductinfo.price) % 100));
            currencyTv.setText(presenter.parkingModel.qrproductinfo.currency);
        }
    }

    @Override
    public void sendToUserCards() {
        // Logs an analytics action before opening card management.
        ApplicationWrapper.sendAnalyticsAction("add_card", "start", "parking");
        replaceFragmentWithBackStack(
                R.id.embedded,
                UserCardsFragment.newInstance(),
                getString(R.string.navCards));
    }

    @Override
    public void setTvCard(MasterPassCard card, boolean isKs) {
        // Skips the update when the fragment is not visible, so a callback that arrives while the
        // screen is hidden leaves the text unchanged.
        if (isVisible()) {
            cardTv.setText(getString(R.string.dialog_card_item, card.getName(), card.getMaskedPan()));
        }
    }

    @Override
    public void goToPayComplete() {
        // Pops the top back-stack entry before pushing the completion screen, so back navigation
        // from that screen skips the popped entry. getFragmentManager() is null once the fragment
        // is detached.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
        replaceFragmentWithBackStack(
                R.id.embedded,
                QrPayCompleteFragment.newInstance(presenter.parkingModel),
                getString(R.string.pay)
        );
    }
}
