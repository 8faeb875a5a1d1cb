/*
 * Finds each of the eight views used by the order class screen in the given source and stores it,
 * cast to the declared field type, in the target activity's field of the same name; unbind sets
 * all eight back to null. The activity starts this binding right after setContentView, when the
 * layout holding these ids exists.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class OrderClassActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.OrderClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // A missing id fails here with the quoted field description, and a view of the wrong class
    // fails in castView; both failures happen at bind time.
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
    target.lv_listview = finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.iv_gotop, "field 'iv_gotop'");
    target.iv_gotop = finder.castView(view, R.id.iv_gotop, "field 'iv_gotop'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.lv_listview = null;
    target.tr_refresh = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.iv_gotop = null;
  }
}
