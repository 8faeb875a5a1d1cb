/*
 * Pull-to-refresh header that swaps a single image as the user drags, releases and the refresh
 * ends. getView inflates the layout lazily and has to run before the other callbacks, since they
 * all use ivRefresh. startAnim spins the image until onFinish stops it. onFinish then shows a
 * final image with a fade-in and tells the refresh layout when that fade is done.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.imp.AnimationListenerImp;
import com.veldaza.shop_online.utils.UIUtils;

/**
 * 下拉刷新头部
 */
public class RefreshHeader implements IHeaderView {

    private View mHeadView;
    private ImageView ivRefresh;

    public RefreshHeader(Context context){

    }

    public RefreshHeader(){

    }

    @Override
    public View getView() {
        // Created once; later calls return the same view and image.
        if (mHeadView==null){
            mHeadView= UIUtils.inflate(R.layout.refresh_header_layout);
            ivRefresh= (ImageView) mHeadView.findViewById(R.id.ivRefreshHeader);
        }
        return mHeadView;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        ivRefresh.setImageResource(R.drawable.refresh_1);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // One full turn about the image's centre every 500 ms, repeating until clearAnimation
        // stops it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        ivRefresh.startAnimation(rotateAnimation);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        ivRefresh.setImageResource(R.drawable.refresh_2);
    }

    @Override
    public void onFinish(final OnAnimEndListener animEndListener) {
        ivRefresh.clearAnimation();
        // Posted so the image swap and the fade run in a later pass of the view's message queue,
        // after the rotation has been cleared.
        ivRefresh.post(new Runnable() {
            @Override
            public void run() {
                ivRefresh.setImageResource(R.drawable.refresh_3);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
                // fillAfter keeps the image at full opacity once the fade ends.
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setDuration(500);
                ivRefresh.startAnimation(alphaAnimation);

                alphaAnimation.setAnimationListener(new AnimationListenerImp(){
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        // The refresh layout is told only after the 500 ms fade finishes; reset
                        // then clears the retained fade.
                        animEndListener.onAnimEnd();
                        reset();
                    }
                });
            }
        });
    }

    @Override
    public void reset() {
        ivRefresh.clearAnimation();
    }
}
