/*
 * Screen that shows one day's body measurements and lets the user add them. A horizontal strip of
 * day items runs from the first of the previous month through the selected day's month, and the
 * single checked item drives everything else. Selecting a day, either by tapping the strip or by
 * picking a date from the calendar popup (which arrives as a CalendarBean event), rebuilds or
 * re-checks the list, scrolls to the checked item and posts a by-day request. That response fills
 * mBean and the six measurement labels. Tapping a label opens an input dialog, posts one value for
 * the checked day, and its response triggers a reload of that day.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.DateIndicatorRvAdapter;
import com.veldaza.shop_online.bean.AroundHistoryBean;
import com.veldaza.shop_online.bean.CalendarBean;
import com.veldaza.shop_online.bean.DateIndicatorBean;
import com.veldaza.shop_online.utils.AroundUtils;
import com.veldaza.shop_online.utils.CalendarUtils;
import com.veldaza.shop_online.utils.DateUtils;
import com.veldaza.shop_online.utils.DialogUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.RFMUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.FixPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function : 围度历史查询页面
 */
public class AroundHistoryActivity extends BaseActivity implements View.OnClickListener, DateIndicatorRvAdapter.OnItemClickListener {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in initView, so none of these
     * fields may be read before initView has run.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRightNumber)
    TextView tvRightNumber;
    @Bind(R.id.rvDate)
    RecyclerView rvDate;
    @Bind(R.id.ivGenderPicture)
    ImageView ivGenderPicture;
    @Bind(R.id.tvBiWei)
    TextView tvBiWei;
    @Bind(R.id.tvTunWei)
    TextView tvTunWei;
    @Bind(R.id.tvXiaoTuiWei)
    TextView tvXiaoTuiWei;
    @Bind(R.id.tvXiongWei)
    TextView tvXiongWei;
    @Bind(R.id.tvYaoWei)
    TextView tvYaoWei;
    @Bind(R.id.tvDaTuiWei)
    TextView tvDaTuiWei;
    @Bind(R.id.vRFMLine)
    View vRFMLine;
    @Bind(R.id.tvRFMValue)
    TextView tvRFMValue;
    @Bind(R.id.ivRFMHint)
    ImageView ivRFMHint;

    /**
     * Measurement type codes passed to DialogUtils and AroundUtils to choose the dialog and the
     * request parameter key for one measurement.
     */
    public static final int TYPE_BI_WEI = 1;
    public static final int TYPE_TUN_WEI = 2;
    public static final int TYPE_XIAO_TUI = 3;
    public static final int TYPE_XIONG_WEI = 4;
    public static final int TYPE_YAO_WEI = 5;
    public static final int TYPE_DA_TUI = 6;

    /**
     * Request codes passed to post and handed back as the what argument of onPostResponse, which
     * uses them to tell the two responses apart.
     */
    private static final int CODE_GET_GRITH_BY_DAY = 100;
    private static final int CODE_INSERT_GRITH = 101;

    /**
     * Strip items shown by mIndicatorAdapter; the code keeps at most one item checked, and that
     * item is the day being displayed and edited.
     */
    private ArrayList<DateIndicatorBean> mDateList;
    private DateIndicatorRvAdapter mIndicatorAdapter;

    private PopupWindow mPopupWindow;
    private View mPopView;

    /**
     * Value chosen in the input dialog, stored just before insertAround reads it.
     */
    private float mAround;

    /**
     * Parsed response for the last loaded day; read by canRecord, isNoRecord and as the source of
     * the dialog's default value, so it always describes the most recently loaded day.
     */
    private AroundHistoryBean mBean;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_around_history);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy and lets onMessageEvent
        // receive calendar selections.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvBiWei.setOnClickListener(this);
        tvTunWei.setOnClickListener(this);
        tvXiaoTuiWei.setOnClickListener(this);
        tvXiongWei.setOnClickListener(this);
        tvYaoWei.setOnClickListener(this);
        tvDaTuiWei.setOnClickListener(this);
        tvRightNumber.setOnClickListener(this);
        ivRFMHint.setOnClickListener(this);

        // A gender value of "2" shows the woman_large image; any other value shows man_large.
        ivGenderPicture.setImageResource("2".equals(UserUtils.getUser().result_info.gender) ? R.drawable.woman_large : R.drawable.man_large);

        mDateList = new ArrayList<>();
        // Built for today, so the checked item is today and the first request below loads today's
        // data.
        initDateList(new Date());
        rvDate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mIndicatorAdapter = new DateIndicatorRvAdapter(this, mDateList);
        mIndicatorAdapter.setOnItemClickListener(this);
        mIndicatorAdapter.setShowIndicator(true);
        rvDate.setAdapter(mIndicatorAdapter);
        ((LinearLayoutManager) rvDate.getLayoutManager()).scrollToPositionWithOffset(getScrollPosition(), (UIUtils.getScreenWidth() * 2 / 5));
        showLoading();
        requestDate(new Date());
    }

    /**
     * 获取滚动位置
     */
    private int getScrollPosition() {
        // Returns the index of the first checked item, or 0 if none is checked.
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
     * 通过Date初始化日期列表
     */
    private void initDateList(Date date) {
        // Clears the list and fills it with every day of the month before the given date, then the
        // date's own month up to the day for which getDateFlag returns 0 plus two more days.
        // Example: for 15 March the list starts at 1 February; the month value from getYMD is
        // one-based, so subtracting 2 gives the zero-based previous month. For January this gives
        // -1, which the default lenient Calendar rolls back to December of the previous year.
        mDateList.clear();
        Calendar calendar = Calendar.getInstance();
        int[] ymd = CalendarUtils.getYMD(date);
        calendar.set(ymd[0], ymd[1] - 2, 1); //把日期设置为上个月的一号
        //上个月
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); //获取上个月的天数
        // Days of the previous month are never checked.
        for (int i = 0; i < count; i++) {
            DateIndicatorBean indicatorBean = new DateIndicatorBean();
            indicatorBean.date = calendar.getTime();
            indicatorBean.isChecked = false;
            mDateList.add(indicatorBean);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        //所选日期所在的月
        calendar.set(ymd[0], ymd[1] - 1, 1); //把日期设置为本月的一号
        count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); //获取本月的天数
        // If the loop never reaches a day with flag 0, for example when a past month is selected,
        // the whole month is added and no extra days follow.
        for (int i = 0; i < count; i++) {
            DateIndicatorBean indicatorBean = new DateIndicatorBean();
            indicatorBean.date = calendar.getTime();
            indicatorBean.isChecked = TimeUtils.isSameDay(calendar.getTime(), date);
            mDateList.add(indicatorBean);
            if (DateUtils.getDateFlag(calendar.getTime()) == 0) { //到今天为止
                //判断是否已有选中的日期
                boolean check = false;
                for (DateIndicatorBean bean : mDateList) {
                    if (bean.isChecked) {
                        check = true;
                        break;
                    }
                }
                //如果没有选中的数据，最后一项选中
                if (!check) {
                    // The item just added is the stopping day, so it becomes checked when the
                    // given date fell after it.
                    mDateList.get(mDateList.size() - 1).isChecked = true;
                }
                //今天之后再显示两天
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                DateIndicatorBean indicatorBeanNext = new DateIndicatorBean();
                indicatorBeanNext.date = calendar.getTime();
                indicatorBeanNext.isChecked = false;
                mDateList.add(indicatorBeanNext);

                calendar.add(Calendar.DAY_OF_MONTH, 1);
                indicatorBeanNext = new DateIndicatorBean();
                indicatorBeanNext.date = calendar.getTime();
                indicatorBeanNext.isChecked = false;
                mDateList.add(indicatorBeanNext);
                break;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        }
    }

    /**
     * 请求每日的围度数据
     */
    private void requestDate(Date date) {
        // Sends year, month and day separately; the response arrives in onPostResponse with
        // CODE_GET_GRITH_BY_DAY.
        int[] ymd = CalendarUtils.getYMD(date);
        HashMap<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(ymd[0]));
        params.put("month", String.valueOf(ymd[1]));
        params.put("day", String.valueOf(ymd[2]));
        post("https://shop.example/grith/getGrithByDay", params, CODE_GET_GRITH_BY_DAY);
    }

    @Override
    protected void onPostResponse(String result, int what) {
        super.onPostResponse(result, what);
        // Invalid JSON ends the loading indicator for either request; for an insert this also
        // means no reload follows.
        if (!JsonUtils.isJsonRight(result)) {
            dismissLoading();
            return;
        }
        switch (what) {
            case CODE_GET_GRITH_BY_DAY:
                try {
                    dismissLoading();
                    mBean = JsonParseUtil.parseObject(result, AroundHistoryBean.class);
                    // A missing or empty result resets every label to its add prompt and hides the
                    // value text.
                    if (mBean == null || mBean.result_info == null || mBean.result_info.size() <= 0) {
                        tvBiWei.setText("添加臂围");
                        tvTunWei.setText("添加臀围");
                        tvXiaoTuiWei.setText("添加小腿围");
                        tvXiongWei.setText("添加胸围");
                        tvYaoWei.setText("添加腰围");
                        tvDaTuiWei.setText("添加大腿围");
                        hideRFMValue();
                    } else {
                        // Parse failures inside setAroundData, such as a non-numeric measurement,
                        // are caught below and shown as an error toast.
                        setAroundData();
                    }
                } catch (Exception e) {
                    ToastUtils.showError(e);
                    e.printStackTrace();
                }
                break;
            case CODE_INSERT_GRITH: //插入日围度的操作
                // Loading stays visible here because requestDate's response dismisses it; the
                // event is posted only when the checked day is today.
                if (TimeUtils.isSameDay(new Date(), getCheckedIndicatorBean().date)) {
                    EventBus.getDefault().post("event_record_today_around");
                }
                requestDate(getCheckedIndicatorBean().date);
                break;

        }
    }

    /**
     * 刷新日围度数据
     */
    private void setAroundData() {

        // Only the first element of result_info is displayed.
        tvBiWei.setText(getRecordStr(mBean.result_info.get(0).upperArm, "添加臂围"));
        tvTunWei.setText(getRecordStr(mBean.result_info.get(0).hip, "添加臀围"));
        tvXiaoTuiWei.setText(getRecordStr(mBean.result_info.get(0).shank, "添加小腿围"));
        tvXiongWei.setText(getRecordStr(mBean.result_info.get(0).bust, "添加胸围"));
        tvYaoWei.setText(getRecordStr(mBean.result_info.get(0).waistline, "添加腰围"));
        tvDaTuiWei.setText(getRecordStr(mBean.result_info.get(0).thigh, "添加大腿围"));

        // Waistline decides whether the extra value is shown: above 0 it is passed to RFMUtils,
        // otherwise the line placeholder replaces it.
        double eWaistline = Double.parseDouble(StringUtils.formatNumber(mBean.result_info.get(0).waistline));
        if (eWaistline > 0) {
            showRFMValue();
            tvRFMValue.setText(RFMUtils.getRFMValue(eWaistline));
        } else {
            hideRFMValue();
        }

    }

    private String getRecordStr(String value, String defaultStr) {
        // Empty values and values of 0 or less show the prompt text; any other value is formatted
        // with the "0.##" pattern and gets the 厘米 suffix.
        if (StringUtils.isEmpty(value) || Double.parseDouble(value) <= 0) {
            return defaultStr;
        }
        return StringUtils.formatStr(value, "0.##", defaultStr) + "厘米";
    }

    /**
     * The value text and the placeholder line are always toggled together, so exactly one of them
     * is visible.
     */
    private void showRFMValue() {
        tvRFMValue.setVisibility(View.VISIBLE);
        vRFMLine.setVisibility(View.GONE);
    }

    private void hideRFMValue() {
        tvRFMValue.setVisibility(View.GONE);
        vRFMLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitle:  //弹出日历
                showCalendarDialog();
                break;
            case R.id.tvBiWei:
                showInsertAroundDialog(TYPE_BI_WEI);
                break;
            case R.id.tvTunWei:
                showInsertAroundDialog(TYPE_TUN_WEI);
                break;
            case R.id.tvXiaoTuiWei:
                showInsertAroundDialog(TYPE_XIAO_TUI);
                break;
            case R.id.tvXiongWei:
                showInsertAroundDialog(TYPE_XIONG_WEI);
                break;
            case R.id.tvYaoWei:
                showInsertAroundDialog(TYPE_YAO_WEI);
                break;
            case R.id.tvDaTuiWei:
                showInsertAroundDialog(TYPE_DA_TUI);
                break;
            case R.id.tvRightNumber: //到图表界面
                startActivity(new Intent(mActivity, AroundCurveActivity.class));
                break;
            case R.id.ivRFMHint:
                RFMUtils.showRFMDialog(AroundHistoryActivity.this);
                break;
        }
    }

    /**
     * 判断当前日期是否可以记录
     */
    private boolean canRecord() {
        // Without a break, the last checked item wins; with the single-check rule this is the same
        // item getCheckedIndicatorBean returns.
        DateIndicatorBean temp = null;
        for (DateIndicatorBean indicatorBean : mDateList) {
            if (indicatorBean.isChecked) {
                temp = indicatorBean;
            }
        }
        if (temp == null) {
            return false;
        }
        // Blocks recording only when the checked day is more than six days before now (518,400,000
        // ms) and that day has no data. Example: ten days ago with no record returns false; ten
        // days ago with a saved waistline, or three days ago, returns true.
        return !((new Date().getTime() - temp.date.getTime() > 6 * 24 * 60 * 60 * 1000) && isNoRecord());
    }

    /**
     * 判断是否整天都没有数据
     */
    private boolean isNoRecord() {
        // Uses mBean, so the answer reflects the last loaded day; no response counts as no record.
        if (mBean == null || mBean.result_info == null || mBean.result_info.size() == 0) {
            return true;
        }
        AroundHistoryBean.ResultInfoBean temp = mBean.result_info.get(0);
        return StringUtils.isEmpty(temp.upperArm)
                && StringUtils.isEmpty(temp.waistline)
                && StringUtils.isEmpty(temp.hip)
                && StringUtils.isEmpty(temp.thigh)
                && StringUtils.isEmpty(temp.shank)
                && StringUtils.isEmpty(temp.bust);
    }

    /**
     * 弹出添加记录的对话框
     */
    private void showInsertAroundDialog(final int type) {
        if (!canRecord()) {
            ToastUtils.show("无法记录该日期的数据");
            return;
        }
        // The default value comes from the currently loaded day, so the dialog opens prefilled
        // with that day's data through AroundUtils.
        float def = AroundUtils.getDefaultAround(mBean, type);
        new DialogUtils().createDialog(AroundHistoryActivity.this, type, def, new DialogUtils.OnSelectedListener() {
            @Override
            public void onSelected(float around) {
                mAround = around;
                insertAround(type);
            }
        });
    }

    /**
     * 插入围度的操作
     */
    private void insertAround(int type) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Sends the checked day as epoch milliseconds and only the one measurement being edited,
        // under the key AroundUtils maps from the type.
        params.put("datestamp", String.valueOf(getCheckedIndicatorBean().date.getTime()));
        params.put(AroundUtils.getAroundParamsKey(type), String.valueOf(mAround));
        post("https://shop.example/grith/insertGrith", params, CODE_INSERT_GRITH);
    }

    /**
     * 显示日历选择的窗口
     */
    private void showCalendarDialog() {
        // The popup view and window are created once and reused on later calls; the background
        // click listener is attached again each time.
        if (mPopView == null) {
            mPopView = UIUtils.inflate(R.layout.pop_around_calendar);
        }
        LinearLayout llBackground = (LinearLayout) mPopView.findViewById(R.id.llBackground);
        llBackground.setOnClickListener(v -> dismissMenu());
        if (mPopupWindow == null) {
            mPopupWindow = new FixPopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            // 设置一个透明的背景
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // 设置点击窗口外边窗口消失
            mPopupWindow.setOutsideTouchable(true);
            // Restores the downward arrow whenever the popup closes, matching the upward arrow set
            // when it opens below.
            mPopupWindow.setOnDismissListener(() -> tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_project_bottom, 0));
        }
        if (!mPopupWindow.isShowing()) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_project_top, 0);
            // The window is shown only if it is not already open, so repeated title taps do not
            // stack popups.
            mPopupWindow.showAsDropDown(tvTitle, 0, 1);
        }

    }

    /**
     * 关闭菜单
     */
    private void dismissMenu() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * 获取选中的指标
     */
    private DateIndicatorBean getCheckedIndicatorBean() {
        // Returns the first checked item, or a new empty DateIndicatorBean when none is checked.
        DateIndicatorBean checked = new DateIndicatorBean();
        for (DateIndicatorBean indicatorBean : mDateList) {
            if (indicatorBean.isChecked) {
                checked = indicatorBean;
                break;
            }
        }
        return checked;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isNeedDismiss() {
        return false;
    }

    /**
     * Runs on the main thread because it updates views; the bean's month is one-based, hence the
     * minus one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CalendarBean bean) {
        dismissMenu();
        Calendar calendar = Calendar.getInstance();
        calendar.set(bean.year, bean.month - 1, bean.day);
        // Rebuilding replaces every item, so the adapter is refreshed and the strip scrolled
        // before loading the chosen day.
        initDateList(calendar.getTime());
        mIndicatorAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) rvDate.getLayoutManager()).scrollToPositionWithOffset(getScrollPosition(), (UIUtils.getScreenWidth() * 2 / 5));
        showLoading();
        requestDate(calendar.getTime());
    }

    @Override
    public void onItemClick(View view, int position) {
        DateIndicatorBean indicatorBean = mDateList.get(position);
        // Days with a positive flag are rejected with a toast, and tapping the already checked day
        // does nothing, which avoids a redundant request.
        if (DateUtils.getDateFlag(indicatorBean.date) > 0) {
            ToastUtils.show("不能记录今天之后的数据");
            return;
        }
        if (indicatorBean.isChecked) {
            return;
        }
        //设为不选中
        for (int i = 0; i < mDateList.size(); i++) {
            mDateList.get(i).isChecked = false;
        }
        mDateList.get(position).isChecked = true;
        mIndicatorAdapter.notifyDataSetChanged();
        ((LinearLayoutManager) rvDate.getLayoutManager()).scrollToPositionWithOffset(getScrollPosition(), (UIUtils.getScreenWidth() * 2 / 5));

        showLoading();
        requestDate(mDateList.get(position).date);

    }
}
