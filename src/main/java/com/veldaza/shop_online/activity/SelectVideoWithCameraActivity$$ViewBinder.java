/*
 * Fills the four view fields of SelectVideoWithCameraActivity from the inflated layout: bind finds
 * each required view by id and casts it to the field's type, and unbind sets all four back to null
 * so the activity no longer holds the views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SelectVideoWithCameraActivity$$ViewBinder<T extends SelectVideoWithCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing, so every
    // field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.gvImages, "field 'gvImages'");
    target.gvImages = finder.castView(view, R.id.gvImages, "field 'gvImages'");
    view = finder.findRequiredView(source, R.id.tvSee, "field 'tvSee'");
    target.tvSee = finder.castView(view, R.id.tvSee, "field 'tvSee'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.gvImages = null;
    target.tvSee = null;
    target.tvConfirm = null;
  }
}
