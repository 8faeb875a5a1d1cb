/*
 * Wires a food-record holder to its layout. The fields ivFood, tvFoodName, tvFoodWeight and
 * tvEnergy are each looked up by id and cast to the field's declared type, and a missing view is
 * reported under the quoted field name. unbind nulls all four fields so the holder no longer keeps
 * those views.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class DietHistoryRvAdapter$DietHistoryChildRvHolder$$ViewBinder<T extends com.veldaza.shop_online.adapter.DietHistoryRvAdapter.DietHistoryChildRvHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when this id is not found in the
    // source.
    view = finder.findRequiredView(source, R.id.ivFood, "field 'ivFood'");
    target.ivFood = finder.castView(view, R.id.ivFood, "field 'ivFood'");
    view = finder.findRequiredView(source, R.id.tvFoodName, "field 'tvFoodName'");
    target.tvFoodName = finder.castView(view, R.id.tvFoodName, "field 'tvFoodName'");
    view = finder.findRequiredView(source, R.id.tvFoodWeight, "field 'tvFoodWeight'");
    target.tvFoodWeight = finder.castView(view, R.id.tvFoodWeight, "field 'tvFoodWeight'");
    view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
    target.tvEnergy = finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");
  }

  @Override
  public void unbind(T target) {
    target.ivFood = null;
    target.tvFoodName = null;
    target.tvFoodWeight = null;
    target.tvEnergy = null;
  }
}
