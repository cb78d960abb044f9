package com.lanririo.android.utils.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanririo.android.R;
import com.lanririo.android.api.models.CityModel;
import com.lanririo.android.api.models.LangModel;
import com.lanririo.android.utils.DialogListTypes;

import java.util.ArrayList;

/**
 * List of languages (DialogListTypes.LANG) or cities (DialogListTypes.CITY) shown inside a
 * MaterialDialog. The list may still be null while the cities load; it then shows no rows.
 */
public class DialogSettignsAdapter extends RecyclerView.Adapter<DialogSettignsAdapter.ViewHolder> {

    private ArrayList<?> items;
    private int type;
    private OnItemClickListener itemClickListener;

    /**
     * type is DialogListTypes.LANG for a list of LangModel, any other value for a list of
     * CityModel.
     */
    public DialogSettignsAdapter(ArrayList<?> items, int type) {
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
        if (type == DialogListTypes.LANG) {
            // A language title is a string resource id.
            holder.tvTitle.setText(((LangModel) items.get(position)).getTitle());
        } else {
            holder.tvTitle.setText(((CityModel) items.get(position)).getTitle());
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

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (itemClickListener == null || position == RecyclerView.NO_POSITION)
                        return;
                    if (type == DialogListTypes.LANG)
                        itemClickListener.onItemLangClick((LangModel) items.get(position));
                    else
                        itemClickListener.onItemCityClick((CityModel) items.get(position));
                }
            });
        }
    }

    /**
     * Click callbacks with empty defaults, so a caller overrides only the one for its list type.
     */
    public static abstract class OnItemClickListener {

        public void onItemLangClick(LangModel item) {
        }

        public void onItemCityClick(CityModel item) {
        }
    }
}
