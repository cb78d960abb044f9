/*
 * Wires one saved-card row to its holder. The constructor finds the name text, the number text and
 * the star image in the row's view and stores them on the holder. It also sends debounced clicks
 * on the star to the holder's onStarClick. unbind reverses this by clearing those fields and the
 * star's click listener. unbind works once only, because a second call throws.
 */
package com.lanririo.android.views.i_user_cards.fragment.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;
import com.lanririo.android.utils.views.CheckableIv;

public class RvCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvCardsAdapter.ViewHolder target;

    private View ivStarView;

    /**
     * findRequiredView and castView throw if an id is missing from source or the star view is not
     * a CheckableIv, so the row layout must contain all three ids.
     */
    public RvCardsAdapter$ViewHolder_ViewBinding(final RvCardsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.itemCardsTvCardName, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.itemCardsTvCardNumber, "field 'tvNumber'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.itemCardsIvStar, "field 'ivStar' and method 'onStarClick'");
        target.ivStar = Utils.castView(view, R.id.itemCardsIvStar, "field 'ivStar'", CheckableIv.class);
        // The star view is kept here so unbind can still remove its listener after target's fields
        // have been nulled.
        ivStarView = view;
        // The debouncing listener ignores rapid repeat taps, so one tap reaches onStarClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStarClick();
            }
        });
    }

    @Override
    public void unbind() {
        RvCardsAdapter.ViewHolder target = this.target;
        // target doubles as the bound flag: it is null only after unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvNumber = null;
        target.ivStar = null;

        ivStarView.setOnClickListener(null);
        ivStarView = null;
    }
}
