/*
 * Loads an image from a path into an ImageView, either through Glide with a center crop or through
 * Picasso without cropping. A null or empty path leaves the view untouched.
 */
package com.lanririo.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

public class ImageUtils {

    public static void loadImage(Context context, String imgPath, ImageView imgResultView) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }

        Glide
                .with(context)
                .load(imgPath)
                .centerCrop()
                .into(imgResultView);
    }

    public static void loadImageViaPicasso(Context context, String imgPath, ImageView imgResultView){
        if (TextUtils.isEmpty(imgPath))
            return;

        // Picasso uses its shared instance here.
        Picasso.get()
                .load(imgPath)
                .into(imgResultView);
    }
}
