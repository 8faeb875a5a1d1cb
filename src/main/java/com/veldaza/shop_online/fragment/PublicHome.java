/*
 * Builds the home tab as a two-page ViewPager with a tab strip above it. initView pads the layout
 * for the status bar and creates the two pages in the same order as mTitles. It hands them to the
 * pager through the child fragment manager, then initIndicator builds the strip and binds it to
 * that same pager. vpPublicHome is the shared piece: it must be assigned before initIndicator
 * runs, because the tab click lambdas and ViewPagerHelper.bind both read it. Tab index and page
 * index are the same number, so mTitles and the fragments list have to stay in matching order.
 */
package com.veldaza.shop_online.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.SearchActivity;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.ArticleColumnBean;
import com.veldaza.shop_online.fragment.beautiful.BeautifulPageFragment;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.IndicatorTextView;
import com.veldaza.shop_online.view.PublicHomeBadgePagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import java.util.ArrayList;

/**
 * Home tab: page 0 is the first article page (banner, quick entries and recommended articles),
 * page 1 the LeYou circle, whose tab keeps a red point while it is not selected; the title bar's
 * search opens the search of goods, stores and staff.
 */
public class PublicHome extends BaseFragment {
    /**
     * Drives both the tab count (getCount) and the first page's column title. Index 0 pairs with
     * the article page and index 1 with the LeYou circle, which is the tab that gets the red
     * point. Adding a title without adding a fragment would leave a tab with no page behind it.
     */
    private final String[] mTitles = new String[]{"推荐", "乐友圈"};
    private ViewPager vpPublicHome;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_public_home_layout);
        // MainActivity draws under the status bar, so the tab row starts below it.
        view.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0);
        vpPublicHome = (ViewPager) view.findViewById(R.id.vpPublicHome);

        // BeautifulPageFragment takes its column from this bean, built here with id "0" and the
        // title 推荐.
        ArticleColumnBean.ResultInfoBean firstColumn = new ArticleColumnBean.ResultInfoBean();
        firstColumn.paraId = "0";
        firstColumn.paraValues = mTitles[0];
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(BeautifulPageFragment.newInstance(firstColumn));
        fragments.add(new LeYouQuanFragment());
        // The pages live inside this fragment, so they are managed by the child fragment manager
        // rather than the activity's.
        vpPublicHome.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // Runs after setAdapter so that the strip is bound to a pager that already has its pages.
        initIndicator((MagicIndicator) view.findViewById(R.id.indicator));
        view.findViewById(R.id.ivSearch).setOnClickListener(v -> startActivity(new Intent(mActivity, SearchActivity.class)));
        return view;
    }

    private void initIndicator(MagicIndicator indicator) {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the two titles across the full width of the strip instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                PublicHomeBadgePagerTitleView titleView = new PublicHomeBadgePagerTitleView(context);
                // Selecting this tab does not cancel its badge here; the badge view set below
                // stays attached.
                titleView.setAutoCancelBadge(false);
                IndicatorTextView indicatorTextView = new IndicatorTextView(context);
                indicatorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                indicatorTextView.setNormalColor(getResources().getColor(R.color.color666666));
                indicatorTextView.setSelectedColor(getResources().getColor(R.color.color333333));
                indicatorTextView.setText(mTitles[index]);
                // index is captured per title, so tapping tab 1 moves the pager to page 1.
                indicatorTextView.setOnClickListener(v -> vpPublicHome.setCurrentItem(index));
                titleView.setInnerPagerTitleView(indicatorTextView);
                // Only the LeYou circle tab gets the red point. Both rules anchor it to the text's
                // right and top edges with zero offset, which puts it at the text's top-right
                // corner.
                if (index == 1) {
                    titleView.setBadgeView(View.inflate(context, R.layout.badge_red_point_layout, null));
                    titleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                    titleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                }
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line the fixed 26dp set below, whatever the width of the
                // title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtils.dip2px(3));
                indicator.setLineWidth(UIUtils.dip2px(26));
                indicator.setRoundRadius(UIUtils.dip2px(8));
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and page changes to the strip, so the line follows a
        // swipe.
        ViewPagerHelper.bind(indicator, vpPublicHome);
    }
}
