/*
 * Connects the password screen's five widgets to fields of a SettingPassActivity: bind looks each
 * one up by its layout id in the given source and casts it to the field's declared type, and
 * unbind clears the same five fields.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SettingPassActivity$$ViewBinder<T extends SettingPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and its failure
    // message names the quoted field, so a layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.etNewPass, "field 'etNewPass'");
    target.etNewPass = finder.castView(view, R.id.etNewPass, "field 'etNewPass'");
    view = finder.findRequiredView(source, R.id.ivHideNewPass, "field 'ivHideNewPass'");
    target.ivHideNewPass = finder.castView(view, R.id.ivHideNewPass, "field 'ivHideNewPass'");
    view = finder.findRequiredView(source, R.id.etConfirmPass, "field 'etConfirmPass'");
    target.etConfirmPass = finder.castView(view, R.id.etConfirmPass, "field 'etConfirmPass'");
    view = finder.findRequiredView(source, R.id.ivHideConfirmPass, "field 'ivHideConfirmPass'");
    target.ivHideConfirmPass = finder.castView(view, R.id.ivHideConfirmPass, "field 'ivHideConfirmPass'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
  }

  /**
   * Resetting every field to null lets the target drop its view references once the layout is done
   * with.
   */
  @Override public void unbind(T target) {
    target.etNewPass = null;
    target.ivHideNewPass = null;
    target.etConfirmPass = null;
    target.ivHideConfirmPass = null;
    target.tvFinish = null;
  }
}
