package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.CustomerServiceListBean;

import java.util.ArrayList;

/**
 * Hot questions on the customer service page, one title per row. The list is the caller's, kept
 * by reference.
 */
public class CustomerServiceListAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<CustomerServiceListBean.ResultInfoBean> mDatas;

    public CustomerServiceListAdapter(Activity activity, ArrayList<CustomerServiceListBean.ResultInfoBean> datas) {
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
            convertView = View.inflate(mActivity, R.layout.item_customer_question_layout, null);
            holder = new ViewHolder();
            holder.tvQuestion = (TextView) convertView.findViewById(R.id.tvQuestion);
            holder.vLine = convertView.findViewById(R.id.vLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvQuestion.setText(mDatas.get(position).title);
        // The last row has no divider under it.
        holder.vLine.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private static class ViewHolder {
        TextView tvQuestion;
        View vLine;
    }
}
