/*
 * Wires the camera food screen's six views into the activity's fields once its layout is in place,
 * and clears them on unbind. bind fetches each view by resource id through the Finder and casts it
 * to the field's type. unbind nulls those same six fields so the activity no longer holds the
 * views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class AddCameraFoodActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.AddCameraFoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // If any of these ids is missing from the layout, findRequiredView fails at bind time, and the
    // quoted text names the field.
    target.ivBack = finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvComplete = finder.castView((View) finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'"), R.id.tvComplete, "field 'tvComplete'");
    target.ivFood = finder.castView((View) finder.findRequiredView(source, R.id.ivFood, "field 'ivFood'"), R.id.ivFood, "field 'ivFood'");
    target.etFoodName = finder.castView((View) finder.findRequiredView(source, R.id.etFoodName, "field 'etFoodName'"), R.id.etFoodName, "field 'etFoodName'");
    target.etEnergy = finder.castView((View) finder.findRequiredView(source, R.id.etEnergy, "field 'etEnergy'"), R.id.etEnergy, "field 'etEnergy'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.ivFood = null;
    target.etFoodName = null;
    target.etEnergy = null;
  }
}
