/*
 * Connects the nine views of RegisterActivity's layout to its fields, and clears them again. bind
 * finds each id in the source with findRequiredView, casts it with castView and assigns it to the
 * matching field, so a missing id fails straight away. unbind sets every one of those fields back
 * to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is fetched and then cast in turn. The quoted field name is the text used in the
   * error when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode'");
    target.tvSendCode = finder.castView(view, R.id.tvSendCode, "field 'tvSendCode'");
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.cbAgree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cbAgree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.tvXieYi, "field 'tvXieYi'");
    target.tvXieYi = finder.castView(view, R.id.tvXieYi, "field 'tvXieYi'");
    view = finder.findRequiredView(source, R.id.tvYinSi, "field 'tvYinSi'");
    target.tvYinSi = finder.castView(view, R.id.tvYinSi, "field 'tvYinSi'");
  }

  /**
   * Clears exactly the nine fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.etNumber = null;
    target.ivClear = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvRegister = null;
    target.cbAgree = null;
    target.tvXieYi = null;
    target.tvYinSi = null;
  }
}
