/*
 * Connects WeightCurveActivity's chart and full-screen icon fields to views in the inflated
 * layout, and clears them again on unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import lecho.lib.hellocharts.view.LineChartView;

public class WeightCurveActivity$$ViewBinder<T extends WeightCurveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the id is absent, and castView then
   * casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.ivFullScreen, "field 'ivFullScreen'");
    target.ivFullScreen = finder.castView(view, R.id.ivFullScreen, "field 'ivFullScreen'");
  }

  @Override public void unbind(T target) {
    target.lineChart = null;
    target.ivFullScreen = null;
  }
}
