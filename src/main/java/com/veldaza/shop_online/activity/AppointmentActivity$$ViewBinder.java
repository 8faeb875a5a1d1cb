/*
 * Binds the five views of AppointmentActivity from the given source by resource id, and clears
 * those fields again on unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class AppointmentActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.AppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is looked up as required, so a missing id makes binding fail rather than leave a
    // null field; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rvAppointment, "field 'rvAppointment'");
    target.rvAppointment = finder.castView(view, R.id.rvAppointment, "field 'rvAppointment'");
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
    // Nulls every bound field so the target stops referencing the views after unbinding.
    target.rvAppointment = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
