/*
 * Sets up a hellocharts LineChartView with one styled data line, optionally drawn over a line the
 * caller supplies, and grey bottom and left axes. The three-argument overload passes no extra
 * line. After the data is set, the vertical range is fixed from the lowest and highest Y values
 * with a margin of ten. The visible window is then narrowed to X 0..8, so the remaining points are
 * reached by horizontal scrolling or zoom.
 */
package com.veldaza.shop_online.utils;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 *
 * Description: 图表工具类
 */
public class ChartUtils {

    /**
     * Same as the four-argument form, with no background line.
     */
    public static void initLineChart(LineChartView lineChartView, List<PointValue> values, List<AxisValue> xLabels) {
        initLineChart(lineChartView, values, xLabels, null);
    }

    /**
     * 初始化线图
     * @param lineChartView
     * @param values
     */
    public static void initLineChart(LineChartView lineChartView, List<PointValue> values, List<AxisValue> xLabels, Line diLine) {
        List<Line> mLines = new ArrayList<>();
        //设置直线
        Line line = new Line(values);
        //设置曲线颜色
        line.setColor(Color.parseColor("#26A2F2"));
        //设置曲线粗细
        line.setStrokeWidth(1);
        //设置曲线点大小
        line.setPointRadius(3);
        line.setPointColor(Color.parseColor("#26A2F2"));
        //true 线下图形
        line.setFilled(true);
        //填充渐变到透明
        line.setHasGradientToTransparent(true);
        //是否弯曲
        line.setCubic(false);
        //是否显示数值标签
        line.setHasLabels(true);
        //是否有点
        line.setHasPoints(true);
        //数值保留一位小数
        line.setFormatter(new SimpleLineChartValueFormatter().setDecimalDigitsNumber(1));

        // The extra line goes into the list first, so it is drawn beneath the main line.
        if (diLine != null) {
            mLines.add(diLine);
        }
        mLines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(mLines);

        Axis xBottom = new Axis();
        xBottom.setHasTiltedLabels(false);
        xBottom.setTextColor(Color.parseColor("#999999"));
        xBottom.setTextSize(12);
        xBottom.setValues(xLabels);
        data.setAxisXBottom(xBottom);
        xBottom.setHasLines(true);

        Axis yAxis = new Axis();
        yAxis.setTextColor(Color.parseColor("#999999"));
        yAxis.setTextSize(12);
        data.setAxisYLeft(yAxis);
        yAxis.setHasLines(true);

        data.setValueLabelBackgroundColor(Color.TRANSPARENT);
        data.setValueLabelBackgroundEnabled(false);
        data.setValueLabelsTextColor(Color.parseColor("#26A2F2"));//数字的颜色
        lineChartView.setInteractive(true);
        // 水平缩放
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
        // 允许在容器中水平滚动
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        // The data must be set before the maximum viewport is read, because the chart computes
        // that viewport from the data.
        lineChartView.setLineChartData(data);
        lineChartView.setVisibility(View.VISIBLE);
        // A copy of the computed viewport is taken; only its top and bottom are replaced, so the Y
        // range runs from min - 10 to max + 10 while the full X range is kept.
        Viewport viewport = new Viewport(lineChartView.getMaximumViewport());
        viewport.top = getFixMaxValue(values);
        viewport.bottom = getFixMinValue(values);
        lineChartView.setMaximumViewport(viewport);
        // Once the maximum is set, the same object is narrowed to X 0..8 for the current window,
        // showing about nine points at a time.
        viewport.left = 0;
        viewport.right = 8;
        lineChartView.setCurrentViewport(viewport);
    }

    /**
     * Returns the largest Y truncated toward zero plus 10, e.g. 37.8 gives 47; a null or empty
     * list gives 50.
     */
    private static float getFixMaxValue(List<PointValue> values) {
        if (values == null || values.size() == 0) {
            return 50;
        }
        float max = values.get(0).getY();
        for (PointValue value : values) {
            float y = value.getY();
            if (y > max) {
                max = y;
            }
        }
        return (int) max + 10;
    }

    /**
     * Returns the smallest Y truncated toward zero minus 10, e.g. 12.6 gives 2 and -3.4 gives -13;
     * a null or empty list gives 0.
     */
    private static float getFixMinValue(List<PointValue> values) {
        if (values == null || values.size() == 0) {
            return 0;
        }
        float min = values.get(0).getY();
        for (PointValue value : values) {
            float y = value.getY();
            if (y < min) {
                min = y;
            }
        }
        return (int) min - 10;
    }
}
