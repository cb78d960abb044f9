/*
 * Order screen for one parking place. newInstance stores the parking model and a car text in the
 * arguments, and createPresenter builds an OrderPresenter from that model. The presenter calls
 * back the view methods (setupViews, setTvMainCar, setTvCard, setPromotion and others) to fill in
 * street, price, work time, car, card and the start button. Button clicks pass the stepper's hour
 * count to the presenter. The isKievstarPayment flag is set by the card methods and read by
 * checkPromotion and setTextBotton, so those two only see the new value when they run after it is
 * set; setTvCard calls both again for this reason.
 */
package com.lanririo.android.views.h_order.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.KsCardModel;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.views.g_detailed_info.fragment.DetailedInfoFragment;
import com.lanririo.android.views.h_order.fragment.presentation.presenter.OrderPresenter;
import com.lanririo.android.views.h_order.fragment.presentation.view.OrderView;
import com.lanririo.android.views.i_user_cards.fragment.UserCardsFragment;
import com.lanririo.android.views.j_user_cars.fragment.UserCarsFragment;
import com.lanririo.android.views.p_rules.RulesActivity;

import nl.dionsegijn.steppertouch.OnStepCallback;
import nl.dionsegijn.steppertouch.StepperTouch;

@SuppressLint("ValidFragment")
public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderView {
    private static final String TAG = "park";
    /**
     * Compared with model.getPlacetypeid() in setupViews: only this value gets the hour stepper,
     * and every other value takes the open-gate branch.
     */
    public static final String PLACE_TYPE_ID_HOUR_PARKING = "1";
    public static final String PLACE_TYPE_ID_OPEN_GATE_PARKING = "2";

    /**
     * Argument keys written by newInstance and read back by createPresenter and setTvMainCar.
     */
    private static final String KEY_MODEL = "key_parking_model";
    private static final String KEY_CAR = "key_car";

    @BindView(R.id.orderBtnTvPark)
    TextView btnTvPark;
    @BindView(R.id.orderParkingWorkTime)
    TextView tvWorkTime;
    @BindView(R.id.orderParkingStreet)
    TextView tvStreet;
    @BindView(R.id.orderParkingPrice)
    TextView tvPrice;
    @BindView(R.id.orderTvTypeOfPayment)
    TextView tvTypeOfPayment;
    @BindView(R.id.orderTvCar)
    TextView tvCar;
    @BindView(R.id.orderTvCard)
    TextView tvCard;
    @BindView(R.id.orderTvShowByPromotion)
    TextView orderTvShowByPromotion;
    @BindView(R.id.orderStepper)
    StepperTouch stepperTouch;
    @BindView(R.id.detailsTvTiming)
    TextView tvTiming;
    @BindView(R.id.detailsLlTiming)
    LinearLayout llTiming;
    @BindView(R.id.orderSelectCarImage)
    ImageView orderSelectCarImage;
    @BindView(R.id.btn_pay_image)
    ImageView btnPaytImage;
    @BindView(R.id.layputPayImage)
    LinearLayout layputPayImage;
    @BindView(R.id.orderTvPayByBonuses)
    TextView orderTvPayByBonuses;
    @BindView(R.id.tv_pay_text)
    TextView tvPayText;
    @BindView(R.id.tv_pay_from)
    TextView tvPayFrom;
    @BindView(R.id.orderLlStartParking)
    LinearLayout llStartParking;
    @BindView(R.id.orderSvLock)
    ConstraintLayout container;

    /**
     * Static, so it is shared by all instances; this class only ever resets it to false, in
     * onPause.
     */
    public static boolean fromDetail;
    /**
     * Becomes true in setTvMainCard, or is taken from the argument of setTvCard. While true,
     * checkPromotion hides the promotion link and setTextBotton may show the bonus price.
     */
    boolean isKievstarPayment = false;
    private OnStartListener listener;
    /**
     * carInfo should not be null, because setTvMainCar calls isEmpty on it; an empty string means
     * the car text is built from the Car object instead.
     */
    public static OrderFragment newInstance(ParkingModel parkingModel, String carInfo) {
        Log.d("global_tag", "newInstance: New order fragment instance");
        Bundle args = new Bundle();
        args.putSerializable(KEY_MODEL, parkingModel);
        args.putSerializable(KEY_CAR, carInfo);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Needs the arguments set by newInstance; without them getArguments() is null and presenter
     * creation fails.
     */
    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this, (ParkingModel) getArguments().getSerializable(KEY_MODEL));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }
    /**
     * A null model leaves every view as it is.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setupViews(ParkingModel model) {
        if(model == null) return;
        tvStreet.setText(model.getAdress());
        tvPrice.setText(getString(R.string.mapParkingInfoPrice, model.getPrice()));
        orderSelectCarImage.setVisibility(ParkingModel.isAddedTime ? View.GONE : View.VISIBLE);
        layputPayImage.setVisibility(View.GONE);
        // Work time is shown only when both hours are non-empty; each is cut to its first five
        // characters, so "08:00:00" becomes "08:00", and a value shorter than five characters
        // would make substring throw.
        if (model.getPrices().getTo_hour()!= null &&
                !model.getPrices().getTo_hour().isEmpty() &&
                model.getPrices().getFrom_hour() != null &&
                !model.getPrices().getFrom_hour().isEmpty()) {
            tvWorkTime.setText(getResources().getString(R.string.mapWorkingFrom)
                    + " " + model.getPrices().getFrom_hour().substring(0,5)
                    + " " + getResources().getString(R.string.mapWorkingTo)
                    + " " + model.getPrices().getTo_hour().substring(0,5) );
        }
        // Hour parking gets the stepper and a price for the minimum hours; every other place type
        // hides the payment type and the stepper.
        if (model.getPlacetypeid().equals(PLACE_TYPE_ID_HOUR_PARKING)) {
            // The hours are compared as strings, so "1" and "1.0" count as different and do not
            // trigger the fixed-price layout.
            if (model.getMinHours().equals(model.getMaxHours())) {
                setFixPrice();
            }
            initStepper(model);
            btnTvPark.setText(getString(R.string.orderBtnTvPark, presenter.getFullPrice(getClearInt(model.getMinHours()), Float.valueOf(model.getPrice()))));
        } else { // PLACE_TYPE_ID_OPEN_GATE_PARKING or others
            tvTypeOfPayment.setVisibility(View.GONE);
            stepperTouch.setVisibility(View.GONE);
            // The timing block and the array price format are only used when the model has
            // descriptive text; otherwise the price set above stays.
            if (model.getText().length() != 0) {
                llTiming.setVisibility(View.VISIBLE);
                tvPrice.setText(getString(R.string.mapParkingInfoPriceArray, model.getPrice()));
                tvTiming.setText(model.getText());
            }
            btnTvPark.setText(getString(R.string.detailsTvPark));
        }
    }

    /**
     * Makes two parts of one resource string clickable links, one calling presenter.getPromotion
     * and the other presenter.getOfferta, both drawn in blue.
     */
    @Override
    public void setPromotion() {
        String text = getActContext().getResources().getString(R.string.supportQuestion10_new);
        SpannableString spannableString = new SpannableString(text);
        String promotionString = getActContext().getResources().getString(R.string.supportQuestion10_new_1);
        String offertaString =  getActContext().getResources().getString(R.string.supportQuestion10_new_2);
        // Both link strings must appear inside the full text; indexOf returns -1 otherwise and
        // setSpan rejects a negative start.
        int startPromotion = text.toString().indexOf(promotionString);
        int startOferta = text.toString().indexOf(offertaString);
        ClickableSpan clickableSpanPromotion = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.getPromotion();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        };
        ClickableSpan clickableSpanOferta = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              presenter.getOfferta();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.BLUE);
            }
        };
        spannableString.setSpan(clickableSpanPromotion, startPromotion, startPromotion+promotionString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanOferta, startOferta, startOferta+offertaString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        orderTvShowByPromotion.setLinksClickable(true);
        orderTvShowByPromotion.setText(spannableString);
        // LinkMovementMethod is what sends taps to the ClickableSpans; the transparent highlight
        // hides the selection colour after a tap.
        orderTvShowByPromotion.setMovementMethod(LinkMovementMethod.getInstance());
        orderTvShowByPromotion.setHighlightColor(Color.TRANSPARENT);
    }
    /**
     * Car text from the arguments wins; only an empty string falls back to the car's model name
     * and short plate, with a null or empty model name shown as "".
     */
    @Override
    public void setTvMainCar(Car car) {
        String carInfo = (String) getArguments().getSerializable(KEY_CAR);
        if (carInfo.isEmpty()) {
            String car_model = (car.getModel_name() != null && !car.getModel_name().isEmpty()) ? car.getModel_name() : "";
            tvCar.setText(getString(R.string.dialog_car_item, car_model, car.getPlateShort()));
        } else {
            tvCar.setText(carInfo);
        }
        checkPromotion(car);
    }
    /**
     * The promotion link shows only when the car's lower-cased model name equals a fixed string,
     * the range check for "2" passes, and no isKievstarPayment is active; in every other case the
     * link is hidden.
     */
    private void checkPromotion(Car car) {
        if (car.getModel_name() != null && car.getModel_name().toLowerCase().equals("lexus")
                && AppUtils.isWithinRange("2") && !isKievstarPayment) {
            showButtonPromotion(true);
        } else {
            showButtonPromotion(false);
        }
    }
    /**
     * Returns without change when the view, the card or its name is null; an
     * IllegalStateException, thrown by getString on a detached fragment, is caught and ignored.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setTvMainCard(MasterPassCard card) {
        try {
            if(tvCard == null) return;
            if(card ==null) return;
            if(card.getName() == null) return;
            // This path can only set the flag to true; it never clears an earlier true value.
            if (card.getName().equals(getString(R.string.textKS)) && AppUtils.isWithinRange("4")) {
                isKievstarPayment = true;
            }
            tvCard.setText(getString(R.string.dialog_card_item, card.getName(), card.getMaskedPan()));
            changeButtonPaymentType(card);
        }catch (IllegalStateException e) {
            // fragment is not attached to a context
        }
    }
    /**
     * The isKievstar argument is not read; the same text is always set.
     */
    @Override
    public void setPayFrom(boolean isKievstar) {
        tvPayFrom.setText(getString(R.string.text_pay_from_master_kievstar_new));
    }
    /**
     * Used when minimum and maximum hours are equal, so there is no choice of duration and the
     * per-hour price is hidden.
     */
    private void setFixPrice() {
        tvTypeOfPayment.setText(R.string.orderTvParkingFixTime);
        tvPrice.setVisibility(View.GONE);
    }
    /**
     * The stepper bounds come from the model's hour strings after rounding by getClearInt; each
     * step recomputes the button text.
     */
    private void initStepper(ParkingModel model) {
        stepperTouch.setSideTapEnabled(true);
        stepperTouch.setMinValue(getClearInt(model.getMinHours()));
        stepperTouch.setMaxValue(getClearInt(model.getMaxHours()));
        stepperTouch.addStepCallback(new OnStepCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onStep(int value, boolean positive) {
                // A value below the minimum is pushed back to the minimum, both on the stepper and
                // in the value used for the text.
                if (value < getClearInt(model.getMinHours())) {
                    stepperTouch.setCount(getClearInt(model.getMinHours()));
                    value = getClearInt(model.getMinHours());
                }
                setTextBotton(value, model);
            }
        });
        // The stepper starts at 1 whatever the model's minimum; onResume resets it to 1 again.
        stepperTouch.setCount(1);
    }
    /**
     * Sets the start button text for i hours. With isKievstarPayment set and at least one paid
     * hour left after subtracting the bonus hours, the text shows the full price struck through
     * next to the reduced price; otherwise it shows the plain price for i hours.
     */
    @SuppressLint("SetTextI18n")
    private void setTextBotton(int i, ParkingModel model) {
        int bonusHours = AppUtils.getBonusHour("4");
        Log.d(TAG, "setTextBotton: i = " + i + ", bonusHour = " + bonusHours + ", getMetodId = " + presenter.getMetodId());
        if (isKievstarPayment) {
            // Example: i = 5 and bonusHours = 2 give result 3, so prices for 5 and 3 hours are
            // shown; i = 2 and bonusHours = 2 give 0, which falls through to the plain price.
            int result = i - bonusHours;
            if (!(result < 1)) {
                SpannableString spannableString = new SpannableString(getString(R.string.orderBtnTvParkBonus, presenter.getFullPrice(i, Float.valueOf(model.getPrice())), presenter.getFullPrice(result, Float.valueOf(model.getPrice()))));
                final int fullPriceLength = presenter.getFullPrice(i, Float.valueOf(model.getPrice())).length();
                // The strikethrough covers fullPriceLength characters starting at a fixed offset
                // of 18 in the formatted text, so it depends on how R.string.orderBtnTvParkBonus
                // is laid out.
                final int strikeStart = 18;
                spannableString.setSpan(new StrikethroughSpan(), strikeStart, strikeStart + fullPriceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                btnTvPark.setText(spannableString);
                return;
            }
        }
        btnTvPark.setText(getString(R.string.orderBtnTvPark, presenter.getFullPrice(i, Float.valueOf(model.getPrice()))));
    }
    @Override
    public void onPause() {
        super.onPause();
        fromDetail = false;
        // Saves whether a progress dialog is showing at the moment of pausing.
        SPrefs.getInstance().setIsPaying(progressDialogShowing());
    }
    @Override
    public void onResume() {
        super.onResume();
        if (stepperTouch != null) {
            stepperTouch.setCount(1);
        }
    }
    @Override
    public void showDebug(String message) {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Rounds a decimal string to the nearest int: "2.5" gives 3 and "1.4" gives 1. A non-numeric
     * string throws NumberFormatException.
     */
    private int getClearInt(String value) {
        return (int) Math.round(Double.parseDouble(value));
    }
    /**
     * Opens the parking details in the embedded container with a back stack entry, passing false
     * as the second argument to DetailedInfoFragment.newInstance.
     */
    @OnClick(R.id.orderTvParkingDetail)
    public void onDetailsClick() {
        replaceFragmentWithBackStack(R.id.embedded, DetailedInfoFragment.newInstance(presenter.model, false), getString(R.string.navTitleParkingInfo));
    }
    /**
     * Car selection is ignored while ParkingModel.isAddedTime is set, which also matches the
     * selection icon hidden in setupViews.
     */
    @OnClick(R.id.orderBtnSelectCar)
    public void onSelectCarClick() {
        if (!ParkingModel.isAddedTime) {
            presenter.onSelectCarClick();
        }
    }
    @OnClick(R.id.orderBtnSelectCard)
    public void onSelectCardClick() {
        presenter.onSelectCardClick();
    }
    /**
     * The stepper count is the number of hours passed on to the presenter.
     */
    @OnClick(R.id.orderBtnStartParking)
    public void onStartParkingClick() {
       presenter.onStartParkingClick(stepperTouch.getCount());
    }
    @Override
    public void showErrorNotFilled() {
        showShortMessage(getString(R.string.errorNotFilled));
    }
    @Override
    public void showDesc(String message) {
        showShortMessage(message);
    }
    /**
     * Goes back one step in the host activity; returns without doing anything when no activity is
     * attached.
     */
    @Override
    public void showOkAfterCommitToken() {
        if(getActContext() == null) return;
        getActContext().onBackPressed();
    }
    @Override
    public void sendToUserCards() {
        // getString and the fragment transaction need an attached fragment, so both the analytics
        // event and the navigation are skipped otherwise.
        if (isAdded()) {
            ApplicationWrapper.sendAnalyticsAction("add_card", "start", "parking");
            replaceFragmentWithBackStack(R.id.embedded, UserCardsFragment.newInstance(), getString(R.string.navCards));
        }
    }
    /**
     * Same car text as the fallback in setTvMainCar, without reading the argument text; the
     * promotion is then checked again for the new car.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setTvCar(Car car) {
        String car_model  = (car.getModel_name() != null && !car.getModel_name().isEmpty()) ? car.getModel_name() : "";
        tvCar.setText( getString(R.string.dialog_car_item, car_model, car.getPlateShort()));
        checkPromotion(car);
    }
    /**
     * Hiding the promotion makes the bonus view INVISIBLE instead of GONE, so neither view shows
     * but its space stays in the layout.
     */
    private void showButtonPromotion(boolean showPromotion) {
        if (showPromotion) {
            orderTvPayByBonuses.setVisibility(View.GONE);
            orderTvShowByPromotion.setVisibility(View.VISIBLE);
        } else {
            orderTvShowByPromotion.setVisibility(View.GONE);
            orderTvPayByBonuses.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * card must be non-null, because card.getName() is called after changeButtonPaymentType. The
     * flag is taken from the argument but forced to false when the range check for "4" fails. The
     * button text and the promotion are then recomputed with the current stepper count and car.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setTvCard(MasterPassCard card, boolean isKievstar) {
             this.isKievstarPayment = isKievstar;
            if (!AppUtils.isWithinRange("4")) {
                this.isKievstarPayment = false;
            }
            changeButtonPaymentType(card);
            tvCard.setText(getString(R.string.dialog_card_item, card.getName(), card.getMaskedPan()));
            if (presenter.getParkingModel() != null) {
                setTextBotton(stepperTouch.getCount(), presenter.getParkingModel());
            }
            if (presenter.getUserCar() != null) {
                checkPromotion(presenter.getUserCar());
            }
    }
    /**
     * Sets the payment label and icon. For a KsCardModel the name and id come from the saved
     * payment methods; any other card type gets the generic text and the card icon.
     */
    private void changeButtonPaymentType(@Nullable MasterPassCard card) {
        if(card == null) return;
        if (card instanceof KsCardModel) {
            String paymentName = card.getName();
            String paymentId = "";
            if (SPrefs.getInstance().getPaymentMetod() != null && SPrefs.getInstance().getPaymentMetod().size() > 0) {
                // There is no break, so the last matching entry wins. Example: methods with ids 8
                // and 9, where the card name is the title of the second. The first entry sets id
                // "5" only if the card name equals textKS, and the second then overwrites that
                // with "9".
                for (PaymentMethodModel method : SPrefs.getInstance().getPaymentMetod()) {
                    if (method.getTitle().equals(card.getName())) {
                        paymentName = getString(R.string.orderTvWithKievstar_new, method.getTitle());
                        paymentId = method.getId();
                    } else if (card.getName().equals(getString(R.string.textKS))) {
                        paymentName = getString(R.string.orderTvWithKievstar);
                        paymentId = "5";
                    }

                }
            }
            tvPayText.setText(paymentName);
            // An empty id means nothing matched: the label is updated but the current icon stays.
            if (paymentId.isEmpty()) return;
            // Ids not listed here also leave the icon unchanged.
            switch (paymentId) {
                case "5":
                    btnPaytImage.setImageResource(R.drawable.ic_kievstar_small_white);
                    break;
                case "8":
                    btnPaytImage.setImageResource(R.drawable.icon_lifecell);
                    break;
                case "9":
                    btnPaytImage.setImageResource(R.drawable.icon_vf_sim_02);
                    break;
                case "10":
                    btnPaytImage.setImageResource(R.drawable.icn_icon);
                    break;
                case "11":
                    btnPaytImage.setImageResource(R.drawable.ic_kievstar_small_white);
                    break;
                case "12":
                    btnPaytImage.setImageResource(R.drawable.icon_lifecell);
                    break;
                case "13":
                    btnPaytImage.setImageResource(R.drawable.icon_vf_sim_02);
                    break;
            }
        } else {
            tvPayText.setText(getString(R.string.orderTvWith));
            btnPaytImage.setImageResource(R.drawable.ic_mastercard);
        }
    }
    @Override
    public void sendToUserCars() {
        ApplicationWrapper.sendAnalyticsAction("add_car", "start", "parking");
        replaceFragmentWithBackStack(R.id.embedded, UserCarsFragment.newInstance(), getString(R.string.navCar));
    }
    /**
     * The selected car is saved to SPrefs before RulesActivity starts; isSupport chooses between
     * the support title and the rules title.
     */
    @Override
    public void showRulesFragment(String link, boolean isSupport) {
        String title = isSupport ? getString(R.string.supportQuestion10) : getString(R.string.settignsTvRules);
        SPrefs.getInstance().setUserSelectCar(presenter.getUserCar());
        startActivity(RulesActivity.createIntent(getActContext(), link, title));
    }
    /**
     * The bonus payment also takes the current stepper count as its number of hours.
     */
    @OnClick(R.id.orderTvPayByBonuses)
    public void onPayByBonusesClick() {
        presenter.onPayByBonuses(stepperTouch.getCount());
    }
    public void setListener(OnStartListener listener) {
        this.listener = listener;
    }
}
