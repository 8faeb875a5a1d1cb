/*
 * Binds the five views of the video preview screen to VideoPreviewActivity's fields and releases
 * them again. bind looks up each view by its resource id in source and casts it to the field's
 * declared type. unbind sets every one of those fields back to null so the activity stops holding
 * the views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class VideoPreviewActivity$$ViewBinder<T extends VideoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is not found in source, so
    // a layout missing any of these views fails here at bind time instead of later with a null
    // field.
    view = finder.findRequiredView(source, R.id.vvDisplay, "field 'vvDisplay'");
    target.vvDisplay = finder.castView(view, R.id.vvDisplay, "field 'vvDisplay'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
  }

  @Override
  public void unbind(T target) {
    target.vvDisplay = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.rlTitle = null;
  }
}
