/*
 * Binds the seven LineChartView fields of an AroundCurveActivity to views looked up by id in the
 * given source, and clears them again on unbind. bind must run before the activity touches any
 * chart field. AroundCurveActivity.initView ensures this by calling ButterKnife.bind(this) right
 * after setContentView.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import lecho.lib.hellocharts.view.LineChartView;

public class AroundCurveActivity$$ViewBinder<T extends AroundCurveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each view is fetched with findRequiredView and then cast to the field's type. The
    // description string identifies the field in the failure reported for a missing view.
    View view;
    view = finder.findRequiredView(source, R.id.chartRFM, "field 'chartRFM'");
    target.chartRFM = finder.castView(view, R.id.chartRFM, "field 'chartRFM'");
    view = finder.findRequiredView(source, R.id.chartXiongWei, "field 'chartXiongWei'");
    target.chartXiongWei = finder.castView(view, R.id.chartXiongWei, "field 'chartXiongWei'");
    view = finder.findRequiredView(source, R.id.chartYaoWei, "field 'chartYaoWei'");
    target.chartYaoWei = finder.castView(view, R.id.chartYaoWei, "field 'chartYaoWei'");
    view = finder.findRequiredView(source, R.id.chartTunWei, "field 'chartTunWei'");
    target.chartTunWei = finder.castView(view, R.id.chartTunWei, "field 'chartTunWei'");
    view = finder.findRequiredView(source, R.id.chartDaTui, "field 'chartDaTui'");
    target.chartDaTui = finder.castView(view, R.id.chartDaTui, "field 'chartDaTui'");
    view = finder.findRequiredView(source, R.id.chartXiaoTui, "field 'chartXiaoTui'");
    target.chartXiaoTui = finder.castView(view, R.id.chartXiaoTui, "field 'chartXiaoTui'");
    view = finder.findRequiredView(source, R.id.chartShouBi, "field 'chartShouBi'");
    target.chartShouBi = finder.castView(view, R.id.chartShouBi, "field 'chartShouBi'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every chart reference so the target no longer holds the views after unbinding.
    target.chartRFM = null;
    target.chartXiongWei = null;
    target.chartYaoWei = null;
    target.chartTunWei = null;
    target.chartDaTui = null;
    target.chartXiaoTui = null;
    target.chartShouBi = null;
  }
}
