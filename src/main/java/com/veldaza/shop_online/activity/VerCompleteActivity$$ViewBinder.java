/*
 * Attaches the seven views of the phone-change form to a VerCompleteActivity. bind looks up each
 * required view by its resource id in the source, casts it to the field's type and stores it.
 * unbind nulls the same seven fields. bind has to run, as initView does through ButterKnife,
 * before initData reads any field, since every listener set up there uses them.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

@SuppressWarnings("unchecked")
public class VerCompleteActivity$$ViewBinder<T extends VerCompleteActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes the finder fail here, naming the field from
    // this description.
    view = (View) finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = (EditText) finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = (View) finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = (ImageView) finder.castView(view, R.id.ivClear, "field 'ivClear'");
    view = (View) finder.findRequiredView(source, R.id.etNewPass, "field 'etNewPass'");
    target.etNewPass = (EditText) finder.castView(view, R.id.etNewPass, "field 'etNewPass'");
    view = (View) finder.findRequiredView(source, R.id.ivHideNewPass, "field 'ivHideNewPass'");
    target.ivHideNewPass = (ImageView) finder.castView(view, R.id.ivHideNewPass, "field 'ivHideNewPass'");
    view = (View) finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.etCode, "field 'etCode'");
    view = (View) finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode'");
    target.tvSendCode = (TextView) finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
    view = (View) finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  @Override
  public void unbind(T target) {
    target.etNumber = null;
    target.ivClear = null;
    target.etNewPass = null;
    target.ivHideNewPass = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvConfirm = null;
  }
}
