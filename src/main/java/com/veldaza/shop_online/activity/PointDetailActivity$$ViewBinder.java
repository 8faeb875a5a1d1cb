/*
 * Looks up the four views of the point detail screen by id, stores them in the activity's fields
 * and clears those fields again on unbind. ButterKnife.bind in the activity leads here.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class PointDetailActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.PointDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // renamed id in the layout breaks here at bind time.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rvPointDetail, "field 'rvPointDetail'");
    target.rvPointDetail = finder.castView(view, R.id.rvPointDetail, "field 'rvPointDetail'");
    view = finder.findRequiredView(source, R.id.tvPointNumber, "field 'tvPointNumber'");
    target.tvPointNumber = finder.castView(view, R.id.tvPointNumber, "field 'tvPointNumber'");
    view = finder.findRequiredView(source, R.id.rlPointDetail, "field 'rlPointDetail'");
    target.rlPointDetail = finder.castView(view, R.id.rlPointDetail, "field 'rlPointDetail'");
  }

  @Override
  public void unbind(T target) {
    target.viewLine = null;
    target.rvPointDetail = null;
    target.tvPointNumber = null;
    target.rlPointDetail = null;
  }
}
