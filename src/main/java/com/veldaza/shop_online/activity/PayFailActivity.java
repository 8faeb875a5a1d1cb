/*
 * Offers three actions after a failed payment. Pay again only closes this screen. Back also posts
 * "event_finish" before closing. See order opens OrderDetailActivity with the stored pay_order_id.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

import org.greenrobot.eventbus.EventBus;

public class PayFailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tvPayAgain)
    TextView tvPayAgain;
    @Bind(R.id.tvSeeOrder)
    TextView tvSeeOrder;
    @Bind(R.id.titleView)
    TitleView titleView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_fail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvPayAgain.setOnClickListener(this);
        tvSeeOrder.setOnClickListener(this);
        titleView.findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing without posting an event leaves the screen below, such as
            // OrderPaymentActivity, open so another method can be chosen.
            case R.id.tvPayAgain://        重新支付
                finish();
                break;
            case R.id.ivBack://        返回
                // Posting "event_finish" matches how OrderPaymentActivity handles back.
                EventBus.getDefault().post("event_finish");
                finish();
                break;
            case R.id.tvSeeOrder: {//        查看订单
                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                // pay_order_id holds the orderCodes value written before each payment. The lookup
                // falls back to an empty string when nothing was stored.
                intent.putExtra("id", sp.getString("pay_order_id", ""));
                mActivity.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
