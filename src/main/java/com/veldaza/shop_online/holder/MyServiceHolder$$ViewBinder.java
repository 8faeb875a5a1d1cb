/*
 * Binds each view of a MyServiceHolder item row to its field by resource id through the
 * ButterKnife Finder, and clears those fields again in unbind. bind must run against the inflated
 * item layout before any of the holder's view fields are read. unbind nulls every field that bind
 * set, so the holder stops referring to the row's views.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class MyServiceHolder$$ViewBinder<T extends MyServiceHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and castView fails when the found
   * view does not match the field's type. The quoted string names the field in that failure
   * message, which is why moveToOffline's message names the field and not its id tvMoveToOffline.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is only held between its find and its cast.
    View view;
    view = finder.findRequiredView(source, R.id.tvContractNumber, "field 'tvContractNumber'");
    target.tvContractNumber = finder.castView(view, R.id.tvContractNumber, "field 'tvContractNumber'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvPausePic, "field 'tvPausePic'");
    target.tvPausePic = finder.castView(view, R.id.tvPausePic, "field 'tvPausePic'");
    view = finder.findRequiredView(source, R.id.tvPauseReason, "field 'tvPauseReason'");
    target.tvPauseReason = finder.castView(view, R.id.tvPauseReason, "field 'tvPauseReason'");
    view = finder.findRequiredView(source, R.id.tvPauseTime, "field 'tvPauseTime'");
    target.tvPauseTime = finder.castView(view, R.id.tvPauseTime, "field 'tvPauseTime'");
    view = finder.findRequiredView(source, R.id.llServicePause, "field 'llServicePause'");
    target.llServicePause = finder.castView(view, R.id.llServicePause, "field 'llServicePause'");
    view = finder.findRequiredView(source, R.id.tvMoveToOffline, "field 'moveToOffline'");
    target.moveToOffline = finder.castView(view, R.id.tvMoveToOffline, "field 'moveToOffline'");
  }

  /**
   * Nulls the same eleven fields that bind assigned. After this, initData on the target would
   * dereference null views.
   */
  @Override public void unbind(T target) {
    target.tvContractNumber = null;
    target.tvStatus = null;
    target.ivProduct = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvPausePic = null;
    target.tvPauseReason = null;
    target.tvPauseTime = null;
    target.llServicePause = null;
    target.moveToOffline = null;
  }
}
