/*
 * Looks up the history list and its empty placeholder in the inflated view and assigns them to
 * HistoryFragment's fields. unbind clears the fields and may run only once.
 */
package com.lanririo.android.views.k_history.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type, and names the field in the
        // message.
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.historyRv, "field 'rvHistory'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.historyLlEmpty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        // target is set to null next, so a second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHistory = null;
        target.llEmpty = null;
    }
}
