/*
 * Shows cars as list rows, each with the model name, the short plate, a mark image and a star. The
 * star is checked only for the car whose id matches the main car stored in SPrefs. The Context
 * passed to the constructor is used for image loading. A listener set later receives the tapped
 * row's Car when its star is clicked.
 */
package com.lanririo.android.views.j_user_cars.fragment.presentation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanririo.android.R;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.utils.ImageUtils;
import com.lanririo.android.utils.SPrefs;
import com.lanririo.android.utils.adapters.BaseRvAdapter;
import com.lanririo.android.utils.adapters.BaseVH;
import com.lanririo.android.utils.views.CheckableIv;

public class RvCarsAdapter extends BaseRvAdapter<Car, RvCarsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onFavouriteClick(Car car);
    }

    private OnItemClickListener onItemClickListener;
    private Context context;

    public RvCarsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseVH<Car> {

        @BindView(R.id.itemCarsTvCarName) TextView tvName;
        @BindView(R.id.itemCarsTvCarPlate) TextView tvCarPlate;
        @BindView(R.id.itemCarsIvStar) CheckableIv ivStar;
        @BindView(R.id.itemCarsIvCarMark) ImageView ivMark;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cars_rv);
        }

        @Override
        public void bind(Car item) {
            Log.d("park", "bind: getModel_name = " + item.getModel_name());
            // A null or empty model name clears the text so that the hint asking for a model name
            // shows instead.
            if(item.getModel_name() != null && !item.getModel_name().isEmpty()){
                tvName.setText(item.getModel_name());
            } else {
                tvName.setText("");
                tvName.setHint(R.string.addCarModelNameTitle);
            }
            tvCarPlate.setText(item.getPlateShort());

            // Clearing the Glide load drops any image left from a row this reused holder showed
            // earlier, so a car without a mark shows no picture.
            if(item.getCarMark()!=null && !item.getCarMark().contentEquals("")){
                ImageUtils.loadImage(context, item.getCarMark(), ivMark);
            } else {
                Glide.with(context).clear(ivMark);
            }

            // With no main car stored, no star is checked. Otherwise the ids are compared with
            // equals, so the item's id must not be null.
            if(SPrefs.getInstance().getUserMainCar()!=null)
                ivStar.setChecked(item.getId().equals(SPrefs.getInstance().getUserMainCar().getId()));
            else ivStar.setChecked(false);
        }

        @OnClick(R.id.itemCarsIvStar)
        public void onStarClick() {
            // A tap with no listener set is ignored. The car is looked up by the holder's adapter
            // position at the moment of the click.
            if (onItemClickListener != null)
                onItemClickListener.onFavouriteClick(getItem(getAdapterPosition()));
        }

    }
}
