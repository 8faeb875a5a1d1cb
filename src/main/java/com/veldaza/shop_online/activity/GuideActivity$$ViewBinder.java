/*
 * Copies the pager and dot-row views of a GuideActivity into its fields on bind and sets both
 * fields back to null on unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class GuideActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.vpGuide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vpGuide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.llPointGroup, "field 'llPointGroup'");
    target.llPointGroup = finder.castView(view, R.id.llPointGroup, "field 'llPointGroup'");
  }

  @Override public void unbind(T target) {
    target.vpGuide = null;
    target.llPointGroup = null;
  }
}
