package com.veldaza.shop_online.imp;

import android.animation.Animator;

/**
 * An Animator listener whose callers override only what they need.
 */
public class SimpleAnimatiorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
