/*
 * Connects the rlContent FrameLayout of the share-product layout to ShareProductActivity by id;
 * the lookup fails if the id is absent, and unbind resets the field to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ShareProductActivity$$ViewBinder<T extends ShareProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
  }

  @Override public void unbind(T target) {
    target.rlContent = null;
  }
}
