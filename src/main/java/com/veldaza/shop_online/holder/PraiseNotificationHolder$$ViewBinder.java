/*
 * Fills the five view fields of a PraiseNotificationHolder from an inflated row and clears them
 * again. bind looks up each id in the source and casts it to the field's type. unbind sets the
 * same five fields to null, so any use of them after that fails on null.
 */
package com.veldaza.shop_online.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PraiseNotificationHolder$$ViewBinder<T extends PraiseNotificationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the row layout has no view with this id, rather
    // than leaving the field null for initData to trip over.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.<CircleImageView>castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.<TextView>castView(view, R.id.tvMessage, "field 'tvMessage'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvMessage = null;
  }
}
