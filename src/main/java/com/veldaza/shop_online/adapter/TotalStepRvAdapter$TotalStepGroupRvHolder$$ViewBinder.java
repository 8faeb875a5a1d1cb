/*
 * Fills the year text view of a TotalStepGroupRvHolder. bind finds the view by id and casts it
 * into tvYear, and unbind sets tvYear back to null.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import com.veldaza.shop_online.R;

public class TotalStepRvAdapter$TotalStepGroupRvHolder$$ViewBinder<T extends com.veldaza.shop_online.adapter.TotalStepRvAdapter.TotalStepGroupRvHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without tvYear makes this lookup throw instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tvYear, "field 'tvYear'");
  }

  @Override public void unbind(T target) {
    target.tvYear = null;
  }
}
