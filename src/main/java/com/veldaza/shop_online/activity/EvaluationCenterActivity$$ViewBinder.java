/*
 * Connects the evaluation-center screen's five views to the activity's fields. bind looks up each
 * view by resource id in the source and casts it into the matching field on the target, and unbind
 * clears those same fields so the target no longer holds the views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class EvaluationCenterActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.EvaluationCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing one of these ids makes bind fail, with the
    // quoted field name in the message; castView fails the same way if the view's type doesn't
    // match the field.
    view = finder.findRequiredView(source, R.id.rbDaiPingJia, "field 'rbDaiPingJia'");
    target.rbDaiPingJia = finder.castView(view, R.id.rbDaiPingJia, "field 'rbDaiPingJia'");
    view = finder.findRequiredView(source, R.id.rbYiPingJia, "field 'rbYiPingJia'");
    target.rbYiPingJia = finder.castView(view, R.id.rbYiPingJia, "field 'rbYiPingJia'");
    view = finder.findRequiredView(source, R.id.rgEvaluationCenter, "field 'rgEvaluationCenter'");
    target.rgEvaluationCenter = finder.castView(view, R.id.rgEvaluationCenter, "field 'rgEvaluationCenter'");
    view = finder.findRequiredView(source, R.id.vpEvaluationCenter, "field 'vpEvaluationCenter'");
    target.vpEvaluationCenter = finder.castView(view, R.id.vpEvaluationCenter, "field 'vpEvaluationCenter'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Must mirror bind: each field assigned there is nulled here.
   */
  @Override public void unbind(T target) {
    target.rbDaiPingJia = null;
    target.rbYiPingJia = null;
    target.rgEvaluationCenter = null;
    target.vpEvaluationCenter = null;
    target.indicator = null;
  }
}
