/*
 * Connects the views of a StoreDetailsActivity to its fields. bind looks up each id in the given
 * source through the Finder and stores the view in the matching field, casting it where the field
 * has a narrower type. unbind sets the same twelve fields back to null. bind must run before the
 * activity touches any of these fields. findRequiredView gets the quoted field name, which
 * identifies the field when its id cannot be found.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class StoreDetailsActivity$$ViewBinder<T extends StoreDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is stored in its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.rvStoreDetail, "field 'rvStoreDetail'");
    target.rvStoreDetail = finder.castView(view, R.id.rvStoreDetail, "field 'rvStoreDetail'");
    // vState and vLine are declared as plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    target.vState = view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.llStoreDetailTitle, "field 'llStoreDetailTitle'");
    target.llStoreDetailTitle = finder.castView(view, R.id.llStoreDetailTitle, "field 'llStoreDetailTitle'");
    view = finder.findRequiredView(source, R.id.ivCollection, "field 'ivCollection'");
    target.ivCollection = finder.castView(view, R.id.ivCollection, "field 'ivCollection'");
    view = finder.findRequiredView(source, R.id.tvCollection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tvCollection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.llCollection, "field 'llCollection'");
    target.llCollection = finder.castView(view, R.id.llCollection, "field 'llCollection'");
    view = finder.findRequiredView(source, R.id.llTalk, "field 'llTalk'");
    target.llTalk = finder.castView(view, R.id.llTalk, "field 'llTalk'");
    view = finder.findRequiredView(source, R.id.tvAppointment, "field 'tvAppointment'");
    target.tvAppointment = finder.castView(view, R.id.tvAppointment, "field 'tvAppointment'");
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the activity must not use these
    // views again until it is bound again.
    target.rvStoreDetail = null;
    target.vState = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.llStoreDetailTitle = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.llCollection = null;
    target.llTalk = null;
    target.tvAppointment = null;
    target.vLine = null;
  }
}
