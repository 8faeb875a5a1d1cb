/*
 * Connects each view field of a GrouponListActivity to the view with the matching id inside the
 * given source, and clears those fields again. bind requires all six views to exist and casts each
 * one to its field's declared type, with the quoted field name used in any failure message. unbind
 * nulls the same six fields.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class GrouponListActivity$$ViewBinder<T extends GrouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvGroupon, "field 'rvGroupon'");
    target.rvGroupon = finder.castView(view, R.id.rvGroupon, "field 'rvGroupon'");
    view = finder.findRequiredView(source, R.id.rlGroupon, "field 'rlGroupon'");
    target.rlGroupon = finder.castView(view, R.id.rlGroupon, "field 'rlGroupon'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.rvGroupon = null;
    target.rlGroupon = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
