/*
 * Looks up each view of an appointment row by resource ID and stores it in the matching field of
 * an AppointmentHolder, and later clears those fields. bind receives the Finder and source passed
 * in by ButterKnife.bind, which AppointmentHolder.initView calls with the freshly inflated row
 * view. Each field is filled by a findRequiredView lookup followed by castView to the field's
 * declared type. unbind sets the same nineteen fields back to null so the holder stops referring
 * to the row's views.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * The type bound T lets one binder serve AppointmentHolder and its subclasses, since every
 * assignment goes through target's fields.
 */
public class AppointmentHolder$$ViewBinder<T extends com.veldaza.shop_online.holder.AppointmentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; each field takes its value right after its
    // lookup, before the local is overwritten.
    View view;
    // The third argument is the text ButterKnife uses to name the field in its error when the ID
    // cannot be found in the source.
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse'");
    target.tvUse = finder.castView(view, R.id.tvUse, "field 'tvUse'");
    view = finder.findRequiredView(source, R.id.tvExpiryDate, "field 'tvExpiryDate'");
    target.tvExpiryDate = finder.castView(view, R.id.tvExpiryDate, "field 'tvExpiryDate'");
    view = finder.findRequiredView(source, R.id.tvServiceAddress, "field 'tvServiceAddress'");
    target.tvServiceAddress = finder.castView(view, R.id.tvServiceAddress, "field 'tvServiceAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.mvTalk, "field 'mvTalk'");
    target.mvTalk = finder.castView(view, R.id.mvTalk, "field 'mvTalk'");
    view = finder.findRequiredView(source, R.id.mvCall, "field 'mvCall'");
    target.mvCall = finder.castView(view, R.id.mvCall, "field 'mvCall'");
    view = finder.findRequiredView(source, R.id.mvCancel, "field 'mvCancel'");
    target.mvCancel = finder.castView(view, R.id.mvCancel, "field 'mvCancel'");
    view = finder.findRequiredView(source, R.id.mvEvaluate, "field 'mvEvaluate'");
    target.mvEvaluate = finder.castView(view, R.id.mvEvaluate, "field 'mvEvaluate'");
    // vBottomLine is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.vBottomLine = view;
    view = finder.findRequiredView(source, R.id.mvModifyGood, "field 'mvModifyGood'");
    target.mvModifyGood = finder.castView(view, R.id.mvModifyGood, "field 'mvModifyGood'");
    view = finder.findRequiredView(source, R.id.mvConfirm, "field 'mvConfirm'");
    target.mvConfirm = finder.castView(view, R.id.mvConfirm, "field 'mvConfirm'");
    view = finder.findRequiredView(source, R.id.tvActionStation, "field 'tvActionStation'");
    target.tvActionStation = finder.castView(view, R.id.tvActionStation, "field 'tvActionStation'");
    view = finder.findRequiredView(source, R.id.llActionStation, "field 'llActionStation'");
    target.llActionStation = finder.castView(view, R.id.llActionStation, "field 'llActionStation'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind set, in the same order; after this the holder's view fields stay
    // null until bind runs again.
    target.ivPhoto = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvUse = null;
    target.tvExpiryDate = null;
    target.tvServiceAddress = null;
    target.tvTime = null;
    target.mvTalk = null;
    target.mvCall = null;
    target.mvCancel = null;
    target.mvEvaluate = null;
    target.vBottomLine = null;
    target.mvModifyGood = null;
    target.mvConfirm = null;
    target.tvActionStation = null;
    target.llActionStation = null;
  }
}
