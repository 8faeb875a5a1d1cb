/*
 * Shows the weight history screen with a title bar and a calendar, and opens WeightCurveActivity
 * when the title bar's right-hand text, set to 曲线 (curve), is tapped.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.CalendarView;
import com.veldaza.shop_online.view.TitleView;

/**
 * @desc 体重历史
 */
public class WeightHistoryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.calendar)
    CalendarView calendar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weight_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleView.setRightText("曲线");
        // The listener goes on the tvRightNumber child inside titleView, which is why onClick
        // matches that id rather than the title view itself.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRightNumber: // 曲线
                startActivity(new Intent(this, WeightCurveActivity.class));
                break;
            default:
                break;
        }
    }

}
