/*
 * Shows the user's bonus balance card or an empty placeholder, and offers two ways to redeem a
 * code: scanning a QR code on a new screen or typing it into a dialog. The fragment builds
 * BonusesPresenter as its presenter and implements the view calls that presenter makes.
 * ButterKnife binds its views and clicks from the fragment_bonuses layout. The lifecycle overrides
 * only pass through to the base class.
 */
package com.lanririo.android.views.l_bonuses.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.views.e_qr.a_frag_qr_scan.fragment.QrScanFragment;
import com.lanririo.android.views.l_bonuses.fragment.presentation.presenter.BonusesPresenter;
import com.lanririo.android.views.l_bonuses.fragment.presentation.view.BonusesView;

public class BonusesFragment extends BaseFragment<BonusesPresenter> implements BonusesView {

    @BindView(R.id.bonusesLlEmpty) LinearLayout llEmpty;
    @BindView(R.id.bonusesCvBalance) CardView cvBalance;
    @BindView(R.id.bonusesTvBalance) TextView tvBalance;

    /**
     * Setting an empty bundle as the arguments means getArguments returns non-null for this
     * fragment.
     */
    public static BonusesFragment newInstance() {
        Bundle bundle = new Bundle();
        BonusesFragment fragment = new BonusesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BonusesPresenter createPresenter() {
        return new BonusesPresenter(this);
    }

    @Override
    protected void findViews(View parentView) {
        super.findViews(parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bonuses;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setBalance(String balance) {
        // The placeholder is hidden before the card is shown, so only one of the two is visible
        // after each call.
        llEmpty.setVisibility(View.GONE);
        tvBalance.setText(balance);
        cvBalance.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEmptyState() {
        cvBalance.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDesc(String desc) {
        showShortMessage(desc);
    }

    /**
     * Click listeners
     */

    @OnClick(R.id.bonusesBtnScanCode)
    public void onScanCodeClick() {
        ApplicationWrapper.sendAnalyticsAction("bonus", "scan", "start");
        // QrScanFragment is built with false here. The scan screen replaces the embedded container
        // and is added to the back stack, so Back returns to the balance.
        replaceFragmentWithBackStack(R.id.embedded, QrScanFragment.newInstance(false), null);
    }

    @OnClick(R.id.bonusesBtnEnterCode)
    public void onEnterCodeClick() {
        ApplicationWrapper.sendAnalyticsAction("bonus", "show", "start");
        presenter.createInputDialog();
    }

}
