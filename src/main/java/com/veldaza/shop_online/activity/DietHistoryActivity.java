/*
 * Shows one day's food and exercise record. A horizontal strip of dates picks the day, and the
 * list below starts with a calorie summary header, then meal and sport entries. initView sets the
 * layout, binds views and registers with EventBus; initData wires clicks, builds the date strip
 * and the wrapped list adapter, then starts the first load. Every load goes through requestData,
 * which posts mSelectDate as a yyyyMMdd recordDate with a request code, and onPostResponse turns
 * the reply into mBean, the header texts and the flat mList. The day changes through a strip tap
 * or a CalendarBean event, and each change re-marks or rebuilds mDateList, scrolls to the checked
 * day and reloads. The add screens returning RESULT_OK and the refresh string event also trigger a
 * reload.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.DateIndicatorRvAdapter;
import com.veldaza.shop_online.adapter.DietHistoryRvAdapter;
import com.veldaza.shop_online.bean.CalendarBean;
import com.veldaza.shop_online.bean.DateIndicatorBean;
import com.veldaza.shop_online.bean.DietHistoryBean;
import com.veldaza.shop_online.utils.CalendarUtils;
import com.veldaza.shop_online.utils.DateUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.FixPopupWindow;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 饮食记录History
 */
public class DietHistoryActivity extends BaseActivity implements View.OnClickListener,
        DateIndicatorRvAdapter.OnItemClickListener {

    /**
     * The generated ViewBinder fills these in initView through ButterKnife.bind, and they are null
     * again after unbind.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.rvDate)
    RecyclerView rvDate;
    @Bind(R.id.rlRecord)
    TwinklingRefreshLayout rlRecord;
    @Bind(R.id.rvRecord)
    RecyclerView rvRecord;

    @Bind(R.id.rlZaoCan)
    RelativeLayout rlZaoCan;
    @Bind(R.id.rlWuCan)
    RelativeLayout rlWuCan;
    @Bind(R.id.rlWanCan)
    RelativeLayout rlWanCan;
    @Bind(R.id.rlJiaCan)
    RelativeLayout rlJiaCan;
    @Bind(R.id.rlYunDong)
    RelativeLayout rlYunDong;

    /**
     * Flat rows for DietHistoryRvAdapter. Each non-empty section adds a summary RecordsBean built
     * from its totals, followed by that section's records. The list is rebuilt in place on every
     * successful load.
     */
    private ArrayList<DietHistoryBean.ResultInfoBean.RecordsBean> mList;
    private HeaderAndFooterWrapper mAdapter;
    /**
     * Holds the last parsed reply and is replaced on each valid load, even when its result_info
     * turns out null.
     */
    private DietHistoryBean mBean;

    /**
     * These six views sit in the header and footer layouts wrapped around rvRecord, not in the
     * activity layout, so findAndInitHeadViews and findAndInitFooterViews look them up by hand.
     */
    private TextView tvEnergyIn;
    private TextView tvEnergyOut;
    private TextView tvCanEatTitle;
    private TextView tvCanEat;
    private TextView tvEmpty;
    private LinearLayout llHeadBg;

    /**
     * Days shown in the date strip; initDateList and onItemClick each leave at most one of them
     * checked, and getScrollPosition scrolls to it.
     */
    private ArrayList<DateIndicatorBean> mDateList;
    private DateIndicatorRvAdapter mIndicatorAdapter;

    /**
     * The day whose record is shown; it is formatted into recordDate for requests and passed as
     * epoch millis to the add screens.
     */
    private Date mSelectDate = new Date();
    /**
     * Builds the request date key; for example, day 5 of month 3 gives a string ending in 0305.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * CODE_GET_DATA loads behind the loading dialog; CODE_REFRESH comes from pull-to-refresh, and
     * the handlers end the refresh animation for that code.
     */
    private static final int CODE_GET_DATA = 100;
    private static final int CODE_REFRESH = 101;
    /**
     * Request codes for the two add screens; onActivityResult reloads for either one, but only on
     * RESULT_OK.
     */
    private static final int CODE_START_ADD_FOOD = 10;
    private static final int CODE_START_ADD_SPORT = 11;
    /**
     * A new view and popup are created on every title tap.
     */
    private View mPopView;
    private PopupWindow mPopupWindow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diet_history);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the two @Subscribe handlers receive events only
        // between these calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivBack.setOnClickListener(this);
        rlZaoCan.setOnClickListener(this);
        rlWuCan.setOnClickListener(this);
        rlWanCan.setOnClickListener(this);
        rlJiaCan.setOnClickListener(this);
        rlYunDong.setOnClickListener(this);
        tvTitle.setOnClickListener(this);

        // Only pull-down refresh is enabled, because load-more is turned off; a pull reloads the
        // same date with CODE_REFRESH.
        rlRecord.setHeaderView(new RefreshHeader());
        rlRecord.setBottomView(new RefreshFooterView());
        rlRecord.setEnableLoadmore(false);
        rlRecord.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestData(CODE_REFRESH);
            }
        });

        mDateList = new ArrayList<>();
        mSelectDate = new Date();
        // The strip must be filled before the adapter is built and before getScrollPosition reads
        // it below.
        initDateList(mSelectDate);
        rvDate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mIndicatorAdapter = new DateIndicatorRvAdapter(this, mDateList);
        rvDate.setAdapter(mIndicatorAdapter);
        mIndicatorAdapter.setOnItemClickListener(this);
        mIndicatorAdapter.setShowIndicator(false);
        rvDate.setAdapter(mIndicatorAdapter);
        ((LinearLayoutManager) rvDate.getLayoutManager()).scrollToPositionWithOffset(getScrollPosition(), UIUtils.getScreenWidth() * 2 / 5);

        // The header shows the calorie totals and the footer holds the empty-state text; both wrap
        // the record adapter built below.
        View headerView = UIUtils.inflate(R.layout.head_diet_history_layout);
        findAndInitHeadViews(headerView);

        View footerView = UIUtils.inflate(R.layout.footer_diet_history_layout);
        findAndInitFooterViews(footerView);

        mList = new ArrayList<>();
        // A span count of 1 lays the rows out as a single column.
        rvRecord.setLayoutManager(new GridLayoutManager(this, 1));
        RecyclerView.Adapter apter = new DietHistoryRvAdapter(this, mList);
        // onPostResponse changes mList in place and then notifies this wrapper, so the header and
        // footer stay around the rows.
        mAdapter = new HeaderAndFooterWrapper(apter);
        mAdapter.addHeaderView(headerView);
        mAdapter.addFootView(footerView);
        rvRecord.setAdapter(mAdapter);

        // The first load uses the loading dialog rather than the refresh header.
        showLoading();
        requestData(CODE_GET_DATA);
    }

    private void findAndInitFooterViews(View rootView) {
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
        // Stays hidden until a load produces no rows.
        tvEmpty.setVisibility(View.GONE);
    }

    private void findAndInitHeadViews(View rootView) {
        tvEnergyIn = (TextView) rootView.findViewById(R.id.tvEnergyIn);
        tvEnergyOut = (TextView) rootView.findViewById(R.id.tvEnergyOut);
        tvCanEatTitle = (TextView) rootView.findViewById(R.id.tvCanEatTitle);
        tvCanEat = (TextView) rootView.findViewById(R.id.tvCanEat);
        llHeadBg = (LinearLayout) rootView.findViewById(R.id.llHeadBg);
    }

    /**
     * Every load and refresh comes through here. The code is what onPostResponse and onPostError
     * compare to decide whether a pull refresh must be finished.
     */
    private void requestData(int code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recordDate", mFormat.format(mSelectDate));

        post("https://app.example/foodRecord/findFoodRecordItem", params, code);
    }

    @Override
    protected void onPostError(Call call, Exception e, int code) {
        super.onPostError(call, e, code);
        dismissLoading();
        if (code == CODE_REFRESH) {
            rlRecord.finishRefreshing();
        }
    }

    @Override
    protected void onPostResponse(String json, int code) {
        super.onPostResponse(json, code);
        dismissLoading();
        // An invalid reply must still end a pull refresh; otherwise the refresh header would stay
        // in its refreshing state.
        if (!JsonUtils.isJsonRight(json)) {
            if (code == CODE_REFRESH) {
                rlRecord.finishRefreshing();
            }
            return;
        }
        if (code == CODE_GET_DATA || code == CODE_REFRESH) {
            try {
                if (code == CODE_REFRESH) {
                    rlRecord.finishRefreshing();
                }
                mBean = JsonParseUtil.parseObject(json, DietHistoryBean.class);
                // A null bean or result_info leaves the previous header and list as they were.
                if (mBean == null || mBean.result_info == null)
                    return;
                if (mBean.result_info.foodStatus != null) {
                    // If parsing throws, the catch below skips everything after it, including the
                    // list rebuild.
                    double remainCalory = Double.parseDouble(StringUtils.formatNumber(mBean.result_info.foodStatus.remainCalory));
                    // The sign picks the style: zero or above uses the first colour and title, and
                    // below zero uses the second. The number is shown without its sign, so -120.5
                    // displays as 120.5 under the second title.
                    llHeadBg.setBackgroundColor(Color.parseColor(remainCalory >= 0 ? "#92c94a" : "#fd8970"));
                    tvCanEatTitle.setText(remainCalory >= 0 ? "还可以吃(千卡)" : "你已吃超(千卡)");
                    tvCanEat.setText(StringUtils.formatStr(String.valueOf(Math.abs(remainCalory)), "0.##", "0"));
                    tvEnergyIn.setText(StringUtils.formatStr(mBean.result_info.foodStatus.eatCalory, "0.##", "0"));
                    tvEnergyOut.setText(StringUtils.formatStr(mBean.result_info.foodStatus.sportsCalory, "0.##", "0"));
                }
                // Clearing first means a day with no records ends with an empty list. Sections are
                // appended in a fixed order: breakfast, lunch, dinner, snack, sports.
                mList.clear();
                if (mBean.result_info.breakfast != null) {
                    // The summary row, tagged with the section's TYPE_ constant, goes before the
                    // section's records. A section with null or empty records adds neither.
                    if (mBean.result_info.breakfast.records != null && mBean.result_info.breakfast.records.size() > 0) {
                        mList.add(new DietHistoryBean.ResultInfoBean.RecordsBean(DietHistoryBean.TYPE_ZAO_CAN,
                                mBean.result_info.breakfast.totalCalory,
                                mBean.result_info.breakfast.suggestStart,
                                mBean.result_info.breakfast.suggestEnd));
                        mList.addAll(mBean.result_info.breakfast.records);
                    }
                }
                if (mBean.result_info.lunch != null) {
                    if (mBean.result_info.lunch.records != null && mBean.result_info.lunch.records.size() > 0) {
                        mList.add(new DietHistoryBean.ResultInfoBean.RecordsBean(DietHistoryBean.TYPE_WU_CAN,
                                mBean.result_info.lunch.totalCalory,
                                mBean.result_info.lunch.suggestStart,
                                mBean.result_info.lunch.suggestEnd));
                        mList.addAll(mBean.result_info.lunch.records);
                    }
                }
                if (mBean.result_info.dinner != null) {
                    if (mBean.result_info.dinner.records != null && mBean.result_info.dinner.records.size() > 0) {
                        mList.add(new DietHistoryBean.ResultInfoBean.RecordsBean(DietHistoryBean.TYPE_WAN_CAN,
                                mBean.result_info.dinner.totalCalory,
                                mBean.result_info.dinner.suggestStart,
                                mBean.result_info.dinner.suggestEnd));
                        mList.addAll(mBean.result_info.dinner.records);
                    }
                }
                if (mBean.result_info.snack != null) {
                    if (mBean.result_info.snack.records != null && mBean.result_info.snack.records.size() > 0) {
                        mList.add(new DietHistoryBean.ResultInfoBean.RecordsBean(DietHistoryBean.TYPE_JIA_CAN,
                                mBean.result_info.snack.totalCalory,
                                mBean.result_info.snack.suggestStart,
                                mBean.result_info.snack.suggestEnd));
                        mList.addAll(mBean.result_info.snack.records);
                    }
                }
                if (mBean.result_info.sports != null) {
                    if (mBean.result_info.sports.records != null && mBean.result_info.sports.records.size() > 0) {
                        mList.add(new DietHistoryBean.ResultInfoBean.RecordsBean(DietHistoryBean.TYPE_YUN_DONG,
                                mBean.result_info.sports.totalCalory,
                                mBean.result_info.sports.suggestStart,
                                mBean.result_info.sports.suggestEnd));
                        mList.addAll(mBean.result_info.sports.records);
                    }
                }
                // The footer text is visible only when no section added any rows.
                tvEmpty.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // After an exception the adapter is not notified, so the list may not match mList
                // until the next successful load.
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the strip around monthDate. It lists every day of the previous month, then the days
     * of monthDate's month up to the first one where DateUtils.getDateFlag returns 0, plus the two
     * days after that one. If no day in the month returns 0, the whole month is listed.
     */
    private void initDateList(Date monthDate) {
        mDateList.clear();
        // 上个月的天数
        Calendar lastMonthCal = Calendar.getInstance();
        int[] ymd = CalendarUtils.getYMD(monthDate);
        // ymd[1] is used as a 1-based month, so subtracting 2 gives the previous month as a
        // 0-based Calendar month. For month 1 this is -1, which the default lenient Calendar rolls
        // back to the last month of the year before.
        lastMonthCal.set(ymd[0], ymd[1] - 2, 1);
        // A previous month of 30 days adds 30 entries, starting from its day 1.
        int maximum = lastMonthCal.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < maximum; i++) {
            DateIndicatorBean bean = new DateIndicatorBean();
            bean.date = lastMonthCal.getTime();
            bean.isChecked = false;
            mDateList.add(bean);
            lastMonthCal.add(Calendar.DATE, 1);
        }
        // 本月的天数
        Calendar calendar = Calendar.getInstance();
        calendar.set(ymd[0], ymd[1] - 1, 1);
        int maximum1 = calendar.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < maximum1; i++) {
            DateIndicatorBean bean = new DateIndicatorBean();
            bean.date = calendar.getTime();
            // Marks the requested day as checked.
            bean.isChecked = TimeUtils.isSameDay(calendar.getTime(), monthDate);
            mDateList.add(bean);
            // Reaching the day whose flag is 0 ends the strip here.
            if (DateUtils.getDateFlag(calendar.getTime()) == 0) {
                boolean find = false;
                for (DateIndicatorBean dateIndicatorBean : mDateList) {
                    if (dateIndicatorBean.isChecked) {
                        find = true;
                        break;
                    }
                }
                // If monthDate was not among the days listed so far, the flag-0 day just added
                // becomes the checked one.
                if (!find) {
                    mDateList.get(mDateList.size() - 1).isChecked = true;
                }
                // The two days after it are still listed unchecked, and onItemClick refuses them
                // whenever their flag is positive.
                calendar.add(Calendar.DATE, 1);
                DateIndicatorBean bean1 = new DateIndicatorBean();
                bean1.date = calendar.getTime();
                bean1.isChecked = false;
                mDateList.add(bean1);
                calendar.add(Calendar.DATE, 1);
                DateIndicatorBean bean2 = new DateIndicatorBean();
                bean2.date = calendar.getTime();
                bean2.isChecked = false;
                mDateList.add(bean2);
                return;
            }
            calendar.add(Calendar.DATE, 1);
        }
    }

    /**
     * Returns the index of the first checked day, or 0 when none is checked. Callers scroll with
     * an offset of 2/5 of the screen width, so on a 1080 px screen the checked day sits 432 px
     * from the strip's left edge.
     */
    private int getScrollPosition() {
        int position = 0;
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).isChecked) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * rlZaoCan, rlWuCan, rlWanCan and rlJiaCan open AddFoodActivity with type 1 to 4 in that
     * order, and rlYunDong opens AddSportsActivity. Each one passes mSelectDate so the new entry
     * is recorded for the day on screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlZaoCan: {
                Intent intent = new Intent(this, AddFoodActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("recordDate", mSelectDate.getTime());
                startActivityForResult(intent, CODE_START_ADD_FOOD);
                break;
            }
            case R.id.rlWuCan: {
                Intent intent = new Intent(this, AddFoodActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("recordDate", mSelectDate.getTime());
                startActivityForResult(intent, CODE_START_ADD_FOOD);
                break;
            }
            case R.id.rlWanCan: {
                Intent intent = new Intent(this, AddFoodActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("recordDate", mSelectDate.getTime());
                startActivityForResult(intent, CODE_START_ADD_FOOD);
                break;
            }
            case R.id.rlJiaCan: {
                Intent intent = new Intent(this, AddFoodActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("recordDate", mSelectDate.getTime());
                startActivityForResult(intent, CODE_START_ADD_FOOD);
                break;
            }
            case R.id.rlYunDong: {
                Intent intent = new Intent(this, AddSportsActivity.class);
                intent.putExtra("recordDate", mSelectDate.getTime());
                startActivityForResult(intent, CODE_START_ADD_SPORT);
                break;
            }
            // A tap on the title opens the calendar popup.
            case R.id.tvTitle:
                showCalendarDialog();
                break;
        }
    }

    /**
     * Builds a new full-screen popup on every call. Tapping llBackground dismisses it, and the
     * dismiss listener switches the title's arrow drawable back to arrow_project_bottom.
     */
    private void showCalendarDialog() {
        mPopView = UIUtils.inflate(R.layout.pop_diet_calendar);
        LinearLayout llBackground = (LinearLayout) mPopView.findViewById(R.id.llBackground);
        llBackground.setOnClickListener((v) -> {
            dismissMenu();
        });
        mPopupWindow = new FixPopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // A non-null background together with outside-touchable lets touches outside the content
        // close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() ->
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_project_bottom, 0));
        if (!mPopupWindow.isShowing()) {
            // 下拉框显示箭头朝上
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_project_top, 0);
            mPopupWindow.showAsDropDown(tvTitle, 0, 1);
        }
    }

    /**
     * The null check is needed because the CalendarBean handler can call this before any popup has
     * been created.
     */
    private void dismissMenu() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        DateIndicatorBean bean = mDateList.get(position);
        if (DateUtils.getDateFlag(bean.date) > 0) {
            ToastUtils.show("不能记录今天之后的数据");
            return;
        }
        if (bean.isChecked)
            return;
        for (int i = 0; i < mDateList.size(); i++) {
            mDateList.get(i).isChecked = false;
        }
        mDateList.get(position).isChecked = true;
        mIndicatorAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) rvDate.getLayoutManager()).scrollToPositionWithOffset(getScrollPosition(), UIUtils.getScreenWidth() * 2 / 5);
        // This must be set before requestData, which reads it to build recordDate.
        mSelectDate = mDateList.get(position).date;
        showLoading();
        requestData(CODE_GET_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled add screens do not cause a reload.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == CODE_START_ADD_FOOD || requestCode == CODE_START_ADD_SPORT) {
            showLoading();
            requestData(CODE_GET_DATA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("event_refresh_diet_history".equals(message)) {
            requestData(CODE_GET_DATA);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CalendarBean calendarBean) {
        dismissMenu();
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendarBean.year, calendarBean.month - 1, calendarBean.day);
        initDateList(calendar.getTime());
        mIndicatorAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) rvDate.getLayoutManager()).scrollToPositionWithOffset(getScrollPosition(), UIUtils.getScreenWidth() * 2 / 5);
        mSelectDate = calendar.getTime();
        showLoading();
        requestData(CODE_GET_DATA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, EventBus no longer delivers events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
