/*
 * Shows a two-tab screen: a MagicIndicator title strip above a ViewPager that holds two fragments.
 * initView inflates the layout and binds the views. initData then builds the indicator and gives
 * the pager its adapter. The pager's page events drive the title highlight, and tapping a title
 * switches the page. Tab labels come from mTitles, and their order must match the order in which
 * fragments are added.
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
import com.veldaza.shop_online.fragment.appointment.DaiFuWuFragment;
import com.veldaza.shop_online.fragment.appointment.DaiPingJiaFragment;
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

public class MyEvaluateActivity extends BaseActivity {

    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpMyEvaluate)
    ViewPager vpMyEvaluate;
    /**
     * The array length sets the navigator's tab count, and entry i labels the fragment added i-th
     * in initData.
     */
    private String[] mTitles = {"商品评价", "服务评价"};

    private ArrayList<BaseFragment> fragments;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_evaluate);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initIndicator uses vpMyEvaluate, so it depends on initView having bound the views first;
        // the pager receives its adapter afterwards.
        initIndicator();

        fragments = new ArrayList<BaseFragment>();
        fragments.clear();
        fragments.add(new DaiFuWuFragment());
        fragments.add(new DaiPingJiaFragment());
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpMyEvaluate.setAdapter(adapter);

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the two titles evenly across the strip's width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView pagerTitleView = new IndicatorTextView(context);
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                pagerTitleView.setNormalColor(Color.parseColor("#333333"));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrangeLight));
                pagerTitleView.setText(mTitles[index]);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpMyEvaluate.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(2));
                // Wrap-content mode sizes the underline to the title text's width rather than to
                // the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards page scroll and selection events from vpMyEvaluate to the indicator; the other
        // direction is handled by the click listener set on each title.
        ViewPagerHelper.bind(indicator, vpMyEvaluate);
    }
}
