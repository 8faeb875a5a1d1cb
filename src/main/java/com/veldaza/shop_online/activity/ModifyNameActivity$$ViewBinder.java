/*
 * Connects the back, title, save, input and clear views of a ModifyNameActivity to their layout
 * ids, and clears them again on unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ModifyNameActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ModifyNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView and cast to its field's type; a missing id or a type
   * mismatch throws, so the layout must contain all five.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivBack = finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'"), R.id.tvSave, "field 'tvSave'");
    target.etInput = finder.castView((View) finder.findRequiredView(source, R.id.etInput, "field 'etInput'"), R.id.etInput, "field 'etInput'");
    target.ivClear = finder.castView((View) finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'"), R.id.ivClear, "field 'ivClear'");
  }

  /**
   * Drops all five view references held by the target.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etInput = null;
    target.ivClear = null;
  }
}
