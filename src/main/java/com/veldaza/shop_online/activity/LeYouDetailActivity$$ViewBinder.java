/*
 * Fills LeYouDetailActivity's three view fields by id, with each lookup required and cast to the
 * field's type, and nulls them again on unbind; it runs from ButterKnife.bind(this) in the
 * activity's initView.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class LeYouDetailActivity$$ViewBinder<T extends LeYouDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpDetail, "field 'vpDetail'");
    target.vpDetail = finder.castView(view, R.id.vpDetail, "field 'vpDetail'");
    view = finder.findRequiredView(source, R.id.ivMoreAnim, "field 'ivMoreAnim'");
    target.ivMoreAnim = finder.castView(view, R.id.ivMoreAnim, "field 'ivMoreAnim'");
    view = finder.findRequiredView(source, R.id.rlAnim, "field 'rlAnim'");
    target.rlAnim = finder.castView(view, R.id.rlAnim, "field 'rlAnim'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the activity no longer holds the views.
    target.vpDetail = null;
    target.ivMoreAnim = null;
    target.rlAnim = null;
  }
}
