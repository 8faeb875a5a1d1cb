/*
 * Shows the user's favourites as five swipeable tabs: products, stores, stewards, posts and
 * articles. initView sets the layout and binds the view fields, and initData then uses those
 * fields, so initView must run first. initData builds one fragment per tab and gives them to a
 * pager adapter, then initIndicator builds a tab strip with one title per entry in titles.
 * ViewPagerHelper links the strip and the pager, so a swipe moves the underline and a tap on a
 * title turns the page. The back icon finishes the activity through onClick.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.shoucang.CollectKePuFragment;
import com.veldaza.shop_online.fragment.shoucang.PostFragment;
import com.veldaza.shop_online.fragment.shoucang.ProductFragment;
import com.veldaza.shop_online.fragment.shoucang.StoreFragment;
import com.veldaza.shop_online.fragment.shoucang.TechnicianFragment;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.MySimplePagerTitle;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ShouCangActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.mY_indicator)
    MagicIndicator mY_indicator;
    @Bind(R.id.vpShouCang)
    ViewPager vpShouCang;
    private ArrayList<BaseFragment> fragments;
    /**
     * Tab labels, matched by position to the fragments added in initData; getCount also reads this
     * array, so a tab added here needs a fragment added at the same index.
     */
    private String[] titles = new String[]{"商品", "门店", "管家", "帖子", "文章"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shou_cang);
        // Fills the @Bind fields; initData and initIndicator read them, so nothing here may move
        // ahead of this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvTitle.setText("我的收藏");
        ivBack.setOnClickListener(this);
        // A fresh list is built on each call, and its add order sets the page order: 0 products, 1
        // stores, 2 stewards, 3 posts, 4 articles.
        fragments = new ArrayList<>();
        ProductFragment productFragment = new ProductFragment();
        StoreFragment storeFragment = new StoreFragment();
        TechnicianFragment technicianFragment = new TechnicianFragment();
        PostFragment postFragment = new PostFragment();
        CollectKePuFragment collectKePuFragment = new CollectKePuFragment();
        fragments.add(productFragment);
        fragments.add(storeFragment);
        fragments.add(technicianFragment);
        fragments.add(postFragment);
        fragments.add(collectKePuFragment);

        // With five pages, a limit of 4 keeps every other page alive on either side of the current
        // one, so no tab's fragment is torn down while swiping.
        vpShouCang.setOffscreenPageLimit(4);
        // The adapter receives both the fragments and titles, so the two must have the same
        // length.
        vpShouCang.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));

        initIndicator();
    }


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles, not from fragments.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is built for each index; index is final so the click listener
                // below can capture it.
                MySimplePagerTitle title = new MySimplePagerTitle(mActivity);
                title.setText(titles[index]);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                title.setNormalColor(mActivity.getResources().getColor(R.color.aliwx_black));
                title.setSelectedColor(mActivity.getResources().getColor(R.color.colorBtnNormal));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       // Tapping a title jumps the pager to that tab; the indicator then follows
                       // through the ViewPagerHelper binding.
                       vpShouCang.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(2));
                // Wrap-content mode makes the underline as wide as the selected title's text
                // rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorBtnNormal));
                return indicator;
            }
        });
        mY_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator so both stay in
        // step.
        ViewPagerHelper.bind(mY_indicator, vpShouCang);

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the back icon is registered with this listener, so every other id falls to
            // default and does nothing.
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }
}
