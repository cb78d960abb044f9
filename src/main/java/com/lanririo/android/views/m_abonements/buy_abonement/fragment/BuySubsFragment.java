/*
 * Screen for buying or continuing one subscription. newInstance stores the subscription, the buy
 * flag, the one-parking flag and a car id in the fragment arguments, and the private getters read
 * them back on each call. createPresenter passes those values to the presenter, and findViews
 * fills the title, price and date-range hint from the model. Clicks are forwarded to the
 * presenter, which calls back into the view to fill the car and card rows, open the picker
 * screens, or close the screen once the purchase is confirmed. onPause records in SPrefs whether a
 * progress dialog is showing when the user leaves.
 */
package com.lanririo.android.views.m_abonements.buy_abonement.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.R;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.KsCardModel;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.DateParser;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.i_user_cards.fragment.UserCardsFragment;
import com.lanririo.android.views.j_user_cars.fragment.UserCarsFragment;
import com.lanririo.android.views.m_abonements.buy_abonement.fragment.presentation.presenter.BuySubsPresenter;
import com.lanririo.android.views.m_abonements.buy_abonement.fragment.presentation.view.BuySubsView;

import java.util.ArrayList;

public class BuySubsFragment extends BaseFragment<BuySubsPresenter> implements BuySubsView {


    /**
     * Bundle keys written by newInstance and read back by the private getters; each writer and
     * reader must use the same constant.
     */
    private static final String ARG_MODEl = "arg_model";
    private static final String ARG_BUY = "arg_buy";
    private static final String ARG_ONE_PARKING = "arg_one_parking";
    private static final String ARG_CAR_ID = "car_id";
    private static final String TAG = "BuySubsFragment";


    @BindView(R.id.buySubsTvTitle) TextView tvTitle;
    @BindView(R.id.buySubsTvHint) TextView tvHint;
    @BindView(R.id.buySubsTvCar) TextView tvCar;
    @BindView(R.id.buySubsTvCard) TextView tvCard;
    @BindView(R.id.buySubsTvPrice) TextView tvPrice;
    @BindView(R.id.buySubsBtnBuyTv) TextView tvBtnBuy;
    @BindView(R.id.tv_pay_text) TextView tvPayText;
    @BindView(R.id.btn_pay_image) ImageView btnPaytImage;
    @BindView(R.id.layputPayImage) LinearLayout layputPayImage;





    /**
     * Everything goes into fragment arguments, which the platform restores when it re-creates the
     * fragment; model must therefore be Serializable, and buy later decides how
     * showOkAfterCommitToken leaves the screen.
     */
    public static BuySubsFragment newInstance(Abonements model, boolean buy, boolean oneParking, String mCarId) {
        Bundle bundle = new Bundle();
        BuySubsFragment fragment = new BuySubsFragment();
        bundle.putSerializable(ARG_MODEl, model);
        bundle.putBoolean(ARG_BUY, buy);
        bundle.putBoolean(ARG_ONE_PARKING, oneParking);
        bundle.putString(ARG_CAR_ID, mCarId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BuySubsPresenter createPresenter() {
        // Reads the arguments, so the fragment must have been built through newInstance; without
        // arguments getArguments() returns null and this call throws.
        return new BuySubsPresenter(this, getModel(), isForBuying(), isOneParking(), getCarId());
    }

    @Override
    protected void findViews(View v) {
        super.findViews(v);
        // Without a host activity the labels keep their layout defaults, because both getString
        // and DateParser need a context.
        if (getActContext() == null) return;
        tvPrice.setText(getString(R.string.billTvSumPayed, getModel().getPrice()));
        // The hint shows the subscription's start and end dates, each formatted by DateParser as a
        // month-and-day name.
        tvHint.setText(getString(R.string.buySubsTvHintNew, DateParser.getMonthWithDateName(getActContext(), getModel().getDateFrom()), DateParser.getMonthWithDateName(getActContext(), getModel().getDateTo() )));
        tvTitle.setText(getModel().getTitle());
        layputPayImage.setVisibility(View.GONE);
    }

    @Override
    public void setupContinueViews() {
        tvBtnBuy.setText(getString(R.string.buySubsBtnTvContinue));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves whether a progress dialog is up at the moment the screen is left, so a payment
        // still in flight is recorded.
        SPrefs.getInstance().setIsPaying(progressDialogShowing());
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

    @OnClick(R.id.buySubsLlSelectCar)
    public void onSelectCarClick(){
        presenter.selectCarClick();
    }

    @OnClick(R.id.buySubsLlSelectCard)
    public void onSelectCardClick(){
        presenter.selectCardClick();
    }

    @OnClick(R.id.buySubsBtnBuy)
    public void onBtnBuyClick(){
        // The model sent to the presenter is read again from the arguments, not taken from the
        // presenter's copy.
        presenter.buySubs(getModel());
    }

    @Override
    public void showOkAfterCommitToken() {
        if (getActContext() == null) return;
        // When continuing an existing subscription the screen pops back to the previous fragment;
        // when buying, the whole host activity is closed.
        if (!isForBuying())
            getActContext().getSupportFragmentManager().popBackStack();
        else
            getActContext().finish();
    }

    @Override
    public void setUserMainCar(Car model) {
        // A null car leaves the car row unchanged; a null or empty model name is replaced by an
        // empty string so the format still receives both values.
        if (model == null) return;
        String modelValue = "";
        if (model.getModel_name() != null && !model.getModel_name().isEmpty()) {
            modelValue = model.getModel_name();
        }
        tvCar.setText(getString(R.string.dialog_car_item, modelValue, model.getPlateShort()));
    }

    @Override
    public void showDesc(String message) {
        showShortMessage(message);
    }

    @Override
    public void setUserMainCard(MasterPassCard model) {
        if (model == null) return;
        String name = model.getName();
        // A card with no name is ignored completely, so neither the row text nor the pay button
        // changes.
        if (name == null) return;
        changeButtonPaymentType(model);
        tvCard.setText(getString(R.string.dialog_card_item, model.getName(), model.getMaskedPan()));
    }


    /**
     * Only KsCardModel cards are matched against the stored payment methods, by title. The loop
     * stops at the first match, so later entries cannot overwrite it. If nothing matches,
     * paymentType stays empty and only the button text changes.
     */
    private void changeButtonPaymentType(MasterPassCard masterPassCard){

        if (masterPassCard == null){
            return;
        }
        if (masterPassCard instanceof KsCardModel){
            String textBtn = masterPassCard.getName();
            String paymentType = "";
            // With no stored methods, or an empty list, the button shows only the card name and
            // paymentType stays empty.
            if(SPrefs.getInstance().getPaymentMetod()!=null && SPrefs.getInstance().getPaymentMetod().size()>0) {
                for (PaymentMethodModel method : SPrefs.getInstance().getPaymentMetod()) {
                    if (method.getTitle().equals(masterPassCard.getName())) {
                        if (method.getTitle().equals(getString(R.string.textKS))) {
                            textBtn = getString(R.string.orderTvWithKievstar_new, method.getTitle());

                        } else {

                            textBtn = getString(R.string.orderTvWithKievstar_new, method.getTitle());
                        }
                        paymentType = method.getId();
                        break;
                    }else  if(masterPassCard.getName().equals(getString(R.string.textKS))){
                        textBtn = getString(R.string.orderTvWithKievstar);
                        paymentType = "5";
                    }
                }
            }
            tvPayText.setText(textBtn);
            // With no payment type the image keeps whatever it showed before; only the text was
            // updated.
            if (paymentType.isEmpty()){
                return;
            }
            // Two ids map to each operator icon and "10" has its own; any other id leaves the
            // image unchanged.
            switch (paymentType){
                case "5":
                case "11":// Kyivstar":
                    btnPaytImage.setImageResource(R.drawable.ic_kievstar_small_white);
                    break;
                case "8"://"Lifecell":
                case "12"://"Lifecell":
                    btnPaytImage.setImageResource(R.drawable.icon_lifecell);
                    break;
                case "9"://"Vodafone":
                case "13"://"Vodafone":
                    btnPaytImage.setImageResource(R.drawable.icon_vf_sim_02);
                    break;
                case "10":
                    btnPaytImage.setImageResource(R.drawable.icn_icon);
                    break;
            }

        }else {

            // Cards that are not KsCardModel always get the generic pay text and the Mastercard
            // icon.
            tvPayText.setText(getString(R.string.orderTvWith));
            btnPaytImage.setImageResource(R.drawable.ic_mastercard);
        }
    }

    @Override
    public void selectCarOpenFrag() {
        // The picker replaces the embedded container and goes on the back stack, so Back returns
        // to this screen.
        replaceFragmentWithBackStack(R.id.embedded, UserCarsFragment.newInstance(), getString(R.string.navCar));
    }

    @Override
    public void selectCardOpenFrag() {
        replaceFragmentWithBackStack(R.id.embedded, UserCardsFragment.newInstance(), getString(R.string.navCards));
    }

    @Override
    public void showErrorNotFilled() {
        showShortMessage(getString(R.string.errorNotFilled));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_subs;
    }

    @Override
    public void setupViews() {

    }

    private Abonements getModel() {
        // Returns null if the argument is missing; the cast fails if a value of another type was
        // stored under the key.
        return ((Abonements) getArguments().getSerializable(ARG_MODEl));
    }

    private boolean isForBuying() {
        return getArguments().getBoolean(ARG_BUY);
    }

    private boolean isOneParking() {
        return getArguments().getBoolean(ARG_ONE_PARKING);
    }

    private String getCarId(){
        return getArguments().getString(ARG_CAR_ID);
    }
}
