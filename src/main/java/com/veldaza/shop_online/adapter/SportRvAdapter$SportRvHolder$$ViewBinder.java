/*
 * Connects the image, name and energy views of a row to SportRvHolder's fields. bind finds each
 * view by id and casts it into its field, and unbind sets the same three fields back to null so
 * the holder keeps no view references.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SportRvAdapter$SportRvHolder$$ViewBinder<T extends SportRvAdapter.SportRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivFood, "field 'ivFood'");
    target.ivFood = (ImageView) finder.castView(view, R.id.ivFood, "field 'ivFood'");
    view = finder.findRequiredView(source, R.id.tvFoodName, "field 'tvFoodName'");
    target.tvFoodName = (TextView) finder.castView(view, R.id.tvFoodName, "field 'tvFoodName'");
    view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
    target.tvEnergy = (TextView) finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");
  }

  @Override
  public void unbind(T target) {
    target.ivFood = null;
    target.tvFoodName = null;
    target.tvEnergy = null;
  }
}
