/*
 * Step history screen that shows a month page and optionally a total page in a ViewPager, with a
 * header that displays the step count for whichever page is current. initData builds the pages
 * from intent extras ("dateStamp", "titleMonth", "type"). The activity holds both counts in
 * fields: updateStepCount stores a new value for one page, and onPageSelected switches the header
 * and the two indicator colors when the user swipes between pages.
 */
package com.veldaza.shop_online.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.UpdateWalkHistory;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.step.MonthStepFragment;
import com.veldaza.shop_online.fragment.step.TotalStepFragment;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.view.DcTextView;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;

public class WalkHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tvStepTitle)
    TextView tvStepTitle;
    @Bind(R.id.tvStepCount)
    DcTextView tvStepCount;
    @Bind(R.id.vIndicatorLeft)
    View vIndicatorLeft;
    @Bind(R.id.vIndicatorRight)
    View vIndicatorRight;
    @Bind(R.id.llIndicator)
    LinearLayout llIndicator;
    @Bind(R.id.vpStepHistory)
    ViewPager vpStepHistory;

    //双页签展示
    public static final int TYPE_DOUBLE = 2;
    //单页单纯的某月步数展示
    public static final int TYPE_SINGLE = 1;


    private ArrayList<BaseFragment> fragments;
    /**
     * Cached counts for page 0 (month) and page 1 (total), kept as strings and starting at "0"
     * until updateStepCount supplies values.
     */
    private String mStepCount = "0";
    private String mStepTotalCount = "0";
    private long dateStamp;
    private String mTitleMonth;
    private int mType;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_walk_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a "dateStamp" extra, the month page is built for the current time.
        dateStamp = getIntent().getLongExtra("dateStamp", System.currentTimeMillis());
        mTitleMonth = getIntent().getStringExtra("titleMonth");
        if (!StringUtils.isEmpty(mTitleMonth))
            titleView.setTitle(mTitleMonth + "步数记录");
        fragments = new ArrayList<>();
        fragments.clear();
        // The type defaults to TYPE_DOUBLE, so only an explicit TYPE_SINGLE leaves out the total
        // page.
        mType = getIntent().getIntExtra("type", TYPE_DOUBLE);
        fragments.add(MonthStepFragment.newInstance(dateStamp));
        if (mType == TYPE_DOUBLE)
            fragments.add(new TotalStepFragment());
        // The indicator row is visible only with two pages; INVISIBLE keeps its space in the
        // layout when there is a single page.
        llIndicator.setVisibility(fragments.size() == 2 ? View.VISIBLE : View.INVISIBLE);
        vpStepHistory.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        vpStepHistory.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * ViewPager does not call this for the page shown first, so the header for page 0 is set by
     * updateStepCount or by the layout. Page 0 gets the first color on the left indicator, and
     * page 1 gets it on the right.
     */
    @Override
    public void onPageSelected(int position) {
        tvStepTitle.setText(position == 0 ? "本月累计步数" : "总累计步数");
        tvStepCount.setText(formatStepCount(position == 0 ? mStepCount : mStepTotalCount));
        vIndicatorLeft.setBackgroundColor(Color.parseColor(position == 0 ? "#92c94a" : "#d8d8d8"));
        vIndicatorRight.setBackgroundColor(Color.parseColor(position == 1 ? "#92c94a" : "#d8d8d8"));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stores the count for position 0 or 1 and ignores any other position, but always redraws the
     * header from the current page. For example, if position 1 arrives with "5000" while page 0 is
     * showing, the total is cached and the header keeps showing mStepCount.
     */
    public void updateStepCount(UpdateWalkHistory updateWalkHistory) {
        if (updateWalkHistory.position == 0)
            mStepCount = updateWalkHistory.stepCount;
        else if (updateWalkHistory.position == 1)
            mStepTotalCount = updateWalkHistory.stepCount;
        tvStepCount.setText(formatStepCount((vpStepHistory.getCurrentItem() == 0 ? mStepCount : mStepTotalCount)));
    }

    private String formatStepCount(String stepCount) {
        // Every header value passes through this single place before it is displayed.
        return StringUtils.formatStr(stepCount, "0", "0");
    }
}
