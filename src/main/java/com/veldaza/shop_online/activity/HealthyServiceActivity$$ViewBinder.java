/*
 * Assigns the activity's service list view to its field on bind and nulls it on unbind; the quoted
 * text names the field in the error raised if the id is missing.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class HealthyServiceActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.HealthyServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvHealthyService, "field 'rvHealthyService'");
    target.rvHealthyService = finder.castView(view, R.id.rvHealthyService, "field 'rvHealthyService'");
  }

  @Override public void unbind(T target) {
    target.rvHealthyService = null;
  }
}
