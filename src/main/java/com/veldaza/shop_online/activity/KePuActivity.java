/*
 * Shows five KePuFragments pages in a ViewPager, with a MagicIndicator tab bar above it that both
 * follows and drives the pager. initView inflates activity_kepu and binds the views. initData then
 * builds one fragment per title, attaches MyAdapter, wires the tab bar in initIndicator, and may
 * jump to the page named by the "number" extra. The titles array sets the count for the fragment
 * loop, both adapters and the tabs. The back icon finishes the activity and the search icon opens
 * SearchNameActivity.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.fragment.sheqv.KePuFragments;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.MyIndicatorTextView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class KePuActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    @Bind(R.id.mY_indicator)
    MagicIndicator mY_indicator;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;

    /**
     * Tab labels; index i labels the page holding KePuFragments.newInstance(i), and the array
     * length is the page and tab count.
     */
    String[] titles = new String[]{"全部", "减肥攻略", "美容美体", "减肥经验", "健康饮食"};

    /**
     * Built once in initData and handed out by MyAdapter.getItem, so its size must equal
     * titles.length.
     */
    private ArrayList<KePuFragments> fragments;

    /**
     * Optional start page as a decimal string, e.g. "2" selects the third tab.
     */
    private String number;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kepu);
        ButterKnife.bind(this);

        ivSetting.setVisibility(View.GONE);
        ivSetting.setImageResource(R.drawable.search_black);
        tvTitle.setText("科普");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        ivBack.setOnClickListener(this);

        fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            fragments.add(KePuFragments.newInstance(i));
        }
        // Keeps two pages on each side of the current one alive, so from the middle page all five
        // fragments keep their views.
        vp_pager.setOffscreenPageLimit(2);
        vp_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        initIndicator();

        // Runs after initIndicator so the bound tab bar receives the page change and highlights
        // the matching tab. The extra must parse as an int, and ViewPager clamps an index past the
        // end to the last page, e.g. "9" opens the fifth.
        if (!TextUtils.isEmpty(number))
            vp_pager.setCurrentItem(Integer.parseInt(number));

        ivSetting.setOnClickListener(this);
    }

    /**
     * Builds the tab bar. Adjust mode shares the bar's width among the tabs, and
     * ViewPagerHelper.bind feeds the pager's scroll and selection events to the indicator.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyIndicatorTextView indicatorTextView = new MyIndicatorTextView(context);
                indicatorTextView.setText(titles[index]);
                indicatorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                indicatorTextView.setNormalColor(mActivity.getResources().getColor(R.color.aliwx_black));
                indicatorTextView.setSelectedColor(mActivity.getResources().getColor(R.color.colorBtnNormal));
                indicatorTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_pager.setCurrentItem(index);
                    }
                });
                return indicatorTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline is 2dp high, as wide as the tab text, and has the same color as
                // the selected text.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(UIUtils.dip2px(2));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(R.color.colorBtnNormal));
                return linePagerIndicator;
            }
        });
        mY_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mY_indicator, vp_pager);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, since one listener serves both ivBack and ivSetting.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSetting:
                startActivity(new Intent(mActivity, SearchNameActivity.class));
        }
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter asks for a page only when the
            // FragmentManager does not already hold it.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
