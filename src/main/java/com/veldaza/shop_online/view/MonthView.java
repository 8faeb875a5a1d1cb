/*
 * Shows one month as a grid of day cells and overlays the records fetched for that month, in one
 * of three modes set by isWeight, isAround or isDiet. The caller sets a mode flag and then calls
 * setData. setData checks the flags in the order weight, around, diet and sends a request for the
 * month read from cell 15. The request callback stores the parsed bean and refreshes MonthAdapter.
 * getView reads the stored bean to show a weight value or a marker point per day, and uses
 * getCalendarBeanFlag to style today, past and future days. Tapping an in-month day that is not in
 * the future opens a weight dialog, starts BluetoothActivity, or posts the tapped CalendarBean on
 * the default EventBus.
 */
package com.veldaza.shop_online.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.activity.BluetoothActivity;
import com.veldaza.shop_online.bean.AroundHistoryBean;
import com.veldaza.shop_online.bean.CalendarBean;
import com.veldaza.shop_online.bean.MonthDietBean;
import com.veldaza.shop_online.bean.MonthWeightBean;
import com.veldaza.shop_online.utils.CalendarUtils;
import com.veldaza.shop_online.utils.DialogUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义日历之日历体
 */
public class MonthView extends FrameLayout implements AdapterView.OnItemClickListener {
    /**
     * tvMonth shows the title of cell 15. gvMonth hosts the day cells through MonthAdapter and
     * forwards taps to onItemClick.
     */
    private TextView tvMonth;
    private GridView gvMonth;

    /**
     * Holds the cells accepted by setData, always exactly 42 once set. While it is null the
     * adapter reports no items and taps are ignored.
     */
    private List<CalendarBean> mList;
    private MonthAdapter mAdapter;

    /**
     * Mode flags. setData, onItemClick and getView test them in the order weight, around, diet, so
     * only the first one that is set takes effect. A flag must be set before setData is called, or
     * no request goes out for that mode.
     */
    private boolean isWeight;
    private boolean isAround;
    private boolean isDiet;

    /**
     * 体重标志
     */
    public void isWeight(boolean isWeight) {
        this.isWeight = isWeight;
    }

    /**
     * 围度标志
     */
    public void isAround(boolean isAround) {
        this.isAround = isAround;
    }

    /**
     * 饮食标志
     */
    public void isDiet(boolean isDiet) {
        this.isDiet = isDiet;
    }

    /**
     * 当前时间
     */
    private Date mTodayDate;

    /**
     * 当前月份
     */
    private MonthWeightBean mMonthWeightBean;
    /**
     * Latest parsed response for each mode, like mMonthWeightBean above. Each stays null until its
     * request succeeds and is replaced by the next successful response.
     */
    private MonthDietBean mMonthDietBean;
    private AroundHistoryBean mMonthAroundBean;

    public MonthView(@NonNull Context context) {
        this(context, null);
    }

    public MonthView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Captured only once, so getCalendarBeanFlag judges past, today and future against the day
        // this view was created.
        mTodayDate = new Date();

        // Passing this as the root attaches the layout to this FrameLayout, so the findViewById
        // calls below search the inflated children.
        View root = inflate(context, R.layout.month_view_layout, this);
        tvMonth = root.findViewById(R.id.tvMonth);
        gvMonth = root.findViewById(R.id.gvMonth);

        mAdapter = new MonthAdapter();
        gvMonth.setAdapter(mAdapter);
        gvMonth.setOnItemClickListener(this);
    }

    /**
     * The three mode branches share the same guards: an empty grid, a cell from another month, a
     * future day, or a month response that has not arrived yet all stop the tap. Only a tap that
     * passes these checks reaches the per-mode handling.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isWeight) {
            if (mList == null || mList.size() == 0)
                return;

            final CalendarBean bean = mList.get(position);
            // A non-zero mothFlag marks a neighbouring-month cell, which getView draws without a
            // day number, so taps on it are ignored.
            if (bean.mothFlag != 0)
                return;
            // A flag of 1 means the day is after today. Future days only get a toast.
            int flag = getCalendarBeanFlag(bean);
            if (flag > 0) {
                ToastUtils.show("不能记录今天之后的体重");
                return;
            }

            if (mMonthWeightBean == null || mMonthWeightBean.result_info == null) {
                ToastUtils.show("未获取到记录信息，请稍后再试");
                return;
            }

            // Looks for the first record with a non-empty weight whose createTime, read as epoch
            // milliseconds, falls on the tapped day. A matching record whose source is neither "1"
            // nor "2" does not stop the scan.
            for (int i = 0; i < mMonthWeightBean.result_info.size(); i++) {
                MonthWeightBean.ResultInfoBean resultInfoBean = mMonthWeightBean.result_info.get(i);
                if (StringUtils.isEmpty(resultInfoBean.weight))
                    continue;

                int[] ymd = CalendarUtils.getYMD(new Date(Long.parseLong(StringUtils.formatNumber(resultInfoBean.createTime))));
                if (bean.year != ymd[0] || bean.month != ymd[1] || bean.day != ymd[2])
                    continue;

                // Source "1" opens the dialog prefilled with the stored weight. Source "2" instead
                // passes the day to BluetoothActivity as year, month and day string extras. The
                // cast requires the view's context to be an Activity.
                if ("1".equals(resultInfoBean.source)) {
                    showUpdateRecordDialog(bean, Float.parseFloat(StringUtils.formatNumber(resultInfoBean.weight)));
                    return;
                } else if ("2".equals(resultInfoBean.source)) {
                    Intent intent = new Intent(getContext(), BluetoothActivity.class);
                    intent.putExtra("year", bean.year + "");
                    intent.putExtra("month", bean.month + "");
                    intent.putExtra("day", bean.day + "");
                    ((Activity) getContext()).startActivity(intent);
                    return;
                }
            }

            // When no record qualifies, the dialog opens with 0 as its starting value.
            showUpdateRecordDialog(bean, 0);

        } else if (isAround) {
            if (mList == null || mList.size() == 0)
                return;

            final CalendarBean bean = mList.get(position);
            if (bean.mothFlag != 0)
                return;
            int flag = getCalendarBeanFlag(bean);
            if (flag > 0) {
                ToastUtils.show("不能记录今天之后的数据");
                return;
            }
            if (mMonthAroundBean == null || mMonthAroundBean.result_info == null) {
                ToastUtils.show("未获取到记录信息，请稍后再试");
                return;
            }

            for (int i = 0; i < mMonthAroundBean.result_info.size(); i++) {
                AroundHistoryBean.ResultInfoBean resultInfoBean = mMonthAroundBean.result_info.get(i);
                // A record counts only if at least one of its six measurements is non-empty.
                if (StringUtils.isEmpty(resultInfoBean.upperArm) && StringUtils.isEmpty(resultInfoBean.waistline) && StringUtils.isEmpty(resultInfoBean.hip)
                        && StringUtils.isEmpty(resultInfoBean.thigh) && StringUtils.isEmpty(resultInfoBean.shank) && StringUtils.isEmpty(resultInfoBean.bust)) {
                    continue;
                }

                int[] ymd = CalendarUtils.getYMD(new Date(Long.parseLong(StringUtils.formatNumber(resultInfoBean.createTime))));
                // In both the matched case and the unmatched case below, the tapped CalendarBean
                // is posted on the default EventBus.
                if (bean.year == ymd[0] && bean.month == ymd[1] && bean.day == ymd[2]) {
                    EventBus.getDefault().post(bean);
                    return;
                }
            }
            EventBus.getDefault().post(bean);
        } else if (isDiet) {
            if (mList == null || mList.size() == 0)
                return;

            final CalendarBean bean = mList.get(position);
            if (bean.mothFlag != 0)
                return;
            int flag = getCalendarBeanFlag(bean);
            if (flag > 0) {
                ToastUtils.show("不能记录今天之后的数据");
                return;
            }

            if (mMonthDietBean == null || mMonthDietBean.result_info == null) {
                ToastUtils.show("未获取到记录信息，请稍后再试");
                return;
            }

            for (int i = 0; i < mMonthDietBean.result_info.size(); i++) {
                MonthDietBean.ResultInfoBean resultInfoBean = mMonthDietBean.result_info.get(i);
                // Records whose eatCalory is empty according to isNumberEmpty are skipped.
                if (StringUtils.isNumberEmpty(resultInfoBean.eatCalory))
                    continue;
                // The day key is the year followed by a two-digit month and a two-digit day. For
                // example, month 3 day 7 gives the year plus "0307". It is compared with
                // recordDate as plain text.
                String str = bean.year + String.format(Locale.CHINA, "%02d", bean.month) + String.format(Locale.CHINA, "%02d", bean.day);
                if (TextUtils.equals(str, resultInfoBean.recordDate)) {
                    EventBus.getDefault().post(bean);
                    return;
                }
            }
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * The dialog title is month-day without padding, so month 3 day 7 shows "3-7". The chosen
     * value is passed to updateRecord.
     */
    private void showUpdateRecordDialog(final CalendarBean calendarBean, float defaultValue) {
        String value = calendarBean.month + "-" + calendarBean.day;
        new DialogUtils().createDialog((Activity) getContext(), value, defaultValue, new DialogUtils.OnSelectedListener() {
            @Override
            public void onSelected(float weight) {
                updateRecord(calendarBean, weight);
            }
        });
    }

    /**
     * 记录体重
     *
     * @param calendarBean dateTime
     * @param weightValue  weightValue
     */
    private void updateRecord(final CalendarBean calendarBean, float weightValue) {
        // The loading indicator shown here is dismissed in both onError and onResponse.
        showLoading();

        // Calendar.getInstance starts at the current moment, and set replaces only the year, month
        // and day, so datestamp keeps the current time of day. Calendar months count from 0, which
        // is why the month is reduced by one.
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendarBean.year, calendarBean.month - 1, calendarBean.day);

        HashMap<String, String> params = new HashMap<>();
        params.put("weight", String.valueOf(weightValue));
        // Weights saved here are sent with source "1", the value that onItemClick reopens in the
        // dialog and that setWeightStatus draws in its first colour.
        params.put("source", "1");
        params.put("datestamp", String.valueOf(calendar.getTimeInMillis()));

        NetUtils.post("https://api.shop.example/weight/insertWeight", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                // A reply rejected by JsonUtils.isJsonRight ends here with no message and no
                // refresh.
                if (!JsonUtils.isJsonRight(response))
                    return;

                //通知记录单日体重，更新今日体重记录布局
                int[] ymd = CalendarUtils.getYMD(new Date());
                // The today event fires only when the saved day matches new Date(), not
                // mTodayDate.
                if (ymd[0] == calendarBean.year && ymd[1] == calendarBean.month && ymd[2] == calendarBean.day) {
                    EventBus.getDefault().post("event_record_today_weight");
                }

                // Refetches the month so the grid shows the newly saved weight.
                requestWeightData();
            }
        });
    }

    /**
     * Hides the point, then shows it if any record's recordDate equals the day key built as in
     * onItemClick. eatCalory is not checked here. getView calls this only when mMonthDietBean and
     * its result_info are non-null.
     */
    private void setDietStatus(View view, CalendarBean bean) {
        view.setVisibility(View.INVISIBLE);

        String str;
        for (int i = 0; i < mMonthDietBean.result_info.size(); i++) {
            MonthDietBean.ResultInfoBean resultInfoBean = mMonthDietBean.result_info.get(i);
            str = bean.year + String.format(Locale.CHINA, "%02d", bean.month) + String.format(Locale.CHINA, "%02d", bean.day);
            if (TextUtils.equals(str, resultInfoBean.recordDate)) {
                view.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * The first record whose createTime falls on the day decides. The point is visible only when
     * at least one of the six measurements is non-empty, and later records for the same day are
     * not examined.
     */
    private void setAroundStatus(View view, CalendarBean bean) {
        view.setVisibility(View.INVISIBLE);

        for (int i = 0; i < mMonthAroundBean.result_info.size(); i++) {
            AroundHistoryBean.ResultInfoBean resultInfoBean = mMonthAroundBean.result_info.get(i);
            int[] ymd = CalendarUtils.getYMD(new Date(Long.parseLong(StringUtils.formatNumber(resultInfoBean.createTime))));

            if (bean.year == ymd[0] && bean.month == ymd[1] && bean.day == ymd[2]) {
                boolean noValue = StringUtils.isEmpty(resultInfoBean.upperArm) && StringUtils.isEmpty(resultInfoBean.waistline) && StringUtils.isEmpty(resultInfoBean.hip)
                        && StringUtils.isEmpty(resultInfoBean.thigh) && StringUtils.isEmpty(resultInfoBean.shank) && StringUtils.isEmpty(resultInfoBean.bust);
                view.setVisibility(noValue ? View.INVISIBLE : View.VISIBLE);
                return;
            }
        }
    }

    /**
     * The label is visible only for in-month cells and is cleared first. The first record on that
     * day then writes its weight, drawn in the first colour for source "1" and the second colour
     * for any other source.
     */
    private void setWeightStatus(TextView view, CalendarBean bean) {
        view.setVisibility(bean.mothFlag == 0 ? View.VISIBLE : View.INVISIBLE);
        view.setText("");

        for (int i = 0; i < mMonthWeightBean.result_info.size(); i++) {
            MonthWeightBean.ResultInfoBean resultInfoBean = mMonthWeightBean.result_info.get(i);
            int[] ymd = CalendarUtils.getYMD(new Date(Long.parseLong(StringUtils.formatNumber(resultInfoBean.createTime))));

            if (bean.year == ymd[0] && bean.month == ymd[1] && bean.day == ymd[2]) {
                view.setText(resultInfoBean.weight);
                view.setTextColor(Color.parseColor("1".equals(resultInfoBean.source) ? "#92c94a" : "#999999"));
                return;
            }
        }
    }

    /**
     * Any list that is null or not exactly 42 long is ignored, and the current month stays on
     * screen. Cell 15 supplies the title here and the year and month in the request methods, so it
     * must belong to the displayed month.
     */
    public void setData(List<CalendarBean> list) {
        if (list == null || list.size() != 42)
            return;

        this.mList = list;
        tvMonth.setText(mList.get(15).getDisplayTitle());
        // Refreshes at once so the days are drawn before the month's records arrive; the request
        // callback refreshes again.
        mAdapter.notifyDataSetChanged();
        if (isWeight) {
            requestWeightData();
        } else if (isAround) {
            requestAroundData();
        } else if (isDiet) {
            requestDietData();
        }
    }

    private void requestDietData() {
        HashMap<String, String> params = new HashMap<>();
        // Sends yearMonth as the year plus a two-digit month, so month 3 becomes the year followed
        // by "03". The around and weight requests instead send year and month as separate,
        // unpadded fields.
        params.put("yearMonth", mList.get(15).year + String.format(Locale.CHINA, "%02d", mList.get(15).month));
        NetUtils.post("https://api.shop.example/foodRecord/getRecordDays", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure is only printed. The previous bean stays in place and the grid
                // is not refreshed.
                try {
                    MonthDietBean dietBean = JsonParseUtil.parseObject(response, MonthDietBean.class);
                    mMonthDietBean = dietBean;
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestAroundData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(mList.get(15).year));
        params.put("month", String.valueOf(mList.get(15).month));
        NetUtils.post("https://api.shop.example/grith/getGrithByDay", params, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    AroundHistoryBean aroundHistoryBean = JsonParseUtil.parseObject(response, AroundHistoryBean.class);
                    mMonthAroundBean = aroundHistoryBean;

                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 网络请求
     */
    private void requestWeightData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("year", String.valueOf(mList.get(15).year));
        params.put("month", String.valueOf(mList.get(15).month));
        NetUtils.post("https://api.shop.example/weight/getWeightByDay", params, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    MonthWeightBean monthWeightBean = JsonParseUtil.parseObject(response, MonthWeightBean.class);
                    mMonthWeightBean = monthWeightBean;

                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Produces one cell per CalendarBean in mList. getItem and getItemId both return the position
     * itself, not the bean.
     */
    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Inflates a cell only when there is no recycled view, and keeps its child views in a
            // ViewHolder tag so later binds skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflate(getContext(), R.layout.item_calendar_view_day_layout, null);
                holder.tvDay = view.findViewById(R.id.tvDay);
                holder.tvBottom = view.findViewById(R.id.tvBottom);
                holder.vPoint = view.findViewById(R.id.vPoint);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            CalendarBean bean = mList.get(position);

            // Only the active mode with a non-empty result_info decorates the cell. Weight mode
            // uses the bottom text and hides the point, while around and diet use the point and
            // hide the text.
            if (isWeight && mMonthWeightBean != null && mMonthWeightBean.result_info != null && mMonthWeightBean.result_info.size() > 0) {
                holder.vPoint.setVisibility(View.INVISIBLE);
                setWeightStatus(holder.tvBottom, bean);
            } else if (isAround && mMonthAroundBean != null && mMonthAroundBean.result_info != null && mMonthAroundBean.result_info.size() > 0) {
                holder.tvBottom.setVisibility(View.INVISIBLE);
                setAroundStatus(holder.vPoint, bean);
            } else if (isDiet && mMonthDietBean != null && mMonthDietBean.result_info != null && mMonthDietBean.result_info.size() > 0) {
                holder.tvBottom.setVisibility(View.INVISIBLE);
                setDietStatus(holder.vPoint, bean);
            }

            int flag = getCalendarBeanFlag(bean);
            // Only today's in-month cell gets the today background, and resource 0 clears the
            // background. Text is white for today, black for past days and the third colour for
            // future days.
            holder.tvDay.setBackgroundResource(bean.mothFlag == 0 && flag == 0 ? R.drawable.shape_today_bg : 0);
            holder.tvDay.setTextColor(flag == 0 ? Color.WHITE : flag < 0 ? Color.BLACK : Color.parseColor("#999999"));
            holder.tvDay.setText(bean.mothFlag == 0 ? String.valueOf(bean.day) : "");

            return view;
        }
    }

    /**
     * Compares year, then month, then day of mTodayDate with the bean: 1 if the bean is later, 0
     * if it is the same day, -1 if it is earlier. For example, with today as day 10 of the bean's
     * month, day 11 gives 1, day 10 gives 0 and day 9 gives -1. Any bean in a later year gives 1
     * whatever its month.
     */
    private int getCalendarBeanFlag(CalendarBean bean) {
        int[] ymd = CalendarUtils.getYMD(mTodayDate);
        if (ymd[0] < bean.year || (ymd[0] == bean.year && ymd[1] < bean.month) || (ymd[0] == bean.year && ymd[1] == bean.month && ymd[2] < bean.day))
            return 1;
        else if (ymd[0] == bean.year && ymd[1] == bean.month && ymd[2] == bean.day)
            return 0;
        else return -1;
    }

    /**
     * Caches the day number, bottom label and marker point of one cell.
     */
    static class ViewHolder {
        public TextView tvDay, tvBottom;
        public View vPoint;
    }

    /**
     * Shows the indicator only when the hosting context is a BaseActivity; in any other context
     * this and dismissLoading do nothing.
     */
    private void showLoading() {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }
    }

    private void dismissLoading() {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoading();
        }
    }
}
