/*
 * Fills SelectMusicActivity's tab strip and pager fields from the layout: bind looks up each
 * required view by id and casts it into the target field, and unbind sets both fields back to null
 * so the activity stops holding the views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SelectMusicActivity$$ViewBinder<T extends SelectMusicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpSelectMusic, "field 'vpSelectMusic'");
    target.vpSelectMusic = finder.castView(view, R.id.vpSelectMusic, "field 'vpSelectMusic'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.vpSelectMusic = null;
  }
}
