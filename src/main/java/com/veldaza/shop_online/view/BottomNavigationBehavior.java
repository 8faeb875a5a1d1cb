/*
 * CoordinatorLayout behavior that slides its child off-screen when nested content scrolls with dy
 * > 0 and slides it back when dy < 0. Only vertical nested scrolls are accepted. Each pre-scroll
 * step may then start a lazily built hide or show animator, and both move translationY between 0
 * and the child's height plus 75dp.
 */
package com.veldaza.shop_online.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.veldaza.shop_online.utils.UIUtils;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {
    private ObjectAnimator inAnimator;
    private ObjectAnimator outAnimator;

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        int hideDistance = ViewConfiguration.get(UIUtils.getContext()).getScaledTouchSlop();
        //每次滚动的距离
        if (Math.abs(dy) < hideDistance) return;

        if (dy > 0) {
            // Animators are built once, so the slide distance uses the child's height at the first
            // qualifying scroll.
            if (outAnimator == null) {
                outAnimator = ObjectAnimator.ofFloat(child, "translationY", 0, child.getHeight() + UIUtils.dip2px(75));
                outAnimator.setDuration(300);
            }
            // The slide starts only from fully shown (translationY <= 0) and not while running, so
            // repeated scroll events cannot restart it midway.
            if (!outAnimator.isRunning() && child.getTranslationY() <= 0) {
                outAnimator.start();
            }
        } else if (dy < 0) {
            if (inAnimator == null) {
                inAnimator = ObjectAnimator.ofFloat(child, "translationY", child.getHeight() + UIUtils.dip2px(75), 0);
                inAnimator.setDuration(300);
            }
            if (!inAnimator.isRunning() && child.getTranslationY() >= child.getHeight() + UIUtils.dip2px(75)) {
                inAnimator.start();
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Because this is an equality test, a scroll that reports both axes is not tracked.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

}
