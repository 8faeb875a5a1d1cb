/*
 * Wires ComplaintActivity to its layout. bind finds each of six ids in the source, casts the view
 * to the field's declared type and stores it on the target, and unbind nulls the same six fields.
 * The activity's fields are non-null only between these two calls.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ComplaintActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ComplaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats every id as mandatory, and the description string names the field in
    // any failure message.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'");
    target.ivTechnicianPhoto = finder.castView(view, R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'");
    view = finder.findRequiredView(source, R.id.tvTechnicianName, "field 'tvTechnicianName'");
    target.tvTechnicianName = finder.castView(view, R.id.tvTechnicianName, "field 'tvTechnicianName'");
    view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.llSelectReason, "field 'llSelectReason'");
    target.llSelectReason = finder.castView(view, R.id.llSelectReason, "field 'llSelectReason'");
    view = finder.findRequiredView(source, R.id.etReason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.etReason, "field 'etReason'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's hold on the view hierarchy, so later access must
    // expect null.
    target.titleView = null;
    target.ivTechnicianPhoto = null;
    target.tvTechnicianName = null;
    target.tvReason = null;
    target.llSelectReason = null;
    target.etReason = null;
  }
}
