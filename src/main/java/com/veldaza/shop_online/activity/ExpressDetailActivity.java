/*
 * Shows tracking steps for a shipment. initData reads the company name, tracking number, mail
 * numbers, logistics id and delivery time from the launching intent, shows the first two, and
 * requests the logistics record. onPostResponse parses the reply into an ExpressBean, lets
 * DataUtils turn it and the delivery time into list rows, and refills the list that the adapter
 * displays.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.BaseListAdapter;
import com.veldaza.shop_online.bean.ExpressBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.ExpressDetailHolder;
import com.veldaza.shop_online.utils.DataUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @描 述:物流详情
 */

public class ExpressDetailActivity extends BaseActivity {
    private static final int CODE_REQUEST_DATA = 100;

    @Bind(R.id.lvExpress)
    ListView lvExpress;
    @Bind(R.id.tvExpressName)
    TextView tvExpressName;
    @Bind(R.id.tvExpressNumber)
    TextView tvExpressNumber;
    private ArrayList<ExpressBean.ResultInfoBean> mList;
    private ExpressDetailAdapter mAdapter;
    private String logisticsId;
    private String mailNos;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_express_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String expressCompanyName = getIntent().getStringExtra("expressCompanyName");
        String expressNo = getIntent().getStringExtra("expressNo");
        tvExpressName.setText(expressCompanyName);
        tvExpressNumber.setText(expressNo);

        mailNos = getIntent().getStringExtra("mailNos");
        logisticsId = getIntent().getStringExtra("logisticsId");
        // Kept for onPostResponse, where it is passed to DataUtils along with the parsed reply.
        deliveryTime = getIntent().getStringExtra("deliveryTime");

        mList = new ArrayList<>();
        // The adapter keeps this list, so later updates must change its contents rather than
        // replace the field.
        mAdapter = new ExpressDetailAdapter(mList);
        lvExpress.setAdapter(mAdapter);

        showLoading();
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // Appending "" turns a missing extra into the text "null" instead of a null value.
        params.put("mailNos", mailNos + "");
        params.put("logisticsId", logisticsId + "");
        get("https://api.shop.example/order/getLogisticsMsg", params, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Dismissed before the validity check, so the loading indicator closes even when the reply
        // is rejected.
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) return;
        if (requestCode == CODE_REQUEST_DATA) {
            try {
                ExpressBean expressBean = JsonParseUtil.parseObject(response, ExpressBean.class);
                List<ExpressBean.ResultInfoBean> resultInfo = DataUtils.getExpressList(expressBean, deliveryTime);
                // Clear then addAll keeps the same list instance the adapter holds, so
                // notifyDataSetChanged shows the new rows.
                mList.clear();
                mList.addAll(resultInfo);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set in initData from the intent and read in onPostResponse.
     */
    private String deliveryTime;

    /**
     * Supplies ExpressDetailHolder instances to render each tracking row.
     */
    private class ExpressDetailAdapter extends BaseListAdapter<ExpressBean.ResultInfoBean> {
        ExpressDetailAdapter(List<ExpressBean.ResultInfoBean> list) {
            super(list);
        }

        @Override
        public BaseListHolder<ExpressBean.ResultInfoBean> initHolder() {
            return new ExpressDetailHolder(mActivity);
        }
    }
}
