/*
 * Shows a screen of measurement curves: seven line charts, each filled from a single POST
 * response. initView inflates the layout and binds the charts. initData sets the charts up empty
 * and starts the request, and onPostResponse parses the reply into mBean and hands it to
 * setAroundCurveData. That method rebuilds the fourteen point and axis lists from
 * mBean.result_info and redraws each chart through ChartUtils.initLineChart. The RFM chart also
 * gets a horizontal reference line from getStandardLine, based on the stored user's gender.
 */
package com.veldaza.shop_online.activity;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AroundCurveBean;
import com.veldaza.shop_online.bean.UserBean;
import com.veldaza.shop_online.utils.ChartUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.RFMUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 围度曲线
 */
public class AroundCurveActivity extends BaseActivity {

    /**
     * Request code matched in onPostResponse to recognise the reply to requestData.
     */
    private static final int CODE_GET_DATA = 100;

    @Bind(R.id.chartRFM)
    LineChartView chartRFM;
    @Bind(R.id.chartXiongWei)
    LineChartView chartXiongWei;
    @Bind(R.id.chartYaoWei)
    LineChartView chartYaoWei;
    @Bind(R.id.chartTunWei)
    LineChartView chartTunWei;
    @Bind(R.id.chartDaTui)
    LineChartView chartDaTui;
    @Bind(R.id.chartXiaoTui)
    LineChartView chartXiaoTui;
    @Bind(R.id.chartShouBi)
    LineChartView chartShouBi;

    /**
     * Formats axis labels as month/day without leading zeros, while mYearFormat gives the
     * four-digit year attached to each AxisValue.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("M/d", Locale.CHINA);
    private SimpleDateFormat mYearFormat = new SimpleDateFormat("yyyy", Locale.CHINA);


    /**
     * Last parsed response; setAroundCurveData reads result_info from it and relies on
     * onPostResponse having checked it is non-null and non-empty.
     */
    private AroundCurveBean mBean;

    /**
     * Each chart owns one pair of lists: y values keyed by a running index, and the x-axis labels
     * at the same index. Both lists of a pair grow together.
     */
    private ArrayList<PointValue> mPointValuesRFM = new ArrayList<>();
    private ArrayList<AxisValue> mAxisXValuesRFM = new ArrayList<>();

    private ArrayList<PointValue> mPointValuesXiongWei = new ArrayList<>();
    private ArrayList<AxisValue> mAxisXValuesXiongWei = new ArrayList<>();

    private ArrayList<PointValue> mPointValuesYaoWei = new ArrayList<>();
    private ArrayList<AxisValue> mAxisXValuesYaoWei = new ArrayList<>();

    private ArrayList<PointValue> mPointValuesTunWei = new ArrayList<>();
    private ArrayList<AxisValue> mAxisXValuesTunWei = new ArrayList<>();

    private ArrayList<PointValue> mPointValuesDaTuiWei = new ArrayList<>();
    private ArrayList<AxisValue> mAxisXValuesDaTuiWei = new ArrayList<>();

    private ArrayList<PointValue> mPointValuesXiaoTuiWei = new ArrayList<>();
    private ArrayList<AxisValue> mAxisXValuesXiaoTuiWei = new ArrayList<>();

    private ArrayList<PointValue> mPointValuesShouBiWei = new ArrayList<>();
    private ArrayList<AxisValue> mAxisXValuesShouBiWei = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_around_curve);
        // ButterKnife.bind needs the inflated layout, so it has to follow setContentView; initData
        // then uses the bound chart fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Each chart is set up with its still-empty lists before any data is requested.
        ChartUtils.initLineChart(chartRFM, mPointValuesRFM, mAxisXValuesRFM);
        ChartUtils.initLineChart(chartXiongWei, mPointValuesXiongWei, mAxisXValuesXiongWei);
        ChartUtils.initLineChart(chartYaoWei, mPointValuesYaoWei, mAxisXValuesYaoWei);
        ChartUtils.initLineChart(chartTunWei, mPointValuesTunWei, mAxisXValuesTunWei);
        ChartUtils.initLineChart(chartDaTui, mPointValuesDaTuiWei, mAxisXValuesDaTuiWei);
        ChartUtils.initLineChart(chartXiaoTui, mPointValuesXiaoTuiWei, mAxisXValuesXiaoTuiWei);
        ChartUtils.initLineChart(chartShouBi, mPointValuesShouBiWei, mAxisXValuesShouBiWei);

        // The loading indicator shown here is dismissed in onPostResponse.
        showLoading();
        requestData();
    }

    private void requestData() {
        String url = "https://erpcapp.example/grith/getGrithtCurve";
        post(url, null, CODE_GET_DATA);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Dismissed before the JSON check so the indicator also closes when the reply is rejected.
        dismissLoading();
        if(!JsonUtils.isJsonRight(response)){
            return;
        }
        if(requestCode == CODE_GET_DATA) {
            try {
                // Any parse error, including a bad number inside setAroundCurveData, lands in the
                // catch below. The lists may then be cleared or half filled, and the final redraw
                // calls are skipped.
                mBean = JsonParseUtil.parseObject(response, AroundCurveBean.class);
                if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0 ) {
                    setAroundCurveData();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setAroundCurveData() {
        // Clearing first makes a repeated response replace the curves instead of appending to
        // them.
        mPointValuesRFM.clear();
        mAxisXValuesRFM.clear();

        mPointValuesXiongWei.clear();
        mAxisXValuesXiongWei.clear();

        mPointValuesYaoWei.clear();
        mAxisXValuesYaoWei.clear();

        mPointValuesTunWei.clear();
        mAxisXValuesTunWei.clear();

        mPointValuesDaTuiWei.clear();
        mAxisXValuesDaTuiWei.clear();

        mPointValuesXiaoTuiWei.clear();
        mAxisXValuesXiaoTuiWei.clear();

        mPointValuesShouBiWei.clear();
        mAxisXValuesShouBiWei.clear();

        for(int i = 0; i < mBean.result_info.size(); i++){
            AroundCurveBean.ResultInfoBean bean = mBean.result_info.get(i);
            // createTime is read as epoch milliseconds. It is parsed once per record, and its
            // labels are reused by every series that record contributes to.
            Date date = new Date(Long.parseLong(StringUtils.formatNumber(mBean.result_info.get(i).createTime)));
            // Each series takes its x from its own list size, so a record missing a value leaves
            // no gap. Example: records A (bust, waistline), B (waistline only) and C (bust) give
            // chartXiongWei x 0 and 1 for A and C, but chartYaoWei x 0 and 1 for A and B.
            if(!StringUtils.isEmpty(bean.bust)) {
                mAxisXValuesXiongWei.add(new AxisValue(mAxisXValuesXiongWei.size()).setYear(mYearFormat.format(date)).setLabel(mFormat.format(date)));
                mPointValuesXiongWei.add(new PointValue(mPointValuesXiongWei.size(), Float.parseFloat(StringUtils.formatNumber(bean.bust))));
            }
            if(!StringUtils.isEmpty(bean.waistline)) {
                mAxisXValuesYaoWei.add(new AxisValue(mAxisXValuesYaoWei.size()).setYear(mYearFormat.format(date)).setLabel(mFormat.format(date)));
                mPointValuesYaoWei.add(new PointValue(mPointValuesYaoWei.size(), Float.parseFloat(StringUtils.formatNumber(bean.waistline))));
                // The RFM series shares the waistline condition, so its points line up one-to-one
                // with chartYaoWei. Its value is the String from RFMUtils.getRFMValue, parsed back
                // to a float.
                mAxisXValuesRFM.add(new AxisValue(mAxisXValuesRFM.size()).setYear(mYearFormat.format(date)).setLabel(mFormat.format(date)));
                mPointValuesRFM.add(new PointValue(mPointValuesRFM.size(), Float.parseFloat(RFMUtils.getRFMValue(Double.parseDouble(StringUtils.formatNumber(bean.waistline))))));
            }

            if(!StringUtils.isEmpty(bean.hip)) {
                mAxisXValuesTunWei.add(new AxisValue(mAxisXValuesTunWei.size()).setYear(mYearFormat.format(date)).setLabel(mFormat.format(date)));
                mPointValuesTunWei.add(new PointValue(mPointValuesTunWei.size(), Float.parseFloat(StringUtils.formatNumber(bean.hip))));
            }
            if(!StringUtils.isEmpty(bean.thigh)) {
                mAxisXValuesDaTuiWei.add(new AxisValue(mAxisXValuesDaTuiWei.size()).setYear(mYearFormat.format(date)).setLabel(mFormat.format(date)));
                mPointValuesDaTuiWei.add(new PointValue(mPointValuesDaTuiWei.size(), Float.parseFloat(StringUtils.formatNumber(bean.thigh))));
            }
            if(!StringUtils.isEmpty(bean.shank)) {
                mAxisXValuesXiaoTuiWei.add(new AxisValue(mAxisXValuesXiaoTuiWei.size()).setYear(mYearFormat.format(date)).setLabel(mFormat.format(date)));
                mPointValuesXiaoTuiWei.add(new PointValue(mPointValuesXiaoTuiWei.size(), Float.parseFloat(StringUtils.formatNumber(bean.shank))));
            }
            if(!StringUtils.isEmpty(bean.upperArm)) {
                mAxisXValuesShouBiWei.add(new AxisValue(mAxisXValuesShouBiWei.size()).setYear(mYearFormat.format(date)).setLabel(mFormat.format(date)));
                mPointValuesShouBiWei.add(new PointValue(mPointValuesShouBiWei.size(), Float.parseFloat(StringUtils.formatNumber(bean.upperArm))));
            }
        }

        // Only the RFM chart gets the extra reference line; getStandardLine reads mPointValuesRFM,
        // which is complete at this point.
        ChartUtils.initLineChart(chartRFM, mPointValuesRFM, mAxisXValuesRFM, getStandardLine(mPointValuesRFM));
        ChartUtils.initLineChart(chartXiongWei, mPointValuesXiongWei, mAxisXValuesXiongWei);
        ChartUtils.initLineChart(chartYaoWei, mPointValuesYaoWei, mAxisXValuesYaoWei);
        ChartUtils.initLineChart(chartTunWei, mPointValuesTunWei, mAxisXValuesTunWei);
        ChartUtils.initLineChart(chartDaTui, mPointValuesDaTuiWei, mAxisXValuesDaTuiWei);
        ChartUtils.initLineChart(chartXiaoTui, mPointValuesXiaoTuiWei, mAxisXValuesXiaoTuiWei);
        ChartUtils.initLineChart(chartShouBi, mPointValuesShouBiWei, mAxisXValuesShouBiWei);

    }

    /**
     * 获取RFM的参考线
     */
    private Line getStandardLine(ArrayList<PointValue> list) {
        // Without a stored user, no reference line is built and null is passed on to ChartUtils.
        UserBean bean = UserUtils.getUser();
        if(bean == null){
            return null;
        }
        float endY;
        // The line's height depends only on gender: 33.9 when it is "2", otherwise 22.8.
        if("2".equals(bean.result_info.gender)){
            endY = 33.9f;
        }else{
            endY = 22.8f;
        }
        // The line spans the RFM points' x range: 5 points give endX 4, covering x 0 to 4. An
        // empty list still gets width 1, while a single point gives endX 0, so both ends share x
        // 0.
        int endX = list.size() == 0 ? 1 : list.size() - 1;
        ArrayList<PointValue> pointValues = new ArrayList<>();
        pointValues.add(new PointValue(0, endY));
        pointValues.add(new PointValue(endX, endY));
        Line line = new Line(pointValues);
        line.setColor(Color.parseColor("#ff1313"));
        line.setStrokeWidth(1);//线条的粗细
        line.setFilled(false);//是否填充曲线的面积
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setHasLabels(false);//曲线的数据坐标是否加上备注 即在点上显示value
        line.setHasPoints(false);//是否显示圆点
        line.setFormatter(new SimpleLineChartValueFormatter().setDecimalDigitsNumber(1));
        return line;
    }

}
