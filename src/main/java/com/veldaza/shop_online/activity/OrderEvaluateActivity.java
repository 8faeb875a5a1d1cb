/*
 * Shows the order evaluation screen. initView inflates the layout and binds the list view, and
 * initData only runs the base setup, so neither the list nor mList is given any content.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.OrderEvaluateBean;

import java.util.ArrayList;

public class OrderEvaluateActivity extends BaseActivity {

    @Bind(R.id.lvOrderEvaluate)
    ListView lvOrderEvaluate;
    private ArrayList<OrderEvaluateBean> mList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_evaluate);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }
}
