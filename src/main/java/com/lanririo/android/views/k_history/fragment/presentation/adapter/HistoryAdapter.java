/*
 * Shows a list of payment records as rows of street, end date and full price, and hands a tapped
 * row's record to an optional listener. Rows are inflated from one layout, and ButterKnife binds
 * their three text views. Each bind reads the record at the row's position from the list given at
 * construction. The holder is an inner class, so a click reads both the adapter's list and its
 * current listener.
 */
package com.lanririo.android.views.k_history.fragment.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanririo.android.R;
import com.lanririo.android.api.models.PaymentModel;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept as the reference passed in; it may be null, which shows as an empty list because
     * getItemCount then reports zero rows.
     */
    private ArrayList<PaymentModel> payments;

    public interface OnItemClickListener {
        void onItemClick(PaymentModel data);
    }

    private OnItemClickListener itemClickListener;

    /**
     * The listener is read on each click, so one set after rows already exist still receives their
     * taps; null turns taps off.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HistoryAdapter(Context context, ArrayList<PaymentModel> payments) {
        this.context = context;
        this.payments = payments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvStreet.setText(payments.get(position).getAdress());
        holder.tvDate.setText(payments.get(position).getEnddate());
        holder.tvPrice.setText(payments.get(position).getPriceFull());
    }

    @Override
    public int getItemCount() {
        return payments != null ? payments.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.historyItemTvStreet) TextView tvStreet;
        @BindView(R.id.historyItemTvDate) TextView tvDate;
        @BindView(R.id.historyItemTvPrice) TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(payments.get(getAdapterPosition()));
                }
            });
        }
    }

}
