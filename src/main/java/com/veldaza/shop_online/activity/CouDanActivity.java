/*
 * Shows a product list fetched by one server request. initView sets the layout and binds rvCouDan.
 * initData creates the list and an adapter given that list, then shows a loading indicator and
 * posts the request. onPostResponse dismisses the indicator, checks and parses the reply, and
 * refills the same list before telling the adapter it changed.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.CouDanRvAdapter;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;

import java.util.ArrayList;

public class CouDanActivity extends BaseActivity {
    private static final int CODE_REQUEST_DATA = 100;

    @Bind(R.id.rvCouDan)
    RecyclerView rvCouDan;
    private ArrayList<ProductBean.ResultInfoBean.ListBean> mList;
    private CouDanRvAdapter mAdapter;
    private ProductBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cou_dan);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter receives this list instance, and onPostResponse refills this same instance
        // with clear and addAll rather than assigning a new list.
        mList = new ArrayList<>();
        mAdapter = new CouDanRvAdapter(this, mList);
        rvCouDan.setLayoutManager(new LinearLayoutManager(this));
        rvCouDan.setAdapter(mAdapter);
        showLoading();
        requestData();
    }

    private void requestData() {
        // The request is sent with a null body. Its reply arrives in onPostResponse tagged with
        // CODE_REQUEST_DATA.
        post("https://api.shop.example/comm/groupOrderList",null, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // The indicator is dismissed before the JSON check, so it closes even when the reply is
        // rejected.
        dismissLoading();
        if(!JsonUtils.isJsonRight(response)){
            return;
        }
        switch (requestCode){
            case CODE_REQUEST_DATA:
                try {
                    mBean = JsonParseUtil.parseObject(response, ProductBean.class);
                    // Contents are replaced only when the parsed list is non-empty. An empty or
                    // missing list leaves the items already shown.
                    if (null != mBean&&null!=mBean.result_info&& null != mBean.result_info.list && mBean.result_info.list.size() > 0) {
                        mList.clear();
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
