/*
 * Binds and releases the three text views of a PointDetailRvHolder. bind looks up each id in the
 * source view as a required view and casts it into the holder's field. unbind nulls the same
 * fields.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.veldaza.shop_online.R;

public class PointDetailRvAdapter$PointDetailRvHolder$$ViewBinder<T extends PointDetailRvAdapter.PointDetailRvHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error that findRequiredView reports when the id is absent
    // from the row layout.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.tvName = null;
    target.tvTime = null;
    target.tvPoint = null;
  }
}
