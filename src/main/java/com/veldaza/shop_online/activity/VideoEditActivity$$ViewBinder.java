/*
 * Attaches a VideoEditActivity to its layout: bind finds six required views by id, casts each to
 * its field's type and assigns it to the target. The six views are the player, the surface
 * container, the frame strip, the range progress view and the two buttons. unbind sets the same
 * six fields back to null. If any id is missing from the layout, the finder's required lookup
 * fails at bind time.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.EditVideoView;
import com.veldaza.shop_online.view.VideoFrameProgressView;

public class VideoEditActivity$$ViewBinder<T extends VideoEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vPlayer, "field 'vPlayer'");
    target.vPlayer = (EditVideoView) finder.castView(view, R.id.vPlayer, "field 'vPlayer'");
    // The field mRlVideo is filled from id layout_surface_view, so the field name and the id
    // differ; a change to either must keep this pairing.
    view = finder.findRequiredView(source, R.id.layout_surface_view, "field 'mRlVideo'");
    target.mRlVideo = (RelativeLayout) finder.castView(view, R.id.layout_surface_view, "field 'mRlVideo'");
    view = finder.findRequiredView(source, R.id.rvFrame, "field 'rvFrame'");
    target.rvFrame = (RecyclerView) finder.castView(view, R.id.rvFrame, "field 'rvFrame'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (VideoFrameProgressView) finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'");
    target.tvComplete = (TextView) finder.castView(view, R.id.tvComplete, "field 'tvComplete'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.vPlayer = null;
    target.mRlVideo = null;
    target.rvFrame = null;
    target.progress = null;
    target.tvCancel = null;
    target.tvComplete = null;
  }
}
