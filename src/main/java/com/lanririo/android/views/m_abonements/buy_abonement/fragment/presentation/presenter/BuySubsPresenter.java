/*
 * Runs the subscription purchase screen: it chooses the car and payment method to use, asks the
 * backend to create a payment, then completes it either by a direct commit for non-card methods or
 * through MasterpassUtils for cards. init must run first, because it creates mpUtils and fills in
 * default selections. The fields userCar, userCard and metodId are shared state, set by those
 * defaults and by the picker dialog and read by buySubs. Purchase details are stored in SPrefs
 * before the payment request and read back after a successful commit to log a Firebase purchase
 * event.
 */
package com.lanririo.android.views.m_abonements.buy_abonement.fragment.presentation.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cardtek.masterpass.data.MasterPassCard;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitApi;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.CommitPurchaseBody;
import com.lanririo.android.api.body.PaymentAbonementBody;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.api.models.AnalyticParamModel;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.KsCardModel;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.api.responses.CommitTokenResponse;
import com.lanririo.android.api.responses.GetPaymentAbonementResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.DialogListTypes;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.DialogCarAdapter;
import com.lanririo.android.utils.masterpass.MasterpassCallback;
import com.lanririo.android.utils.masterpass.MasterpassUtils;
import com.lanririo.android.views.m_abonements.buy_abonement.fragment.presentation.view.BuySubsView;
import com.lanririo.android.views.m_abonements.buy_abonement_list.BuySubsActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class BuySubsPresenter extends BasePresenter<BuySubsView> implements MasterpassCallback {

    private static final String TAG = "BuySubsPresenter";

    /**
     * Items offered in the card picker; getCards replaces the list and then appends non-card
     * payment methods as KsCardModel entries.
     */
    private ArrayList<MasterPassCard> cards = new ArrayList<>();
    private MasterpassUtils mpUtils;
    /**
     * Current payment choice; a KsCardModel here means a non-card method, which
     * getPaymentAbonement commits directly instead of going through Masterpass.
     */
    private MasterPassCard userCard = null;
    private Car userCar = null;
    /**
     * Payment method id sent to the backend; real Masterpass cards always set 1, and pseudo-cards
     * set their parsed method id; it stays 0 until some selection is made.
     */
    private int metodId = 0;

    private DialogCarAdapter dialogAdapter;
    /**
     * Picker dialog; rebuilt on every createDialogAdapter call and dismissed by its item click
     * handlers.
     */
    private MaterialDialog dialog;

    private Abonements subsModel;
    /**
     * isForBuying chooses between the buy and continue layouts and the analytics label; oneParking
     * only changes the analytics label.
     */
    private boolean isForBuying, oneParking;
    /**
     * Optional car id that, when found among the saved cars, overrides the saved main car as the
     * default selection.
     */
    private String carId;



    /**
     * Only stores its arguments; no views or network calls are touched until init.
     */
    public BuySubsPresenter(BuySubsView view,
                            Abonements subsModel,
                            boolean isForBuying,
                            boolean oneParking,
                            String carId) {
        super(view);
        this.subsModel = subsModel;
        this.isForBuying = isForBuying;
        this.oneParking = oneParking;
        this.carId = carId;
    }

    @Override
    public void init() {
        // A null context means the view is no longer attached, so every entry point returns early
        // on it.
        if (view.getActContext() == null)
            return;

        if (view.getActContext() instanceof BuySubsActivity) {
            ((BuySubsActivity) view.getActContext()).getLlWidgetCh().setVisibility(View.GONE);
            ((BuySubsActivity) view.getActContext()).getllFake().setVisibility(View.GONE);
        }

        // This presenter is passed as the MasterpassCallback, so getCards, needToLink and
        // postCommitPurchase are how the utility reports back.
        mpUtils = new MasterpassUtils(view.getActContext(), this, false);
        if (isForBuying)
            view.setupViews();
        else view.setupContinueViews();
        setupPickerViews();
    }

    /**
     * Card default comes first: a saved main card gives metodId 1. Car default order is the saved
     * car whose id equals carId, then the saved main car, then the first saved car; userCar can
     * stay null and is then passed as null to the view.
     */
    private void setupPickerViews() {
        if (view.getActContext() == null)
            return;

        if (getUserMainCard() != null) {
            view.setUserMainCard(SPrefs.getInstance().getUserMainCard());
            userCard = getUserMainCard();
            metodId = 1;
        }

        // Example: carId "7" with saved cars "3" and "7" selects the second car and returns early,
        // skipping the fallbacks below.
        if (carId != null && !carId.isEmpty() && SPrefs.getInstance().getUserCars() != null
                && !SPrefs.getInstance().getUserCars().isEmpty()) {
            for (Car car : SPrefs.getInstance().getUserCars()) {
                if (carId.equals(car.getId())) {
                    userCar = car;
                    view.setUserMainCar(car);
                    return;
                }
            }
        }

        if (getUserMainCar() != null) {
            userCar = getUserMainCar();
        } else
        if (SPrefs.getInstance().getUserCars() != null && !SPrefs.getInstance().getUserCars().isEmpty())
            userCar = SPrefs.getInstance().getUserCars().get(0);

        view.setUserMainCar(userCar);

    }

    @Override
    public void needVarifyUser() {

    }

    /**
     * A null list is replaced by an empty one so addKvPaymentIfAvailable and the picker can add to
     * and read it.
     */
    @Override
    public void getCards(ArrayList<MasterPassCard> cards) {
        this.cards = cards;
        if (this.cards == null) this.cards = new ArrayList<>();

        addKvPaymentIfAvailable();

        setupViewMainCardCard();

        // The progress view stays up while a payment is flagged as in progress.
        if (!SPrefs.getInstance().getIsPaying())
            view.hideProgressView();
    }

    // Non-card payment methods are offered in the card list as pseudo-cards
    private void addKvPaymentIfAvailable(){
        if (view == null)
            return;
        if (view.getActContext() == null)
            return;

        if (SPrefs.getInstance().getPaymentMetod() != null && SPrefs.getInstance().getPaymentMetod().size() > 0) {
            for (PaymentMethodModel model : SPrefs.getInstance().getPaymentMetod()) {
                // Method id "1" is skipped because real cards already stand for it; every other
                // method becomes a pseudo-card whose masked pan is the user's phone number.
                if (!model.getId().equals("1")) {

                    // Method "5" gets a localized label; the rest use the title from the stored
                    // method.
                    String name = model.getId().equals("5") ? view.getActContext().getString(R.string.textKS) : model.getTitle();
                    KsCardModel userCard = new KsCardModel();
                    userCard.setMethodid(model.getId());
                    userCard.setName(name);
                    userCard.setMaskedPan(SPrefs.getInstance().getPhoneNumber());

                    cards.add(userCard);
                }
            }
        }
    }
    /**
     * Picks the default payment in this order: the stored main non-card method when that flag is
     * set, then the saved main card with metodId 1, then the first list entry.
     */
    private void setupViewMainCardCard(){
        if (view == null)
            return;

        if (view.getActContext() == null)
            return;

        // Example: with the main method id "5", a pseudo-card labeled with textKS is shown and
        // metodId becomes 5. If no stored method matches, the pseudo-card has no name and metodId
        // keeps its previous value.
        if (SPrefs.getInstance().getKSMain() && SPrefs.getInstance().getPaymentMetod() != null
                && SPrefs.getInstance().getPaymentMetod().size() > 0) {
            this.userCard = new KsCardModel();
            for (PaymentMethodModel model : SPrefs.getInstance().getPaymentMetod()) {
                if (SPrefs.getInstance().getPaymentMetodMain().equals(model.getId())) {
                    String name = model.getId().equals("5") ? view.getActContext().getString(R.string.textKS) : model.getTitle();
                    this.userCard.setName(name);
                    this.userCard.setMaskedPan(SPrefs.getInstance().getPhoneNumber());
                    metodId = AppUtils.tryParse(model.getId());
                }
            }
            view.setUserMainCard(userCard);
        } else if (SPrefs.getInstance().getUserMainCard() != null) {
            userCard = SPrefs.getInstance().getUserMainCard();
            view.setUserMainCard(userCard);
            metodId = 1;
        } else if (cards != null && !cards.isEmpty()) {
            userCard = cards.get(0);
            view.setUserMainCard(userCard);
            // The first list entry may be a pseudo-card appended by addKvPaymentIfAvailable, so
            // its method id is used instead of 1.
            if (userCard instanceof KsCardModel) {
                this.metodId = AppUtils.tryParse(((KsCardModel) userCard).getMethodid());
            } else {
                metodId = 1;
            }
        }
    }


    /**
     * Uses the passed abonements rather than subsModel; Integer.valueOf throws
     * NumberFormatException if its id is not numeric.
     */
    public void buySubs(Abonements abonements) {
        if (view.getActContext() == null)
            return;

        if (requiredFieldsFilled(userCar, userCard)) {
            // Clears the stored purchase details; they are filled again only once the backend
            // creates the payment.
            saveAnalyticParams(null, null, null, null, null);
            if (isForBuying && oneParking) {
                ApplicationWrapper.sendAnalyticsAction("subscription", "one_parking_buy", abonements.getTitle());
            } else if (isForBuying && !oneParking) {
                ApplicationWrapper.sendAnalyticsAction("subscription", "buy_success", abonements.getZoneid());
            } else {
                ApplicationWrapper.sendAnalyticsAction("subscription", "settings", "extend_subscription_pay");
            }
            getPaymentAbonement(Integer.valueOf(abonements.getId()), abonements.getDateFrom(), abonements.getDateTo(), userCar, userCard, metodId, abonements.getTitle(), abonements.getPrice());
        }
        else view.showErrorNotFilled();
    }

    /**
     * Reached directly for pseudo-cards and from Masterpass after a card purchase; the static
     * refNo and token of MasterpassUtils are sent with the body, and a null card name is sent as
     * an empty string.
     */
    @Override
    public void postCommitPurchase(int paymentId, String phone, int metod) {
        if (view.getActContext() == null)
            return;

        if (userCard == null)
            return;

        view.showProgressView();
        RetrofitApi api = RetrofitService.getService();
        Call<CommitTokenResponse> call = api.postCommitPurchase(
                new CommitPurchaseBody(paymentId,
                        metod,
                        phone,
                        userCard.getName() != null ? userCard.getName() : "",
                        userCard.getMaskedPan(),
                        userCard.getUniqueId(),
                        MasterpassUtils.refNo,
                        MasterpassUtils.token)
        );

        call.enqueue(new DefaultCallback<CommitTokenResponse>(view) {
            @Override
            public void onResponse(Response<CommitTokenResponse> response) {
                if (view.getActContext() == null)
                    return;

                // The in-progress flag is cleared on any response that reaches here, before the
                // body is checked.
                SPrefs.getInstance().setIsPaying(false);
                view.hideProgressView();
                if (response.body() != null) {
                    // Status 100 counts as success and triggers the purchase analytics event.
                    if (response.body().getStatus() == 100) {
                        sendAnalyticEven();
                        view.showOkAfterCommitToken();
                    } else view.showDesc(response.body().getDesc());
                    view.hideProgressView();
                }
            }
        });
    }


    @Override
    public void needToLink() {
        // mpUtils is null until init has run.
        mpUtils.linkCardsToMp();
    }



    /**
     * Creates a payment on the backend for the selected subscription, period, car and method; the
     * car id is parsed with Integer.valueOf, so a non-numeric id throws.
     */
    private void getPaymentAbonement(int abonementId,
                                     String from,
                                     String to,
                                     Car car,
                                     MasterPassCard userMainCard,
                                     int paymentMetId, final String title,
                                     final String price) {
        if (view.getActContext() == null)
            return;

        view.showProgressView();

        RetrofitApi api = RetrofitService.getService();
        Call<GetPaymentAbonementResponse> call = api.getPaymentAbonement(
                new PaymentAbonementBody(abonementId,
                        from,
                        to,
                        Integer.valueOf(car.getId()),
                        paymentMetId)
        );

        call.enqueue(new DefaultCallback<GetPaymentAbonementResponse>(view) {
            @Override
            public void onResponse(Response<GetPaymentAbonementResponse> response) {
                if (response.body() != null) {
                    // Status 1 means the payment was created; its id is stored with the purchase
                    // details so sendAnalyticEven can report it after the commit.
                    if (response.body().getStatus() == 1) {
                        saveAnalyticParams(title, price, from, to, String.valueOf(response.body().getPaymentid()));
                        if (userMainCard instanceof KsCardModel){
                            // Passes the current metodId field, not paymentMetId, so a selection
                            // changed while the request was running is what gets committed.
                            postCommitPurchase(response.body().getPaymentid(), SPrefs.getInstance().getPhoneNumber(), metodId);
                        } else {
                            // The progress view stays shown here; postCommitPurchase hides it when
                            // the commit answers.
                            makePayment(response.body().getSum(),
                                    response.body().getPaymentid(),
                                    userMainCard,
                                    response.body().getToken());
                        }
                    } else {
                        // Any other status hides progress and shows the backend's description.
                        view.hideProgressView();
                        view.showDesc(response.body().getDesc());
                    }
                }
            }
        });
    }

    private void makePayment(int summ,
                             int id,
                             MasterPassCard userMainCard,
                             String token) {
        // Argument order differs from this method's own: payment id first, then sum.
        mpUtils.makePurchase(id, summ, userMainCard.getName(), token);
    }

    public void selectCarClick() {
        if (view.getActContext() == null)
            return;

        // With no saved cars the user is sent to the screen for adding one instead of an empty
        // dialog.
        if (getUserCars() != null && !getUserCars().isEmpty()) {
            createDialogAdapter(getUserCars(), DialogListTypes.CARS, R.string.dialog_title_car);
        } else view.selectCarOpenFrag();
    }

    public void selectCardClick() {
        if (view.getActContext() == null)
            return;

        // With no cards, including pseudo-cards, the user is sent to the card screen.
        if (cards != null && !cards.isEmpty()) {
            createDialogAdapter(cards, DialogListTypes.CARDS, R.string.dialog_title_cards);
        } else view.selectCardOpenFrag();
    }

    /**
     * type selects the adapter mode: callers pass DialogListTypes.CARS or CARDS.
     */
    private void createDialogAdapter(ArrayList<?> list, int type, int title) {
        if (view.getActContext() == null)
            return;

        this.dialogAdapter = new DialogCarAdapter(view.getActContext(), list, type);
        dialogAdapter.setItemClickListener(new DialogCarAdapter.OnItemClickListener() {
            @Override
            public void onItemCarClick(Car car) {
                view.setUserMainCar(car);
                userCar = car;
                // dialog is assigned below, after the listener, but clicks can only arrive once it
                // is shown, so it is set by then.
                dialog.dismiss();
            }

            @Override
            public void onItemCardClick(MasterPassCard card) {
                view.setUserMainCard(card);
                userCard = card;
                if (card instanceof KsCardModel) {
                    metodId = AppUtils.tryParse(((KsCardModel) card).getMethodid());
                } else {
                    metodId = 1;
                }

                dialog.dismiss();
            }
        });
        dialog = new MaterialDialog.Builder(view.getActContext())
                .title(title)
                .adapter(dialogAdapter, new LinearLayoutManager(view.getActContext()))
                .show();
    }

    /**
     * Reads SPrefs on every call; nothing is cached in the presenter.
     */
    public Car getUserMainCar() {
        return SPrefs.getInstance().getUserMainCar();
    }


    public MasterPassCard getUserMainCard() {
        return SPrefs.getInstance().getUserMainCard();
    }

    public ArrayList<Car> getUserCars() {
        return SPrefs.getInstance().getUserCars();
    }

    /**
     * Overwrites the stored details as a whole, so null arguments clear earlier values.
     */
    public void saveAnalyticParams(String title, String price, String dataFrom, String dataTo, String paymentId){
        AnalyticParamModel params = new AnalyticParamModel();
        params.setTitle(title);
        params.setPrice(price);
        params.setDateFrom(dataFrom);
        params.setDateTo(dataTo);
        params.setPaymentid(paymentId);
        SPrefs.getInstance().setAnalyticInfo(params);
    }

    /**
     * Logs a Firebase purchase event from the details saved in getPaymentAbonement, and does
     * nothing if none are stored.
     */
    private void sendAnalyticEven(){
        if (view.getActContext() == null)
            return;

        AnalyticParamModel analyticInfo = SPrefs.getInstance().getAnalyticInfo();
        if(analyticInfo == null)
            return;

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(view.getActContext());
        Bundle params = new Bundle();
        // Currency is fixed to UAH; price is sent as the stored string.
        params.putString(FirebaseAnalytics.Param.CURRENCY, "UAH");

        params.putString(FirebaseAnalytics.Param.VALUE, analyticInfo.getPrice());
        // Items value is the title, a space, the start date, a dash and the end date.
        params.putString(FirebaseAnalytics.Param.ITEMS, analyticInfo.getTitle() + " " + analyticInfo.getDateFrom() + "-" + analyticInfo.getDateTo());
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, analyticInfo.getPaymentid());

        params.putString(FirebaseAnalytics.Param.CAMPAIGN, getInfoCampaign());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }

    // Builds a query-like string from the stored utm_* values
    private String getInfoCampaign(){
        String userStr = "";

        if (!getUtmValues(view.getActContext(),"utm_source").contains("null")){
            userStr +="utm_source=" + getUtmValues(view.getActContext(), "utm_source");
        }

        if (!getUtmValues(view.getActContext(),"utm_medium").contains("null")){
            userStr += "&utm_medium=" + getUtmValues(view.getActContext(), "utm_medium");
        }

        if (!getUtmValues(view.getActContext(),"utm_term").contains("null")){
            userStr += "&utm_term=" + getUtmValues(view.getActContext(), "utm_term");
        }

        if (!getUtmValues(view.getActContext(),"utm_content").contains("null")){
            userStr += "&utm_content=" + getUtmValues(view.getActContext(), "utm_content");
        }

        if (!getUtmValues(view.getActContext(),"utm_campaign").contains("null")){
            userStr += "&utm_campaign=" + getUtmValues(view.getActContext(), "utm_campaign");
        }

        return userStr;
    }

    /**
     * Returns the stored value, the string "null" for a missing key, or null when reading the
     * preferences throws.
     */
    private String getUtmValues(Context context, String key){
        SharedPreferences prefs = null;
        String param = null;
        try
        {
            // The file name "utm_campaign" is also one of the keys read from it.
            prefs = context.getSharedPreferences("utm_campaign", Context.MODE_PRIVATE);
            param = prefs.getString(key, "null");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Only checks that both a car and a payment choice exist; their contents are not validated.
     */
    private boolean requiredFieldsFilled(Car car, MasterPassCard masterPassCard) {
        if (car == null || masterPassCard == null) {
            return false;
        }
        return true;
    }
}
