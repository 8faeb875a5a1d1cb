/*
 * Binds PerfectDataThirdActivity's two weight labels, two DecimalScaleRulerView rulers and Confirm
 * button by looking up each id in the source and casting the view to the field's type. It fails
 * with the quoted field name if an id is absent. The id and name pairs must match the fields'
 * @Bind annotations in the activity.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.DecimalScaleRulerView;

public class PerfectDataThirdActivity$$ViewBinder<T extends PerfectDataThirdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.tvWeightStart = finder.castView((View) finder.findRequiredView(source, R.id.tvWeightStart, "field 'tvWeightStart'"), R.id.tvWeightStart, "field 'tvWeightStart'");
    target.rulerStart = finder.castView((View) finder.findRequiredView(source, R.id.rulerStart, "field 'rulerStart'"), R.id.rulerStart, "field 'rulerStart'");
    target.tvWeightEnd = finder.castView((View) finder.findRequiredView(source, R.id.tvWeightEnd, "field 'tvWeightEnd'"), R.id.tvWeightEnd, "field 'tvWeightEnd'");
    target.rulerEnd = finder.castView((View) finder.findRequiredView(source, R.id.rulerEnd, "field 'rulerEnd'"), R.id.rulerEnd, "field 'rulerEnd'");
    target.tvConfirm = finder.castView((View) finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'"), R.id.tvConfirm, "field 'tvConfirm'");
  }

  /**
   * Clears all five fields set by bind, so the target no longer holds the views.
   */
  @Override
  public void unbind(T target) {
    target.tvWeightStart = null;
    target.rulerStart = null;
    target.tvWeightEnd = null;
    target.rulerEnd = null;
    target.tvConfirm = null;
  }
}
