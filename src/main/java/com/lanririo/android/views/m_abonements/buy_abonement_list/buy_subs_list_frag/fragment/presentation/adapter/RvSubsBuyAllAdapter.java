/*
 * RecyclerView adapter over a list of Abonements. Each row of item_buy_subs shows the title, type
 * name, period and formatted price. Show-on-map and buy taps go to an optional
 * OnItemClickListener, along with the Abonements of the tapped row. ViewHolder is an inner class,
 * so its click handlers read the adapter's current subs and listener when the tap happens.
 */
package com.lanririo.android.views.m_abonements.buy_abonement_list.buy_subs_list_frag.fragment.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.api.models.Abonements;

import java.util.ArrayList;

public class RvSubsBuyAllAdapter extends RecyclerView.Adapter<RvSubsBuyAllAdapter.ViewHolder> {

    /**
     * The constructor stores this reference and uses it directly, so the caller and the adapter
     * share one list.
     */
    private ArrayList<Abonements> subs;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public RvSubsBuyAllAdapter(Context context, ArrayList<Abonements> subs) {
        this.subs = subs;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_buy_subs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(subs.get(position).getTitle());
        holder.tvDesc.setText(subs.get(position).getTypeName());
        holder.tvPeriod.setText(subs.get(position).getPeriod());
        // The price is passed as a format argument to the billTvSumPayed string, so the resource
        // decides how it is shown.
        holder.tvPrice.setText(context.getString(R.string.billTvSumPayed, subs.get(position).getPrice()));
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows, and the bind methods are then never called.
        return subs != null ? subs.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemBuySubsTvTitle)
        TextView tvTitle;

        @BindView(R.id.itemBuySubsTvDesc)
        TextView tvDesc;

        @BindView(R.id.itemBuySubsTvPeriod)
        TextView tvPeriod;

        @BindView(R.id.itemBuySubsTvPrice)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields and attaches the two @OnClick handlers for this row's
            // view.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.itemBuySubsTvShowOnMap)
        public void showOnMapClick() {
            // With no listener set, the tap is ignored. The item is looked up by the row's adapter
            // position at tap time, so it follows the row if it has moved.
            if (onItemClickListener != null)
                onItemClickListener.onShowOnMapClick(subs.get(getAdapterPosition()));
        }

        @OnClick(R.id.itemBuySubsBtnBuy)
        public void btnBuyClick() {
            if (onItemClickListener != null)
                onItemClickListener.onBuyClick(subs.get(getAdapterPosition()));
        }
    }

    /**
     * Implemented by whoever handles the row actions. Each method receives the Abonements of the
     * tapped row.
     */
    public interface OnItemClickListener {
        void onShowOnMapClick(Abonements abonements);
        void onBuyClick(Abonements abonements);
    }
}
