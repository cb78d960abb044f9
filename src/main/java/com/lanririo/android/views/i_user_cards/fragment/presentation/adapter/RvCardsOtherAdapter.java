/*
 * Lists payment methods, one row each, showing a title, the stored phone number, an icon sized by
 * method id, an optional bonus strip, and a check mark for the stored main method.
 * setOnItemClickListener must be called before any row binds, because it also supplies the Context
 * that bind uses for strings, dimensions and drawables. Tapping the check passes that row's method
 * to the listener, and the adapter leaves storing the choice to the caller.
 */
package com.lanririo.android.views.i_user_cards.fragment.presentation.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanririo.android.R;
import com.lanririo.android.api.models.PaymentMethodModel;
import com.lanririo.android.utils.AppUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.BaseRvAdapter;
import com.lanririo.android.utils.adapters.BaseVH;
import com.lanririo.android.utils.views.CheckableIv;

import java.util.List;

public class RvCardsOtherAdapter extends BaseRvAdapter<PaymentMethodModel, RvCardsOtherAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    /**
     * Stays null until setOnItemClickListener is called. bind dereferences it on every row, so it
     * has to be set first.
     */
    private Context context;

    public void setOnItemClickListener(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setItems(List<PaymentMethodModel> items) {
        super.setItems(items);
    }

    @Override
    public PaymentMethodModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseVH<PaymentMethodModel> {

        @BindView(R.id.itemCardsTvCardName)
        TextView tvName;
        @BindView(R.id.phone_number)
        TextView tvNumber;
        @BindView(R.id.ks_image)
        ImageView ivImage;
        @BindView(R.id.ks_item_check)
        CheckableIv ivStar;
        @BindView(R.id.ks_bonus_layout)
        LinearLayout ksBonus;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_ks);
        }

        @Override
        public void bind(PaymentMethodModel paymentMethod) {

            // Id "5" shows the textKS string resource instead of the method's own title.
            if(paymentMethod.getId().equals("5")) {
                tvName.setText(context.getResources().getText(R.string.textKS));
            } else {
                tvName.setText(paymentMethod.getTitle());
            }

            // Every row shows the same phone number from SPrefs, whatever the method.
            tvNumber.setText(SPrefs.getInstance().getPhoneNumber());

            // The check needs both conditions. With getKSMain true, a stored main method "8"
            // checks only the row with id "8". With getKSMain false, no row is checked.
            if(SPrefs.getInstance().getKSMain() &&
                    SPrefs.getInstance().getPaymentMetodMain().equals(paymentMethod.getId()))
                        ivStar.setChecked(true);
            else  ivStar.setChecked(false);

            // The default image is a 34sdp square. Ids "11" and "10", and any id without a case
            // (which shows no image), keep it.
            int width = (int) context.getResources().getDimension(R.dimen._34sdp);
            int height = (int) context.getResources().getDimension(R.dimen._34sdp);

            // Holders are recycled, so the bonus strip is hidden first. Without this, a row
            // rebound from id "5" to id "8" could keep a visible strip.
            ksBonus.setVisibility(View.GONE);

            // A switch on a String compares by equals, so ids match on their exact text, and any
            // unlisted id falls to default.
            switch (paymentMethod.getId()){

                // Ids "5" and "11" share the group_57 icon and the bonus rule. Only "5" narrows
                // the icon to 30 by 34.
                case "5":
                    // The strip becomes visible only when AppUtils.isWithinRange("4") returns
                    // true. Otherwise it stays hidden from the reset above.
                    if(AppUtils.isWithinRange("4"))
                        ksBonus.setVisibility(View.VISIBLE);

                    width = (int) context.getResources().getDimension(R.dimen._30sdp);
                    height = (int) context.getResources().getDimension(R.dimen._34sdp);
                    ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.group_57));
                    break;
                case "11":
                    if(AppUtils.isWithinRange("4"))
                        ksBonus.setVisibility(View.VISIBLE);
                    ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.group_57));
                    break;
                // Ids "8" and "12" get the same wide icon at 52 by 26.
                case "8":
                    width = (int) context.getResources().getDimension(R.dimen._52sdp);
                    height = (int) context.getResources().getDimension(R.dimen._26sdp);
                    ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_lifecell));
                    break;
                case "12":
                    width = (int) context.getResources().getDimension(R.dimen._52sdp);
                    height = (int) context.getResources().getDimension(R.dimen._26sdp);
                    ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_lifecell));
                    break;
                // Ids "9" and "13" get the same icon at 32 by 32.
                case "9":
                    width = (int) context.getResources().getDimension(R.dimen._32sdp);
                    height = (int) context.getResources().getDimension(R.dimen._32sdp);
                    ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.log_fodp));
                    break;
                case "13":
                    width = (int) context.getResources().getDimension(R.dimen._32sdp);
                    height = (int) context.getResources().getDimension(R.dimen._32sdp);
                    ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.log_fodp));
                    break;

                case "10":
                    ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_icon));
                    break;
                default:
                    // Clearing the drawable stops a recycled holder from showing the previous
                    // row's icon. The empty view still takes the 34 by 34 default size.
                    ivImage.setImageDrawable(null);
                    break;
            }
            // size the image for this payment method
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    width, height
            );

            // set gravity to ImageView
            params.gravity = Gravity.CENTER_VERTICAL;

            // apply defined params to ImageView
            ivImage.setLayoutParams(params);
        }

        /**
         * This reads the position at tap time, as in the card adapter, so the method passed is the
         * one this row shows now.
         */
        @OnClick(R.id.ks_item_check)
        public void onStarClick() {
            if(onItemClickListener != null) {
                onItemClickListener.onFavouriteClick(getItem(getAdapterPosition()));
            }
        }
    }

    /**
     * The callback receives the tapped method. Marking it as main, and the rebind that moves the
     * check, are up to the implementer.
     */
    public interface OnItemClickListener {
        void onFavouriteClick(PaymentMethodModel paymentMethod);

    }
}
