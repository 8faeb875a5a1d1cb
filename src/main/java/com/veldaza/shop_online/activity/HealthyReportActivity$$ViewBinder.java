/*
 * Assigns the seven views a HealthyReportActivity uses (tab indicator, back and share icons,
 * divider, report pager, menu arrow and title bar) to its fields on bind and sets each back to
 * null on unbind, so the activity holds no views after unbinding.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class HealthyReportActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.HealthyReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    // The divider field is a plain View, so it is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.vpReport, "field 'vpReport'");
    target.vpReport = finder.castView(view, R.id.vpReport, "field 'vpReport'");
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
  }

  /**
   * Every field assigned in bind is nulled here; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.ivBack = null;
    target.ivShare = null;
    target.viewLine = null;
    target.vpReport = null;
    target.ivArrow = null;
    target.rlTitle = null;
  }
}
