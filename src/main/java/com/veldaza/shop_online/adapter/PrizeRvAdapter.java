/*
 * Lists prize records and derives each row's status icon, action text, enabled state and arrow
 * from three string codes on the record: prizeTakeState, cancel and prizeType. Tapping a row opens
 * a screen chosen by the same codes. An unclaimed prize opens the address screen with the record
 * id. A claimed prize opens the points, coupon or order-detail screen, depending on its type. The
 * list is held by reference and read on every bind.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.CouponActivity;
import com.veldaza.shop_online.activity.OrderDetailActivity;
import com.veldaza.shop_online.activity.PointActivity;
import com.veldaza.shop_online.activity.PrizeAddressActivity;
import com.veldaza.shop_online.bean.PrizeRecordBean;
import com.veldaza.shop_online.utils.TimeUtils;

import java.util.ArrayList;

public class PrizeRvAdapter extends RecyclerView.Adapter<PrizeRvAdapter.PrizeRvHolder>{
    private Activity mActivity;
    private ArrayList<PrizeRecordBean.ResultInfoBean.ListBean>  mList;
    private LayoutInflater                                      mInflater;

    public PrizeRvAdapter(Activity activity, ArrayList<PrizeRecordBean.ResultInfoBean.ListBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public PrizeRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrizeRvHolder(mInflater.inflate(R.layout.item_prize_record_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PrizeRvHolder holder, int position) {
        final PrizeRecordBean.ResultInfoBean.ListBean data = mList.get(position);
        // State "0" and not cancelled gives prize2. Otherwise, state "1" gives prize1. Everything
        // else gives prize3. For example, state "0" with cancel "1" gives prize3, and state "2"
        // gives prize3.
        holder.ivStatus.setImageResource("0".equals(data.prizeTakeState)&&!"1".equals(data.cancel)?R.drawable.prize2:"1".equals(data.prizeTakeState)?R.drawable.prize1:R.drawable.prize3);
        holder.tvName.setText(data.prizeName);
        holder.tvTime.setText(TimeUtils.turnDateTime(data.createTime));
        // cancel "1" takes precedence over every state. Next come state "0" and state "1". Any
        // other state falls through to the last label, so state "2" with cancel "0" gets the final
        // text.
        holder.tvGoText.setText("1".equals(data.cancel)?"已撤回":"0".equals(data.prizeTakeState)?"兑奖":"1".equals(data.prizeTakeState)?"查看":"已过期");
        // State "2" rows and cancelled rows are disabled, so they do not perform clicks and never
        // reach the listener below.
        holder.itemView.setEnabled(!"2".equals(data.prizeTakeState)&&!"1".equals(data.cancel));
        // Prize types "4" and "5" hide the action text with INVISIBLE, which keeps its space.
        holder.tvGoText.setVisibility(("4".equals(data.prizeType) || "5".equals(data.prizeType))?View.INVISIBLE:View.VISIBLE);
        // The arrow uses GONE and is also removed for state "2" rows and cancelled rows, which
        // matches the rows disabled above.
        holder.ivArrow.setVisibility(("4".equals(data.prizeType) || "5".equals(data.prizeType) || "2".equals(data.prizeTakeState) || "1".equals(data.cancel))?View.GONE:View.VISIBLE);
        // A fresh listener is set on every bind, and it captures this row's record in data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelled state "0" rows were disabled above, so only active unclaimed prizes
                // arrive here.
                if ("0".equals(data.prizeTakeState)){//未领取
                    Intent intent = new Intent(mActivity, PrizeAddressActivity.class);
                    // The record id is passed under the key recordId.
                    intent.putExtra("recordId",data.id);
                    mActivity.startActivity(intent);
                }else if ("1".equals(data.prizeTakeState)){//已领取
                    if ("1".equals(data.prizeType)){
                        mActivity.startActivity(new Intent(mActivity, PointActivity.class));
                    }else if ("2".equals(data.prizeType)){
                        Intent intent = new Intent(mActivity, CouponActivity.class);
                        mActivity.startActivity(intent);
                    }else if ("3".equals(data.prizeType)){
                        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                        // The order id is passed under the key id.
                        intent.putExtra("id",data.orderId);
                        mActivity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Its fields are package-private so the generated ViewBinder can assign them.
     */
    public static class PrizeRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.ivStatus) ImageView ivStatus;
        @Bind(R.id.tvGoText) TextView tvGoText;
        @Bind(R.id.ivArrow) ImageView ivArrow;
        public PrizeRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
