/*
 * Connects the service holder's single llGroup field to its LinearLayout by id, failing with the
 * field name if the view is missing, and unbind clears it.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ServiceInformationRvAdapter$ServiceInformationRvHolder$$ViewBinder<T extends ServiceInformationRvAdapter.ServiceInformationRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
  }

  @Override
  public void unbind(T target) {
    target.llGroup = null;
  }
}
