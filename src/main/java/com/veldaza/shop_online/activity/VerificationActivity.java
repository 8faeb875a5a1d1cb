/*
 * Shows two security-check pages in a ViewPager, with a tab strip of titles above it. initView
 * inflates the layout and binds the views, and initData uses those bound views to build the tab
 * strip and fill the pager. Tabs come from mTitles and pages from the fragments list, matched by
 * position. The two lists must therefore stay the same length and in the same order.
 * ViewPagerHelper keeps the strip and the pager in step in both directions.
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
import com.veldaza.shop_online.fragment.verification.PassFragment;
import com.veldaza.shop_online.fragment.verification.VerFragment;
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
 * 安全验证
 */
public class VerificationActivity extends BaseActivity {
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpVerification)
    ViewPager vpVerification;

    private ArrayList<BaseFragment> fragments;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verification);
        // Fills indicator and vpVerification from the layout; initData reads both, so this binding
        // must already have run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initIndicator();
        fragments = new ArrayList<>();
        fragments.clear();
        // Page order must match mTitles, because a tab tap calls setCurrentItem with the tab's
        // index: index 0 is the first title, index 1 the second.
        fragments.add(new VerFragment());
        fragments.add(new PassFragment());
        vpVerification.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(),fragments));
    }

    /**
     * Tab titles; getCount returns their length, so the strip shows two tabs, and getTitleView
     * reads the title at the requested index.
     */
    private String[] mTitles = {"验证码验证", "密码验证"};

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the tabs across the full strip width instead of laying them out in a
        // scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView simplePagerTitleView = new IndicatorTextView(context);
                // Text size is given in dp units, so it scales with screen density.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrangeLight));
                simplePagerTitleView.setText(mTitles[index]);
                // A tap on a tab switches the pager to the page at the same index, e.g. tapping
                // the second title shows page 1.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpVerification.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 2 dp underline, converted to pixels for the screen density.
                indicator.setLineHeight(UIUtils.dip2px(2));
                // MODE_MATCH_EDGE makes the underline as wide as the title it sits under.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links the strip to the pager, so swiping pages moves the underline and highlights the
        // matching title.
        ViewPagerHelper.bind(indicator, vpVerification);
    }
}
