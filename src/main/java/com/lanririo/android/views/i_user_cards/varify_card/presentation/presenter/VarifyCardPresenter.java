/*
 * Presenter for the PIN verification screen. init creates MasterpassUtils with false as its third
 * argument and asks the view to initialise, and addVerifyUser hands the PIN field to
 * MasterpassUtils.verifyUser. It implements MasterpassCallback so that it can be passed to
 * MasterpassUtils as this.
 */
package com.lanririo.android.views.i_user_cards.varify_card.presentation.presenter;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.masterpass.MasterpassCallback;
import com.lanririo.android.utils.masterpass.MasterpassUtils;
import com.lanririo.android.views.i_user_cards.varify_card.presentation.view.VarifyCardView;

import java.util.ArrayList;

public class VarifyCardPresenter extends BasePresenter<VarifyCardView> implements MasterpassCallback {

    private MasterpassUtils mpUtils;

    public VarifyCardPresenter(VarifyCardView view) {
        super(view);
    }

    @Override
    public void init() {
        // Returns before any use of the view when none is attached, so mpUtils is not created in
        // that case.
        if(view == null) {
            return;
        }
        mpUtils = new MasterpassUtils(view.getActContext(), this, false);
        view.initView();
    }
    /**
     * Requires init to have run with a view, since mpUtils is created only there.
     */
    public void addVerifyUser(MasterPassEditText pin){
        mpUtils.verifyUser(pin);
    }

    @Override
    public void getCards(ArrayList<MasterPassCard> masterPassCards) {

    }

    @Override
    public void needToLink() {

    }

    @Override
    public void needVarifyUser() {

    }

    @Override
    public void postCommitPurchase(int paymentId, String token, int paymentSystemsId) {

    }
}
