/*
 * Runs the add-card screen and hands card registration to MasterpassUtils, which reports back
 * through the MasterpassCallback methods. init creates the utility with this presenter as its
 * callback, sets up the view and then builds the year list. Of the callbacks, only needVarifyUser
 * acts, by sending the view to verification; the others have empty bodies.
 */
package com.lanririo.android.views.i_user_cards.add_card.presentation.presenter;

import android.widget.CheckBox;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.data.Card;
import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.utils.DateParser;
import com.lanririo.android.utils.masterpass.MasterpassCallback;
import com.lanririo.android.utils.masterpass.MasterpassUtils;
import com.lanririo.android.views.i_user_cards.add_card.presentation.view.AddCardView;

import java.util.ArrayList;

public class AddCardPresenter extends BasePresenter<AddCardView> implements MasterpassCallback{

    private MasterpassUtils mpUtils;

    public AddCardPresenter(AddCardView view) {
        super(view);
    }

    @Override
    public void init() {
        // Returns early when there is no view, which leaves mpUtils unset.
        if (view == null) return;
        mpUtils = new MasterpassUtils(view.getActContext(), this,false);
        view.initView();

        // The list begins with the placeholder text, followed by eleven years from the current
        // year to the current year plus 10. The fragment treats index 0 as no selection.
        String itemYears =  view.getActContext().getString(R.string.yearText);
        int currentYear = DateParser.getCurrentYear();
        ArrayList<String> years =new ArrayList<>();
        years.add(itemYears);
        for (int i=0;i<11;i++){
                itemYears= String.valueOf(currentYear + i);
                years.add(itemYears);
         }
         view.setListYears(years);
    }


    @Override
    public void needToLink() {

    }

    @Override
    public void needVarifyUser() {
        view.showVarifyScreen();
    }

    @Override
    public void getCards(ArrayList<MasterPassCard> cards) {

    }

    @Override
    public void postCommitPurchase(int paymentId, String token, int paymentSystemsId) {

    }

    /**
     * Relies on init having run, because mpUtils is created there.
     */
    public void addRegisterCard(Card card, MasterPassEditText pan, CheckBox mRegisterCheck, MasterPassEditText cvv) {
        mpUtils.masterpassRegister(card, pan, mRegisterCheck, cvv);
    }
}
