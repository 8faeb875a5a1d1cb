/*
 * Row of overlapping circular avatars with a "more" icon at the right end, built by setImages and
 * animated by startLoadingAnimation. The animation first slides every avatar right. With at least
 * eight URLs it then repeats a cycle: add the next avatar at the left, spin it, drop the oldest
 * avatar and shift the rest right. mChilds mirrors the added views in order, and isAnimationStart
 * blocks new images or restarts until the cycle stops.
 */
package com.veldaza.shop_online.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.imp.SimpleAnimatiorListener;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CircleImgMoveView extends RelativeLayout {
    private List<String> mUrls;
    /**
     * One-based position in mUrls of the next avatar to feed in; 8 is the eighth URL, the first
     * one setImages did not show.
     */
    private int mAnimationPosition = 8;
    private List<View> mChilds;
    private boolean isAnimationStart;


    public CircleImgMoveView(Context context) {
        this(context, null);
    }

    public CircleImgMoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImgMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置图片
     */
    public void setImages(List<String> urls) {
        if (isAnimationStart) return;
        // The caller's list is reversed in place and kept as mUrls.
        Collections.reverse(urls);
        if (mChilds == null) {
            mChilds = new ArrayList<>();
        }
        mUrls = urls;
        mChilds.clear();
        removeAllViews();
        // At most seven avatars plus the more icon are shown. For example, three URLs give four
        // views with left margins 60, 40, 20 and 0dp, with child 0 rightmost and later views drawn
        // on top.
        int len = Math.min(7, urls.size());
        for (int i = 0; i < len + 1; i++) {
            CircleImageView iv = new CircleImageView(getContext());
            iv.setFillColor(0xffffffff);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBorderColor(Color.parseColor("#92c94a"));
            iv.setBorderWidth(1);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UIUtils.dip2px(31), UIUtils.dip2px(31));
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = UIUtils.dip2px(20) * (len - i);
            iv.setLayoutParams(params);

            if (i == 0) {
                iv.setImageResource(R.drawable.more);
            } else {
                ImageLoader.display(iv, urls.get(i - 1), R.drawable.head48);
            }
            mChilds.add(iv);
            addView(iv);
        }
    }

    /**
     * 开始播放动画
     */
    public void startLoadingAnimation() {
        // setImages must have run first, since mChilds is created there.
        if (isAnimationStart) return;
        isAnimationStart = true;
        mAnimationPosition = 8;
        //第一次播放
        for (int i = 0; i < mChilds.size(); i++) {
            // The first slide widens the row to eight slots: eight views move 60dp, while four
            // views move 60 + 4*20 = 140dp.
            start(mChilds.get(i), UIUtils.dip2px(60) + (8 - mChilds.size()) * UIUtils.dip2px(20));
        }
        //开始启动
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startH();
            }
        }, 800);

    }

    private void startH() {
        // Stops and clears the flag when there are fewer than eight URLs or every URL has been
        // fed; for example, ten URLs feed positions 8, 9 and 10 and stop at 11.
        if (mUrls.size() < 8 || mAnimationPosition > mUrls.size()) {
            isAnimationStart = false;
            return;
        }
        CircleImageView iv = new CircleImageView(getContext());
        iv.setFillColor(0xffffffff);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBorderColor(Color.parseColor("#92c94a"));
        iv.setBorderWidth(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UIUtils.dip2px(31), UIUtils.dip2px(31));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // With no left margin, the new avatar appears at the left edge, in the space the first
        // slide emptied.
        iv.setLayoutParams(params);

        ImageLoader.display(iv, mUrls.get(mAnimationPosition - 1), R.drawable.head48);
        mChilds.add(iv);
        addView(iv);

        iv.animate()
                .rotation(360)
                .setDuration(800)
                .setListener(new SimpleAnimatiorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //删除第一个
                        View v = mChilds.remove(1);
                        removeView(v);
                        //大家都向前进一步
                        for (int i = 1; i < mChilds.size(); i++) {
                            View child = mChilds.get(i);
                            if (i == mChilds.size() - 1) {
                                // The newest avatar moves 60dp into the leftmost slot, and every
                                // other avatar moves 20dp into the slot ahead of it.
                                start(child, UIUtils.dip2px(60));
                            } else {
                                start(child, UIUtils.dip2px(20));
                            }
                        }
                        mAnimationPosition++;
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startH();
                            }
                        }, 800);
                    }
                })
                .start();
    }

    private void start(final View view, int offset) {
        // Shifts the left margin by offset over 800ms, reapplying the params each frame to force a
        // relayout. This matches the spin and the posted delays, so each step ends before the next
        // begins.
        final RelativeLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        final int leftMargin = layoutParams.leftMargin;
        ValueAnimator animator = ValueAnimator.ofInt(0, offset);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                layoutParams.leftMargin = leftMargin + v;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(800);
        animator.start();
    }

}
