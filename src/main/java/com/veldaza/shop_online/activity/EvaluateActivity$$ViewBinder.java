/*
 * Binds the evaluation ListView of EvaluateActivity by its view id when bind runs, and clears the
 * field again in unbind. Because the lookup uses findRequiredView, binding fails if the layout has
 * no lvEvaluation view.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvEvaluation, "field 'lvEvaluation'");
    target.lvEvaluation = finder.castView(view, R.id.lvEvaluation, "field 'lvEvaluation'");
  }

  @Override public void unbind(T target) {
    target.lvEvaluation = null;
  }
}
