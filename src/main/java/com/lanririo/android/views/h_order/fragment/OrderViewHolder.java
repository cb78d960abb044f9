/*
 * Holds one row of the order list. ButterKnife.bind looks up the generated binding class and fills
 * fcontainer from the row view passed in.
 */
package com.lanririo.android.views.h_order.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanririo.android.R;

class OrderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fcontainer)
    ConstraintLayout fcontainer;

    public OrderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
