/*
 * Connects each view field of a GrouponDetailActivity to the view with the matching id inside the
 * given source, and clears those fields again. bind looks up all ten ids with findRequiredView,
 * which requires the view to be present, and then casts each one to its field's declared type. The
 * quoted field name goes into the message if a lookup or cast fails. unbind nulls the same ten
 * fields so the activity no longer holds its views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class GrouponDetailActivity$$ViewBinder<T extends GrouponDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pgGroup, "field 'pgGroup'");
    target.pgGroup = finder.castView(view, R.id.pgGroup, "field 'pgGroup'");
    // viewLine is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tvHintTime, "field 'tvHintTime'");
    target.tvHintTime = finder.castView(view, R.id.tvHintTime, "field 'tvHintTime'");
    view = finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
    target.countDownView = finder.castView(view, R.id.countDownView, "field 'countDownView'");
    view = finder.findRequiredView(source, R.id.tvJoin, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tvJoin, "field 'tvJoin'");
  }

  @Override
  public void unbind(T target) {
    target.pgGroup = null;
    target.viewLine = null;
    target.tvName = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvHintTime = null;
    target.countDownView = null;
    target.tvJoin = null;
  }
}
