/*
 * Loads URLs into ImageViews with Glide, either as-is or as a bitmap with rounded corners and a
 * placeholder.
 */
package com.welmeren.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welmeren.shoppingguide.util.picload.glide.RoundedCornersTransform;

/**
 * 图片加载（Glide）
 */
public class PicLoadUtil {

    public static void load(Context context, String url, ImageView imageView) {
        // Tying the request to the application context means it isn't cancelled along with the
        // calling activity.
        Glide.with(context.getApplicationContext())
                .load(url)
                .into(imageView);
    }

    @SuppressWarnings("unchecked")
    public static void loadRoundCornerImage(Context context, int cornerPx, int placeholderResId,
                                            RoundedCornersTransform.CornerType cornerType,
                                            String url, ImageView imageView) {
        Context appContext = context.getApplicationContext();
        // The placeholder shows until the bitmap arrives, and then RoundedCornersTransform
        // reshapes it.
        Glide.with(appContext)
                .load(url)
                .asBitmap()
                .placeholder(placeholderResId)
                .transform(new RoundedCornersTransform(appContext, cornerPx, 0, cornerType))
                .into(imageView);
    }
}
