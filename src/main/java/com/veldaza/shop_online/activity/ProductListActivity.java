/*
 * Shows a read-only list of products handed over in the launching intent and puts their total
 * quantity in the title bar. The isOrderDetail flag picks which extra is read: order-detail items
 * under "list", or checked cart items under "checkedList". Both kinds go to the same
 * ProductListRvAdapter. getRightText adds up the quantity field of each element, whichever bean
 * type it is.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.ProductListRvAdapter;
import com.veldaza.shop_online.bean.OrderDetailBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;

/**
 * 功    能：商品列表展示
 */

public class ProductListActivity extends BaseActivity {
    @Bind(R.id.rvProductList)
    RecyclerView rvProductList;
    @Bind(R.id.titleView)
    TitleView titleView;
    private boolean isOrderDetail;
    /**
     * Left as a raw list because it holds either bean type, chosen by isOrderDetail.
     */
    private ArrayList mList;
    private ProductListRvAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isOrderDetail = getIntent().getBooleanExtra("isOrderDetail", false);
        if (isOrderDetail) {
            mList = (ArrayList<OrderDetailBean.ResultInfoBean.CommMsgsBean>) getIntent().getSerializableExtra("list");
        } else {
            mList = (ArrayList<ShoppingCartBean.ResultInfoBean>) getIntent().getSerializableExtra("checkedList");
        }
        // The total is computed once, when the screen is set up.
        titleView.setRightText(getRightText());
        rvProductList.setLayoutManager(new LinearLayoutManager(ProductListActivity.this));
        mAdapter = new ProductListRvAdapter(ProductListActivity.this, mList);
        rvProductList.setAdapter(mAdapter);
    }

    private String getRightText() {
        int commNums = 0;
        // Each element's quantity string is parsed with Integer.parseInt, which throws on a null
        // or non-numeric value. Elements of any other type are skipped. For example, counts "2"
        // and "3" give "共5件".
        for (int i = 0; i < mList.size(); i++) {
            Object bean = mList.get(i);
            if (bean instanceof ShoppingCartBean.ResultInfoBean) {
                commNums += Integer.parseInt(((ShoppingCartBean.ResultInfoBean) bean).count);
            } else if (bean instanceof OrderDetailBean.ResultInfoBean.CommMsgsBean) {
                commNums += Integer.parseInt(((OrderDetailBean.ResultInfoBean.CommMsgsBean) bean).commNum);
            }
        }
        return "共" + commNums + "件";
    }
}
