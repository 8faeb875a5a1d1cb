/*
 * Connects the coupon selection screen's three layout views to its fields. bind looks up each
 * required view by id and casts it into the matching target field. unbind clears those same three
 * fields, so the activity no longer holds the views.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderCouponActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.OrderCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks a view with this id, findRequiredView fails and uses the quoted field
    // name in its message.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (MagicIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpCoupon, "field 'vpCoupon'");
    target.vpCoupon = (ViewPager) finder.castView(view, R.id.vpCoupon, "field 'vpCoupon'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.vpCoupon = null;
    target.titleView = null;
  }
}
