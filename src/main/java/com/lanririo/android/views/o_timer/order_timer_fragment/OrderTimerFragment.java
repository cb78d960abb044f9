/*
 * Shows the order sum and the selected payment card, along with a pay button, and passes clicks to
 * OrderTimerPresenter, which gets the fragment's argument bundle. The presenter pushes data back
 * through the OrderTimerView methods. setTvCard picks the payment button's label and icon by
 * comparing the card's name with the payment methods stored in SPrefs. When payment finishes, the
 * host activity is closed with RESULT_OK, and the PaymentModel is put on the result intent.
 */
package com.lanririo.android.views.o_timer.order_timer_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.R;
import com.lanririo.android.api.models.KsCardModel;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.api.responses.EndParkingResponse;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.SPrefs;

public class OrderTimerFragment extends BaseFragment<OrderTimerPresenter> implements OrderTimerView {
    /**
     * Result-intent key for the PaymentModel; whoever reads the activity result must use the same
     * key.
     */
    private static final String EXTRA_MODEL = "extra_payment_model";

    @BindView(R.id.orderTvCard)
    TextView tvCard;

    @BindView(R.id.timerCurrentSum)
    TextView tvTimerCurrentSum;

    @BindView(R.id.timerTvPark)
    TextView timerTvPark;


    @BindView(R.id.tv_pay_text)
    TextView tvPayText;

    @BindView(R.id.btn_pay_image)
    ImageView btnPaytImage;

    @BindView(R.id.layputPayImage)
    LinearLayout layputPayImage;


    /**
     * An empty bundle is set so createPresenter never receives null arguments from this factory.
     */
    public static OrderTimerFragment newInstance() {
        Bundle args = new Bundle();
        OrderTimerFragment fragment = new OrderTimerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The given bundle is handed unchanged to the presenter through createPresenter.
     */
    public static OrderTimerFragment newInstance(Bundle bundle) {
        OrderTimerFragment fragment = new OrderTimerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected OrderTimerPresenter createPresenter() {
        return new OrderTimerPresenter(this, getArguments());
    }

    @Override
    protected void findViews(View mView) {
        super.findViews(mView);
        // the payment type button is kept hidden
        layputPayImage.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_timer;
    }

    @Override
    public void setTvMainCard(MasterPassCard card) {
        // Presenter callbacks can arrive after the fragment is detached, where getString would
        // throw, so they are ignored then.
        if (!isAdded()) return;
        tvCard.setText(getString(R.string.dialog_card_item, card.getName(), card.getMaskedPan()));
    }

    @Override
    public void setPrice(String orderSum) {
        if (!isAdded()) return;
        // The same sum string fills both the sum line and the payment detail text.
        tvTimerCurrentSum.setText(getString(R.string.timerTextSum, orderSum));
        timerTvPark.setText(getString(R.string.timerTextPayDetail, orderSum));
    }

    @Override
    public void showOkAfterCommitToken(String desc, PaymentModel model) {

        Intent returnIntent = new Intent();
        // Only a non-null model is attached, so here the caller can get an intent without the
        // model extra, unlike showOkResult, which always puts it.
        if (model != null) returnIntent.putExtra(EXTRA_MODEL, model);

        // The result has to be set before finish for the calling activity to receive it.
        getActContext().setResult(Activity.RESULT_OK, returnIntent);
        getActContext().finish();

    }


    @Override
    public void setInfo(EndParkingResponse res) {

    }

    @OnClick(R.id.timerLlPay)
    public void onLlPayClick() {
        presenter.onFinishOrderClick();
    }

    @OnClick(R.id.orderSelectCard)
    public void onSelectCardClick() {
        presenter.onSelectCardClick();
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
    public void showDesc(String descroption) {
        showShortMessage(descroption);
    }

    @Override
    public void showOkResult(final PaymentModel model) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_MODEL, model);

        getActContext().setResult(Activity.RESULT_OK, returnIntent);
        getActContext().finish();

    }

    @Override
    public void setTvCard(MasterPassCard mainCard) {
        changeButtonPaymentType(mainCard);
    }

    private void changeButtonPaymentType(MasterPassCard mainCard) {
        // A null card leaves the current label and icon untouched.
        if (mainCard == null) return;

        if (mainCard instanceof KsCardModel) {
            String paymentName = mainCard.getName();
            String paymentMetodId = "";

            if (SPrefs.getInstance().getPaymentMetod() != null) {
                if (SPrefs.getInstance().getPaymentMetod().size() > 0 )
                    for (PaymentMethodModel pModel : SPrefs.getInstance().getPaymentMetod()) {
                    if (pModel.getTitle().equals(mainCard.getName())) {
                        paymentName = getString(R.string.orderTvWithKievstar_new, pModel.getTitle());
                        paymentMetodId = pModel.getId();
                    } else if (mainCard.getName().equals(getString(R.string.textKS))) {
                        paymentName = getString(R.string.orderTvWithKievstar);
                        paymentMetodId = "5";
                    }
                }
            }

            tvPayText.setText(paymentName);

            // With no id found, only the label changes; that label is the card's own name when no
            // stored method matched.
            if(paymentMetodId.isEmpty()) return;
            // checking simType logic
            switch (paymentMetodId) {
                case "5":
                case "11":
                    btnPaytImage.setImageResource(R.drawable.ic_kievstar_small_white);
                    break;
                case "8":
                case "12":
                    btnPaytImage.setImageResource(R.drawable.icon_lifecell);
                    break;
                case "9":
                case "13":
                    btnPaytImage.setImageResource(R.drawable.icon_vf_sim_02);
                    break;
                case "10":
                    btnPaytImage.setImageResource(R.drawable.icn_icon);
                    break;
                default:
                    break;
            }

        } else {
            // Cards that are not KsCardModel always get the generic label and card icon.
            tvPayText.setText(getString(R.string.orderTvWith));
            btnPaytImage.setImageResource(R.drawable.ic_mastercard);
        }
    }

}
