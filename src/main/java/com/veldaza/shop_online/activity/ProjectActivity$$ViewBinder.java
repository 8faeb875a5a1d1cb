/*
 * Copies each layout view that ProjectActivity needs into its package-visible fields, and clears
 * those fields again. bind looks up every id in the given source through the Finder, which raises
 * an error when a view is missing, then casts the view to the field's declared type. unbind nulls
 * the same twelve fields so the activity no longer holds its views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ProjectActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ProjectActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view variable is reused for every lookup. Each pair of lines must use the same id in
    // both calls. The field type declared on ProjectActivity decides the cast, so changing a
    // widget type in the layout without changing the field makes bind fail.
    view = finder.findRequiredView(source, R.id.ivChangeView, "field 'ivChangeView'");
    target.ivChangeView = finder.castView(view, R.id.ivChangeView, "field 'ivChangeView'");
    view = finder.findRequiredView(source, R.id.rvProject, "field 'rvProject'");
    target.rvProject = finder.castView(view, R.id.rvProject, "field 'rvProject'");
    view = finder.findRequiredView(source, R.id.rlProject, "field 'rlProject'");
    target.rlProject = finder.castView(view, R.id.rlProject, "field 'rlProject'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvMenuLeft, "field 'tvMenuLeft'");
    target.tvMenuLeft = finder.castView(view, R.id.tvMenuLeft, "field 'tvMenuLeft'");
    view = finder.findRequiredView(source, R.id.llMenuLeft, "field 'llMenuLeft'");
    target.llMenuLeft = finder.castView(view, R.id.llMenuLeft, "field 'llMenuLeft'");
    view = finder.findRequiredView(source, R.id.tvMenuRight, "field 'tvMenuRight'");
    target.tvMenuRight = finder.castView(view, R.id.tvMenuRight, "field 'tvMenuRight'");
    view = finder.findRequiredView(source, R.id.llMenuRight, "field 'llMenuRight'");
    target.llMenuRight = finder.castView(view, R.id.llMenuRight, "field 'llMenuRight'");
  }

  @Override
  public void unbind(T target) {
    target.ivChangeView = null;
    target.rvProject = null;
    target.rlProject = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.etSearch = null;
    target.tvMenuLeft = null;
    target.llMenuLeft = null;
    target.tvMenuRight = null;
    target.llMenuRight = null;
  }
}
