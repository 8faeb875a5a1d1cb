/*
 * Shows the user's posts and questions as two swipeable pages under a two-title strip. initView
 * inflates the layout and binds the views. initData builds the strip and fills the pager with two
 * SpeakFragment pages. The strip and pager track each other: a title tap moves the pager, and
 * ViewPagerHelper passes pager scrolling back to the strip.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.speak.SpeakFragment;
import com.veldaza.shop_online.view.IndicatorTextView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 我的讲坛
 */
public class MySpeakActivity extends BaseActivity {
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpSpeak)
    ViewPager vpSpeak;

    /**
     * Titles in page order; getCount returns their count, so it has to equal the number of
     * fragments added in initData.
     */
    private String[] mTitles = new String[]{"我的帖子", "我的提问"};
    /**
     * Pages given to the adapter; a fragment's list index is its page index under the matching
     * title.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_speak);
        // Must follow setContentView, because binding reads views from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Building the strip before the adapter is set works because ViewPagerHelper.bind only
        // registers a page listener.
        initIndicator();

        fragments = new ArrayList<>();
        // Argument 1 pairs with the first title and 2 with the second, since pages take the order
        // they are added in.
        fragments.add(SpeakFragment.newInstance(1));
        fragments.add(SpeakFragment.newInstance(2));

        vpSpeak.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * 初始化标题
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                IndicatorTextView simplePagerTitleView = new IndicatorTextView(context);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrangeLight));
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title keeps its own captured index, so a tap selects exactly that
                        // page.
                        vpSpeak.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With line height 0 the underline has no visible height, leaving title color as
                // the only selection mark.
                indicator.setLineHeight(0);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(
                        R.color.colorOrangeLight));
                return indicator;
            }
        });
        // Attach the navigator first: its title container is created on attachment and is read
        // just below.
        indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Puts the splitter only between titles, with 10 dp of padding converted to pixels.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 10));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(indicator, vpSpeak);
    }
}
