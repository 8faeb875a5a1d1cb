/*
 * Loads an image from a URL with Glide as a bitmap and shows it in the given ImageView. The view's
 * current drawable stays up as the placeholder, animation is turned off, and the view's layout
 * size is then derived from the bitmap's own pixel size.
 */
package com.veldaza.shop_online.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ActiveIconUtils {
    public static void setImageIcon(ImageView imageView, String url) {
        Glide.with(UIUtils.getContext())
                .load(url)
                .asBitmap()
                .placeholder(imageView.getDrawable())
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The target size is a third of the bitmap's pixel dimensions, converted
                        // with dip2px. For a 150x90 bitmap that is dip2px(50) by dip2px(30).
                        // Integer division truncates, so a 100 px side becomes 33.
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        boolean reset = false;
                        if (layoutParams.width != UIUtils.dip2px(width / 3)) {
                            reset = true;
                        } else if (layoutParams.height != UIUtils.dip2px(height / 3)) {
                            reset = true;
                        }
                        // Both dimensions are written together as soon as either one differs from
                        // its target, so a matching width with a different height still updates
                        // both.
                        if(reset) {
                            layoutParams.width = UIUtils.dip2px(width / 3);
                            layoutParams.height = UIUtils.dip2px(height / 3);
                        }
                        imageView.setImageBitmap(resource);
                    }
                });
    }
}
