/*
 * Shows three AnswerFragment pages in a ViewPager under a MagicIndicator tab strip whose titles
 * come from the titles array. initData builds one fragment per title and passes each its index,
 * sets the pager adapter, then sets up the navigator and binds it to the pager so swipes and tab
 * taps stay in step. titles.length is the count used by the fragment loop, the pager adapter and
 * the navigator, so all three stay the same length.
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
import com.veldaza.shop_online.fragment.sheqv.AnswerFragment;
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

/**
 * 回答帖子
 */

public class AnswerActivity extends BaseActivity {
    @Bind(R.id.mY_indicator)
    MagicIndicator mY_indicator;
    @Bind(R.id.vp_viewpager)
    ViewPager vp_viewpager;
    /**
     * The position of each title is the page index passed to AnswerFragment.newInstance, so the
     * order gives 0, 1 and 2.
     */
    private String[] titles = {"全部", "最新", "精华"};
    private ArrayList<AnswerFragment> fragments;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(AnswerFragment.newInstance(i));
        }
        // With three pages, a limit of 2 keeps every fragment alive from any position.
        vp_viewpager.setOffscreenPageLimit(2);
        vp_viewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        initIndicator();
    }

    private void initIndicator() {
        //设置指示器
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the titles evenly across the width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);//自适应大小
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView titleView = new IndicatorTextView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                titleView.setNormalColor(mActivity.getResources().getColor(R.color.aliwx_black));
                titleView.setSelectedColor(mActivity.getResources().getColor(R.color.colorBtnNormal));//设置选中时标题颜色
                // A tap selects the page at the same index. The indicator then follows through the
                // ViewPagerHelper binding.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_viewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //线指示器变颜色
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line is a fixed 20dp wide and 2dp high, whatever the width
                // of the title.
                indicator.setLineHeight(UIUtils.dip2px(2));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtils.dip2px(20));
                indicator.setColors(getResources().getColor(R.color.colorBtnNormal));
                return indicator;
            }
        });
        mY_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator. Without this binding
        // the tab line would not move when the user swipes.
        ViewPagerHelper.bind(mY_indicator, vp_viewpager);
    }

    /**
     * getItem returns the fragments built in initData instead of creating new ones, so the
     * position must stay below the list size, which getCount keeps equal to titles.length.
     */
    private class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
