package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.CustomerServiceGridviewBean;
import com.veldaza.shop_online.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Question categories on the customer service page: the category icon (msgUlr, hidden when the
 * server gives none) above its name.
 */
public class CustomerServiceGridViewAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<CustomerServiceGridviewBean.ResultInfoBean> mDatas;

    public CustomerServiceGridViewAdapter(Activity activity, ArrayList<CustomerServiceGridviewBean.ResultInfoBean> datas) {
        mActivity = activity;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_customer_service_grid_layout, null);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerServiceGridviewBean.ResultInfoBean bean = mDatas.get(position);
        holder.tvName.setText(bean.paraValues);
        if (TextUtils.isEmpty(bean.msgUlr)) {
            holder.ivIcon.setVisibility(View.GONE);
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.display(holder.ivIcon, bean.msgUlr, R.drawable.wait75);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }
}
