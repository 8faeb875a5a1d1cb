/*
 * A RecyclerView adapter with a single item that shows an empty-state image and message selected
 * by the type given at construction. The holder looks up both views once when it is created, and
 * onBindViewHolder sets the picture and text for the stored type. mType has no setter, so changing
 * the message means setting a new adapter.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.EmptyUtils;

public class EmptyRecyclerAdapter extends RecyclerView.Adapter<EmptyRecyclerAdapter.EmptyHolder> {

    private LayoutInflater mInflater;
    private int mType;

    public EmptyRecyclerAdapter(Activity activity, int type) {
        mInflater = LayoutInflater.from(activity);
        mType = type;
    }

    @Override
    public EmptyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the view itself and
        // the parent's layout params apply.
        View view = mInflater.inflate(R.layout.empty_adapter_layout, parent, false);
        EmptyHolder holder = new EmptyHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(EmptyHolder holder, int position) {
        // The six cases mirror those in EmptyListAdapter, and any other type leaves the inflated
        // layout's defaults.
        switch (mType) {
            case EmptyUtils.TYPE_ADDRESS:
                holder.ivEmpty.setImageResource(R.drawable.empty_address);
                holder.tvEmpty.setText("您还没有收货地址哦！");
                break;
            case EmptyUtils.TYPE_COLLECTION:
                holder.ivEmpty.setImageResource(R.drawable.empty_collection);
                holder.tvEmpty.setText("暂无收藏");
                break;
            case EmptyUtils.TYPE_CONTENT:
                holder.ivEmpty.setImageResource(R.drawable.empty_content);
                holder.tvEmpty.setText("暂无内容");
                break;
            case EmptyUtils.TYPE_SEARCH:
                holder.ivEmpty.setImageResource(R.drawable.empty_search);
                holder.tvEmpty.setText("没有找到相关内容，换个搜索词试试");
                break;
            case EmptyUtils.TYPE_SHOPPING:
                holder.ivEmpty.setImageResource(R.drawable.empty_shopping);
                holder.tvEmpty.setText("购物车是空的");
                break;
            case EmptyUtils.TYPE_WIFI:
                holder.ivEmpty.setImageResource(R.drawable.empty_wifi);
                holder.tvEmpty.setText("网络请求失败");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed count of one regardless of type.
        return 1;
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        public TextView tvEmpty;
        public ImageView ivEmpty;

        public EmptyHolder(View itemView) {
            super(itemView);
            // findViewById runs once per holder, so every bind reuses these references.
            ivEmpty = (ImageView) itemView.findViewById(R.id.ivEmpty);
            tvEmpty = (TextView) itemView.findViewById(R.id.tvEmpty);
        }
    }
}
