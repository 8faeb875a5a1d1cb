/*
 * Connects SelfHomeActivity's annotated view fields to the views in its layout. bind fills eleven
 * fields by id, and unbind clears the same eleven so the activity no longer holds the views. bind
 * has to run after the layout is set, because every lookup is required and fails when its id is
 * absent.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelfHomeActivity$$ViewBinder<T extends SelfHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the field in its message, when source has no view
   * with that id. castView then converts the view to the field's declared type and fails with the
   * same message if the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vState and vTitleLine are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    target.vState = view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.vTitleLine, "field 'vTitleLine'");
    target.vTitleLine = view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpSelfHome, "field 'vpSelfHome'");
    target.vpSelfHome = finder.castView(view, R.id.vpSelfHome, "field 'vpSelfHome'");
    view = finder.findRequiredView(source, R.id.ivGender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.ivGender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.ivHat, "field 'ivHat'");
    target.ivHat = finder.castView(view, R.id.ivHat, "field 'ivHat'");
    view = finder.findRequiredView(source, R.id.ivLabel, "field 'ivLabel'");
    target.ivLabel = finder.castView(view, R.id.ivLabel, "field 'ivLabel'");
  }

  /**
   * Clears all eleven fields that bind set. Any use of these views after this call meets a null
   * reference.
   */
  @Override public void unbind(T target) {
    target.vState = null;
    target.ivBack = null;
    target.vTitleLine = null;
    target.ivPhoto = null;
    target.tvEdit = null;
    target.tvName = null;
    target.indicator = null;
    target.vpSelfHome = null;
    target.ivGender = null;
    target.ivHat = null;
    target.ivLabel = null;
  }
}
