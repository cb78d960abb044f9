/*
 * Binds the full-photo holder's ivPhoto field from its item view when constructed and clears it on
 * unbind. The target is dropped on the first unbind, so a second call throws instead of clearing
 * twice.
 */
package com.lanririo.android.views.g_detailed_info.photos_list.fragment.presentation;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanririo.android.R;

public class RvFullPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvFullPhotoAdapter.ViewHolder target;

    @UiThread
    public RvFullPhotoAdapter$ViewHolder_ViewBinding(RvFullPhotoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Finds detailsIvFullPhoto under source and casts it to ImageView; the field name in the
        // string identifies the error if the view is absent.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.detailsIvFullPhoto, "field 'ivPhoto'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RvFullPhotoAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
    }
}
