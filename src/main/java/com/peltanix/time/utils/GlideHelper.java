/*
 * Loads an image URL into an ImageView through Glide, tied to the view's context, with a light
 * gray fill both while loading and when the load fails.
 */
package com.peltanix.time.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 加载头像，加载中和失败时显示灰色底
 */
public class GlideHelper {

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(new ColorDrawable(Color.LTGRAY))
                        .error(new ColorDrawable(Color.LTGRAY)))
                .into(imageView);
    }
}
