/*
 * Shows each parking image in its own RecyclerView item, inflating item_rv_full_photos and loading
 * the image's source into the item's ImageView through ImageUtils. Items have no click handling.
 * The list is held as passed, and a null list is shown as empty.
 */
package com.lanririo.android.views.g_detailed_info.photos_list.fragment.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanririo.android.R;
import com.lanririo.android.api.models.ParkingImages;
import com.lanririo.android.utils.ImageUtils;

import java.util.ArrayList;

public class RvFullPhotoAdapter extends RecyclerView.Adapter<RvFullPhotoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ParkingImages> photos;

    public RvFullPhotoAdapter(Context context, ArrayList<ParkingImages> photos) {
        this.context = context;
        this.photos = photos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_full_photos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions stay below getItemCount, so photos is non-null here; the context given to the
        // constructor is the one used for loading.
        ImageUtils.loadImage(context, photos.get(position).getSrc(), holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never reached for it.
        return photos != null ? photos.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.detailsIvFullPhoto)  ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here sets ivPhoto before any bind, which onBindViewHolder relies on.
            ButterKnife.bind(this, itemView);
        }
    }
}
