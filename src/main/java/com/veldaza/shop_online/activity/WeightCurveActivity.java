/*
 * Shows the user's weight history as a line chart. initData draws an empty chart, shows a loading
 * indicator and posts one request. When the parsed reply has entries, onPostResponse calls
 * setCurveData, which refills the shared axis and point lists and redraws the chart. The
 * full-screen button hands those same two lists to CurveFullScreenActivity, so that screen shows
 * whatever the chart last held.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.WeightCurveBean;
import com.veldaza.shop_online.utils.ChartUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * @desc 体重历史 - 变化曲线
 */
public class WeightCurveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to post and checked in onPostResponse, so only this request's reply is
     * parsed.
     */
    private static final int CODE_GET_DATA = 100;
    @Bind(R.id.chart)
    LineChartView lineChart;
    @Bind(R.id.ivFullScreen)
    ImageView ivFullScreen;

    private SimpleDateFormat mFormat = new SimpleDateFormat("M/d", Locale.CHINA);
    private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
    // X 坐标
    private ArrayList<AxisValue> mAxisXValues = new ArrayList<>();
    // 散点
    private ArrayList<PointValue> mPointValues = new ArrayList<>();
    private WeightCurveBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weight_curve);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivFullScreen.setOnClickListener(this);
        // The lists are still empty here, so the chart starts blank until data arrives.
        ChartUtils.initLineChart(lineChart, mPointValues, mAxisXValues);

        showLoading();
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        post("https://shop.example/weight/getWeightCurve", null, CODE_GET_DATA);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // The loading indicator is dismissed before any check, so it also disappears for invalid
        // or failed replies.
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) return;
        if (requestCode == CODE_GET_DATA) {
            // Parse or number-format failures are only printed, and the chart then keeps its
            // previous contents.
            try {
                mBean = JsonParseUtil.parseObject(response, WeightCurveBean.class);
                if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                    setCurveData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置数据
     */
    private void setCurveData() {
        // Clearing first keeps a repeated reply from appending duplicate points.
        mAxisXValues.clear();
        mPointValues.clear();
        for (int i = 0; i < mBean.result_info.size(); i++) {
            // createTime is read as milliseconds since the epoch. The X position is the list
            // index, not the time, so three entries land at 0, 1 and 2 however far apart they were
            // recorded.
            Date data = new Date(Long.parseLong(StringUtils.formatNumber(mBean.result_info.get(i).createTime)));
            // 设置 X 坐标
            mAxisXValues.add(new AxisValue(i).setYear(mYearFormat.format(data)).setLabel(mFormat.format(data)));
            // 设置 Y 坐标
            mPointValues.add((new PointValue(i, Float.parseFloat(StringUtils.formatNumber(mBean.result_info.get(i).weight)))));
        }
        ChartUtils.initLineChart(lineChart, mPointValues , mAxisXValues);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFullScreen: // 全屏查看
                Intent mIntent = new Intent(this, CurveFullScreenActivity.class);
                // Both lists go as Serializable extras under these keys. If the button is tapped
                // before data arrives, they are empty.
                mIntent.putExtra("pointValues", mPointValues);
                mIntent.putExtra("axisXValues", mAxisXValues);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

}
