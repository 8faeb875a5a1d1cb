/*
 * Shows a four-tab community feed: a ViewPager of PiazzaFragment pages under a MagicIndicator tab
 * strip. initData creates one fragment per entry of titles, passing its index, sets the pager
 * adapter and then builds the indicator. titles sets the page count for both the adapter and the
 * tab strip, so it and fragments must stay the same length. ViewPagerHelper links the two, so
 * swiping moves the tab line and tapping a tab moves the pager.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.fragment.sheqv.PiazzaFragment;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.IndicatorTextView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PiazzaActivity extends BaseActivity {

    @Bind(R.id.vp_viewpager)
    ViewPager vp_viewpager;
    @Bind(R.id.mY_indicator)
    MagicIndicator mY_indicator;
    /**
     * Fragments are created once in initData and kept; the adapter hands out these instances by
     * position.
     */
    private ArrayList<PiazzaFragment> fragments;

    private String[] titles = new String[] {"全部","最新","视频","精华"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_piazza);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Each page gets its position, 0 to 3, matching the title at that index.
            fragments.add(PiazzaFragment.newInstance(i));
        }
        // With four pages, a limit of 3 keeps every page alive whichever one is shown, so
        // switching tabs does not recreate them.
        vp_viewpager.setOffscreenPageLimit(3);
        vp_viewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        initIndicator();
    }

    private  class MyAdapter extends FragmentPagerAdapter{

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt instance; FragmentPagerAdapter calls getItem only when it holds
            // no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the four titles evenly across the strip's width instead of letting
        // it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView indicatorTextView = new IndicatorTextView(context);
                indicatorTextView.setText(titles[index]);
                indicatorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                indicatorTextView.setNormalColor(mActivity.getResources().getColor(R.color.aliwx_black));
                indicatorTextView.setSelectedColor(mActivity.getResources().getColor(R.color.colorBtnNormal));
                // index is final so each title's listener jumps to its own page.
                indicatorTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        vp_viewpager.setCurrentItem(index);
                    }
                });
                return indicatorTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(UIUtils.dip2px(2));
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than the
                // title's width; it is 2dp tall, in the selected color.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtils.dip2px(20));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorBtnNormal));
                return linePagerIndicator;
            }
        });
        mY_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator, so the line
        // follows swipes.
        ViewPagerHelper.bind(mY_indicator,vp_viewpager);
    }
}
