/*
 * Shows orders split over six tabs, one MyOrderFragment per tab, with a scrollable MagicIndicator
 * title strip above a ViewPager. initView binds the views. initData then builds the indicator,
 * fills the pager and jumps to the tab given by the "type" intent extra. The titles in mTitles,
 * the fragment indexes and the tab positions must stay in the same order.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.myorder.MyOrderFragment;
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

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpMyOrder)
    ViewPager vpMyOrder;
    /**
     * There are six titles for six fragments; position i shows MyOrderFragment.newInstance(i).
     */
    private String[] mTitles = {"全部", "待付款", "待发货", "待收货", "已完成", "已取消"};

    private ArrayList<BaseFragment> fragments;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This is the tab to open first. It defaults to 0, the first tab, when the caller sends no
        // "type" extra, and ViewPager clamps values outside 0 to 5 to the nearest page.
        int type = getIntent().getIntExtra("type", 0);
        initIndicator();
        // A limit of 5 on each side keeps all six pages alive around whichever one is shown, so
        // none is torn down when the user switches tabs.
        vpMyOrder.setOffscreenPageLimit(5);
        fragments = new ArrayList<BaseFragment>();
        fragments.clear();
        fragments.add(MyOrderFragment.newInstance(0));
        fragments.add(MyOrderFragment.newInstance(1));
        fragments.add(MyOrderFragment.newInstance(2));
        fragments.add(MyOrderFragment.newInstance(3));
        fragments.add(MyOrderFragment.newInstance(4));
        fragments.add(MyOrderFragment.newInstance(5));
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpMyOrder.setAdapter(adapter);
        // This must run after setAdapter, because the pager has no pages to select before then.
        vpMyOrder.setCurrentItem(type);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode is left off, so the six titles keep their natural widths and the strip can
        // scroll horizontally.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView pagerTitleView = new IndicatorTextView(context);
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                pagerTitleView.setNormalColor(Color.parseColor("#343434"));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrangeLight));
                pagerTitleView.setText(mTitles[index]);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpMyOrder.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(2));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Page events from vpMyOrder update the indicator, while taps go the other way through the
        // title click listeners.
        ViewPagerHelper.bind(indicator, vpMyOrder);
    }

    @Override
    public boolean ifShowMessage() {
        return true;
    }

}
