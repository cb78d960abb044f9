/*
 * Drives the saved-cards screen: a stored board-card flag decides whether to show the info board
 * or to load the card list, and user taps become dialogs, analytics events, preference writes or a
 * server request. The MasterpassCallback methods are handed to MasterpassUtils as this, so card
 * results and link or verification requests arrive there. MasterpassUtils is used for linking and
 * deletion and is created in init or reInit, so every method that touches mpUtils needs one of
 * those to have run first. The needToLink flag is the only state shared between the callback that
 * sets it and addCard, which reads and clears it.
 */
package com.lanririo.android.views.i_user_cards.fragment.presentation.presenter;

import android.util.Log;

import cardtek.masterpass.data.MasterPassCard;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.AddCardMethodBody;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.api.responses.AddCardMethodResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.masterpass.MasterpassCallback;
import com.lanririo.android.utils.masterpass.MasterpassUtils;
import com.lanririo.android.views.i_user_cards.fragment.presentation.view.UserCardsView;

import java.util.ArrayList;

import retrofit2.Response;

import timber.log.Timber;

public class UserCardsPresenter extends BasePresenter<UserCardsView> implements MasterpassCallback {
    private static final String TAG = "UserCardsPresenter";

    private MasterpassUtils mpUtils;

    /**
     * Set only by needToLink() and read by addCard(), which runs the link flow once and then
     * clears it; it stays false until that callback arrives.
     */
    private boolean needToLink = false;

    public UserCardsPresenter(UserCardsView view) {
        super(view);
    }

    @Override
    public void init() {
        // When the flag is set, the info board is hidden and the full list setup in reInit runs;
        // otherwise the board is shown and MasterpassUtils is built with true as its third
        // argument instead of false.
        if(SPrefs.getInstance(view.getActContext()).getBoardCard()){
            view.showInfoBoard(false);
            reInit();
        }else {
            view.showInfoBoard(true);
            mpUtils = new MasterpassUtils(view.getActContext(), this, true);
        }
        Timber.d("User is ksAvailable: " + SPrefs.getInstance().getKSAvailable());
    }

    /**
     * Rebuilds MasterpassUtils with false as its third argument, shows progress (hidden again in
     * getCards or needToLink), prepares the card list, and fills a second list from the saved
     * payment methods.
     */
    public void reInit() {
        mpUtils = new MasterpassUtils(view.getActContext(), this, false);
        view.showProgressView();
        view.setupRv();
        // A null stored list and an empty one are both skipped, so no second list is set up.
        if(SPrefs.getInstance().getPaymentMetod() != null && SPrefs.getInstance().getPaymentMetod().size() > 0) {
            ArrayList<PaymentMethodModel> tempList = new ArrayList<>();
            for (PaymentMethodModel method : SPrefs.getInstance().getPaymentMetod()) {
                // Drops the method whose id is "1". For example, ids 1, 2 and 5 leave 2 and 5.
                // getId() must not be null here, because equals is called on it.
                if (!(method.getId().equals("1"))) {
                    tempList.add(method);
                }
            }
            // setupRvOther is called only when at least one method survives the filter.
            if(tempList.size() > 0){
               view.setupRvOther(tempList);
            }
        }
    }
    @Override
    public void getCards(ArrayList<MasterPassCard> masterPassCards) {
        view.hideProgressView();
        // A null result and an empty one both lead to the empty-state view rather than to an empty
        // list.
        if(masterPassCards != null && !masterPassCards.isEmpty()){
            view.setItems(masterPassCards);
        }else {
            view.showEmptyStateView();
        }
    }

    @Override
    public void needToLink() {
        view.hideProgressView();
        // Remembers that linking is pending, so the next addCard starts the link flow instead of
        // the add-card screen.
        needToLink = true;
        view.showLinkViews();
    }

    @Override
    public void needVarifyUser() {
        view.showVarifyScreen();
    }

    public void addCard() {

        // When linking is pending, the tap starts the link flow and clears the flag, so the
        // following tap opens the normal add-card screen. Each branch logs a different analytics
        // label.
        if(needToLink){
            ApplicationWrapper.sendAnalyticsAction("add_card",
                    "masterpass",
                    null);
            mpUtils.linkCardsToMp();
            needToLink = false;
        }else{
            ApplicationWrapper.sendAnalyticsAction("add_card",
                    "start",
                    "my_card");
            view.showAddCard();

        }
    }

    /**
     * Dialog with a title and an OK button only, used when the tapped card is already the main
     * card.
     */
    private void createAgainDialog(int dialogTitleChooseAgain) {
        new MaterialDialog.Builder(view.getActContext())
                .title(dialogTitleChooseAgain)
                .positiveText(R.string.dialog_ok)
                .show();
    }
    private void createNewDialog(String name) {
        new MaterialDialog.Builder(view.getActContext())
                .title(name)
                .content(R.string.dialog_content_card_choose_new)
                .positiveText(R.string.dialog_ok)
                .show();
    }
    /**
     * Yes asks MasterpassUtils to delete the card by its name; No just closes the dialog.
     */
    public void createDeleteDialog(String title, String cardName) {
        new MaterialDialog.Builder(view.getActContext())
                .title(title)
                .titleGravity(GravityEnum.CENTER)
                .positiveText(R.string.dialog_yes)
                .negativeText(R.string.dialog_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mpUtils.masterpassDeleteCard(cardName);
                    }
                })
                .show();
    }

    public void onFavClick(MasterPassCard masterPassCard) {
        // Compares unique ids with the stored main card. If no main card is stored, the new-card
        // dialog is shown.
        if(SPrefs.getInstance().getUserMainCard() != null && masterPassCard.getUniqueId().equals(SPrefs.getInstance().getUserMainCard().getUniqueId())) {
            createAgainDialog(R.string.dialog_title_card_choose_again);
        }else{
            createNewDialog(view.getActContext().getString(R.string.dialog_title_card_choose_new, view.getActContext().getString(R.string.dialog_card_item, masterPassCard.getName(), masterPassCard.getMaskedPan())));
        }
        // Runs after both branches, so choosing the same card again rewrites the same JSON value
        // before the view refreshes.
        SPrefs.getInstance().setUserMainCard(new Gson().toJson(masterPassCard));
        view.updateKSItem();
        view.notifyAdapter();
    }
    /**
     * isAvailable picks one of two message strings for the given name; both go through the same
     * new-choice dialog.
     */
    public void showDialogSelectKS(String name, boolean isAvailable){
        if(!isAvailable) {
            createNewDialog(view.getActContext().getString(R.string.dialog_title_card_choose_ks_clear_new, name));
        }else{
            createNewDialog(view.getActContext().getString(R.string.dialog_title_card_choose_ks_new_new, name));
        }
    }

    /**
     * Asks the server to start adding a card with an empty AddCardMethodBody and passes the
     * returned frame URL to showAddCardWeb.
     */
    public void addCardMasterPass() {
        view.showProgressView();
        RetrofitService.getService().addCardMasterPassMethod(new AddCardMethodBody())
                .enqueue(new DefaultCallback<AddCardMethodResponse>(view) {
                    @Override
                    public void onResponse(Response<AddCardMethodResponse> response) {
                        // Progress is hidden only when a body arrives. The page opens only for
                        // status 1 with a non-null, non-empty frame URL; any other status does
                        // nothing more.
                        if (response.body() != null) {
                            UserCardsPresenter.this.view.hideProgressView();
                            Log.d("park", "onResponse: getStatus = " + response.body().getStatus());
                            if (response.body().getStatus() == 1) {
                                Log.d("park", "onResponse: getFrameUrl = " + response.body().getFrameUrl());
                                if(response.body().getFrameUrl() != null && !response.body().getFrameUrl().isEmpty()) {
                                    UserCardsPresenter.this.view.showAddCardWeb(response.body().getFrameUrl());
                                }

                            }
                        }
                    }
                });
    }

    @Override
    public void postCommitPurchase(int paymentId, String token, int paymentSystemsId) {

    }
}
