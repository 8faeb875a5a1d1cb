/*
 * Shows a flat list of step records as year heading rows and month rows in a RecyclerView. Each
 * record's itemType picks the row kind: getItemViewType passes it on, onCreateViewHolder inflates
 * the group layout for WalkTotalBean.TYPE_TITLE and the child layout for any other type, and
 * onBindViewHolder fills the row according to its holder class. A month row formats createTime as
 * a month label and shows the completed count. Tapping a month row opens WalkHistoryActivity with
 * that time stamp, the single type and the month label.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.WalkHistoryActivity;
import com.veldaza.shop_online.bean.WalkTotalBean;
import com.veldaza.shop_online.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TotalStepRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WalkTotalBean.ResultInfoBean.ListBean.StepsBean> mList;
    private Activity mActivity;
    private LayoutInflater mInflater;
    /**
     * Formats a date as the month number followed by the Chinese month character, using the
     * default time zone; for example, a time stamp in March becomes "3月".
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("M月", Locale.CHINA);

    public TotalStepRvAdapter(Activity activity, ArrayList<WalkTotalBean.ResultInfoBean.ListBean.StepsBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other value, including the 0 returned for a null list, falls back to the child
        // layout.
        if (viewType == WalkTotalBean.TYPE_TITLE) {
            return new TotalStepGroupRvHolder(mInflater.inflate(R.layout.item_total_step_group_layout, parent, false));
        }
        return new TotalStepChildRvHolder(mInflater.inflate(R.layout.item_total_step_child_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WalkTotalBean.ResultInfoBean.ListBean.StepsBean data = mList.get(position);
        if (holder instanceof TotalStepGroupRvHolder) {
            ((TotalStepGroupRvHolder) holder).tvYear.setText(data.title + ".");
        } else if (holder instanceof TotalStepChildRvHolder) {
            final TotalStepChildRvHolder childRvHolder = (TotalStepChildRvHolder) holder;
            // createTime goes through StringUtils.formatNumber and is read as epoch milliseconds,
            // so Long.parseLong throws NumberFormatException unless the result is a plain integer
            // string.
            childRvHolder.tvMonth.setText(mFormat.format(new Date(Long.parseLong(StringUtils.formatNumber(data.createTime)))));
            childRvHolder.tvContent.setText("月累计步数" + StringUtils.formatNumber(data.completed));

            // Each bind replaces the previous listener, so a recycled month row opens the record
            // it shows now. Group rows never get a listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //默认是月
                    Intent intent = new Intent(mActivity, WalkHistoryActivity.class);
                    //传时间、类型（1为月）
                    intent.putExtra("dateStamp", Long.parseLong(StringUtils.formatNumber(data.createTime)));
                    intent.putExtra("type", WalkHistoryActivity.TYPE_SINGLE);
                    // The label is read back from the view, so it matches the text formatted
                    // during this bind.
                    intent.putExtra("titleMonth", childRvHolder.tvMonth.getText().toString());
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView does not reach this branch with a null list, because getItemCount is then
        // 0.
        return mList == null ? 0 : mList.get(position).itemType;
    }

    static class TotalStepGroupRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvYear)
        TextView tvYear;

        public TotalStepGroupRvHolder(View itemView) {
            super(itemView);
            // Fills tvYear through the TotalStepGroupRvHolder ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    static class TotalStepChildRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvMonth)
        TextView tvMonth;
        @Bind(R.id.tvContent)
        TextView tvContent;

        public TotalStepChildRvHolder(View itemView) {
            super(itemView);
            // Fills tvMonth and tvContent through the TotalStepChildRvHolder ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
