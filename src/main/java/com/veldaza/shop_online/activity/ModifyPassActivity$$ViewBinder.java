/*
 * Binds the seven widgets of ModifyPassActivity from an inflated layout into its package-visible
 * fields, and clears them again when asked to unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * Binder for ModifyPassActivity or a subclass; the class declares no state of its own, so every
 * reference it sets lives on the target.
 */
public class ModifyPassActivity$$ViewBinder<T extends ModifyPassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each widget is looked up by id with findRequiredView, which throws if the view is absent, and
   * the quoted field text goes into that error message; castView then converts it to the field's
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etOldPass, "field 'etOldPass'");
    target.etOldPass = finder.castView(view, R.id.etOldPass, "field 'etOldPass'");
    view = finder.findRequiredView(source, R.id.ivOldPass, "field 'ivOldPass'");
    target.ivOldPass = finder.castView(view, R.id.ivOldPass, "field 'ivOldPass'");
    view = finder.findRequiredView(source, R.id.etNewPass, "field 'etNewPass'");
    target.etNewPass = finder.castView(view, R.id.etNewPass, "field 'etNewPass'");
    view = finder.findRequiredView(source, R.id.ivNewPass, "field 'ivNewPass'");
    target.ivNewPass = finder.castView(view, R.id.ivNewPass, "field 'ivNewPass'");
    view = finder.findRequiredView(source, R.id.etConfirmPass, "field 'etConfirmPass'");
    target.etConfirmPass = finder.castView(view, R.id.etConfirmPass, "field 'etConfirmPass'");
    view = finder.findRequiredView(source, R.id.ivConfirmPass, "field 'ivConfirmPass'");
    target.ivConfirmPass = finder.castView(view, R.id.ivConfirmPass, "field 'ivConfirmPass'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no references to the old view tree.
   */
  @Override
  public void unbind(T target) {
    target.etOldPass = null;
    target.ivOldPass = null;
    target.etNewPass = null;
    target.ivNewPass = null;
    target.etConfirmPass = null;
    target.ivConfirmPass = null;
    target.tvFinish = null;
  }
}
