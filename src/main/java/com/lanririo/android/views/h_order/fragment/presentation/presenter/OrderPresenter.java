/*
 * Runs the order screen for one parking place. It picks the car and payment source from stored
 * preferences and lets the user change them through list dialogs. It then runs the payment chain
 * against the backend: getParkingAction (or continueParkingReq when time is being added), then
 * getPaymentParking, then either a Masterpass card purchase through MasterpassUtils or a direct
 * postCommitPurchase. Open-gate places stop after the action request. The fields userCar, userCard
 * and metodId hold the current selection and are read when a start or bonus payment is requested,
 * while getCards refills the card list asynchronously and may reselect the card.
 */
package com.lanririo.android.views.h_order.fragment.presentation.presenter;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cardtek.masterpass.data.MasterPassCard;
import cardtek.masterpass.util.MasterPassInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitApi;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.CommitPurchaseBody;
import com.lanririo.android.api.body.ContinueParkingBody;
import com.lanririo.android.api.body.ParkingActionBody;
import com.lanririo.android.api.body.PaymentParkingBody;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.KsCardModel;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.api.responses.CommitTokenResponse;
import com.lanririo.android.api.responses.ParkingActionResponse;
import com.lanririo.android.api.responses.PaymentParkingResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.DialogListTypes;
import com.lanririo.android.utils.DialogUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.DialogCarAdapter;
import com.lanririo.android.utils.masterpass.MasterpassCallback;
import com.lanririo.android.utils.masterpass.MasterpassUtils;
import com.lanririo.android.views.h_order.fragment.presentation.view.OrderView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

import timber.log.Timber;

public class OrderPresenter extends BasePresenter<OrderView> implements MasterpassCallback {
    private static final String TAG = "OrderPresenter";
    /**
     * Card list shown in the card dialog; starts empty, is replaced in getCards (null becomes an
     * empty list) and is then extended with the stored non-card payment methods as KsCardModel
     * entries.
     */
    private ArrayList<MasterPassCard> cards = new ArrayList<>();
    /**
     * List dialog most recently opened by createDialogAdapter; item clicks in it dismiss it
     * through this field.
     */
    private MaterialDialog dialog;
    private DialogCarAdapter dialogAdapter;
    /**
     * Parking place being ordered; place type "1" selects the timed flow, any other type the
     * open-gate flow.
     */
    public ParkingModel model;
    /**
     * Selected payment source; stays null until setupViewMainCardCard or a dialog click sets it,
     * and requiredFieldsFilled, showOkResult and postCommitPurchase all depend on it.
     */
    private MasterPassCard userCard = null;
    private Car userCar = null;
    /**
     * Payment method id sent with the current selection: 1 for Masterpass cards, the parsed method
     * id for KsCardModel entries, 0 while nothing has been chosen.
     */
    private int metodId = 0;
    /**
     * When true, setupViewMainCardCard and addKvPaymentIfAvailable ignore the stored non-card
     * payment methods.
     */
    private boolean isPostFactumOrder = false;

    /**
     * Created lazily in init with this presenter as callback, so card lists, link requests and
     * commit requests come back here.
     */
    private MasterpassUtils mpUtils;

    /**
     * Only stores the model; the Masterpass helper and the selections are set up later by init.
     */
    public OrderPresenter(OrderView view, ParkingModel model) {
        super(view);
        this.model = model;
    }

    public ParkingModel getParkingModel() {
        return model;
    }

    /**
     * Returns early without a view; setupView runs before the explanation dialog and pay-from
     * label so the chosen car and card are already on screen.
     */
    @Override
    public void init() {
        if (view == null) {
            return;
        }

        // Created once, so repeated init calls reuse the same helper and its registered callback.
        if (mpUtils == null) {
            mpUtils = new MasterpassUtils(view.getActContext(), this, false);
        }

        setupView();
        view.setPromotion();
        showExplanationDialog();
        setPayFromText();
    }

    public Car getUserCar() {
        return userCar;
    }

    private void setPayFromText() {
        if (view == null) {
            return;
        }

        if (model == null) {
            return;
        }
        // Only place type "1" turns the pay-from label on; other types leave the label as the view
        // set it.
        if(model.getPlacetypeid().equals("1")) {
            view.setPayFrom(true);
        }
    }

    /**
     * Shows the payment explanation dialog once, guarded by a stored flag, and only when the
     * stored payment methods include id "5"; for example methods {"1","5"} with the flag unset
     * show the dialog and set the flag, so the next call skips it.
     */
    private void showExplanationDialog() {
        if (view == null) {
            return;
        }

        boolean containsKS = false;

        if (SPrefs.getInstance().getPaymentMetod() != null && SPrefs.getInstance().getPaymentMetod().size() > 0) {
            for (PaymentMethodModel model : SPrefs.getInstance().getPaymentMetod()) {
                if (model.getId().equals("5")) {
                    containsKS = true;
                }
            }
        } else if (!SPrefs.getInstance().getPhoneNumber().startsWith("38067")
                && !SPrefs.getInstance().getPhoneNumber().startsWith("38068")
                && !SPrefs.getInstance().getPhoneNumber().startsWith("38096")
                && !SPrefs.getInstance().getPhoneNumber().startsWith("38097")
                && !SPrefs.getInstance().getPhoneNumber().startsWith("38098")) return;

        // Whatever the phone prefix check decides, an empty or null method list leaves containsKS
        // false, so reaching the dialog always needs a listed method with id "5".
        if (!containsKS) return;

        if (!SPrefs.getInstance().getExplanationDialogShowed()) {
            DialogUtils.createExplonationPaymentDialog(view.getActContext());
            // Set immediately after creating the dialog so it is not shown again on later screens.
            SPrefs.getInstance().setExplanationDialogShowed(true);
        }
    }

    /**
     * Shows and saves the parking model, then chooses the car: a car the user explicitly selected
     * earlier, else the stored main car, else the first stored car; with none of these userCar
     * keeps its earlier value.
     */
    private void setupView() {

        if (view == null) {
            return;
        }
        view.setupViews(model);

        // сохраняем модель парковки
        SPrefs.getInstance().setParcingModel(model);

        if (SPrefs.getInstance().getUserSelectCar() == null) {
            if (SPrefs.getInstance().getUserMainCar() != null) {
                this.userCar = SPrefs.getInstance().getUserMainCar();
                view.setTvMainCar(this.userCar);
            } else if (SPrefs.getInstance().getUserCars() != null && !SPrefs.getInstance().getUserCars().isEmpty()) {
                this.userCar = SPrefs.getInstance().getUserCars().get(0);
                view.setTvMainCar(this.userCar);
            }
        } else {
            this.userCar = SPrefs.getInstance().getUserSelectCar();
            view.setTvMainCar(userCar);
        }
        setupViewMainCardCard();
    }

    /**
     * Chooses the payment source by priority: a stored non-card main method (when the preference
     * says so and the method list is non-empty), else the stored main Masterpass card with metodId
     * 1, else the first entry of cards; runs from setupView and again from getCards once the list
     * arrives.
     */
    private void setupViewMainCardCard() {
        if (view == null) {
            return;
        }
        if (view.getActContext() == null) {
            return;
        }

        if (SPrefs.getInstance().getKSMain() && !this.isPostFactumOrder && SPrefs.getInstance().getPaymentMetod() != null && SPrefs.getInstance().getPaymentMetod().size() > 0) {
            // If no listed method id equals the stored main id, this card is shown without a name
            // and metodId keeps its earlier value.
            userCard = new KsCardModel();
            for (PaymentMethodModel model : SPrefs.getInstance().getPaymentMetod()) {
                if (SPrefs.getInstance().getPaymentMetodMain().equals(model.getId())) {
                    // Method "5" gets the localized textKS label; other methods use the server
                    // title, and the phone number stands in the masked-pan slot.
                    String title = model.getId().equals("5") ? view.getActContext().getString(R.string.textKS) : model.getTitle();
                    userCard.setName(title);
                    userCard.setMaskedPan(SPrefs.getInstance().getPhoneNumber());
                    metodId = AppUtils.tryParse(model.getId());
                }
            }
            view.setTvMainCard(userCard);
        } else if (SPrefs.getInstance().getUserMainCard() != null) {
            this.userCard = SPrefs.getInstance().getUserMainCard();
            view.setTvMainCard(this.userCard);
            metodId = 1;
        } else if (this.cards != null && !this.cards.isEmpty()) {
            this.userCard = this.cards.get(0);
            view.setTvMainCard(this.userCard);
            if(this.userCard instanceof KsCardModel) {
                metodId = AppUtils.tryParse(((KsCardModel)this.userCard).getMethodid());
            }else{
                metodId = 1;
            }
        }

        Timber.d("UserCard instanceOf: "+(userCard instanceof KsCardModel));
    }

    /**
     * Multiplies hours by hourly price and formats with ".#", which keeps at most one decimal and
     * no forced integer digit: 3 × 12.5 gives "37.5", 2 × 10 gives "20", 1 × 0.4 gives ".4".
     */
    public String getFullPrice(int hourCount, float hourPrice) {
        DecimalFormat df = new DecimalFormat(".#");
        return df.format(hourCount * hourPrice);
    }

    /**
     * Starts a timed parking: validates the selection, logs analytics, requests an action for the
     * car's short plate, place id and hours, and on status 1 passes the action id with the same
     * method and card to getPaymentParking; progress stays visible through that chain.
     */
    public void getParkingAction(final Car userCar, final MasterPassCard userCard, final String parkingId, final int hours, int methodId) {
        if (view == null) {
            return;
        }
        view.showDebug("getParkingAction 1");
        // Car and card must be chosen and hours must not be 0.
        if (!requiredFieldsFilled(userCar, userCard, hours)) {
            view.showErrorNotFilled();
            return;
        }

        // Any id other than 1, including the -1 from onPayByBonuses, is logged as a bonus payment.
        if (methodId == 1) {
            ApplicationWrapper.sendAnalyticsAction("parking", "second_screen", "pay_money");
        } else {
            ApplicationWrapper.sendAnalyticsAction("parking", "second_screen", "pay_bonus");
        }

        view.showProgressView();
        // parkingId must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // otherwise, before any request is sent.
        RetrofitService.getService().getParkingAction(new ParkingActionBody(userCar.getPlateShort(), Integer.valueOf(parkingId), hours))
                .enqueue(new DefaultCallback<ParkingActionResponse>(view) {
                    @Override
                    public void onResponse(  retrofit2.Response<ParkingActionResponse> response) {
                        if (view == null) {
                            return;
                        }
                        if (response.body() != null) {
                            super.onResponse(response.body().error != null ? response.body().error : "", response.isSuccessful());
                            if (response.body().getStatus() == 1) {
                                // A non-empty merchant id from the server replaces the global
                                // Masterpass merchant id before payment, so the later card
                                // purchase uses it.
                                if (response.body().getMerchantid() != null && response.body().getMerchantid().length() > 0)
                                    // если пришел мерчант ид переопределяем id
                                    MasterPassInfo.setMacroMerchantId(response.body().getMerchantid());

                                // Progress is not hidden here because getPaymentParking keeps it
                                // showing until the payment step ends.
                                getPaymentParking(response.body().getActionid(), methodId, userCard);
                            } else {
                                view.hideProgressView();
                                view.showDesc(response.body().getDesc());
                            }
                        } else {
                            view.hideProgressView();
                        }
                    }

                    @Override
                    public void onFailure(Call<ParkingActionResponse> call, Throwable t) {
                        super.onFailure(call, t);
                        view.hideProgressView();
                    }
                });
    }

    /**
     * Extends an existing parking, identified by the action id stored in preferences, with the
     * same validation and merchant override as getParkingAction but no analytics; failures are
     * left to DefaultCallback alone.
     */
    private void continueParkingReq(final Car userCar, final MasterPassCard userCard, final String parkingId, final int hours, int methodId) {
        if (!requiredFieldsFilled(userCar, userCard, hours)) {
            view.showErrorNotFilled();
            return;
        }
        view.showProgressView();
        RetrofitService.getService().continueParking(new ContinueParkingBody(parkingId, hours))
                .enqueue(new DefaultCallback<ParkingActionResponse>(view) {
                    @Override
                    public void onResponse(retrofit2.Response<ParkingActionResponse> response) {
                        if (view == null) {
                            return;
                        }
                        // Progress is hidden before chaining; getPaymentParking shows it again for
                        // the payment step.
                        view.hideProgressView();
                        if (response.body() != null) {
                            if (response.body().getStatus() == 1) {
                                if (response.body().getMerchantid() != null && response.body().getMerchantid().length() > 0)
                                    // если пришел мерчант ид переопределяем id
                                    MasterPassInfo.setMacroMerchantId(response.body().getMerchantid());
                                getPaymentParking(response.body().getActionid(), methodId, userCard);
                            } else {
                                view.hideProgressView();
                                view.showDesc(response.body().getDesc());
                            }
                        }
                    }
                });
    }

    /**
     * Creates a payment for the action and method, then chooses the finish: status 1 with a
     * non-card method commits directly with the phone number as token; status 1 with method 1
     * starts a Masterpass purchase; status 20 commits with the server token for any method; other
     * statuses hide progress and show the description.
     */
    private void getPaymentParking(int actionid, final int methodId, MasterPassCard userCard) {
        view.showProgressView();
        RetrofitService.getService().getPaymentParking(new PaymentParkingBody(actionid, methodId))
                .enqueue(new DefaultCallback<PaymentParkingResponse>(view) {
                    @Override
                    public void onResponse(  retrofit2.Response<PaymentParkingResponse> response) {
                        if (view == null) {
                            return;
                        }
                        if (response.body() != null) {
                            super.onResponse(response.body().error != null ? response.body().error : "", response.isSuccessful());
                            Log.d("park", "getPaymentParking onResponse: getStatus = " + response.body().getStatus());
                            if (response.body().getStatus() == 1 || response.body().getStatus() == 20) {
                                view.showDesc(response.body().getDesc());
                                // Example: methodId -1 with status 1 calls
                                // postCommitPurchase(paymentid, phone, -1) and returns; methodId 1
                                // with status 1 falls through to showOkResult with the server sum
                                // and token.
                                if (methodId != 1 && response.body().getStatus() == 1) {
                                    postCommitPurchase(response.body().getPaymentid(),
                                            SPrefs.getInstance().getPhoneNumber(),
                                            methodId);
                                    return;
                                }

                                if (response.body().getStatus() == 1) {
                                    showOkResult(response.body().getPaymentid(),
                                            response.body().getSum(),
                                            response.body().getToken(),
                                            methodId);
                                } else if (response.body().getStatus() == 20) {
                                    // Status 20 skips the card purchase and commits straight away
                                    // with the token the server returned.
                                    postCommitPurchase(response.body().getPaymentid(),
                                            response.body().getToken(),
                                            methodId);

                                }
                            } else {
                                view.hideProgressView();
                                view.showDesc(response.body().getDesc());
                            }
                        } else {
                            view.hideProgressView();
                        }
                    }
                });
    }

    /**
     * Hands the payment id, sum, card name (empty when null) and token to
     * MasterpassUtils.makePurchase; does nothing without a selected card.
     */
    private void showOkResult(int paymId, int sum, String tocken, int methodId) {
        if (userCard == null) {
            return;
        }
        mpUtils.makePurchase(paymId, sum, userCard.getName() != null ? userCard.getName() : "", tocken);
    }

    /**
     * Helper callback with the user's cards: a null list becomes empty, the stored non-card
     * methods are appended and the payment source is chosen again.
     */
    @Override
    public void getCards(ArrayList<MasterPassCard> cards) {
        if (view == null) {
            return;
        }

        this.cards = cards;
        if (cards == null) {
            this.cards = new ArrayList<>();
        }
        addKvPaymentIfAvailable();
        setupViewMainCardCard();

        // While the stored paying flag is set a purchase is still running, so the progress view
        // stays; postCommitPurchase clears the flag.
        if (!SPrefs.getInstance().getIsPaying())
            view.hideProgressView();
    }

    /**
     * Appends each stored payment method other than id "1" to cards as a KsCardModel with method
     * id, display name and phone as masked pan; for methods {"1","5","7"} two entries are added,
     * "5" named with textKS and "7" with its title.
     */
    private void addKvPaymentIfAvailable() {
        if (view == null) {
            return;
        }
        if (view.getContext() == null) {
            return;
        }
        if (!this.isPostFactumOrder && SPrefs.getInstance().getPaymentMetod() != null && SPrefs.getInstance().getPaymentMetod().size() > 0) {
            for (PaymentMethodModel model : SPrefs.getInstance().getPaymentMetod()) {
                if (!model.getId().equals("1")) { // Пропускаем масстерпазз
                    String title = model.getId().equals("5") ? view.getActContext().getString(R.string.textKS) : model.getTitle();
                    KsCardModel ksCardModel = new KsCardModel();
                    ksCardModel.setMethodid(model.getId());
                    ksCardModel.setName(title);
                    ksCardModel.setMaskedPan(SPrefs.getInstance().getPhoneNumber());
                    cards.add(ksCardModel);
                }
            }
        }
    }

    /**
     * Does nothing when the helper asks for user verification.
     */
    @Override
    public void needVarifyUser() {
    }

    /**
     * Reached from getPaymentParking and, as a callback, from the helper after a card purchase;
     * sends payment id, method, token, card details and the refNo and token held statically by
     * MasterpassUtils. Status 100 shows success, any other status shows the description.
     */
    @Override
    public void postCommitPurchase(int paymentid, String token, int methodId) {
        if (userCard == null) {
            return;
        }

        view.showProgressView();
        RetrofitApi body = RetrofitService.getService();
        CommitPurchaseBody mBody;
        mBody = new CommitPurchaseBody(
                    paymentid,
                    methodId,
                    token,
                    userCard.getName() != null ? userCard.getName() : "",
                    userCard.getMaskedPan(),
                    userCard.getUniqueId(),
                    MasterpassUtils.refNo,
                    MasterpassUtils.token
            );


        body.postCommitPurchase(mBody).enqueue(new DefaultCallback<CommitTokenResponse>(view) {
            @Override
            public void onResponse(retrofit2.Response<CommitTokenResponse> response) {
                if (view == null) {
                    return;
                }
                // Cleared on any response reaching this point, including a null body, so getCards
                // can hide progress again afterwards.
                SPrefs.getInstance().setIsPaying(false);
                view.hideProgressView();
                if (response.body() != null) {
                    super.onResponse(CommitTokenResponse.error != null ? response.body().error : "", response.isSuccessful());
                    view.showDebug("postCommitPurchase - body is ok");
                    Log.d("park", "postCommitPurchase onResponse: getStatus = " + response.body().getStatus());
                    if (response.body().getStatus() == 100) {
                        view.showOkAfterCommitToken();

                    } else {
                        view.showDesc(response.body().getDesc());
                    }
                    view.hideProgressView();
                }
            }

            @Override
            public void onFailure(Call<CommitTokenResponse> call, Throwable t) {
                super.onFailure(call, t);
                if (view == null) {
                    return;
                }
                // Failure clears the paying flag too, so the screen is not left waiting on a
                // purchase.
                SPrefs.getInstance().setIsPaying(false);
                view.hideProgressView();
            }
        });
    }

    /**
     * Passes the helper's request to link cards back to the helper itself.
     */
    @Override
    public void needToLink() {
        mpUtils.linkCardsToMp();
    }

    /**
     * Opens the card dialog when cards are loaded; otherwise waits 1500 ms for getCards to
     * deliver, then opens the dialog or sends the user to the card screen if the list is still
     * empty.
     */
    public void onSelectCardClick() {
        if (view == null) {
            return;
        }
        if (this.cards != null && !this.cards.isEmpty()) {
            createDialogAdapter(this.cards, DialogListTypes.CARDS, R.string.dialog_title_cards);

        } else {
            view.showProgressView();
            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // looper thread such as the main thread. The runnable reads the cards field at run
            // time, so a list delivered during the delay is used.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.hideProgressView();
                    if (cards != null && !cards.isEmpty()) {
                        createDialogAdapter(cards, DialogListTypes.CARDS, R.string.dialog_title_cards);
                    } else {
                        view.sendToUserCards();
                    }
                }
            }, 1500);
        }
    }

    /**
     * Builds a list dialog over cars or cards; clicks update the view and the matching selection
     * field, then dismiss the dialog, which is assigned below before any click can arrive.
     */
    private void createDialogAdapter(ArrayList<?> dataArray, int itemType, int title) {
        if (view == null) {
            return;
        }
        dialogAdapter = new DialogCarAdapter(view.getActContext(), dataArray, itemType);
        dialogAdapter.setItemClickListener(new DialogCarAdapter.OnItemClickListener() {
            @Override
            public void onItemCarClick(Car car) {
                view.setTvCar(car);
                userCar = car;
                dialog.dismiss();
            }

            @Override
            public void onItemCardClick(MasterPassCard card) {
                // The second argument is true when the card name contains the textKS label, as set
                // for method "5" entries.
                view.setTvCard(card, card.getName().contains(view.getActContext().getString(R.string.textKS)));
                userCard = card;

                // Keeps metodId matched to the card by the same rule as setupViewMainCardCard: the
                // parsed method id for KsCardModel, 1 for Masterpass cards.
                if (card instanceof KsCardModel) metodId = AppUtils.tryParse(((KsCardModel) card).getMethodid());
                else metodId = 1;

                dialog.dismiss();
            }
        });

        dialog = new MaterialDialog.Builder(view.getActContext())
                .title(title)
                .adapter(dialogAdapter, new LinearLayoutManager(view.getActContext()))
                .show();
    }

    /**
     * Opens the car dialog over the stored cars, or sends the user to the car screen when none are
     * stored.
     */
    public void onSelectCarClick() {
        if (SPrefs.getInstance().getUserCars() != null && !SPrefs.getInstance().getUserCars().isEmpty()) {
            createDialogAdapter(SPrefs.getInstance().getUserCars(), DialogListTypes.CARS, R.string.dialog_title_car);
        } else {
            view.sendToUserCars();
        }
    }

    /**
     * Routes by place type and the static ParkingModel.isAddedTime flag: when adding time both
     * types continue with the stored action id; otherwise type "1" starts timed parking for the
     * given hours and other types use the open-gate flow, which ignores hours.
     */
    public void onStartParkingClick(int hour) {
        if (model.getPlacetypeid().equals("1")) {
            if (ParkingModel.isAddedTime)
                continueParkingReq(userCar, userCard, SPrefs.getInstance().getParkingActionId(), hour, metodId);
            else
                getParkingAction(userCar, userCard, model.getId(), hour, metodId);
        } else {
            if (ParkingModel.isAddedTime)
                continueParkingReq(userCar, userCard, SPrefs.getInstance().getParkingActionId(), hour, metodId);
            else
                getParkingActionOpenGate(userCar, userCard, model.getId(), metodId);
        }
    }

    /**
     * Same routing with method -1, which getPaymentParking treats as non-card and commits
     * directly; for places other than type "1" only a toast is shown.
     */
    public void onPayByBonuses(int hour) {
        if (model.getPlacetypeid().equals("1")) {
            if (ParkingModel.isAddedTime)
                continueParkingReq(userCar, userCard, SPrefs.getInstance().getParkingActionId(), hour, -1);
            else
                getParkingAction(userCar, userCard, model.getId(), hour, -1);
        } else {
            Toast.makeText(view.getActContext(), "Open gate make bonus payment", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests an action with a fixed 1 hour; on status 1 it shows success right away with no
     * payment call, so open-gate places go through no payment step here.
     */
    public void getParkingActionOpenGate(final Car userCar, final MasterPassCard userCard, final String parkingId, int methodId) {
        if (!requiredFieldsFilledOpenGate(userCar, userCard)) {
            view.showErrorNotFilled();
            return;
        }
        view.showProgressView();
        RetrofitService.getService().getParkingAction(new ParkingActionBody(userCar.getPlateShort(), Integer.valueOf(parkingId), 1))
                .enqueue(new DefaultCallback<ParkingActionResponse>(view) {
                    @Override
                    public void onResponse(retrofit2.Response<ParkingActionResponse> response) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgressView();
                        if (response.body() != null) {
                            super.onResponse(response.body().error != null ? response.body().error : "", response.isSuccessful());
                            view.showDesc(response.body().getDesc());
                            if (response.body().getStatus() == 1) {

                                // The intercept flag is set only when the place has non-empty
                                // text.
                                if (model != null && model.getText().length() != 0) {
                                    SPrefs.getInstance().setInterceptParking(true);
                                }

                                // сразу покажем что завершено
                                view.showOkAfterCommitToken();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches promotion text from the separate offer Retrofit service and shows it in the rules
     * fragment with flag true; a null body or read error shows the literal "empty" instead.
     */
    public void getPromotion() {
        view.showProgressView();

        RetrofitService.offertaRetrofit().getPromo()
                .enqueue(new DefaultCallback<ResponseBody>(view) {
                    @Override
                    public void onResponse(retrofit2.Response<ResponseBody> response) {
                        view.hideProgressView();
                        String body = "empty";
                        try {
                            if (response.body() != null) {
                                // ResponseBody.string() reads the whole body once; an IOException
                                // leaves the fallback text in place.
                                body = response.body().string();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        view.showRulesFragment(body, true);
                    }
                });
    }

    /**
     * Same as getPromotion but fetches the offer text and passes flag false.
     */
    public void getOfferta() {
        view.showProgressView();
        RetrofitService.offertaRetrofit()
                .getOferta()
                .enqueue(new DefaultCallback<ResponseBody>(view) {
                    @Override
                    public void onResponse(retrofit2.Response<ResponseBody> response) {
                        view.hideProgressView();
                        String body = "empty";
                        try {
                            if (response.body() != null) {
                                body = response.body().string();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        view.showRulesFragment(body, false);
                    }
                });
    }

    /**
     * Returns the method id kept in step with the current card selection.
     */
    public int getMetodId() {
        return metodId;
    }

    /**
     * Rejects a missing car or card and 0 hours; negative hours are not rejected here.
     */
    private boolean requiredFieldsFilled(Car userCar, MasterPassCard userCard, int hours) {
        return userCar != null && userCard != null && hours != 0;
    }

    /**
     * The open-gate variant skips the hours check because that flow always sends one hour.
     */
    private boolean requiredFieldsFilledOpenGate(Car userCar, MasterPassCard userCard) {
        return userCar != null && userCard != null;
    }
}
