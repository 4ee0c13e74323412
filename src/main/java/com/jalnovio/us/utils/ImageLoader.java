/*
 * Loads images into ImageView targets through GlideImageLoader with full disk caching. loadImage
 * chooses the GIF pipeline by file extension and uses a transparent drawable as both placeholder
 * and error image when none is given.
 */
package com.jalnovio.us.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.jalnovio.dompet.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalnovio.us.widget.glide.GlideImageLoader;

public class ImageLoader {

    public static void loadResId(int resId, ImageView target) {
        GlideImageLoader.with(target.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }

    public static void loadImage(String url, ImageView target, Integer placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null url is replaced with a fixed string, so Glide always gets a
            // non-empty request.
            url = "http://loanmanager.jpg";
        }
        if (placeholderRes == null) {
            placeholderRes = R.drawable.transparent;
        }
        // Only the lowercase or all-uppercase ".gif" suffix selects the GIF path. Static images
        // also skip the fade-in through dontAnimate.
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            GlideImageLoader.with(target.getContext())
                    .asGif()
                    .load(url)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        } else {
            GlideImageLoader.with(target.getContext())
                    .load(url)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(target);
        }
    }
}
