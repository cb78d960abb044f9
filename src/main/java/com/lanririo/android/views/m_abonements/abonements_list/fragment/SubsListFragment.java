/*
 * Lists the user's subscriptions. Each onResume asks the presenter for them, and the result
 * arrives through setupRv, which shows the list, or showEmptyStateView, which shows the empty
 * block and the rules link. A row's more action goes back to the presenter, and its bill action
 * opens AbonemBillFragment in R.id.embedded with a back stack entry. The buy button starts
 * BuySubsActivity. The rules link asks the presenter for the offer text, which returns through
 * showRulesFragment. subsContinue opens BuySubsFragment in the same container.
 */
package com.lanririo.android.views.m_abonements.abonements_list.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.AbonemHistoryModel;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.views.m_abonements.abonement_bill.AbonemBillFragment;
import com.lanririo.android.views.m_abonements.abonements_list.fragment.presentation.adapter.SubsRvAdapter;
import com.lanririo.android.views.m_abonements.abonements_list.fragment.presentation.presenter.SubsListPresenter;
import com.lanririo.android.views.m_abonements.abonements_list.fragment.presentation.view.SubsListView;
import com.lanririo.android.views.m_abonements.buy_abonement.fragment.BuySubsFragment;
import com.lanririo.android.views.m_abonements.buy_abonement_list.BuySubsActivity;
import com.lanririo.android.views.p_rules.RulesFragment;

import java.util.ArrayList;

public class SubsListFragment extends BaseFragment<SubsListPresenter> implements SubsListView {

    @BindView(R.id.abonementLlEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.abonementTvRules)
    TextView tvRules;
    @BindView(R.id.abonementRv)
    RecyclerView rvSubs;
    @BindView(R.id.abonementTvAnotherSub)
    TextView tvAnotherSub;
    @BindView(R.id.layputPayImage)
    LinearLayout layputPayImage;

    /**
     * Rebuilt on every setupRv call, so it always reflects the latest list passed in.
     */
    private SubsRvAdapter adapter;

    public static SubsListFragment newInstance() {
        Bundle bundle = new Bundle();
        SubsListFragment fragment = new SubsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subs_list;
    }

    @Override
    protected SubsListPresenter createPresenter() {
        return new SubsListPresenter(this);
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        // The pay image block is hidden every time the view is set up; nothing in this class shows
        // it again.
        layputPayImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.abonementLlBuy)
    public void onBuyClick() {
        // With no context the click does nothing: no analytics event is sent and no activity is
        // started.
        if (getActContext() == null)
            return;

        ApplicationWrapper.sendAnalyticsAction("subscription", "buy", "start");
        startActivity(BuySubsActivity.newIntent(getActContext()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.abonementTvRules)
    public void onRulesClick() {
        presenter.getOfferta();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so returning from the buy activity or from a
        // pushed receipt fetches fresh data.
        presenter.getUserSubs();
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
    public void setupRv(ArrayList<AbonemHistoryModel> subs) {
        // Results that arrive with no activity context are ignored, before any view is touched.
        if (getActContext() == null) 
            return;

        // Undoes showEmptyStateView: the empty block and rules link are hidden and the list is
        // shown.
        llEmpty.setVisibility(View.GONE);
        tvRules.setVisibility(View.GONE);
        rvSubs.setVisibility(View.VISIBLE);

        adapter = new SubsRvAdapter(subs);
        rvSubs.setLayoutManager(new LinearLayoutManager(getActContext()));
        // setupRv runs after every resume, so without this check each reload would stack another
        // divider; after three loads the rows would carry three.
        if (rvSubs.getItemDecorationCount() == 0)
            rvSubs.addItemDecoration(AppUtils.generateDefaultItemDecorator(getActContext()));
        // Both callbacks capture the tapped row's record; more goes to the presenter, and bill is
        // handled locally.
        adapter.setOnItemClickListener(new SubsRvAdapter.OnItemClickListener() {
            @Override
            public void onMoreClickListener(final AbonemHistoryModel subs) {
                presenter.createMoreDialog(subs);
            }

            @Override
            public void onBillClickListener(AbonemHistoryModel subs) {
                // The list is replaced in R.id.embedded with a back stack entry, so the receipt's
                // OK button returns here and onResume reloads the list.
                replaceFragmentWithBackStack(R.id.embedded, AbonemBillFragment.newInstance(subs), null);
            }
        });
        rvSubs.setAdapter(adapter);
    }

    @Override
    public void showEmptyStateView() {
        // Makes the list and the empty state mutually exclusive again, the reverse of the
        // visibility changes in setupRv.
        rvSubs.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        tvRules.setVisibility(View.VISIBLE);
    }

    @Override
    public void subsContinue(Abonements abonements, String ownerId) {
        // Opens the purchase screen for the given subscription and owner id, passing false for
        // both boolean flags.
        replaceFragmentWithBackStack(R.id.embedded, BuySubsFragment.newInstance(abonements, false,false, ownerId), null);
    }

    @Override
    public void showAnotherSubHint() {
        // The hint is only ever shown here; nothing in this class hides it again.
        tvAnotherSub.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRulesFragment(String html) {
        // The rules screen is pushed with a back stack entry, so back returns to the list.
        replaceFragmentWithBackStack(R.id.embedded, RulesFragment.newInstance(html), getString(R.string.settignsTvRules));
    }

    @Override
    public void showDesc(String desc) {
        showShortMessage(desc);
    }
}
