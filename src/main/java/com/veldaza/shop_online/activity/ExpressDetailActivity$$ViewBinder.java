/*
 * Connects the express-detail screen's list and two text views to the activity's fields: bind
 * looks each one up by resource id and casts it into its field, failing if an id is missing or of
 * the wrong type, and unbind nulls the same three fields.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ExpressDetailActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ExpressDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvExpress, "field 'lvExpress'");
    target.lvExpress = finder.castView(view, R.id.lvExpress, "field 'lvExpress'");
    view = finder.findRequiredView(source, R.id.tvExpressName, "field 'tvExpressName'");
    target.tvExpressName = finder.castView(view, R.id.tvExpressName, "field 'tvExpressName'");
    view = finder.findRequiredView(source, R.id.tvExpressNumber, "field 'tvExpressNumber'");
    target.tvExpressNumber = finder.castView(view, R.id.tvExpressNumber, "field 'tvExpressNumber'");
  }

  @Override public void unbind(T target) {
    target.lvExpress = null;
    target.tvExpressName = null;
    target.tvExpressNumber = null;
  }
}
