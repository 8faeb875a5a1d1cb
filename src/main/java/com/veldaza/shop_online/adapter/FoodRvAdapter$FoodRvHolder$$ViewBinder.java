/*
 * Wires FoodRvHolder's three @Bind fields for ButterKnife: bind looks up ivFood, tvFoodName and
 * tvEnergy in source and casts each to its field type, and unbind nulls all three.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class FoodRvAdapter$FoodRvHolder$$ViewBinder<T extends FoodRvAdapter.FoodRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing and castView if the view has the wrong type; the
    // quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.ivFood, "field 'ivFood'");
    target.ivFood = finder.castView(view, R.id.ivFood, "field 'ivFood'");
    view = finder.findRequiredView(source, R.id.tvFoodName, "field 'tvFoodName'");
    target.tvFoodName = finder.castView(view, R.id.tvFoodName, "field 'tvFoodName'");
    view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
    target.tvEnergy = finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");
  }

  @Override public void unbind(T target) {
    target.ivFood = null;
    target.tvFoodName = null;
    target.tvEnergy = null;
  }
}
