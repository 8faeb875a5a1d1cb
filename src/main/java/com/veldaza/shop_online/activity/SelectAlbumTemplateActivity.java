/*
 * Lets the user pick an album template by category, using a tab strip and a ViewPager that shows
 * one TemplateFragment per category. initData builds the indicator over an empty category list and
 * then posts a request. onPostResponse rebuilds the list with a leading "全部" entry followed by the
 * server's classes, refreshes the tabs and installs a fresh pager adapter. Tabs and pages are both
 * built from mClassesList, so tab i matches page i.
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
import com.veldaza.shop_online.bean.AlbumClassesBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.TemplateFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.IndicatorTextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SelectAlbumTemplateActivity extends BaseActivity {
    private static final int CODE_GET_CLASSES = 100;
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpSelectTemplate)
    ViewPager vpSelectTemplate;
    /**
     * Backing list for both the tab titles and the fragments. Index 0 is the locally added entry
     * with an empty id.
     */
    private ArrayList<AlbumClassesBean.ResultInfoBean> mClassesList;
    private ArrayList<BaseFragment> fragments;
    private CommonNavigator mCommonNavigator;
    /**
     * Read from the intent and passed unchanged to every TemplateFragment.
     */
    private boolean isChangeAlbum;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_album_template);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isChangeAlbum = getIntent().getBooleanExtra("isChangeAlbum", false);
        // Must be created before initIndicator, because the navigator adapter's getCount reads
        // this list.
        mClassesList = new ArrayList<>();
        initIndicator();
        showLoading();
        requestClasses();
    }

    private void requestClasses() {
        HashMap<String, String> params = new HashMap<>();
        params.put("classes", "1");
        post("https://api.shop.example/album/getClasses", params, CODE_GET_CLASSES);
    }

    @Override
    protected void onPostResponse(String result, int code) {
        super.onPostResponse(result, code);
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) return;
        if (code == CODE_GET_CLASSES) {
            try {
                AlbumClassesBean bean = JsonParseUtil.parseObject(result, AlbumClassesBean.class);
                // Clearing first lets a repeated response rebuild the tabs instead of adding a
                // second set.
                mClassesList.clear();
                AlbumClassesBean.ResultInfoBean allInfo = new AlbumClassesBean.ResultInfoBean();
                allInfo.name = "全部";
                allInfo.id = "";
                mClassesList.add(allInfo);
                // A null or empty result_info still leaves the single local entry, giving one tab
                // and one page. For example, three classes from the server give four tabs and four
                // fragments.
                if (bean != null && bean.result_info != null && bean.result_info.size() > 0) {
                    mClassesList.addAll(bean.result_info);
                }
                // Makes the navigator call getCount and getTitleView again over the rebuilt list.
                mCommonNavigator.notifyDataSetChanged();
                fragments = new ArrayList<>();
                fragments.clear();
                for (int i = 0; i < mClassesList.size(); i++) {
                    fragments.add(TemplateFragment.newInstance(mClassesList.get(i).id, isChangeAlbum));
                }
                // A new adapter is installed on every response, replacing any pages from an
                // earlier one.
                vpSelectTemplate.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(mActivity);
        // true:将会均匀的占满title的内容，对TextView的样式支持更好，而false则由Title自身大小直接Wrap
        mCommonNavigator.setAdjustMode(false);
        // 是否可以状态重置
        mCommonNavigator.setReselectWhenLayout(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read on every refresh, so the tab count follows mClassesList.
                return mClassesList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView titleView = new IndicatorTextView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#92C94A"));
                titleView.setText(mClassesList.get(index).name);
                // The captured index ties each tab to the page at the same position.
                titleView.setOnClickListener((View v) -> vpSelectTemplate.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(4));
                // MODE_EXACTLY draws the line at the fixed width set below instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtils.dip2px(24));
                indicator.setRoundRadius(UIUtils.dip2px(4));
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(mCommonNavigator);
        // Links the indicator to the pager, so swiping pages moves the selected tab.
        ViewPagerHelper.bind(indicator, vpSelectTemplate);
    }
}
