/*
 * Wires FoodDetailRvHolder's @Bind fields for ButterKnife: bind finds tvItemName and tvItemContent
 * in source, throwing if either id is missing, and casts them into the holder. unbind sets both to
 * null so the holder no longer references the row's views.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class FoodDetailRvAdapter$FoodDetailRvHolder$$ViewBinder<T extends FoodDetailRvAdapter.FoodDetailRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tvItemContent, "field 'tvItemContent'");
    target.tvItemContent = finder.castView(view, R.id.tvItemContent, "field 'tvItemContent'");
  }

  @Override public void unbind(T target) {
    target.tvItemName = null;
    target.tvItemContent = null;
  }
}
