/*
 * Connects WeightHistoryActivity's title bar and calendar fields to views in the inflated layout,
 * and clears them on unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.CalendarView;
import com.veldaza.shop_online.view.TitleView;

public class WeightHistoryActivity$$ViewBinder<T extends WeightHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required: a missing id fails with the quoted field description, and each view
   * is cast to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.calendar = null;
  }
}
