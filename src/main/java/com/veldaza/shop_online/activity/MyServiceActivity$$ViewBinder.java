/*
 * Connects MyServiceActivity to its layout: bind finds the two radio buttons, their group and the
 * pager by id and casts each into the activity's matching field, and unbind sets all four back to
 * null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class MyServiceActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.MyServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails here instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.rbFuWu, "field 'rbFuWu'");
    target.rbFuWu = finder.castView(view, R.id.rbFuWu, "field 'rbFuWu'");
    view = finder.findRequiredView(source, R.id.rbWanCheng, "field 'rbWanCheng'");
    target.rbWanCheng = finder.castView(view, R.id.rbWanCheng, "field 'rbWanCheng'");
    view = finder.findRequiredView(source, R.id.rgMyService, "field 'rgMyService'");
    target.rgMyService = finder.castView(view, R.id.rgMyService, "field 'rgMyService'");
    view = finder.findRequiredView(source, R.id.vpMyService, "field 'vpMyService'");
    target.vpMyService = finder.castView(view, R.id.vpMyService, "field 'vpMyService'");
  }

  @Override
  public void unbind(T target) {
    target.rbFuWu = null;
    target.rbWanCheng = null;
    target.rgMyService = null;
    target.vpMyService = null;
  }
}
