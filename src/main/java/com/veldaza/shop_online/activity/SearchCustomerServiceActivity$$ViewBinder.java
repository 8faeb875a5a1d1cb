/*
 * Connects the search activity's view fields to the views in its inflated layout and later
 * releases them. bind looks up each required view by resource ID in the source, casts it to the
 * field's type and stores it on the target. unbind sets the same twelve fields back to null. bind
 * needs the layout to be in place already, because every lookup is required and the description
 * string names the field when a view cannot be found.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SearchCustomerServiceActivity$$ViewBinder<T extends SearchCustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each field is first found as a plain View and then
    // cast to the declared type of the target field.
    View view;
    // findRequiredView fails rather than returning null. Every field below is therefore non-null
    // once bind completes.
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_deleSearch, "field 'iv_deleSearch'");
    target.iv_deleSearch = finder.castView(view, R.id.iv_deleSearch, "field 'iv_deleSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
    target.lv_listview = finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
    view = finder.findRequiredView(source, R.id.lvSearchHistory, "field 'lvSearchHistory'");
    target.lvSearchHistory = finder.castView(view, R.id.lvSearchHistory, "field 'lvSearchHistory'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the target's references to the views. Any use of a field
    // after unbind then fails with a NullPointerException instead of touching a detached view.
    target.tr_refresh = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.iv_deleSearch = null;
    target.tv_search = null;
    target.et_search = null;
    target.lv_listview = null;
    target.lvSearchHistory = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.tvEmptyButton = null;
  }
}
