/*
 * Screen that takes a PIN in a MasterPassEditText and, when the purchase button is tapped, passes
 * the field itself to VarifyCardPresenter. The cancel button logs an add-card analytics event and
 * opens MpSmsHintFragment in the embedded container through replaceFragmentWithBackStack. The
 * layout pin_enter_sms must supply the pin, btnPurchase and btnCancel views that the binding looks
 * up.
 */
package com.lanririo.android.views.i_user_cards.varify_card;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cardtek.masterpass.attributes.MasterPassEditText;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.i_user_cards.mp_sms_hint.fragment.MpSmsHintFragment;
import com.lanririo.android.views.i_user_cards.varify_card.presentation.presenter.VarifyCardPresenter;
import com.lanririo.android.views.i_user_cards.varify_card.presentation.view.VarifyCardView;

public class VarifyCardFragment extends BaseFragment<VarifyCardPresenter> implements VarifyCardView {

    @BindView(R.id.pin)
    MasterPassEditText pin;

    /**
     * The arguments bundle is empty, so the screen takes no parameters.
     */
    public static VarifyCardFragment newInstance() {
        Bundle args = new Bundle();
        VarifyCardFragment fragment = new VarifyCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected VarifyCardPresenter createPresenter() {
        return new VarifyCardPresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.pin_enter_sms;
    }

    @OnClick(R.id.btnPurchase)
    public void onbtnPurchaseClick() {
        // Passes the edit text rather than a string, so MasterpassUtils.verifyUser receives the
        // widget itself.
        presenter.addVerifyUser(pin);
    }

    @OnClick(R.id.btnCancel)
    public void onbtnCancelClick() {
        ApplicationWrapper.sendAnalyticsAction("add_card",
                "start",
                "my_card");
        replaceFragmentWithBackStack(R.id.embedded, MpSmsHintFragment.newInstance(), null);
    }

}
