/*
 * Holds the state of a QR payment: the ParkingModel set by the fragment, the card list Masterpass
 * delivers through getCards, and the card chosen for paying. init creates MasterpassUtils with
 * this presenter as its callback. getCards stores the list and preselects the stored main card or
 * the first card. The card row opens a picker dialog, or the cards screen when there are no cards.
 * Pay sends a commit-purchase request with the chosen card and the static Masterpass reference
 * number and token, and a status 100 reply leads to the completion screen.
 */
package com.lanririo.android.views.e_qr.c_frag_qr_pay.fragment.presentation;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import cardtek.masterpass.data.MasterPassCard;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.CommitPurchaseBody;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.api.models.KsCardModel;
import com.lanririo.android.api.models.ParkingModel;
import com.lanririo.android.api.responses.CommitTokenResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.DialogListTypes;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.DialogCarAdapter;
import com.lanririo.android.utils.masterpass.MasterpassCallback;
import com.lanririo.android.utils.masterpass.MasterpassUtils;
import com.lanririo.android.views.e_qr.c_frag_qr_pay.fragment.view.QrPayView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class QrPayPresenter extends BasePresenter<QrPayView> implements MasterpassCallback {

    private final static String TAG = "park";
    private MaterialDialog dialog;
    private DialogCarAdapter dialogAdapter;
    private MasterpassUtils mpUtils;

    /**
     * Set by QrPayFragment from its arguments; while it or its product info is null, onPayClick
     * does nothing.
     */
    public ParkingModel parkingModel;
    private ArrayList<MasterPassCard> cards = new ArrayList<>();
    /**
     * Stays null until getCards or a dialog pick sets it, and postCommitPurchase returns early
     * while it is null.
     */
    private MasterPassCard userCard = null;

    public QrPayPresenter(QrPayView view) {
        super(view);
    }

    @Override
    public void init() {
        mpUtils = new MasterpassUtils(view.getActContext(), this, false);
    }

    public void onSelectCardClick() {
        // Also covers the time before getCards has delivered anything, when the list is still the
        // initial empty one.
        if (cards == null || cards.isEmpty()) {
            view.sendToUserCards();
        } else
            // adapter type 2: card list
            createDialogAdapter(cards, DialogListTypes.CARDS, R.string.dialog_title_cards);
    }

    /**
     * A new adapter and dialog are built on every open, so the list reflects the latest cards.
     */
    private void createDialogAdapter(ArrayList<?> items, int type, int title) {
        dialogAdapter = new DialogCarAdapter(view.getActContext(), items, type);
        dialogAdapter.setItemClickListener(new DialogCarAdapter.OnItemClickListener() {
            @Override
            public void onItemCardClick(MasterPassCard card) {
                // The flag is true when the card name contains the textKS string resource.
                view.setTvCard(card, card.getName().contains(view.getActContext().getString(R.string.textKS)));
                userCard = card;
                dialog.dismiss();
            }

            @Override
            public void onItemCarClick(Car car) {

            }
        });

        dialog = new MaterialDialog.Builder(view.getActContext())
                .title(title)
                .adapter(dialogAdapter, new LinearLayoutManager(view.getActContext()))
                .show();
    }

    private void setupViewMainCardCard() {
        // The stored main card wins, otherwise the first delivered card; for example, no stored
        // card and cards [A, B] selects A. With neither, userCard keeps its previous value.
        if (SPrefs.getInstance().getUserMainCard() != null) {
            this.userCard = SPrefs.getInstance().getUserMainCard();
            view.setTvCard(userCard, false);
        } else if (cards != null && !cards.isEmpty()) {
            this.userCard = cards.get(0);
            view.setTvCard(userCard, false);
        }
        Timber.d("UserCard instanceOf: " + (userCard instanceof KsCardModel));
    }

    public void onPayClick() {
        // Sends the product's merchant id and payment token, with 1 as the amount argument.
        if (parkingModel != null && parkingModel.qrproductinfo != null)
            postCommitPurchase(parkingModel.qrproductinfo.merchantid, parkingModel.qrproductinfo.paymenttoken, 1);
    }

    @Override
    public void getCards(ArrayList<MasterPassCard> masterPassCards) {
        Log.i(TAG, "getCards: ");
        this.cards = masterPassCards;
        // Normalized to an empty list, so cards is never null after a delivery.
        if (cards == null)
            this.cards = new ArrayList<>();
        setupViewMainCardCard();
    }

    @Override
    public void needVarifyUser() {

    }

    @Override
    public void needToLink() {
        // Hands linking to MasterpassUtils when Masterpass reports that the cards need linking.
        mpUtils.linkCardsToMp();
    }

    @Override
    public void postCommitPurchase(int merchantId, String paymentToken, int amount) {
        if (userCard == null) return;
        // Progress is shown only once a card exists and the request is about to go out.
        view.showProgressView();
        Call<CommitTokenResponse> call = RetrofitService
                .getService()
                .postCommitPurchase(
                        new CommitPurchaseBody(
                                merchantId,
                                amount,
                                paymentToken,
                                userCard.getName(),
                                userCard.getMaskedPan(),
                                userCard.getUniqueId(),
                                MasterpassUtils.refNo,
                                MasterpassUtils.token));
        call.enqueue(new DefaultCallback<CommitTokenResponse>(view) {
            @Override
            public void onResponse(Response<CommitTokenResponse> response) {
                // Progress is hidden on every response. Only a committed payment (status 100, as
                // in the other commits) moves to the completion screen; otherwise the user stays here
                // and sees the server's description.
                view.hideProgressView();
                Log.i(TAG, "onResponse: postCommitPurchase");
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 100) {
                    view.hideProgressView();
                    view.goToPayComplete();
                } else if (response.body() != null) {
                    // When there is no body at all, nothing is shown beyond hiding the progress.
                    view.showShortMessage(response.body().getDesc());
                }
            }
        });
    }
}
