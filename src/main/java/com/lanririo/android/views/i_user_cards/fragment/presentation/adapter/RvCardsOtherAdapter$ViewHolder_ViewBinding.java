/*
 * Wires one payment-method row to its holder. It finds the title text, the phone-number text, the
 * icon, the check image and the bonus layout, and stores each on the holder. Debounced taps on the
 * check go to the holder's onStarClick. unbind clears all five fields and the check's listener,
 * and throws if it is called a second time.
 */
package com.lanririo.android.views.i_user_cards.fragment.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanririo.android.R;
import com.lanririo.android.utils.views.CheckableIv;

public class RvCardsOtherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvCardsOtherAdapter.ViewHolder target;

    private View ivStarView;

    public RvCardsOtherAdapter$ViewHolder_ViewBinding(final RvCardsOtherAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.itemCardsTvCardName, "field 'tvName'", TextView.class);
        // tvNumber is bound to the phone_number id, which matches what the holder puts there.
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'tvNumber'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ks_image, "field 'ivImage'", ImageView.class);
        // The check view is both a field and the click target, so it is looked up once and used
        // for both.
        View view = Utils.findRequiredView(source, R.id.ks_item_check, "field 'ivStar' and method 'onStarClick'");
        target.ivStar = Utils.castView(view, R.id.ks_item_check, "field 'ivStar'", CheckableIv.class);
        ivStarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStarClick();
            }
        });
        // The bonus layout is required too, so a row layout without ks_bonus_layout fails here.
        target.ksBonus = Utils.findRequiredViewAsType(source, R.id.ks_bonus_layout, "field 'ksBonus'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RvCardsOtherAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call hit the exception above.
        this.target = null;

        target.tvName = null;
        target.tvNumber = null;
        target.ivImage = null;
        target.ivStar = null;
        target.ksBonus = null;

        // The listener is cleared through the saved view because target.ivStar is already null at
        // this point.
        ivStarView.setOnClickListener(null);
        ivStarView = null;
    }
}
