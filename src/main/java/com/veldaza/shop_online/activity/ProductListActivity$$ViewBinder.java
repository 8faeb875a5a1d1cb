/*
 * Binds the title view and product RecyclerView by id onto the activity's fields and casts them to
 * their field types; unbind clears both fields.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ProductListActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.rvProductList, "field 'rvProductList'");
    target.rvProductList = finder.castView(view, R.id.rvProductList, "field 'rvProductList'");
  }

  @Override
  public void unbind(T target) {
    // Both fields set in bind are cleared here.
    target.titleView = null;
    target.rvProductList = null;
  }
}
