package com.veldaza.shop_online.adapter;

import android.app.Activity;

import com.veldaza.shop_online.bean.CustomerServiceListBean;

import java.util.ArrayList;

/**
 * Questions found by the customer service search, shown like the hot questions: one title per
 * row.
 */
public class SearchContentAdapter extends CustomerServiceListAdapter {

    public SearchContentAdapter(Activity activity, ArrayList<CustomerServiceListBean.ResultInfoBean> datas) {
        super(activity, datas);
    }
}
