/*
 * Feeds parking rows to a list view, showing each row's address and a shortened distance and
 * passing row taps to an optional listener. filter() empties the shown list and refills it from
 * the snapshot, then calls notifyDataSetChanged so getCount and getView read the new contents. An
 * empty query restores every snapshot entry whatever its city. Any other query keeps only entries
 * of cityId whose address contains the query.
 */
package com.lanririo.android.views.c_map.fragment.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanririo.android.R;
import com.lanririo.android.api.models.ParkingModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Backs the parking search list. shownParkings is the list that is shown and counted.
 * allParkings is a full snapshot, taken at construction, that filter() rebuilds from.
 */
public class SearchListAdapter extends BaseAdapter {

    /**
     * This is the caller's own list object, not a copy, so filter() changes it for the caller as
     * well.
     */
    private List<ParkingModel> shownParkings;
    private ArrayList<ParkingModel> allParkings;
    /**
     * Compared as text with each parking's city id in filter(), e.g. 1 matches "1".
     */
    private int cityId;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public SearchListAdapter(Context context, List<ParkingModel> shownParkings, int cityId){
        // With a null context the inflater stays null, and getView needs it whenever it creates a
        // new row.
        if (context != null)  {
            inflater = LayoutInflater.from(context);
        }
        this.shownParkings = shownParkings;
        this.cityId = cityId;
        allParkings = new ArrayList<>();
        // A null list leaves the snapshot empty, and getCount then reports zero rows.
        if (shownParkings == null) return;
        allParkings.addAll(shownParkings);
    }

    public ArrayList<ParkingModel> getAllParkings(){
        return allParkings;
    }

    @Override
    public int getCount() {
        return shownParkings == null ? 0 : shownParkings.size();
    }

    @Override
    public Object getItem(int position) {
        return shownParkings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids point at different parkings after filter() changes
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row reuses that
        // holder, so both text views must be set on every bind.
        if(convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_search_list_parkings, parent, false);
            holder.tvName = view.findViewById(R.id.mapSearchListTvName);
            holder.tvDistance = view.findViewById(R.id.mapSearchListTvDistance);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.tvName.setText(shownParkings.get(position).getAdress());
        if (shownParkings.get(position).getDistance() != null && shownParkings.get(position).getDistance().length() != 0) {
            String fullDistance = shownParkings.get(position).getDistance();
            // Any distance without "km" is treated as metres.
            String typeDistance = (fullDistance.contains("km")) ? "km" : "m";
            // Keeps one digit after the first dot and appends the unit, e.g. "12.345km" gives
            // "12.3km"; a whole number is kept whole.
            int dot = fullDistance.indexOf(".");
            String preparedDistance = (dot < 0 ? fullDistance.replace("km", "") : fullDistance.substring(0, dot + 2)) + typeDistance;
            holder.tvDistance.setText(preparedDistance);
            holder.tvDistance.setVisibility(View.VISIBLE);
        }
        else {
            // A null or empty distance hides the distance view, so a recycled row does not keep
            // the previous parking's value.
            holder.tvDistance.setVisibility(View.GONE);
        }
        // The listener is set again on each bind. It reads shownParkings at click time, so a tap
        // reports whatever parking sits at this position when the tap happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) itemClickListener.onItemClick(shownParkings.get(position));
            }
        });
        return view;
    }

    /**
     * The query must not be null because it is lowercased first. For example, "Shev" becomes
     * "shev" and keeps "Shevchenka St" only when that parking's city id equals cityId.
     */
    public void filter(String search){
        search = search.toLowerCase(Locale.getDefault());
        shownParkings.clear();
        if (search.length() == 0) {
            shownParkings.clear();
            shownParkings.addAll(allParkings);
        }
        else {
            for (ParkingModel parking: allParkings){
                if (parking.getCityId().equals(String.valueOf(cityId))){
                    if (parking.getAdress().toLowerCase(Locale.getDefault()).contains(search)){
                        shownParkings.add(parking);
                    }
                }
            }
        }
        // Tells the list to redraw with the refilled contents.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Gets the tapped parking itself rather than its position.
     */
    public interface OnItemClickListener {
        void onItemClick(ParkingModel parking);
    }

    /**
     * Caches the two text views of a row so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvDistance;
    }
}
