/*
 * Looks up the five views of a discussion notification row by resource ID, casts each to its
 * field's declared type and stores it in a DiscussNotificationHolder; unbind nulls the same five
 * fields. DiscussNotificationHolder.initView triggers bind through ButterKnife.bind on the
 * inflated row.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class DiscussNotificationHolder$$ViewBinder<T extends com.veldaza.shop_online.holder.DiscussNotificationHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order; a missing ID stops binding at the first failing lookup, so later
    // fields stay unset.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvMessage = null;
  }
}
