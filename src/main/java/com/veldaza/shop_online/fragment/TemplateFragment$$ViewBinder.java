/*
 * Finds the rvTemplate RecyclerView in TemplateFragment's layout by id, casts it and assigns it to
 * the fragment field; unbind sets that field back to null.
 */
package com.veldaza.shop_online.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class TemplateFragment$$ViewBinder<T extends TemplateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvTemplate, "field 'rvTemplate'");
    target.rvTemplate = finder.castView(view, R.id.rvTemplate, "field 'rvTemplate'");
  }

  @Override
  public void unbind(T target) {
    target.rvTemplate = null;
  }
}
