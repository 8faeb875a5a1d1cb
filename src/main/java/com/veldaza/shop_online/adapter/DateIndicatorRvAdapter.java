/*
 * Shows a row of date cells, each one fifth of the screen wide, from a DateIndicatorBean list that
 * the adapter keeps by reference. onBindViewHolder reads each bean's date and isChecked flag to
 * choose the label text, bold style, text color and indicator line. setShowIndicator switches that
 * line for every cell but does not notify the adapter, so the caller must refresh it. Clicks go to
 * an optional listener, which must be set before binding because binding attaches a click handler
 * only when a listener exists.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.DateIndicatorBean;
import com.veldaza.shop_online.utils.DateUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DateIndicatorRvAdapter extends RecyclerView.Adapter<DateIndicatorRvAdapter.DateIndicatorRvHolder> {
    private ArrayList<DateIndicatorBean> mList;
    private Activity mActivity;
    private LayoutInflater mInflater;
    private SimpleDateFormat mFormater;

    private boolean isShowIndicator;

    public void setShowIndicator(boolean showIndicator) {
        isShowIndicator = showIndicator;
    }

    public DateIndicatorRvAdapter(Activity activity, ArrayList<DateIndicatorBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
        // Month.day pattern, so March 5 is formatted as "03.05".
        mFormater = new SimpleDateFormat("MM.dd", Locale.CHINA);
    }

    @Override
    public DateIndicatorRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateIndicatorRvHolder(mInflater.inflate(R.layout.item_title_date_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(DateIndicatorRvHolder holder, int position) {
        // Reads the bean by layout position rather than the passed position, because the two can
        // differ while adapter updates are pending.
        DateIndicatorBean bean = mList.get(holder.getLayoutPosition());
        // The line is visible only when both the adapter-wide flag and this bean's isChecked are
        // true. GONE also removes the space the line takes up.
        holder.vLine.setVisibility(isShowIndicator && bean.isChecked ? View.VISIBLE : View.GONE);
        holder.tvDate.getPaint().setTypeface(bean.isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        String text;
        // A date flag of 0 gets the fixed label 今日 (today) instead of the MM.dd text.
        if (DateUtils.getDateFlag(bean.date) == 0) {
            text = "今日";
        } else {
            text = mFormater.format(bean.date);
        }
        holder.tvDate.setText(text);
        String color;
        // Checked takes precedence over the date flag. Otherwise a positive flag selects the
        // second color, and zero or negative selects the third, so an unchecked bean with flag 0
        // gets #333333.
        if (bean.isChecked) {
            color = "#92c94a";
        } else if (DateUtils.getDateFlag(bean.date) > 0) {
            color = "#999999";
        } else {
            color = "#333333";
        }
        holder.tvDate.setTextColor(Color.parseColor(color));
        // Runs on every bind, so recycled holders get a handler that reads the current layout
        // position when the cell is clicked.
        setUpItemEvent(holder);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    static class DateIndicatorRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.vLine)
        View vLine;

        public DateIndicatorRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Forces each cell to a fifth of the screen width and the parent's full height, so a
            // width of 1080 gives cells 216 wide.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(UIUtils.getScreenWidth() / 5, RecyclerView.LayoutParams.MATCH_PARENT));
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private void setUpItemEvent(final DateIndicatorRvHolder holder) {
        // With no listener at bind time no handler is attached, so a listener set later only
        // applies after the holder is bound again. The inner check covers the listener being set
        // back to null after binding.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
