/*
 * Binds the single name TextView of the left category row into its holder and clears it on unbind.
 * The bind fails if the tvName id is missing from the layout.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class CalculateEnergyLeftRvAdapter$CalculateEnergyLeftRvHolder$$ViewBinder<T extends CalculateEnergyLeftRvAdapter.CalculateEnergyLeftRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
