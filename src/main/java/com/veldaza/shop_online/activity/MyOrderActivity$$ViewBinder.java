/*
 * Puts the order screen's indicator strip and pager into the activity's fields and sets both to
 * null on unbind.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must exist in the layout with these view types, or the finder throws when the
   * activity binds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (MagicIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpMyOrder, "field 'vpMyOrder'");
    target.vpMyOrder = (ViewPager) finder.castView(view, R.id.vpMyOrder, "field 'vpMyOrder'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.vpMyOrder = null;
  }
}
