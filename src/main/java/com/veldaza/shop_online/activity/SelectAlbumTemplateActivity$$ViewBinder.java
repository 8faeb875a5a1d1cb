/*
 * Connects SelectAlbumTemplateActivity's tab indicator and template ViewPager to the layout. bind
 * looks each one up by id and casts it to the field type, failing with the field name if it is
 * absent. unbind clears both fields.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SelectAlbumTemplateActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.SelectAlbumTemplateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpSelectTemplate, "field 'vpSelectTemplate'");
    target.vpSelectTemplate = finder.castView(view, R.id.vpSelectTemplate, "field 'vpSelectTemplate'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.vpSelectTemplate = null;
  }
}
