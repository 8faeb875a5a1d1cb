/*
 * Shows each question as one row inflated from item_customer_question_layout, with a divider under
 * every row but the last. OrderClassListAdapter reuses this class unchanged for the questions of
 * one category.
 */
package com.veldaza.shop_online.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.CustomerServiceListBean;
import com.veldaza.shop_online.holder.BaseListHolder;

import java.util.ArrayList;

/**
 * Hot questions on the customer service page, one title per row. The list is the caller's, kept
 * by reference.
 */
public class CustomerServiceListAdapter extends BaseListAdapter<CustomerServiceListBean.ResultInfoBean> {

    /**
     * Context used to inflate each row.
     */
    private Activity mActivity;

    public CustomerServiceListAdapter(Activity activity, ArrayList<CustomerServiceListBean.ResultInfoBean> datas) {
        super(datas);
        mActivity = activity;
    }

    @Override
    public BaseListHolder<CustomerServiceListBean.ResultInfoBean> initHolder() {
        // Each call returns a new holder whose initView keeps the title and divider views for
        // initData to fill from getData().
        return new BaseListHolder<CustomerServiceListBean.ResultInfoBean>() {
            private TextView tvQuestion;
            private View vLine;

            @Override
            public View initView() {
                View view = View.inflate(mActivity, R.layout.item_customer_question_layout, null);
                tvQuestion = (TextView) view.findViewById(R.id.tvQuestion);
                vLine = view.findViewById(R.id.vLine);
                return view;
            }

            @Override
            public void initData() {
                // A null title leaves the row blank, since TextView shows null text as empty.
                tvQuestion.setText(getData().title);
                // The last row has no divider under it.
                vLine.setVisibility(getPosition() == getLastPosition() ? View.GONE : View.VISIBLE);
            }
        };
    }
}
