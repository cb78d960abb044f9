/*
 * Shows the user's saved cards in a RecyclerView, one row per card, with its name, its masked
 * number and a star. The star is checked only for the card whose unique id matches the main card
 * stored in SPrefs. Tapping the star hands that row's card to the registered listener. The adapter
 * never changes the main card itself, so a new star appears only after the caller updates SPrefs
 * and the rows rebind.
 */
package com.lanririo.android.views.i_user_cards.fragment.presentation.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.R;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.BaseRvAdapter;
import com.lanririo.android.utils.adapters.BaseVH;
import com.lanririo.android.utils.views.CheckableIv;

import java.util.List;

public class RvCardsAdapter extends BaseRvAdapter<MasterPassCard, RvCardsAdapter.ViewHolder> {

    /**
     * Stays null until setOnItemClickListener is called, and star taps are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setItems(List<MasterPassCard> items) {
        super.setItems(items);
    }

    @Override
    public MasterPassCard getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same holder, built from the item_cards_rv layout.
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseVH<MasterPassCard> {

        @BindView(R.id.itemCardsTvCardName)
        TextView tvName;
        @BindView(R.id.itemCardsTvCardNumber)
        TextView tvNumber;
        @BindView(R.id.itemCardsIvStar)
        CheckableIv ivStar;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cards_rv);
        }

        @Override
        public void bind(MasterPassCard masterPassCard) {
            tvName.setText(masterPassCard.getName());
            tvNumber.setText(masterPassCard.getMaskedPan());
            // The main card is read on each bind, so recycled rows always reflect the current
            // choice. For example, a row with id "abc" and a stored main card with id "abc" shows
            // a checked star. With no main card stored, every star is unchecked.
            if(SPrefs.getInstance().getUserMainCard() != null)
                ivStar.setChecked(masterPassCard.getUniqueId().equals(SPrefs.getInstance().getUserMainCard().getUniqueId()));
            else  ivStar.setChecked(false);
        }

        @OnClick(R.id.itemCardsIvStar)
        public void onStarClick() {
            if(onItemClickListener != null) {
                // The position is read at tap time rather than at bind time, so the card passed is
                // the one this row shows now.
                onItemClickListener.onFavouriteClick(getItem(getAdapterPosition()));
            }
        }
    }

    /**
     * The callback receives the tapped card. Saving it as the main card is left to the
     * implementer.
     */
    public interface OnItemClickListener {
        void onFavouriteClick(MasterPassCard masterPassCard);

    }
}
