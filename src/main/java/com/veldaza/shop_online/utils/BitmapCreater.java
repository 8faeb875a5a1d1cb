/*
 * Loads a URL into a Bitmap with Glide, with the disk cache turned off, and hands it to a
 * listener. The bitmap is passed either at full size or shrunk by BitmapUtil.getThumbBitmap to a
 * maximum width. Both paths report a failed load by calling the listener with null, so listeners
 * must handle a null bitmap.
 */
package com.veldaza.shop_online.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class BitmapCreater {
    public interface OnBitmapReceivedListener {
        void onReceived(Bitmap bitmap);
    }

    /**
     * Uses 120 as the default maximum thumbnail width.
     */
    public static void createThumbBitmap(String url, OnBitmapReceivedListener listener) {
        createThumbBitmap(url, listener, 120);
    }

    public static void createThumbBitmap(String url, final OnBitmapReceivedListener listener, final int maxWidth) {
        Glide.with(UIUtils.getContext())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // thumbBitmap stays null if Glide delivers a null resource, so the
                        // listener is still called, with null, in that case too.
                        Bitmap thumbBitmap = null;
                        if(resource != null) {
                            thumbBitmap = BitmapUtil.getThumbBitmap(resource, maxWidth);
                        }
                        if(listener != null) {
                            listener.onReceived(thumbBitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The base handling runs first, and then the listener hears of the failure
                        // as a null bitmap, the same as in the success path's null case.
                        super.onLoadFailed(e, errorDrawable);
                        if(listener != null) {
                            listener.onReceived(null);
                        }
                    }
                });
    }

    /**
     * Same loading as createThumbBitmap, but the bitmap Glide delivers is passed on unchanged.
     */
    public static void createBitmap(String url, final OnBitmapReceivedListener listener) {
        Glide.with(UIUtils.getContext())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if(listener != null) {
                            listener.onReceived(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if(listener != null) {
                            listener.onReceived(null);
                        }
                    }
                });
    }
}
