package com.lanririo.android.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cardtek.masterpass.data.MasterPassCard;

import com.lanririo.android.R;
import com.lanririo.android.api.models.Car;
import com.lanririo.android.utils.DialogListTypes;

import java.util.ArrayList;

/**
 * List of cars (DialogListTypes.CARS) or payment cards (DialogListTypes.CARDS) shown inside a
 * MaterialDialog. The list is kept by reference, not copied. The caller dismisses the dialog in its
 * click callback.
 */
public class DialogCarAdapter extends RecyclerView.Adapter<DialogCarAdapter.ViewHolder> {

    private Context context;
    private ArrayList<?> items;
    private int type;
    private OnItemClickListener itemClickListener;

    /**
     * type is DialogListTypes.CARS for a list of Car, any other value for a list of MasterPassCard.
     */
    public DialogCarAdapter(Context context, ArrayList<?> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (type == DialogListTypes.CARS) {
            Car car = (Car) items.get(position);
            // A missing model name leaves only the plate.
            String modelName = car.getModel_name() != null ? car.getModel_name() : "";
            holder.tvTitle.setText(context.getString(R.string.dialog_car_item, modelName, car.getPlateShort()));
        } else {
            MasterPassCard card = (MasterPassCard) items.get(position);
            holder.tvTitle.setText(context.getString(R.string.dialog_card_item, card.getName(), card.getMaskedPan()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return items != null ? items.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.dialogItemTvTitle);

            // The row is looked up at click time, so a recycled holder reports the item it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (itemClickListener == null || position == RecyclerView.NO_POSITION)
                        return;
                    if (type == DialogListTypes.CARS)
                        itemClickListener.onItemCarClick((Car) items.get(position));
                    else
                        itemClickListener.onItemCardClick((MasterPassCard) items.get(position));
                }
            });
        }
    }

    /**
     * Click callbacks with empty defaults, so a caller overrides only the one for its list type.
     */
    public static abstract class OnItemClickListener {

        public void onItemCarClick(Car car) {
        }

        public void onItemCardClick(MasterPassCard card) {
        }
    }
}
