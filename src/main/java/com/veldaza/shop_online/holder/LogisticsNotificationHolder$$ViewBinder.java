/*
 * Finds the time, title and message text views of a notification row in the given source, stores
 * them in LogisticsNotificationHolder, and nulls them on unbind.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class LogisticsNotificationHolder$$ViewBinder<T extends LogisticsNotificationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that is not a TextView, makes findRequiredView or castView throw.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvTitle = null;
    target.tvMessage = null;
  }
}
