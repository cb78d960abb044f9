/*
 * Binds the fragment's rvFullPhotos field from its root view when constructed and nulls it on
 * unbind. Unbind works only once: it clears the stored target first, so a repeated call throws
 * IllegalStateException.
 */
package com.lanririo.android.views.g_detailed_info.photos_list.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class PhotosListFragment_ViewBinding implements Unbinder {
    private PhotosListFragment target;

    @UiThread
    public PhotosListFragment_ViewBinding(PhotosListFragment target, View source) {
        this.target = target;

        // Finds detailsRvFullPhotos under source and casts it to RecyclerView; the quoted field
        // name labels the failure if the view is missing.
        target.rvFullPhotos = Utils.findRequiredViewAsType(source, R.id.detailsRvFullPhotos, "field 'rvFullPhotos'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotosListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFullPhotos = null;
    }
}
