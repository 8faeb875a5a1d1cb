/*
 * Finds the seven views of a tracking entry row in the given source and stores each one in the
 * matching ExpressDetailHolder field, and unbind clears them. ButterKnife.bind(this, view) in the
 * holder leads here.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ExpressDetailHolder$$ViewBinder<T extends ExpressDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted field name is
    // used in that error.
    view = finder.findRequiredView(source, R.id.vLineTop, "field 'vLineTop'");
    // vLineTop is typed View, so no cast check is needed and the found view is stored as is.
    target.vLineTop = view;
    view = finder.findRequiredView(source, R.id.ivPoint, "field 'ivPoint'");
    target.ivPoint = finder.castView(view, R.id.ivPoint, "field 'ivPoint'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.llPhone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.llPhone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.vBottomLine = view;
  }

  /**
   * Every bound field is null afterwards.
   */
  @Override public void unbind(T target) {
    target.vLineTop = null;
    target.ivPoint = null;
    target.tvTitle = null;
    target.tvPhoneNumber = null;
    target.llPhone = null;
    target.tvTime = null;
    target.vBottomLine = null;
  }
}
