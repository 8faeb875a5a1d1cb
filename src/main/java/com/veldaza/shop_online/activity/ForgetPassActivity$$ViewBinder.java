/*
 * Looks up the seven widgets of ForgetPassActivity's layout by id and stores each one in the
 * activity's package-visible field of the same name. unbind sets them all back to null. The
 * activity's initView calls ButterKnife.bind(this), which reaches this binder; initData and the
 * click and text handlers then use these fields.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ForgetPassActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ForgetPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is missing from the
    // layout, and castView converts the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode'");
    target.tvSendCode = finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.etNewPass, "field 'etNewPass'");
    target.etNewPass = finder.castView(view, R.id.etNewPass, "field 'etNewPass'");
    view = finder.findRequiredView(source, R.id.ivHideNewPass, "field 'ivHideNewPass'");
    target.ivHideNewPass = finder.castView(view, R.id.ivHideNewPass, "field 'ivHideNewPass'");
  }

  /**
   * Clears every field so no view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.etNumber = null;
    target.ivClear = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvNext = null;
    target.etNewPass = null;
    target.ivHideNewPass = null;
  }
}
