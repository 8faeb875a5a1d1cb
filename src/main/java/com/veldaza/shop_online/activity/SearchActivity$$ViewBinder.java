/*
 * Connects each of SearchActivity's thirteen view fields to its view in the layout, and clears
 * them again later. bind looks up every id in the source through the Finder, casts the view to the
 * field's type and assigns it on the target. unbind sets the same thirteen fields back to null, so
 * the target no longer holds those views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.veldaza.shop_online.R;

public class SearchActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.SearchActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted field
    // description when the id is missing from the source, so a layout lacking any of these ids
    // stops binding at that step.
    View view;
    view = finder.findRequiredView(source, R.id.tvSearchType, "field 'tvSearchType'");
    target.tvSearchType = finder.castView(view, R.id.tvSearchType, "field 'tvSearchType'");
    view = finder.findRequiredView(source, R.id.ivIconSearch, "field 'ivIconSearch'");
    target.ivIconSearch = finder.castView(view, R.id.ivIconSearch, "field 'ivIconSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.llTitle, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.lvSearchHistory, "field 'lvSearchHistory'");
    target.lvSearchHistory = finder.castView(view, R.id.lvSearchHistory, "field 'lvSearchHistory'");
    view = finder.findRequiredView(source, R.id.rvSearchResult, "field 'rvSearchResult'");
    target.rvSearchResult = finder.castView(view, R.id.rvSearchResult, "field 'rvSearchResult'");
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned, so any field added to bind needs a matching
    // line here.
    target.tvSearchType = null;
    target.ivIconSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.llTitle = null;
    target.lvSearchHistory = null;
    target.rvSearchResult = null;
    target.rlSearch = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.ivClear = null;
  }
}
