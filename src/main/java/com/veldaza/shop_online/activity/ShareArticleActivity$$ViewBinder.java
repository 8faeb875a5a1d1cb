/*
 * Connects a plain View and a FrameLayout in the share-article layout to ShareArticleActivity
 * fields by id, and unbind clears both.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ShareArticleActivity$$ViewBinder<T extends ShareArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as View, so the found view is assigned without the cast that rlContent
    // needs.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
  }

  @Override public void unbind(T target) {
    target.viewLine = null;
    target.rlContent = null;
  }
}
