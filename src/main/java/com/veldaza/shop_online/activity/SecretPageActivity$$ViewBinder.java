/*
 * Binds SecretPageActivity's web view and its two answer buttons from the layout in bind, failing
 * if any id is missing or has another type. unbind nulls the same three fields.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SecretPageActivity$$ViewBinder<T extends SecretPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs through ButterKnife.bind right after setContentView, before initData uses any of the
   * fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tvDisagree, "field 'tvDisagree'");
    target.tvDisagree = (TextView) finder.castView(view, R.id.tvDisagree, "field 'tvDisagree'");
    view = finder.findRequiredView(source, R.id.tvAgree, "field 'tvAgree'");
    target.tvAgree = (TextView) finder.castView(view, R.id.tvAgree, "field 'tvAgree'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.tvDisagree = null;
    target.tvAgree = null;
  }
}
