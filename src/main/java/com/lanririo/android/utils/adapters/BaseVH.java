package com.lanririo.android.utils.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Holder that inflates its own row layout and binds the subclass's views through ButterKnife, so
 * the subclass's fields are set before its constructor body runs.
 */
public abstract class BaseVH<M> extends RecyclerView.ViewHolder {

    public BaseVH(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows the item in this row. Called on every bind, so recycled rows must reset what they set.
     */
    public abstract void bind(M item);
}
