/*
 * Binds the evaluation screen's single ListView to the activity's lvOrderEvaluate field by id and
 * cast. unbind sets that field back to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class OrderEvaluateActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.OrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvOrderEvaluate, "field 'lvOrderEvaluate'");
    target.lvOrderEvaluate = (ListView) finder.castView(view, R.id.lvOrderEvaluate, "field 'lvOrderEvaluate'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field drops the activity's reference to the list view.
    target.lvOrderEvaluate = null;
  }
}
