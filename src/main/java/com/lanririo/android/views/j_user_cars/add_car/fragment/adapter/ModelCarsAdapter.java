/*
 * Backs an autocomplete dropdown of car models: allModels holds the full list, mResult the rows
 * currently shown, and getFilter rebuilds mResult by case-insensitive prefix match each time text
 * is published. Row clicks report the clicked name and id through ModelCarsCallback, and
 * getSelectModel maps a final name back to its id. The shown list starts empty, so nothing appears
 * until the first non-empty filter.
 */
package com.lanririo.android.views.j_user_cars.add_car.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanririo.android.R;
import com.lanririo.android.api.models.Cars;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ModelCarsAdapter extends BaseAdapter implements Filterable {
    private Context mContext;
    /**
     * Starts empty and is rebuilt in place by filterModels, so the list getCount reads is the same
     * object throughout.
     */
    private List<Cars> mResult;
    private ArrayList<Cars> allModels;
    private ModelCarsCallback callback;

    public ModelCarsAdapter(Context context, ArrayList<Cars> models) {
        this.mContext = context;
        this.mResult = new ArrayList<>();
        allModels = new ArrayList<>();
        allModels.addAll(models);
    }

    @Override
    public int getCount() {
        return mResult.size();
    }

    @Override
    public Cars getItem(int position) {
        return mResult.get(position);
    }

    public void setModelCarsCallback(ModelCarsCallback callback) {
        this.callback = callback;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows keep their old click listener until it is replaced just below, so each
        // call sets text and listener afresh.
        if (convertView == null) {
            LayoutInflater mInflator = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflator.inflate(R.layout.item_cars_model, parent, false);
        }

        TextView textView = view.findViewById(R.id.text_item);
        textView.setText(getItem(position).getName());

        LinearLayout linearLayout = view.findViewById(R.id.ll_item);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((TextView) v.findViewById(R.id.text_item)).getText().toString();
                String mId = getItem(position).getId();
                if (callback != null)
                    callback.onSelectClick(name, mId);
            }
        });


        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // A null constraint leaves mResult as is and only invalidates the list.
                if (charSequence != null) {
                    mResult = filterModels(charSequence.toString().toLowerCase());
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            // the actual filtering happens in publishResults
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                return null;
            }
        };
    }

    private List<Cars> filterModels(String s) {
        mResult.clear();
        // Empty text gives an empty result rather than every model, e.g. clearing the field hides
        // the dropdown's rows.
        if (s.length() == 0) {
            mResult.clear();
        } else {
            for (Cars model : allModels) {
                // The query arrives already lowercased by publishResults, e.g. 'ab' matches 'Abc'
                // but not 'Cab'.
                if (model.getName().toLowerCase(Locale.getDefault()).startsWith(s)) {
                    mResult.add(model);
                }
            }
        }
        return mResult;
    }

    public String getSelectModel(String name) {
        String modelId = "";
        // Exact, case-sensitive comparison with no early exit, so among duplicate names the last
        // one's id wins; no match returns the empty string.
        for (Cars c : allModels) {
            if (c.getName().equals(name)) {
                modelId = c.getId();
            }
        }
        return modelId;
    }

    public interface ModelCarsCallback {
        void onSelectClick(String name, String id);
    }
}
