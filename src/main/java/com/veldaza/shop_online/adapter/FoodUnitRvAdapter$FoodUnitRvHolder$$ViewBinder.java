/*
 * Sets the holder's tvUnit from the view with id R.id.tvUnit and casts it to the field's type,
 * failing with the quoted field name when the view is absent; unbind sets the field back to null.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class FoodUnitRvAdapter$FoodUnitRvHolder$$ViewBinder<T extends FoodUnitRvAdapter.FoodUnitRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
  }

  @Override public void unbind(T target) {
    target.tvUnit = null;
  }
}
