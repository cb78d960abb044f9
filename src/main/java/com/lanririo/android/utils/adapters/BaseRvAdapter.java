package com.lanririo.android.utils.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter over a list of models whose holders bind themselves. The list is kept by reference, not
 * copied, so changes the caller makes to it appear here once the adapter is notified.
 */
public abstract class BaseRvAdapter<M, VH extends BaseVH<M>> extends RecyclerView.Adapter<VH> {

    private List<M> items;

    /**
     * Replaces the shown list and refreshes every row.
     */
    public void setItems(List<M> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return items != null ? items.size() : 0;
    }
}
