/*
 * Loads the payment history for the history screen and, on demand, the detail of one payment,
 * driving the view's progress, list, empty state and message calls. Each request shows progress
 * first, is queued with Retrofit, and is answered through a DefaultCallback built on the view.
 * init starts the list load. Progress is hidden only when a response carries a body.
 */
package com.lanririo.android.views.k_history.fragment.presentation.presenter;

import com.lanririo.android.api.DefaultCallback;
import com.lanririo.android.api.RetrofitService;
import com.lanririo.android.api.body.PaymentHistoryByIdBody;
import com.lanririo.android.api.body.PaymentHistoryShotBody;
import com.lanririo.android.api.responses.PaymentHistoryByIdResponse;
import com.lanririo.android.api.responses.PaymentHistoryShotResponse;
import com.lanririo.android.base_arch.presentation.presenter.BasePresenter;
import com.lanririo.android.views.k_history.fragment.presentation.view.HistoryView;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryPresenter extends BasePresenter<HistoryView> {

    public HistoryPresenter(HistoryView view) {
        super(view);
    }

    @Override
    public void init() {
        getPayments();
    }

    public void getPayments() {
        view.showProgressView();

        Call<PaymentHistoryShotResponse> call = RetrofitService.getService()
                .getPaymentHistoryShot(
                        new PaymentHistoryShotBody()
                );

        call.enqueue(new DefaultCallback<PaymentHistoryShotResponse>(view) {
            @Override
            public void onResponse(Response<PaymentHistoryShotResponse> response) {

                // When the presenter's view reference is null at reply time, the reply is dropped
                // without touching the screen.
                if (view == null) return;

                if (response.body() != null) {

                    view.hideProgressView();

                    // A null list and an empty list both lead to the empty state, so the list view
                    // is only ever given at least one payment.
                    if (response.body().getList() != null && !response.body().getList().isEmpty()) {
                        view.setPaymentsRecyclerView(response.body().getList());
                    } else {
                        view.setEmptyStateView();
                    }

                }

            }
        });
    }

    public void getPaymentById(int id) {

        view.showProgressView();

        Call<PaymentHistoryByIdResponse> call = RetrofitService.getService()
                .getPaymentHistoryById(
                        new PaymentHistoryByIdBody(id)
                );

        call.enqueue(new DefaultCallback<PaymentHistoryByIdResponse>(view) {
            @Override
            public void onResponse(Response<PaymentHistoryByIdResponse> response) {

                if (view == null) return;

                if (response.body() != null) {

                    view.hideProgressView();

                    // Any status other than 1 shows the server's description, yet a detail that is
                    // present is still shown after it.
                    if (response.body().getStatus() != 1) {
                        view.showDesc(response.body().getDesc());
                    }

                    if (response.body().getList() != null) {
                        view.showHistoryDetail(response.body().getList());
                    }

                }

            }
        });
    }

}
