/*
 * Binds the seven views of a NotificationHolder row to their fields by resource id through the
 * ButterKnife Finder, and nulls them in unbind. Each lookup fails with a message naming the field
 * when the id is absent from the inflated layout.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class NotificationHolder$$ViewBinder<T extends NotificationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tvReply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tvReply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.rlSeeDetail, "field 'rlSeeDetail'");
    target.rlSeeDetail = finder.castView(view, R.id.rlSeeDetail, "field 'rlSeeDetail'");
    // vSpace is assigned the found View directly without castView, because the field is declared
    // as a plain View.
    view = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    target.vSpace = view;
  }

  /**
   * Clears all seven fields set by bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvReply = null;
    target.ivPic = null;
    target.rlSeeDetail = null;
    target.vSpace = null;
  }
}
