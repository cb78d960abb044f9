/*
 * Shows each minute value in titles as a label built from R.string.dialogTimerItem and checks the
 * row at selectedPos. A tapped row passes its raw string, not the label, to onItemNotifyClick of
 * the listener set through setItemClickListener.
 */
package com.lanririo.android.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanririo.android.R;

import java.util.ArrayList;

/**
 * List of minute values shown inside a MaterialDialog for the reminder before the parking ends. The
 * row at selectedPos is shown checked.
 */
public class DialogTimerAdapter extends RecyclerView.Adapter<DialogTimerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> titles;
    /**
     * Index into titles, fixed at construction; any value outside 0 to size-1 leaves every row
     * unchecked.
     */
    private int selectedPos;
    /**
     * May stay null, and clicks are then dropped.
     */
    private OnItemClickListener itemClickListener;

    public DialogTimerAdapter(Context context, ArrayList<String> titles, int selectedPos) {
        this.context = context;
        this.titles = titles;
        this.selectedPos = selectedPos;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_timer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(context.getString(R.string.dialogTimerItem, titles.get(position)));
        // The state is set on every bind, false included, because a recycled row still holds the
        // state of the row it showed before.
        holder.tvTitle.setChecked(position == selectedPos);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return titles != null ? titles.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.dialogTimerItemTvTitle);

            // The caller gets the plain minute value, not the shown label.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, since the holder is reused for other
                    // rows; NO_POSITION, given while the layout is pending, is ignored.
                    int position = getAdapterPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION)
                        itemClickListener.onItemNotifyClick(titles.get(position));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemNotifyClick(String item);

        void onItemContinueClick(String item);
    }
}
