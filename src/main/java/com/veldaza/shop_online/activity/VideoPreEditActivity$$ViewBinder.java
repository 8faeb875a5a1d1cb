/*
 * Attaches a VideoPreEditActivity to its layout: bind finds the player and the edit button by id,
 * requires both, and assigns them to the target's fields.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.PreEditVideoView;

public class VideoPreEditActivity$$ViewBinder<T extends VideoPreEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vPlayer, "field 'vPlayer'");
    target.vPlayer = (PreEditVideoView) finder.castView(view, R.id.vPlayer, "field 'vPlayer'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = (TextView) finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
  }

  /**
   * Nulls both fields, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.vPlayer = null;
    target.tvEdit = null;
  }
}
