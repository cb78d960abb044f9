/*
 * Declares what the user-cards presenter can ask of its screen: the card list and a second
 * payment-method list, the empty state, the info board, the link and verification screens, and the
 * native and web add-card flows.
 */
package com.lanririo.android.views.i_user_cards.fragment.presentation.view;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.base_arch.presentation.view.BaseView;

import java.util.ArrayList;

public interface UserCardsView extends BaseView {
    void setItems(ArrayList<MasterPassCard> masterPassCards);

    void showLinkViews();

    void notifyAdapter();

    void updateKSItem();

    void setupRv();

    void showVarifyScreen();
    void showAddCard();

    void showEmptyStateView();

    /**
     * Receives only the payment methods left after the presenter drops the one with id "1".
     */
    void setupRvOther(ArrayList<PaymentMethodModel> arrayList);

    void showInfoBoard(boolean infoBoard);

    void showAddCardWeb(String frameUrl);
}
