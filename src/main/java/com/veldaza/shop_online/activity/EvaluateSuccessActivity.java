/*
 * Confirms a finished evaluation. In initData it posts an EventUtil carrying the Intent's
 * "position" extra to the default EventBus, unless that extra is the literal string "aNull".
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.EventUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：评价成功
 */

public class EvaluateSuccessActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluate_success);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String position = getIntent().getStringExtra("position");
        // A missing extra gives null rather than "aNull", so the event is still posted, with a
        // null position.
        if (!"aNull".equals(position)) {
            EventBus.getDefault().post(new EventUtil(position));
        }
    }
}
