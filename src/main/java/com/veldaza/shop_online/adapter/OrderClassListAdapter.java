package com.veldaza.shop_online.adapter;

import android.app.Activity;

import com.veldaza.shop_online.bean.CustomerServiceListBean;

import java.util.ArrayList;

/**
 * Questions of one customer service category, shown like the hot questions: one title per row.
 */
public class OrderClassListAdapter extends CustomerServiceListAdapter {

    public OrderClassListAdapter(Activity activity, ArrayList<CustomerServiceListBean.ResultInfoBean> datas) {
        super(activity, datas);
    }
}
