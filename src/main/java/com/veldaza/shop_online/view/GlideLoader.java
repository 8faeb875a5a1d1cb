/*
 * Adapts Glide to the UnicornImageLoader interface. loadImage fetches a URI as a Bitmap
 * asynchronously, using the context from UIUtils, and reports success or failure to the given
 * listener. loadImageSync offers no synchronous loading and returns null.
 */
package com.veldaza.shop_online.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 使用Glide图片加载
 */

public class GlideLoader implements UnicornImageLoader {

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A non-positive width or height counts as no requested size. Both then fall back to
        // Target.SIZE_ORIGINAL, so Glide decodes at the image's own dimensions. Both values are
        // replaced together even when only one is non-positive.
        if (width <= 0 || height <= 0) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }
        Glide.with(UIUtils.getContext())
                .load(uri)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The listener may be null, in which case the result is dropped.
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onLoadFailed(e);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String s, int i, int i1) {
        // 该方法是可选的，如果没有同步加载图片的需求可以返回null
        return null;
    }
}
