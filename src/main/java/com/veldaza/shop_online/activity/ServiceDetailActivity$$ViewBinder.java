/*
 * Connects ServiceDetailActivity's two radio buttons, their group and the pager to the layout by
 * id. bind fails if an id is missing or its view has the wrong type, and unbind nulls the same
 * four fields.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rbJiLu, "field 'rbJiLu'");
    target.rbJiLu = finder.castView(view, R.id.rbJiLu, "field 'rbJiLu'");
    view = finder.findRequiredView(source, R.id.rbXinXi, "field 'rbXinXi'");
    target.rbXinXi = finder.castView(view, R.id.rbXinXi, "field 'rbXinXi'");
    view = finder.findRequiredView(source, R.id.rgServiceDetail, "field 'rgServiceDetail'");
    target.rgServiceDetail = finder.castView(view, R.id.rgServiceDetail, "field 'rgServiceDetail'");
    view = finder.findRequiredView(source, R.id.vpServiceDetail, "field 'vpServiceDetail'");
    target.vpServiceDetail = finder.castView(view, R.id.vpServiceDetail, "field 'vpServiceDetail'");
  }

  /**
   * Clears exactly the four fields bind set, so the activity no longer refers to these views.
   */
  @Override public void unbind(T target) {
    target.rbJiLu = null;
    target.rbXinXi = null;
    target.rgServiceDetail = null;
    target.vpServiceDetail = null;
  }
}
