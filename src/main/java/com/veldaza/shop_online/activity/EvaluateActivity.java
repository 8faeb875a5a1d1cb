/*
 * Shows the evaluation list for an order. initData reads orderId, orderCodes and type from the
 * launching Intent, connects an empty list to lvEvaluation through OrderEvaluateAdapter, and posts
 * those values to the commentOrder endpoint. onPostResponse parses the reply and copies its rows
 * into the shared mList. onRestart sends the same request again, so the list is reloaded each time
 * the activity returns to the foreground.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.BaseListAdapter;
import com.veldaza.shop_online.bean.OrderEvaluateBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.OrderEvaluateHolder;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：订单评价列表
 */

public class EvaluateActivity extends BaseActivity {


    /**
     * onPostResponse matches this request code to tell the reply to this list request apart from
     * other replies.
     */
    private static final int CODE_REQUEST_LIST = 100;
    @Bind(R.id.lvEvaluation)
    ListView lvEvaluation;
    private ArrayList<OrderEvaluateBean.ResultInfoBean> mList;
    private OrderEvaluateAdapter mAdapter;
    private String orderId = "";
    private String type = "";
    private OrderEvaluateBean mOrderEvaluateBean;
    private String orderCodes;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluat);
        ButterKnife.bind(this);
    }

    @Override
   protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // If any of these three extras is missing, the value is null, and it is put into the
        // request map as null.
        orderId = getIntent().getStringExtra("orderId");
        orderCodes = getIntent().getStringExtra("orderCodes");
        type = getIntent().getStringExtra("type");
        mList = new ArrayList<>();
        // mList is created here and passed to the adapter. onPostResponse later refills this same
        // list object and calls notifyDataSetChanged instead of replacing the list.
        mAdapter = new OrderEvaluateAdapter(mList);
        lvEvaluation.setAdapter(mAdapter);
        showLoading();
        requestData();
    }


    private void requestData() {
        // 获取数据
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("type", type);
        params.put("orderCodes", orderCodes);
        post("https://shop.example/comm/commentOrder", params, CODE_REQUEST_LIST);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // A reply that fails the JSON check is dropped once the loading indicator is dismissed. A
        // parse exception is only printed. In both cases the rows already on screen stay.
        if (JsonUtils.isJsonRight(response)) {
            switch (requestCode) {
                case CODE_REQUEST_LIST:
                    try {
                        mOrderEvaluateBean = JsonParseUtil.parseObject(response, OrderEvaluateBean.class);
                        // A missing result_info leaves the rows already shown in place; an empty
                        // one clears the list.
                        if (mOrderEvaluateBean != null && mOrderEvaluateBean.result_info != null) {
                            mList.clear();
                            mList.addAll(mOrderEvaluateBean.result_info);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads using the same Intent values each time the activity is restarted. No loading
        // indicator is shown for this refresh, but dismissLoading still runs when the reply
        // arrives.
        requestData();
    }

    private class OrderEvaluateAdapter extends BaseListAdapter<OrderEvaluateBean.ResultInfoBean> {

        OrderEvaluateAdapter(List<OrderEvaluateBean.ResultInfoBean> datas) {
            super(datas);
        }

        @Override
        public BaseListHolder<OrderEvaluateBean.ResultInfoBean> initHolder() {
            // Each row gets its own OrderEvaluateHolder, created with mActivity.
            return new OrderEvaluateHolder(mActivity);
        }
    }

}
