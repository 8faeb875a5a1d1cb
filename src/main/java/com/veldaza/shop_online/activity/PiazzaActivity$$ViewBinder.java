/*
 * Fills PiazzaActivity's indicator and pager fields from the layout by id, casting each view found
 * to its field's type. unbind nulls both fields so the activity no longer holds them.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class PiazzaActivity$$ViewBinder<T extends PiazzaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mY_indicator, "field 'mY_indicator'");
    target.mY_indicator = finder.castView(view, R.id.mY_indicator, "field 'mY_indicator'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vp_viewpager'");
    target.vp_viewpager = finder.castView(view, R.id.vp_viewpager, "field 'vp_viewpager'");
  }

  @Override public void unbind(T target) {
    target.mY_indicator = null;
    target.vp_viewpager = null;
  }
}
