/*
 * Connects MySpeakActivity to its layout: bind looks up the indicator and pager views by id and
 * stores them in the activity's fields, and unbind clears both fields again.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class MySpeakActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.MySpeakActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id fails here.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpSpeak, "field 'vpSpeak'");
    target.vpSpeak = finder.castView(view, R.id.vpSpeak, "field 'vpSpeak'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.vpSpeak = null;
  }
}
