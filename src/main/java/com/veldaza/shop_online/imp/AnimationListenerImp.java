package com.veldaza.shop_online.imp;

import android.view.animation.Animation;

/**
 * A view Animation listener whose callers override only what they need.
 */
public class AnimationListenerImp implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
