/*
 * Lists the user's feedback entries and replies, one row per MyFanKuiListBean. Each row shows a
 * time, and then its text in one of two views chosen by the bean's numeric type. The adapter reads
 * the list it was given, so a null list shows no rows.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.MyFanKuiListBean;
import com.veldaza.shop_online.utils.TimeUtils;

import java.util.ArrayList;

public class MyFanKuiRvAdapter extends RecyclerView.Adapter<MyFanKuiRvAdapter.MyFanKuiRvHolder> {

    private Activity mActivity;
    private ArrayList<MyFanKuiListBean> mList;
    private LayoutInflater mInflater;

    public MyFanKuiRvAdapter(Activity activity, ArrayList<MyFanKuiListBean> list) {
        mActivity = activity;
        mList = list;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public MyFanKuiRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyFanKuiRvHolder(mInflater.inflate(R.layout.item_my_fan_kui_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyFanKuiRvHolder holder, int position) {
        MyFanKuiListBean bean = mList.get(position);
        holder.tvTime.setText(TimeUtils.getTime(bean.time));
        // Type 1 shows the text in tvFanKui and type 2 in tvHuiFu. Any other type hides both, and
        // their text is left as set by an earlier bind.
        holder.tvFanKui.setVisibility(1 == bean.type ? View.VISIBLE : View.GONE);
        holder.tvHuiFu.setVisibility(2 == bean.type ? View.VISIBLE : View.GONE);
        if (1 == bean.type) {
            holder.tvFanKui.setText(bean.content);
        } else if (2 == bean.type) {
            holder.tvHuiFu.setText(bean.content);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class MyFanKuiRvHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvFanKui)
        TextView tvFanKui;
        @Bind(R.id.tvHuiFu)
        TextView tvHuiFu;

        public MyFanKuiRvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
