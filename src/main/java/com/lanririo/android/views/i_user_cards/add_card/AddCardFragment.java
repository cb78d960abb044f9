/*
 * Collects the expiry month and year, the holder name and consent to the terms for registering a
 * card, and dims the register button until all four are valid. Listeners set in initView and
 * setListYears each update one boolean flag and then call setActiveButton. That method combines
 * the flags into isAllDataRegister and sets the button's alpha to match. A tap on register either
 * names the first missing field or builds a Card and passes it to the presenter, together with the
 * number, CVC and terms widgets. The presenter later calls showVarifyScreen to open verification.
 */
package com.lanririo.android.views.i_user_cards.add_card;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import cardtek.masterpass.attributes.MasterPassEditText;
import cardtek.masterpass.data.Card;

import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.views.i_user_cards.add_card.presentation.presenter.AddCardPresenter;
import com.lanririo.android.views.i_user_cards.add_card.presentation.view.AddCardView;
import com.lanririo.android.views.i_user_cards.varify_card.VarifyCardFragment;

import java.util.ArrayList;
import java.util.InputMismatchException;

public class AddCardFragment extends BaseFragment<AddCardPresenter> implements AddCardView {

    @BindView(R.id.formData) LinearLayout formData;
    @BindView(R.id.number) MasterPassEditText number;
    @BindView(R.id.expMonth) Spinner expMonth;
    @BindView(R.id.expYear) Spinner expYear;
    @BindView(R.id.cvc) MasterPassEditText cvc;
    @BindView(R.id.cardName) EditText cardName;
    @BindView(R.id.checkTerms) CheckBox checkTerms;
    @BindView(R.id.btnRegister) Button btnRegister;

    /**
     * Written only by setActiveButton and true when all four flags hold. The button stays
     * clickable either way, so this flag decides whether a tap registers the card or shows a
     * message.
     */
    private boolean isAllDataRegister = false;
    /**
     * Each flag starts false, so the button begins dimmed until every listener has reported valid
     * input.
     */
    private boolean  isMonth=false;
    private boolean isYear=false;
    private boolean isName=false;
    private boolean isCheck=false;


    private static final String TAG="park";

    public static AddCardFragment newInstance() {
        Bundle args = new Bundle();
        AddCardFragment addCardFragment = new AddCardFragment();
        addCardFragment.setArguments(args);
        return addCardFragment;
    }



    @Override
    protected AddCardPresenter createPresenter() {  return new AddCardPresenter(this); }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
    }

    @Override
    public void initView() {
        expMonth.setSelection(0);
        expMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no choice and clears the flag; any later position sets it.
                if(position>0)
                    isMonth=true;
                else isMonth=false;
                setActiveButton();
            }

            public void onNothingSelected(AdapterView<?> parent) {  }
        });

        cardName.setText("");
        cardName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // A name needs at least two characters: "A" leaves isName false, while "Al" sets
                // it to true.
                if(s.length()>1){
                    isName=true;
                }
                else isName=false;
                setActiveButton();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {  }
        });

        checkTerms.setChecked(false);
        checkTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck=isChecked;
                setActiveButton();
            }
        });

        // Starts at half opacity to match the all-false flags; setActiveButton raises it to 1.0
        // once all four hold.
        btnRegister.setAlpha((float)0.5);

    }

    /**
     * The presenter calls this after initView with a list whose first entry is a placeholder,
     * followed by the years. Selecting position 0 therefore leaves isYear false.
     */
    @Override
    public void setListYears(ArrayList<String> years) {
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(expYear.getContext(), android.R.layout.simple_spinner_item, years);
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        expYear.setAdapter(myAdapter);
        expYear.setSelection(0);
        expYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position>0)
                    isYear=true;
                else isYear=false;
                setActiveButton();
            }
            public void onNothingSelected(AdapterView<?> parent) {  }
        });
    }
    private void setActiveButton(){
        if(isMonth&&isYear&&isName&&isCheck){
            isAllDataRegister=true;
            btnRegister.setAlpha((float)1.0);
        }
        else {
            isAllDataRegister=false;
            btnRegister.setAlpha((float)0.5);
        }
    }

    @OnClick(R.id.btnRegister)
    public void onbtnRegisterCardClick() {

        // showMessage names only the first missing field, checked in the order month, year, name,
        // terms box.
        if(!isAllDataRegister)
            showMessage();
        else{
            Card card = new Card();
            card.setCardNumber("");
            card.setCvv("");
            // The selected texts are parsed to numbers; the year entries are the plain number
            // strings built by the presenter.
            card.setExpiryMonth(AppUtils.tryParse(expMonth.getSelectedItem().toString()));
            card.setExpiryYear(AppUtils.tryParse(expYear.getSelectedItem().toString()));
            card.setCardholderName(cardName.getText().toString());
            // The number and CVC are not read here: their MasterPassEditText widgets go to the
            // presenter as they are, and the Card's own number and CVV fields stay as empty
            // strings.
            presenter.addRegisterCard(card, number,checkTerms,cvc);
        }



    }
    private void showMessage(){
        if(!isMonth) {
            showShortMessage(getResources().getString(R.string.registerCardEtMonthEmply));
        } else if(!isYear) {
            showShortMessage(getResources().getString(R.string.registerCardEtYearhEmply));
        } else if(!isName) {
            showShortMessage(getResources().getString(R.string.registerCardEtNameEmply));
            // If some text exists, the cursor moves to the end of the trimmed text before focus is
            // requested. For example, "A " trims to length 1, which puts the cursor just after the
            // A.
            if(cardName.getText().toString().trim().length()>0){
                setSelectionEditText(cardName.getText().toString().trim().length());
            }
            cardName.requestFocus();
        } else if(!isCheck) {
            showShortMessage(getResources().getString(R.string.registerCardCheckTermsEmply));
        }
    }

    /**
     * An out-of-range position is caught here and printed to standard output instead of being
     * thrown to the caller.
     */
    private  void setSelectionEditText(int position){
        try {
            cardName.setSelection(position);
        } catch (IndexOutOfBoundsException e) {
            System.out.println("Invalid option");
        } catch (InputMismatchException e) {
            System.out.println("Option input mismatch.");
        }


    }
    @Override
    public void showVarifyScreen() {
        // Reached through the presenter's needVarifyUser. The verification screen replaces the
        // content of R.id.embedded and is put on the back stack, so Back returns to this form.
        replaceFragmentWithBackStack(R.id.embedded,
                VarifyCardFragment.newInstance(), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_card;
    }
}
