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
 * Backs the parking search list. parkingsOriginal is the list that is shown and counted.
 * parkingsFiltered is a full snapshot, taken at construction, that filter() rebuilds from.
 */
public class SearchListAdapter extends BaseAdapter {

    private List<ParkingModel> parkingsOriginal;
    private ArrayList<ParkingModel> parkingsFiltered;
    private int cityId;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public SearchListAdapter(Context context, List<ParkingModel> parkingsOriginal, int cityId){
        if (context != null)  {
            inflater = LayoutInflater.from(context);
        }
        // The caller's list is kept by reference, so filter() clears and refills that same list
        // object.
        this.parkingsOriginal = parkingsOriginal;
        this.cityId = cityId;
        parkingsFiltered = new ArrayList<>();
        // With a null list the snapshot stays empty and getCount() reports zero.
        if (parkingsOriginal == null) return;
        parkingsFiltered.addAll(parkingsOriginal);
    }

    public ArrayList<ParkingModel> getparkingsFiltered(){
        return parkingsFiltered;
    }

    @Override
    public int getCount() {
        return parkingsOriginal == null ? 0 : parkingsOriginal.size();
    }

    @Override
    public Object getItem(int position) {
        return parkingsOriginal.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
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
        holder.tvName.setText(parkingsOriginal.get(position).getAdress());
        if (parkingsOriginal.get(position).getDistance() != null && parkingsOriginal.get(position).getDistance().length() != 0) {
            String fullDistance = parkingsOriginal.get(position).getDistance();
            String typeDistance = (fullDistance.contains("km")) ? "km" : "m";
            // Keeps one digit after the first dot and appends the unit, e.g. "12.345km" gives
            // "12.3km"; a whole number is kept whole.
            int dot = fullDistance.indexOf(".");
            String preparedDistance = (dot < 0 ? fullDistance.replace("km", "") : fullDistance.substring(0, dot + 2)) + typeDistance;
            holder.tvDistance.setText(preparedDistance);
            holder.tvDistance.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvDistance.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up at click time, in the list as it is currently
                // filtered.
                if (itemClickListener != null) itemClickListener.onItemClick(parkingsOriginal.get(position));
            }
        });
        return view;
    }

    /**
     * An empty search restores the full snapshot. Otherwise only parkings are kept whose city id
     * string equals cityId and whose address contains the search, case-insensitive in the default
     * locale.
     */
    public void filter(String search){
        search = search.toLowerCase(Locale.getDefault());
        parkingsOriginal.clear();
        if (search.length() == 0) {
            parkingsOriginal.clear();
            parkingsOriginal.addAll(parkingsFiltered);
        }
        else {
            for (ParkingModel parking: parkingsFiltered){
                if (parking.getCityId().equals(String.valueOf(cityId))){
                    if (parking.getAdress().toLowerCase(Locale.getDefault()).contains(search)){
                        parkingsOriginal.add(parking);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ParkingModel parking);
    }

    class ViewHolder {
        TextView tvName;
        TextView tvDistance;
    }
}
