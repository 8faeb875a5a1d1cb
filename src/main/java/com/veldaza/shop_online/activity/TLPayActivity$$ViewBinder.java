/*
 * Binds the single WebView of a TLPayActivity by its resource id in bind and sets that field back
 * to null in unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class TLPayActivity$$ViewBinder<T extends TLPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the given field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.wvTLPay, "field 'wvTLPay'");
    target.wvTLPay = finder.castView(view, R.id.wvTLPay, "field 'wvTLPay'");
  }

  @Override public void unbind(T target) {
    target.wvTLPay = null;
  }
}
