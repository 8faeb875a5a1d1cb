/*
 * Shows a tabbed screen of music categories. initData creates an empty category list, attaches a
 * scrolling tab navigator to the pager, shows the loading state and posts a request for the
 * categories. When the reply arrives, onPostResponse refills the list with a locally added leading
 * entry plus the returned categories, redraws the tabs and gives the pager one SelectMusicFragment
 * per entry. The tab adapter and the fragment list are both built from mClassesList, so tab i and
 * page i refer to the same entry.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.AlbumClassesBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.SelectMusicFragment;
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

public class SelectMusicActivity extends BaseActivity {
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpSelectMusic)
    ViewPager vpSelectMusic;
    /**
     * Pages for the pager, rebuilt on each category reply with one fragment per entry of
     * mClassesList.
     */
    private ArrayList<BaseFragment> fragments;
    private CommonNavigator mCommonNavigator;
    /**
     * Categories shared by the tab adapter and the fragment loop; index 0 is the locally added
     * entry once a reply has been handled.
     */
    private ArrayList<AlbumClassesBean.ResultInfoBean> mClassesList;
    /**
     * Request code passed to post and matched in onPostResponse to route the category reply.
     */
    private static final int CODE_GET_CLASSES = 100;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_music);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The list must exist before initIndicator, because the navigator adapter's getCount reads
        // it as soon as the navigator is attached.
        mClassesList = new ArrayList<>();
        initIndicator();
        showLoading();
        requestClasses();
    }

    private void requestClasses() {
        HashMap<String, String> map = new HashMap<>();
        map.put("classes", "2");
        post("https://api.shop.example/album/getClasses", map, CODE_GET_CLASSES);
    }

    @Override
    protected void onPostResponse(String resultData, int requestCode) {
        super.onPostResponse(resultData, requestCode);
        // Loading is dismissed before the JSON check, so it closes even when the reply is
        // rejected.
        dismissLoading();
        if (!JsonUtils.isJsonRight(resultData)) {
            return;
        }
        if (requestCode == CODE_GET_CLASSES) {
            try {
                AlbumClassesBean albumClassesBean = JsonParseUtil.parseObject(resultData, AlbumClassesBean.class);
                // Clearing first means a repeated reply replaces the categories instead of
                // appending duplicates.
                mClassesList.clear();
                //添加全部数据
                AlbumClassesBean.ResultInfoBean albumClasses = new AlbumClassesBean.ResultInfoBean();
                albumClasses.name = "全部";
                // The empty id is what the first fragment is created with.
                albumClasses.id = "";
                mClassesList.add(albumClasses);
                if (albumClassesBean != null) {
                    // A null or empty result_info leaves only the leading entry, giving one tab
                    // and one page.
                    if (albumClassesBean.result_info != null && albumClassesBean.result_info.size() > 0) {
                        mClassesList.addAll(albumClassesBean.result_info);
                    }
                }
                // Makes the navigator ask getCount and getTitleView again for the refilled list.
                mCommonNavigator.notifyDataSetChanged();
                fragments = new ArrayList<>();
                fragments.clear();
                for (int i = 0; i < mClassesList.size(); i++) {
                    fragments.add(SelectMusicFragment.newInstance(mClassesList.get(i).id));
                }
                // A new adapter replaces any earlier one each time a reply is handled.
                vpSelectMusic.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));

            } catch (Exception e) {
                // Parse or runtime failures are only printed; the screen keeps whatever tabs and
                // pages were set up before the failing step.
                e.printStackTrace();
            }
        }
    }

    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(mActivity);
        // With adjust mode off, titles keep their own widths and the strip scrolls instead of
        // splitting the width evenly.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setReselectWhenLayout(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mClassesList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView titleView = new IndicatorTextView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#92C94A"));
                titleView.setText(mClassesList.get(index).name);
                // Tapping a title moves the pager to the same index; ViewPagerHelper.bind below
                // carries page swipes back to the indicator.
                titleView.setOnClickListener(v -> vpSelectMusic.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws a fixed 24dp line under the selected title rather than one
                // sized to the text, 4dp tall with 4dp rounded corners.
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                pagerIndicator.setLineHeight(UIUtils.dip2px(4));
                pagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                pagerIndicator.setLineWidth(UIUtils.dip2px(24));
                pagerIndicator.setRoundRadius(UIUtils.dip2px(4));
                pagerIndicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return pagerIndicator;
            }
        });
        indicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(indicator, vpSelectMusic);
    }
}
