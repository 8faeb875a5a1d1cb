/*
 * Shows a list of daily step records as rows with a date, a step count and the calories derived
 * from it. Rows alternate between two backgrounds, and only the first row shows a triangle marker.
 * The list reference passed to the constructor is used directly, so callers change data in that
 * list and then notify the adapter.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.WalkHistoryBean;
import com.veldaza.shop_online.utils.StepUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.view.DcTextView;
import com.veldaza.shop_online.view.TriangleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MonthStepRvAdapter extends RecyclerView.Adapter<MonthStepRvAdapter.MonthStepRvHolder> {
    private Activity mActivity;
    private ArrayList<WalkHistoryBean.ResultInfoBean.ListBean> mList;
    private LayoutInflater mInflater;
    /**
     * Formats dates as two-digit month and day, e.g. March 5 becomes "03.05".
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("MM.dd", Locale.CHINA);

    public MonthStepRvAdapter(Activity activity, ArrayList<WalkHistoryBean.ResultInfoBean.ListBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public MonthStepRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthStepRvHolder(mInflater.inflate(R.layout.item_month_step_history_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MonthStepRvHolder holder, int position) {
        WalkHistoryBean.ResultInfoBean.ListBean bean = mList.get(position);
        holder.vTriangle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // createTime is taken as epoch milliseconds. Long.parseLong throws if the formatted string
        // is not a plain integer.
        Date date = new Date(Long.parseLong(StringUtils.formatNumber(bean.createTime)));
        // A record from the current calendar day shows "今天" (today) instead of the date.
        holder.tvDate.setText(TimeUtils.isSameDay(new Date(), date) ? "今天" : mFormat.format(date));
        holder.tvStepCount.setText(StringUtils.formatStr(bean.spet, "0", "0"));
        // Converts the same step string to a long, passes it to the calorie helper, and appends
        // "千卡" (kilocalories).
        holder.tvEnergy.setText(StepUtils.getCalorieByStep(
                Long.parseLong(StringUtils.formatStr(bean.spet, "0", "0"))) + "千卡");
        // Even positions get the "single" background and odd ones the "double" one, so row 0 uses
        // single.
        holder.rlBg.setBackgroundResource(position % 2 == 0 ? R.drawable.shape_month_step_item_single : R.drawable.shape_month_step_item_double);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list view instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    static class MonthStepRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.vTriangle)
        TriangleView vTriangle;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvStepCount)
        DcTextView tvStepCount;
        @Bind(R.id.tvEnergy)
        TextView tvEnergy;
        @Bind(R.id.rlBg)
        RelativeLayout rlBg;

        public MonthStepRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
