/*
 * Shows a parking's images in a RecyclerView, one item per image, loading each image's source into
 * the item's ImageView through ImageUtils. Every item click goes to one optional listener that
 * gets no position, so the caller learns only that some photo was tapped, not which one. The image
 * list is kept by reference as passed, and a null list is shown as an empty one.
 */
package com.lanririo.android.views.g_detailed_info.fragment.presentation.adapter;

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

public class RvAdapterPhotos extends RecyclerView.Adapter<RvAdapterPhotos.ViewHolder> {
    private Context context;
    private ArrayList<ParkingImages> images;
    private OnPhotoClickListener onPhotoClickListener;

    public interface OnPhotoClickListener {
        void onItemClick();
    }

    public RvAdapterPhotos(Context context, ArrayList<ParkingImages> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Can be called before or after holders exist, because each holder reads onPhotoClickListener
     * at click time rather than capturing it.
     */
    public void setItemClickListener(OnPhotoClickListener listener) {
        this.onPhotoClickListener = listener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_vp_photos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions are below getItemCount, so images is non-null whenever this runs.
        ImageUtils.loadImage(context, images.get(position).getSrc(), holder.ivPhoto);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind ever indexes into it.
        return images != null ? images.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.detailsIvPhoto)
        ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Attached once per holder at creation, not on every bind, which is enough because the
            // handler does not depend on the bound position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored until setItemClickListener has supplied a listener.
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onItemClick();
                    }
                }
            });
        }
    }
}
