/*
 * Looks up each widget of FoodDetailActivity's layout by id and stores it in the matching
 * package-visible field of the activity, then clears those fields on unbind.
 * ButterKnife.bind(this) in the activity's initView reaches this binder, and every later use of
 * rvFoodDetail, tvTitle and the other fields needs it to have run first.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class FoodDetailActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.FoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, so a missing id shows up at bind time and not as a later null.
    view = finder.findRequiredView(source, R.id.rvFoodDetail, "field 'rvFoodDetail'");
    target.rvFoodDetail = finder.castView(view, R.id.rvFoodDetail, "field 'rvFoodDetail'");
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    // vState and vLine are declared as plain View, so they are stored without castView.
    target.vState = view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.llFoodDetailTitle, "field 'llFoodDetailTitle'");
    target.llFoodDetailTitle = finder.castView(view, R.id.llFoodDetailTitle, "field 'llFoodDetailTitle'");
  }

  /**
   * Nulls all seven fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvFoodDetail = null;
    target.vState = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.vLine = null;
    target.llFoodDetailTitle = null;
  }
}
