/*
 * Supplies the pull-to-refresh header for SmartRefreshLayout as one lazily inflated ImageView that
 * steps through three drawables. refresh_1 shows while pulling and refresh_2 spins without end
 * while refreshing. refresh_3 fades in once onFinish runs. onFinish returns the 300ms fade length
 * so the layout waits for the fade before closing the header.
 */
package com.veldaza.shop_online.view;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UIUtils;

public class SmartRefreshHeader implements RefreshHeader {
    private View mHeadView;
    private ImageView ivRefresh;

    @NonNull
    @Override
    public View getView() {
        // Inflated once. ivRefresh is set only here, so every callback that touches it depends on
        // getView having been called first.
        if (mHeadView == null) {
            mHeadView = UIUtils.inflate(R.layout.refresh_header_layout);
            ivRefresh = mHeadView.findViewById(R.id.ivRefreshHeader);
        }
        return mHeadView;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale makes the header stretch with the drag instead of sliding.
        return SpinnerStyle.Scale;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops the endless rotation started for Refreshing before the image is swapped; otherwise
        // refresh_3 would keep spinning.
        ivRefresh.clearAnimation();
        // The swap and fade are posted to the view's message queue, so they run after this
        // callback returns rather than inside it.
        ivRefresh.post(new Runnable() {
            @Override
            public void run() {
                ivRefresh.setImageResource(R.drawable.refresh_3);
                // Alpha runs from 0.5 to 1 over 300ms. fillAfter keeps the view at full opacity
                // once the animation ends.
                AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
                animation.setFillAfter(true);
                animation.setDuration(300);
                ivRefresh.startAnimation(animation);
            }
        });
        // Matches the fade duration, so the header stays open until refresh_3 is fully shown.
        return 300;

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States other than these two leave the current image and animation unchanged.
        switch (newState) {
            case PullDownToRefresh:
                ivRefresh.setImageResource(R.drawable.refresh_1);
                break;
            case Refreshing:
                ivRefresh.setImageResource(R.drawable.refresh_2);
                // Rotation about the image's centre, one turn every 500ms (two per second) at
                // constant speed, repeating until onFinish clears it.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(500);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                ivRefresh.startAnimation(rotateAnimation);
                break;
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }
}
