/*
 * Fills a TotalStepChildRvHolder from a row view. bind looks up the month and content text views
 * by id and casts each into the holder's field. unbind sets both fields back to null so the holder
 * no longer refers to the views.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import com.veldaza.shop_online.R;

public class TotalStepRvAdapter$TotalStepChildRvHolder$$ViewBinder<T extends com.veldaza.shop_online.adapter.TotalStepRvAdapter.TotalStepChildRvHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tvMonth, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvMonth = null;
    target.tvContent = null;
  }
}
