/*
 * Binds the photo item holder's image view from the inflated item view when constructed, and
 * clears it again on unbind. Unbind works once: the first call drops the target, so a second call
 * finds none and throws.
 */
package com.lanririo.android.views.g_detailed_info.fragment.presentation.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class RvAdapterPhotos$ViewHolder_ViewBinding implements Unbinder {
    private RvAdapterPhotos.ViewHolder target;

    @UiThread
    public RvAdapterPhotos$ViewHolder_ViewBinding(RvAdapterPhotos.ViewHolder target, View source) {
        this.target = target;

        // Looks up detailsIvPhoto under source and casts it to ImageView; the quoted field name
        // labels the error if that view is absent.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.detailsIvPhoto, "field 'ivPhoto'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RvAdapterPhotos.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
    }
}
