/*
 * Connects MyReplyActivity to its layout: bind looks up the indicator and pager views by id and
 * stores them in the activity's fields, and unbind clears both fields again.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class MyReplyActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.MyReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails here.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpReply, "field 'vpReply'");
    target.vpReply = finder.castView(view, R.id.vpReply, "field 'vpReply'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.vpReply = null;
  }
}
