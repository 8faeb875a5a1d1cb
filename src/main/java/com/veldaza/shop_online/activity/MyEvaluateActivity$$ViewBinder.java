/*
 * Puts the evaluate screen's indicator strip and view pager into the activity's package-visible
 * fields once the layout is set, and clears both fields again on unbind.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyEvaluateActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.MyEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws through the finder if the id is missing or the view is of a different
   * class, so the layout must contain both ids with these types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (MagicIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpMyEvaluate, "field 'vpMyEvaluate'");
    target.vpMyEvaluate = (ViewPager) finder.castView(view, R.id.vpMyEvaluate, "field 'vpMyEvaluate'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.vpMyEvaluate = null;
  }
}
