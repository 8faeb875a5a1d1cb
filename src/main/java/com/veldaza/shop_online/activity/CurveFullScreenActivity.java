/*
 * Shows a line chart full screen in landscape, drawing points and x-axis labels that the starting
 * Intent passes as serializable lists. initView fixes the orientation and binds the views;
 * initData reads the two extras and hands them to ChartUtils.initLineChart. The back button simply
 * finishes the activity.
 */
package com.veldaza.shop_online.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.ChartUtils;

import java.util.ArrayList;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class CurveFullScreenActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.chart)
    LineChartView chart;

    private ArrayList<PointValue> mPointValues;
    private ArrayList<AxisValue> mAxisXValues;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Orientation is requested before the layout is set, so the content is laid out for
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_curve_full_screen);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        ivBack.setOnClickListener(this);

        // The caller must put both lists as ArrayList extras under these exact keys; the casts are
        // unchecked, so a different list element type only fails later when the chart reads it.
        mPointValues = (ArrayList<PointValue>) getIntent().getSerializableExtra("pointValues");
        mAxisXValues = (ArrayList<AxisValue>) getIntent().getSerializableExtra("axisXValues");

        ChartUtils.initLineChart(chart, mPointValues, mAxisXValues);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id is ignored.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public boolean isLandscape() {
        return true;
    }
}
