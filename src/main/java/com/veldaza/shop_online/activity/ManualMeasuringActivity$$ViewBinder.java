/*
 * Connects each view field of a ManualMeasuringActivity to its view in the layout by resource id,
 * and clears those fields again. bind must run before the activity reads the fields, and unbind
 * leaves them null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ManualMeasuringActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ManualMeasuringActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source with findRequiredView and casts it to the field's type with
   * castView. ButterKnife throws if an id is missing or the view has the wrong type, so the layout
   * and the field types must match.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivBack = finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tv_text = finder.castView((View) finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'"), R.id.tv_text, "field 'tv_text'");
    target.tvKg = finder.castView((View) finder.findRequiredView(source, R.id.tvKg, "field 'tvKg'"), R.id.tvKg, "field 'tvKg'");
    target.ruler = finder.castView((View) finder.findRequiredView(source, R.id.ruler, "field 'ruler'"), R.id.ruler, "field 'ruler'");
    target.bt_ok = finder.castView((View) finder.findRequiredView(source, R.id.bt_ok, "field 'bt_ok'"), R.id.bt_ok, "field 'bt_ok'");
  }

  /**
   * Drops every view reference so the target holds no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_text = null;
    target.tvKg = null;
    target.ruler = null;
    target.bt_ok = null;
  }
}
