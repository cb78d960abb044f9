/*
 * Shows the list of subscriptions available to buy in a RecyclerView, plus a city picker row whose
 * click is forwarded to the presenter. The presenter pushes data back through setCity and setupRv.
 * Each list row offers two actions: open the single-item map view for that row's zone, or open the
 * buy screen for that subscription. Both replace the activity's R.id.embedded container and add a
 * back-stack entry, which the activity's back button later pops.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.Abonements;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.views.m_abonements.buy_abonement.fragment.BuySubsFragment;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment.presentation.adapter.RvSubsBuyAllAdapter;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment.presentation.presenter.BuySubsListPresenter;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment.presentation.view.BuySubsListView;
import com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_map.fragment.BuySubsOneFragment;

import java.util.ArrayList;

public class BuySubsListFragment extends BaseFragment<BuySubsListPresenter> implements BuySubsListView {
    private static final String TAG = "BuySubsListFragment";

    /**
     * Arguments are an empty bundle; the fragment reads no parameters.
     */
    public static BuySubsListFragment newInstance() {
        Bundle args = new Bundle();
        BuySubsListFragment fragment = new BuySubsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BuySubsListPresenter createPresenter() { return new BuySubsListPresenter(this); }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_subs_list;
    }

    /**
     * Set by the generated binding class, so it is null until views are bound.
     */
    @BindView(R.id.subsBuyTvCity) TextView tvCity;
    @BindView(R.id.buySubsRv) RecyclerView rvBuySubs;
    /**
     * Rebuilt on every setupRv call; the previous adapter is simply replaced.
     */
    private RvSubsBuyAllAdapter rvAdapter;

    @Override
    protected void findViews(View v) {
        super.findViews(v);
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

    @OnClick(R.id.subsBuyLlCity)
    public void onCityClick() {
        // The click is only forwarded; the presenter decides what to show and reports the result
        // through setCity.
        presenter.onCityClick();
    }

    @Override
    public void setCity(String text) {
        tvCity.setText(text);
    }
    @Override
    public void setupRv(ArrayList<Abonements> list) {
        // Without an attached context no adapter can be built, so the passed list is dropped and
        // nothing is shown.
        if (getActContext() == null) return;
        rvAdapter = new RvSubsBuyAllAdapter(getActContext(), list);
        rvAdapter.setOnItemClickListener(new RvSubsBuyAllAdapter.OnItemClickListener() {
            @Override
            public void onShowOnMapClick(Abonements item) {
                // The zone id is turned into an Integer for the map fragment; the true flag
                // differs from the false, 0 pair the activity uses for its own tab instance.
                replaceFragmentWithBackStack(R.id.embedded, BuySubsOneFragment.newInstance(true, Integer.valueOf(item.getZoneid())), null);
            }

            @Override
            public void onBuyClick(Abonements item) {
                // Records the purchase tap with the zone id before navigating.
                ApplicationWrapper.sendAnalyticsAction("subscription", "all", item.getZoneid());
                // Uses R.id.embedded, the activity's container, so the buy screen replaces this
                // list and the activity's back button returns to it.
                replaceFragmentWithBackStack(R.id.embedded, BuySubsFragment.newInstance(item, true, false, ""), null);
            }
        });
        rvBuySubs.setAdapter(rvAdapter);
        // A new layout manager and item decoration are applied on each call together with the new
        // adapter.
        rvBuySubs.setLayoutManager(new LinearLayoutManager(getActContext()));
        rvBuySubs.addItemDecoration(AppUtils.generateDefaultItemDecorator(getActContext()));
    }
}
