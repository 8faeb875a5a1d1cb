/*
 * Binds the seven views of the walk history screen to WalkHistoryActivity's fields and clears them
 * again. bind finds each view by its resource id in source, failing if one is missing, and casts
 * it to the field's type. unbind nulls every field so the activity no longer references the views
 * after it is torn down.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.DcTextView;
import com.veldaza.shop_online.view.TitleView;

public class WalkHistoryActivity$$ViewBinder<T extends WalkHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tvStepTitle, "field 'tvStepTitle'");
    target.tvStepTitle = finder.castView(view, R.id.tvStepTitle, "field 'tvStepTitle'");
    view = finder.findRequiredView(source, R.id.tvStepCount, "field 'tvStepCount'");
    target.tvStepCount = finder.castView(view, R.id.tvStepCount, "field 'tvStepCount'");
    view = finder.findRequiredView(source, R.id.vIndicatorLeft, "field 'vIndicatorLeft'");
    // The two indicator fields are declared as plain View, so the found view is assigned directly
    // with no castView step.
    target.vIndicatorLeft = view;
    view = finder.findRequiredView(source, R.id.vIndicatorRight, "field 'vIndicatorRight'");
    target.vIndicatorRight = view;
    view = finder.findRequiredView(source, R.id.llIndicator, "field 'llIndicator'");
    target.llIndicator = finder.castView(view, R.id.llIndicator, "field 'llIndicator'");
    view = finder.findRequiredView(source, R.id.vpStepHistory, "field 'vpStepHistory'");
    // The ViewPager is bound last; the activity later gives it an adapter and a page listener, so
    // it must be set before that code runs.
    target.vpStepHistory = finder.castView(view, R.id.vpStepHistory, "field 'vpStepHistory'");
  }

  @Override
  public void unbind(T target) {
    // Each field that bind set is nulled here, including the indicators that were bound without a
    // cast.
    target.titleView = null;
    target.tvStepTitle = null;
    target.tvStepCount = null;
    target.vIndicatorLeft = null;
    target.vIndicatorRight = null;
    target.llIndicator = null;
    target.vpStepHistory = null;
  }
}
