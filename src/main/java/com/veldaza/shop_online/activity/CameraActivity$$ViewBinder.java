/*
 * Binds CameraActivity's view fields for ButterKnife. bind looks up each id in source through the
 * Finder and casts the view to the field's declared type, and unbind nulls every field that bind
 * set. The quoted field names only label the error messages raised when a lookup or cast fails.
 * Both methods must cover the same fields so that no view reference outlives unbinding.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class CameraActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.CameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as required, so a layout missing any of these views makes binding fail
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.svCamera, "field 'svCamera'");
    target.svCamera = finder.castView(view, R.id.svCamera, "field 'svCamera'");
    view = finder.findRequiredView(source, R.id.rlStart, "field 'rlStart'");
    target.rlStart = finder.castView(view, R.id.rlStart, "field 'rlStart'");
    view = finder.findRequiredView(source, R.id.pivProgress, "field 'pivProgress'");
    target.pivProgress = finder.castView(view, R.id.pivProgress, "field 'pivProgress'");
    view = finder.findRequiredView(source, R.id.ivToggleCamera, "field 'ivToggleCamera'");
    target.ivToggleCamera = finder.castView(view, R.id.ivToggleCamera, "field 'ivToggleCamera'");
    view = finder.findRequiredView(source, R.id.ivToggleLight, "field 'ivToggleLight'");
    target.ivToggleLight = finder.castView(view, R.id.ivToggleLight, "field 'ivToggleLight'");
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    // vState is declared as a plain View, so it is assigned without a cast.
    target.vState = view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivDisplaySmall, "field 'ivDisplaySmall'");
    target.ivDisplaySmall = finder.castView(view, R.id.ivDisplaySmall, "field 'ivDisplaySmall'");
    view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.ivConfirm, "field 'ivConfirm'");
    target.ivConfirm = finder.castView(view, R.id.ivConfirm, "field 'ivConfirm'");
    view = finder.findRequiredView(source, R.id.ivDisplay, "field 'ivDisplay'");
    target.ivDisplay = finder.castView(view, R.id.ivDisplay, "field 'ivDisplay'");
    view = finder.findRequiredView(source, R.id.flDisplay, "field 'flDisplay'");
    target.flDisplay = finder.castView(view, R.id.flDisplay, "field 'flDisplay'");
    view = finder.findRequiredView(source, R.id.tvHintText, "field 'tvHintText'");
    target.tvHintText = finder.castView(view, R.id.tvHintText, "field 'tvHintText'");
    view = finder.findRequiredView(source, R.id.vvDisplay, "field 'vvDisplay'");
    target.vvDisplay = finder.castView(view, R.id.vvDisplay, "field 'vvDisplay'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field lets the views be collected once the target is unbound, and the target
    // must not use them after this point.
    target.svCamera = null;
    target.rlStart = null;
    target.pivProgress = null;
    target.ivToggleCamera = null;
    target.ivToggleLight = null;
    target.vState = null;
    target.ivBack = null;
    target.ivDisplaySmall = null;
    target.ivCancel = null;
    target.ivConfirm = null;
    target.ivDisplay = null;
    target.flDisplay = null;
    target.tvHintText = null;
    target.vvDisplay = null;
  }
}
