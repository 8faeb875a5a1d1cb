/*
 * Loads the list of health services from the server and shows them in a vertical list. initData
 * wires the adapter to an empty mList and posts the request; the onPostResponse callback then
 * parses the reply and refills that same list in place.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.HealtyServiceRvAdapter;
import com.veldaza.shop_online.bean.HealthyServiceBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;

import java.util.ArrayList;

/**
 * 描述: 健康服务
 */

public class HealthyServiceActivity extends BaseActivity {

    /**
     * Request code passed to post and matched in onPostResponse to recognise the service-list
     * reply.
     */
    private static final int CODE_GET_DATA = 100;
    @Bind(R.id.rvHealthyService)
    RecyclerView rvHealthyService;

    private ArrayList<HealthyServiceBean.ResultInfoBean> mList;
    private HealtyServiceRvAdapter mAdapter;
    private HealthyServiceBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_healthy_service);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mList = new ArrayList<>();

        rvHealthyService.setLayoutManager(new LinearLayoutManager(this));
        // mList is handed to the adapter here and is later refilled in place, not reassigned.
        mAdapter = new HealtyServiceRvAdapter(this, mList);

        rvHealthyService.setAdapter(mAdapter);


        showLoading();
        requestData();

    }

    private void requestData() {


        post("https://api.shop.example/first/getHealthService", null, CODE_GET_DATA);
    }

    @Override
    protected void onPostResponse(String response, int type) {
        super.onPostResponse(response, type);

        // The spinner is dismissed before the JSON check, so a bad reply still clears it.
        dismissLoading();

        if(!JsonUtils.isJsonRight(response)){
            return;
        }

        switch (type) {

            case CODE_GET_DATA:
                try {
                    mBean = JsonParseUtil.parseObject(response, HealthyServiceBean.class);
                    // An empty or missing result leaves the earlier entries on screen.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }


    }
}
