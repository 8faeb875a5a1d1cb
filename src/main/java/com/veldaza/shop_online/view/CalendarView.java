/*
 * Month calendar that pages through months with a ViewPager of 20000 pages. Page 10000 maps to the
 * month captured from the current date at construction. Each page builds a MonthView configured
 * with the weight, diet and comparison flags read from XML attributes. The previous and next
 * arrows jump one page, and both arrows fade as a swipe nears its midpoint.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.CalendarUtils;

import java.util.Date;

public class CalendarView extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Middle of the 20000-page count, so about 10000 months can be paged in either direction.
     */
    private static final int DEFAULT_INDEX = 10000;
    private ViewPager vpCalendar;
    private int[] mDateArr;
    private ImageView ivPre;
    private ImageView ivNext;

    //是否显示体重记录
    private boolean isWeight;
    //是否显示饮食记录
    private boolean isDiet;
    //是否显示环比
    private boolean isAround;

    public CalendarView(@NonNull Context context) {
        this(context,null);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Flags are read before init attaches the adapter, so every MonthView created by it
        // receives them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        isWeight = a.getBoolean(R.styleable.CalendarView_isWeight, false);
        isDiet = a.getBoolean(R.styleable.CalendarView_isDiet, false);
        isAround = a.getBoolean(R.styleable.CalendarView_isAround, false);
        a.recycle();

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The date is captured once; a view kept across a month change still centers on the month
        // it was created in.
        mDateArr = CalendarUtils.getYMD(new Date());
        View layout = View.inflate(context, R.layout.calendar_view_layout, this);
        vpCalendar = (ViewPager) layout.findViewById(R.id.vpCalendar);
        ivPre = (ImageView) layout.findViewById(R.id.ivPre);
        ivNext = (ImageView) layout.findViewById(R.id.ivNext);

        vpCalendar.setAdapter(new CalendarPagerAdapter());
        vpCalendar.setCurrentItem(DEFAULT_INDEX);

        vpCalendar.addOnPageChangeListener(this);
        ivPre.setOnClickListener(this);
        ivNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPre:
                // Jumps one page without a smooth scroll, so the arrows switch months instantly.
                vpCalendar.setCurrentItem(vpCalendar.getCurrentItem() - 1, false);
                break;
            case R.id.ivNext:
                vpCalendar.setCurrentItem(vpCalendar.getCurrentItem() + 1, false);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Alpha is 1 at rest and 0 halfway between pages; for example, positionOffset 0.25 gives
        // |0.25 - 0.5| * 2 = 0.5.
        float alpha = Math.abs(positionOffset - 0.5f) * 2;
        ivPre.setAlpha(alpha);
        ivNext.setAlpha(alpha);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class CalendarPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 20000;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view = new MonthView(getContext());
            view.isDiet(isDiet);
            view.isWeight(isWeight);
            view.isAround(isAround);
            // The month is offset by position - DEFAULT_INDEX, with the same first element; for
            // example, page 9998 asks for mDateArr[1] - 2. Values outside 1 to 12 are passed to
            // CalendarUtils unchanged.
            view.setData(CalendarUtils.getMonthOfDayList(mDateArr[0], mDateArr[1] + position - DEFAULT_INDEX));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page object is the MonthView itself, which is why isViewFromObject can use an
            // identity check.
            container.removeView((View) object);
        }
    }
}
