/*
 * Hosts a two-tab health report screen: a health-profile page and a gene-report page in one
 * ViewPager, with a MagicIndicator tab strip bound to it. The fragments list fixes the order, and
 * the two getters fetch each fragment by that index, so share, new-intent and restart events go to
 * the profile page and menu picks go to the gene page. Gene entries arrive through
 * processGeneData; tapping the gene tab while already on it opens a drop-down menu of them, and a
 * pick marks the entry and passes it to the gene fragment. The arrow icon shows only on the gene
 * page when entries exist and points up while the menu is open.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.GeneMenuRvAdapter;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.bean.HealthyGeneReportBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.healthyreport.GeneReportFragment;
import com.veldaza.shop_online.fragment.healthyreport.HealthyReportFragment;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.FixPopupWindow;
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
 * 描述: 健康报告
 */

public class HealthyReportActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.vpReport)
    ViewPager vpReport;
    @Bind(R.id.ivArrow)
    ImageView ivArrow;
    @Bind(R.id.rlTitle)
    RelativeLayout rlTitle;

    /**
     * Tab labels; their count sets the tab count and index i labels pager page i, so the order
     * must match the fragments list.
     */
    private String[] mTitles = {"健康画像", "基因报告"};
    private ArrayList<BaseFragment> fragments;
    private View mPopView;
    private FixPopupWindow mPopupWindow;
    private GeneMenuRvAdapter mMenuAdapter;
    /**
     * Starts empty so size checks work before processGeneData supplies the real list, which then
     * replaces this reference.
     */
    private ArrayList<HealthyGeneReportBean.ResultInfoBean> mGeneList = new ArrayList<>();
    /**
     * Index of the selected gene entry; kept across menu openings and clamped when the list
     * shrinks.
     */
    private int mSelectPosition;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_healthy_report_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //默认隐藏
        ivArrow.setVisibility(View.GONE);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        initIndicator();


        fragments = new ArrayList<>();
        fragments.clear();
        // Order matters: getHealthyFragment reads index 0 and getGeneFragment reads index 1.
        fragments.add(new HealthyReportFragment());
        fragments.add(new GeneReportFragment());
        vpReport.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        vpReport.addOnPageChangeListener(this);

    }

    //导航条
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(false);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView titleView = new IndicatorTextView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(getResources().getColor(R.color.colorOrangeLight));
                titleView.setText(mTitles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the gene page is already current and has entries, tapping its tab
                        // again opens the gene menu. Any tap still switches to the tapped tab.
                        if (vpReport.getCurrentItem() == 1 && index == 1) {
                            // Without this check an empty list would reach showSelectGeneDialog,
                            // where the index clamps to 0 and get(0) would throw.
                            if (mGeneList.size() > 0) {
                                showSelectGeneDialog();
                            }
                        }

                        vpReport.setCurrentItem(index);
                    }
                });
                return titleView;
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

        // Connects the two so swiping the pager moves the underline and title colours; tab taps
        // change pages through their own click listeners.
        ViewPagerHelper.bind(indicator, vpReport);
    }

    /**
     * Reuses one inflated view and one popup across openings but builds a new adapter each time,
     * so the menu always shows the current mGeneList with the stored selection marked.
     */
    private void showSelectGeneDialog() {

        if (mPopView == null) {
            mPopView = UIUtils.inflate(R.layout.pop_menu_gene_report);
        }

        RecyclerView rvMenu = (RecyclerView) mPopView.findViewById(R.id.rvMenu);
        //兼容列表变少的情况
        mSelectPosition = mSelectPosition > mGeneList.size() - 1 ? 0 : mSelectPosition;
        clearSelectStatus();
        mGeneList.get(mSelectPosition).isSelect = true;
        mMenuAdapter = new GeneMenuRvAdapter(this, mGeneList);

        mMenuAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The menu closes before the pick is applied; selectMenu then moves the mark and
                // updates the gene fragment.
                dismissMenu();
                selectMenu(position);
            }
        });

        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        rvMenu.setAdapter(mMenuAdapter);


        LinearLayout llBackground = (LinearLayout) mPopView.findViewById(R.id.llBackground);
        llBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissMenu();
            }
        });

        // Created once; the listeners and settings below stay with it for every later opening.
        if (mPopupWindow == null) {
            mPopupWindow = new FixPopupWindow(mPopView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setFocusable(true);//使pop获得焦点
            mPopupWindow.setTouchable(true);//设置pup可以触摸
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOutsideTouchable(true);

            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, whether by a pick, a background tap or an outside
                    // touch, so the arrow turns back down however the menu closed.
                    ivArrow.setImageResource(R.drawable.arrow_green_bottom);
                }
            });
        }

        // Guard against showing twice; the arrow flips up only when the menu actually opens.
        if (!mPopupWindow.isShowing()) {
            ivArrow.setImageResource(R.drawable.arrow_green_top);
            // Drops the menu just below the title bar, one pixel down, so the full-size popup
            // covers the screen under the title.
            mPopupWindow.showAsDropDown(rlTitle, 0, 1);
        }


    }

    private void selectMenu(int position) {

        // Ignores positions past the end; mSelectPosition and the marks stay unchanged.
        if (position > mGeneList.size() - 1) {
            return;
        }
        clearSelectStatus();
        HealthyGeneReportBean.ResultInfoBean resultInfoBean = mGeneList.get(position);
        resultInfoBean.isSelect = true;

        mSelectPosition = position;


        GeneReportFragment geneReportFragment = getGeneFragment();
        if (geneReportFragment != null) {
            geneReportFragment.precessMenuData(resultInfoBean);
        }

    }

    private void clearSelectStatus() {
        for (HealthyGeneReportBean.ResultInfoBean resultInfoBean : mGeneList) {
            resultInfoBean.isSelect = false;
        }
    }

    private void dismissMenu() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                showShare();
                break;
        }
    }

    /**
     * Sharing is delegated to the profile fragment; the share icon is visible only on page 0,
     * where that fragment lives.
     */
    private void showShare() {
        HealthyReportFragment healthyReportFragment = getHealthyFragment();
        if (healthyReportFragment != null) {
            healthyReportFragment.processShare();
        }
    }

    /**
     * The profile fragment is the only one told about a new intent or a restart.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        HealthyReportFragment fragment = getHealthyFragment();
        if(fragment != null){
            fragment.processOnNewIntent(intent);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HealthyReportFragment fragment = getHealthyFragment();
        if(fragment != null){
            fragment.processOnRestart();
        }
    }

    //获取健康画像Fragment
    private HealthyReportFragment getHealthyFragment() {
        // Returns null when the list is unset or holds something else at index 0, so callers check
        // before use.
        if (fragments != null && fragments.size() > 0) {
            BaseFragment baseFragment = fragments.get(0);
            if (baseFragment != null && baseFragment instanceof HealthyReportFragment) {
                return (HealthyReportFragment) baseFragment;
            }
        }

        return null;
    }

    private GeneReportFragment getGeneFragment() {
        if (fragments != null && fragments.size() > 1) {
            BaseFragment baseFragment = fragments.get(1);
            if (baseFragment != null && baseFragment instanceof GeneReportFragment) {
                return (GeneReportFragment) baseFragment;
            }
        }
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With two pages, page 0 shows the share icon and page 1 hides it; INVISIBLE keeps the
        // title layout from shifting.
        ivShare.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        refreshArrow();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stores the given list itself rather than a copy, so the menu adapter and selection marks
     * work on the caller's entries; a non-empty list selects entry 0 and hands it to the gene
     * fragment straight away.
     */
    public void processGeneData(ArrayList<HealthyGeneReportBean.ResultInfoBean> resultInfo) {
        mGeneList = resultInfo;

        refreshArrow();

        if (mGeneList.size() > 0) {
            selectMenu(0);
        }

    }

    private void refreshArrow() {
        //是基因报告和有报告时显示
        int visibility = (mGeneList.size() > 0 && vpReport.getCurrentItem() == 1) ?
                View.VISIBLE : View.GONE;
        ivArrow.setVisibility(visibility);
    }
}
