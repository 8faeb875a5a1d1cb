/*
 * Wires the activity's view fields to views in its inflated layout, and clears them again. bind
 * finds each view by its resource id in source through the ButterKnife Finder, casts it to the
 * field's type and stores it on target. unbind nulls the same twelve fields. bind must run before
 * any code reads these fields, and the ids here must match the @Bind annotations on the activity.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * The type bound lets T be SearchAnswerActivity or a subclass, so the package-visible fields can
 * be assigned directly, which is why this class sits in the same package.
 */
public class SearchAnswerActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.SearchAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. findRequiredView fails with an error carrying the
    // quoted field text if the id is absent, and castView fails the same way if the view is not of
    // the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = (TextView) finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.wv_webview, "field 'wv_webview'");
    target.wv_webview = (WebView) finder.castView(view, R.id.wv_webview, "field 'wv_webview'");
    view = finder.findRequiredView(source, R.id.tvRightNumber, "field 'tvRightNumber'");
    target.tvRightNumber = (TextView) finder.castView(view, R.id.tvRightNumber, "field 'tvRightNumber'");
    // The two clickable rows, each with its icon and label, make up the rating pair that the
    // activity enables, disables and recolours.
    view = finder.findRequiredView(source, R.id.rl_useful, "field 'rl_useful'");
    target.rl_useful = (RelativeLayout) finder.castView(view, R.id.rl_useful, "field 'rl_useful'");
    view = finder.findRequiredView(source, R.id.usefulImage, "field 'usefulImage'");
    target.usefulImage = (ImageView) finder.castView(view, R.id.usefulImage, "field 'usefulImage'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = (TextView) finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.rl_unuseful, "field 'rl_unuseful'");
    target.rl_unuseful = (RelativeLayout) finder.castView(view, R.id.rl_unuseful, "field 'rl_unuseful'");
    view = finder.findRequiredView(source, R.id.unusefulImage, "field 'unusefulImage'");
    target.unusefulImage = (ImageView) finder.castView(view, R.id.unusefulImage, "field 'unusefulImage'");
    view = finder.findRequiredView(source, R.id.tv_text1, "field 'tv_text1'");
    target.tv_text1 = (TextView) finder.castView(view, R.id.tv_text1, "field 'tv_text1'");
    view = finder.findRequiredView(source, R.id.rl_to_me_answer, "field 'rl_to_me_answer'");
    target.rl_to_me_answer = (RelativeLayout) finder.castView(view, R.id.rl_to_me_answer, "field 'rl_to_me_answer'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds on to the view tree. Any read
   * of these fields after this returns null until bind runs again.
   */
  @Override 
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.textTitle = null;
    target.wv_webview = null;
    target.tvRightNumber = null;
    target.rl_useful = null;
    target.usefulImage = null;
    target.tv_text = null;
    target.rl_unuseful = null;
    target.unusefulImage = null;
    target.tv_text1 = null;
    target.rl_to_me_answer = null;
  }
}
