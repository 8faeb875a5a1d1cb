/*
 * Connects AddFoodActivity's twelve annotated view fields to views found in the layout through
 * ButterKnife's Finder, and clears them again. bind() looks up each id in the source and casts it
 * to the field's declared type; unbind() sets the same twelve fields back to null so the activity
 * no longer holds the views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class AddFoodActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.AddFoodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id, then casts it to the field's type before
   * assigning it. The description string names the field in any error that the Finder raises.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats every id as mandatory, so if the layout lacks one of these views,
    // binding fails instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ivIconSearch, "field 'ivIconSearch'");
    target.ivIconSearch = finder.castView(view, R.id.ivIconSearch, "field 'ivIconSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpAddFood, "field 'vpAddFood'");
    target.vpAddFood = finder.castView(view, R.id.vpAddFood, "field 'vpAddFood'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tvComplete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.tvCompleteCount, "field 'tvCompleteCount'");
    target.tvCompleteCount = finder.castView(view, R.id.tvCompleteCount, "field 'tvCompleteCount'");
    view = finder.findRequiredView(source, R.id.llAddCamera, "field 'llAddCamera'");
    target.llAddCamera = finder.castView(view, R.id.llAddCamera, "field 'llAddCamera'");
    view = finder.findRequiredView(source, R.id.llAddCustom, "field 'llAddCustom'");
    target.llAddCustom = finder.castView(view, R.id.llAddCustom, "field 'llAddCustom'");
  }

  /**
   * Nulls exactly the fields set in bind(), in the same order. After this, code that reads these
   * fields must handle null, as getSearchKey() does for etSearch.
   */
  @Override public void unbind(T target) {
    target.tvHint = null;
    target.ivIconSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.indicator = null;
    target.vpAddFood = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.tvCompleteCount = null;
    target.llAddCamera = null;
    target.llAddCustom = null;
  }
}
