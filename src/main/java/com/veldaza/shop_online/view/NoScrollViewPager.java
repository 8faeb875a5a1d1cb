/* Small working ViewPager that only changes page through setCurrentItem, never by swiping. */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动的ViewPager（主页的底部导航切换页面）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Never steals touches, so the pages' own views still get them. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /** Ignores drags on the pager itself. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
