/*
 * Shows point records in a RecyclerView, each with a type label, a creation time and a signed
 * score. The adapter keeps the caller's list by reference and reads it on every bind. Each holder
 * gets its three text views from ButterKnife when it is constructed, and onBindViewHolder fills
 * them from the bean at that position.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.PointDetailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PointDetailRvAdapter extends RecyclerView.Adapter<PointDetailRvAdapter.PointDetailRvHolder>{
    private Activity                                            mActivity;
    private ArrayList<PointDetailBean.ResultInfoBean.PageInfoBean.ListBean>  mList;
    private LayoutInflater                                      mInflater;
    /**
     * All binds share this one formatter. It writes year, month and day with Chinese unit
     * characters, followed by the time on a 24-hour clock.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);

    public PointDetailRvAdapter(Activity activity, ArrayList<PointDetailBean.ResultInfoBean.PageInfoBean.ListBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @NonNull
    @Override
    public PointDetailRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PointDetailRvHolder(mInflater.inflate(R.layout.item_point_detail_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PointDetailRvHolder holder, int position) {
        PointDetailBean.ResultInfoBean.PageInfoBean.ListBean bean = mList.get(position);
        holder.tvName.setText(bean.scoreTypeValue);
        // createTime is taken as epoch milliseconds, which is what the Date constructor expects.
        holder.tvTime.setText(sdf.format(new Date(bean.createTime)));
        // A non-negative score gets an explicit plus sign, so 5 shows "+5" and 0 shows "+0". A
        // negative score already carries its minus, so -3 shows "-3".
        holder.tvPoint.setText(bean.score>=0?"+"+bean.score:bean.score+"");
        // Uses the same score >= 0 test to give gains one colour and losses another.
        holder.tvPoint.setTextColor(Color.parseColor(bean.score>=0?"#EC4E4E":"#92C94A"));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter. Its fields are package-private so
     * the generated ViewBinder can assign them directly.
     */
    static
    class PointDetailRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvPoint)
        TextView tvPoint;

        public PointDetailRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
