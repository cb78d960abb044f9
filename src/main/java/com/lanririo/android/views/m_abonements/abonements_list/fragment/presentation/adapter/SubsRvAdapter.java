/*
 * Turns each subscription in the given list into a row with its title, short plate, period and
 * formatted price. Taps on a row's more and bill buttons go to one listener, with that row's
 * model. The list and the listener are read when a row is bound or clicked. A list changed in
 * place shows only after the adapter is notified.
 */
package com.lanririo.android.views.m_abonements.abonements_list.fragment.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.api.models.AbonemHistoryModel;

import java.util.ArrayList;

/**
 * Shows the user's subscriptions. The constructor keeps the caller's list reference, so the
 * caller's list is what gets displayed.
 */
public class SubsRvAdapter extends RecyclerView.Adapter<SubsRvAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports no rows and nothing is bound.
     */
    private ArrayList<AbonemHistoryModel> subs;
    /**
     * The holders read this field when a click happens, so a listener set after the rows exist
     * still gets their clicks.
     */
    private OnItemClickListener onItemClickListener;

    public SubsRvAdapter(ArrayList<AbonemHistoryModel> subs) {
        this.subs = subs;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subs_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from the RecyclerView and must index this list, so the list and the
        // adapter's notifications have to agree.
        AbonemHistoryModel model = subs.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvCar.setText(model.getPlateShort());
        holder.tvPeriod.setText(model.getPeriod());
        // The same price format as the subscription receipt.
        holder.tvPrice.setText(holder.itemView.getContext().getString(R.string.billTvSumPayed, model.getPrice()));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return subs != null ? subs.size() : 0;
    }


    /**
     * It is a non-static inner class so its click handlers can reach the adapter's list and
     * listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemSubsTvTitle)
        TextView tvTitle;

        @BindView(R.id.itemSubsTvCar)
        TextView tvCar;

        @BindView(R.id.itemSubsTvPeriod)
        TextView tvPeriod;

        @BindView(R.id.itemSubsTvPrice)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // This binds the four text fields and both click handlers to this row's views.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Clicks are dropped until a listener is set. The item is looked up by the holder's
         * position at click time.
         */
        @OnClick(R.id.itemSubsTvMore)
        public void onMoreClick() {
            if (onItemClickListener != null)
                onItemClickListener.onMoreClickListener(subs.get(getAdapterPosition()));
        }

        /**
         * This works like onMoreClick, for the row's bill button.
         */
        @OnClick(R.id.itemSubsTvBill)
        public void onBillClick() {
            if (onItemClickListener != null)
                onItemClickListener.onBillClickListener(subs.get(getAdapterPosition()));
        }
    }

    /**
     * Each callback receives the subscription of the clicked row.
     */
    public interface OnItemClickListener {
        void onMoreClickListener(AbonemHistoryModel subs);
        void onBillClickListener(AbonemHistoryModel subs);
    }
}
