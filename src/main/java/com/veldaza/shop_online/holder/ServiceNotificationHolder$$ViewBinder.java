/*
 * Fills the six text fields of a ServiceNotificationHolder from an inflated row and nulls them
 * again in unbind. Every lookup goes through findRequiredView, so a row layout missing any of
 * these ids fails during bind instead of leaving a field null.
 */
package com.veldaza.shop_online.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ServiceNotificationHolder$$ViewBinder<T extends ServiceNotificationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvServerTime, "field 'tvServerTime'");
    target.tvServerTime = finder.castView(view, R.id.tvServerTime, "field 'tvServerTime'");
    view = finder.findRequiredView(source, R.id.tvServerPeople, "field 'tvServerPeople'");
    target.tvServerPeople = finder.castView(view, R.id.tvServerPeople, "field 'tvServerPeople'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
  }

  /**
   * Clears exactly the six fields that bind set, so the holder must be bound again before initData
   * can run.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvTitle = null;
    target.tvServerTime = null;
    target.tvServerPeople = null;
    target.tvAddress = null;
    target.tvMessage = null;
  }
}
