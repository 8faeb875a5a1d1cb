/*
 * Binds the food image and the energy text of the right-hand row into its holder and nulls both on
 * unbind. Each lookup is required: a missing ivFoodImg or tvFoodEnergy id fails the bind, and the
 * quoted text names the field.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class CalculateEnergyRightRvAdapter$CalculateEnergyRightRvHolder$$ViewBinder<T extends CalculateEnergyRightRvAdapter.CalculateEnergyRightRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivFoodImg, "field 'ivFoodImg'");
    target.ivFoodImg = finder.castView(view, R.id.ivFoodImg, "field 'ivFoodImg'");
    view = finder.findRequiredView(source, R.id.tvFoodEnergy, "field 'tvFoodEnergy'");
    target.tvFoodEnergy = finder.castView(view, R.id.tvFoodEnergy, "field 'tvFoodEnergy'");
  }

  @Override public void unbind(T target) {
    target.ivFoodImg = null;
    target.tvFoodEnergy = null;
  }
}
