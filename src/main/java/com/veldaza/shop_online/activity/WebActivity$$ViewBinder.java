/*
 * Binds the six view fields of WebActivity to views found by id in the given source through
 * ButterKnife's Finder, and sets the same six fields back to null on unbind so the activity stops
 * holding those views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class WebActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field is looked up as required and then cast to its declared type. The quoted field
    // name only labels the error raised when a view with that id is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.rlCart, "field 'rlCart'");
    target.rlCart = finder.castView(view, R.id.rlCart, "field 'rlCart'");
    view = finder.findRequiredView(source, R.id.tvCartCount, "field 'tvCartCount'");
    target.tvCartCount = finder.castView(view, R.id.tvCartCount, "field 'tvCartCount'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.rlCart = null;
    target.tvCartCount = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.webView = null;
  }
}
