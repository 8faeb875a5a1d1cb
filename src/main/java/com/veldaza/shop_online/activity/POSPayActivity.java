/*
 * Shows the order price and a QR code for POS payment, then waits for the result by EventBus.
 * initData reads the orderCode and price extras and requests a POS order number. onPostResponse
 * draws that number as a QR code in ivCode. A PosEvent with status "1" opens the success screen
 * and closes this one; any other status shows its message when it has one.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.event.PosEvent;
import com.veldaza.shop_online.utils.CodeUtils;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class POSPayActivity extends BaseActivity {
    /**
     * The only request tag this screen uses, so onPostResponse has a single branch.
     */
    private static final int CODE_GET_CODE_NO = 100;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.ivCode)
    ImageView ivCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pospay);
        ButterKnife.bind(this);
        // Registered from initView until onDestroy, so PosEvents posted while the code is on
        // screen reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String orderCode = getIntent().getStringExtra("orderCode");
        String price = getIntent().getStringExtra("price");
        tvPrice.setText(StringUtils.formatExactPrice(price));
        showLoading();
        requestCode(orderCode);
    }

    private void requestCode(String orderCode) {
        HashMap<String, String> map = new HashMap<>();
        // The "" + prefix turns a missing orderCode extra into the text "null" rather than a null
        // map value.
        map.put("mainOrderCode", "" + orderCode);
        get("https://api.shop.example/pos/getPosOrderNo", map, CODE_GET_CODE_NO);
    }

    @Override
    protected void onPostResponse(String response, int tag) {
        super.onPostResponse(response, tag);
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        switch (tag) {
            case CODE_GET_CODE_NO:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result_info = jsonObject.optJSONObject("result_info");
                    String orderNo = result_info.optString("orderNo");
                    // No QR code is drawn when orderNo is missing or empty, and ivCode keeps
                    // whatever image it had.
                    if (!StringUtils.isEmpty(orderNo)) {
                        ivCode.setImageBitmap(CodeUtils.createQRCode(orderNo, UIUtils.dip2px(184)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PosEvent posEvent) {
        if ("1".equals(posEvent.posPayStatus)) {
            startActivity(new Intent(mActivity, PaySuccessActivity.class));
            finish();
        } else if (!StringUtils.isEmpty(posEvent.posMsg)){
            ToastUtils.show(posEvent.posMsg);
        }
    }

}
