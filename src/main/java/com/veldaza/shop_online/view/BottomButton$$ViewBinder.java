/*
 * Binds the three child views of a BottomButton by resource id. bind finds each required view in
 * the source and casts it into the target's matching field, and unbind nulls the same fields so
 * the target no longer holds them.
 */
package com.veldaza.shop_online.view;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class BottomButton$$ViewBinder<T extends BottomButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tvText, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvText = null;
    target.tvPoint = null;
  }
}
