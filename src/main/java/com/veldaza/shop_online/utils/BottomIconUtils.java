/*
 * Loads a bottom button's icon from a URL with Glide into its ivIcon view. The view's current
 * drawable stays up as the placeholder and animation is off. Once the bitmap is ready, the view is
 * resized to a third of the bitmap's pixel size, converted with dip2px.
 */
package com.veldaza.shop_online.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.BottomButton;

public class BottomIconUtils {
    public static void setImageIcon(BottomButton bottomButton, String url) {
        // bottomButton must contain a view with id ivIcon. If it does not, findViewById returns
        // null and the placeholder call fails.
        final ImageView ivIcon = (ImageView) bottomButton.findViewById(R.id.ivIcon);
        Glide.with(UIUtils.getContext())
                .load(url)
                .asBitmap()
                .placeholder(ivIcon.getDrawable())
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
                        boolean reset = false;
                        // Example: a 90x60 bitmap gives dip2px(30) by dip2px(20). New params are
                        // applied only when either side differs, so an icon that already has that
                        // size is not laid out again.
                        if (layoutParams.width != UIUtils.dip2px(width / 3)) {
                            reset = true;
                        } else if (layoutParams.height != UIUtils.dip2px(height / 3)) {
                            reset = true;
                        }
                        if(reset) {
                            layoutParams.width = UIUtils.dip2px(width / 3);
                            layoutParams.height = UIUtils.dip2px(height / 3);
                            ivIcon.setLayoutParams(layoutParams);
                        }
                        ivIcon.setImageBitmap(resource);
                    }
                });
    }
}
