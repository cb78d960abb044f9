/*
 * Shows the user's payment history as a list. setPaymentsRecyclerView fills the list, and
 * setEmptyStateView swaps it for a placeholder. Tapping a row sends an analytics action with the
 * payment's address and asks HistoryPresenter to load that payment by its id. showHistoryDetail
 * opens BillFragment for a payment in the embedded container, and showDesc shows a short message.
 */
package com.lanririo.android.views.k_history.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanririo.android.ApplicationWrapper;
import com.lanririo.android.R;
import com.lanririo.android.api.models.PaymentModel;
import com.lanririo.android.base_arch.fragment.BaseFragment;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.views.f_bill.fragment.BillFragment;
import com.lanririo.android.views.k_history.fragment.presentation.adapter.HistoryAdapter;
import com.lanririo.android.views.k_history.fragment.presentation.presenter.HistoryPresenter;
import com.lanririo.android.views.k_history.fragment.presentation.view.HistoryView;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment<HistoryPresenter> implements HistoryView {

    @BindView(R.id.historyRv)
    RecyclerView rvHistory;

    @BindView(R.id.historyLlEmpty)
    LinearLayout llEmpty;

    /**
     * Replaced on each setPaymentsRecyclerView call.
     */
    private HistoryAdapter adapter;

    public static HistoryFragment newInstance() {

        Bundle args = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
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
    public void setEmptyStateView() {
        // Visibility changes only here; setPaymentsRecyclerView does not switch the list back to
        // visible.
        rvHistory.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPaymentsRecyclerView(ArrayList<PaymentModel> items) {
        // Each call builds a new adapter and listener, replacing those from any earlier call.
        adapter = new HistoryAdapter(getActContext(), items);
        adapter.setItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PaymentModel item) {
                ApplicationWrapper.sendAnalyticsAction("parking_history", item.getAdress(), "start");
                // The id string goes through AppUtils.tryParse before the presenter looks the
                // payment up.
                presenter.getPaymentById(AppUtils.tryParse(item.getId()));
            }
        });
        rvHistory.setLayoutManager(new LinearLayoutManager(getActContext()));
        rvHistory.addItemDecoration(AppUtils.generateDefaultItemDecorator(getActContext()));
        rvHistory.setAdapter(adapter);
    }

    @Override
    public void showDesc(String desc) {
        showShortMessage(desc);
    }

    @Override
    public void showHistoryDetail(PaymentModel item) {
        // The bill screen for the chosen payment goes into the embedded container, with a
        // back-stack entry.
        replaceFragmentWithBackStack(R.id.embedded, BillFragment.newInstance(item, false), null);
    }
}
