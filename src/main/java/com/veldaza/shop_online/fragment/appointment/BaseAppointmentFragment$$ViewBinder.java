/*
 * Fills and clears the view fields of a BaseAppointmentFragment for ButterKnife. bind looks up
 * each of the eight views by resource id in the given source and casts it to the field's type
 * before storing it on the target. unbind nulls the same eight fields, so the fragment stops
 * holding those views after teardown.
 */
package com.veldaza.shop_online.fragment.appointment;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class BaseAppointmentFragment$$ViewBinder<T extends BaseAppointmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. findRequiredView fails when the id is absent, and
    // the message string names the field in that error, so each layout used with this fragment
    // must contain all eight ids.
    View view;
    view = finder.findRequiredView(source, R.id.lvAppointment, "field 'lvAppointment'");
    target.lvAppointment = finder.castView(view, R.id.lvAppointment, "field 'lvAppointment'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.rlAppointment, "field 'rlAppointment'");
    target.rlAppointment = finder.castView(view, R.id.rlAppointment, "field 'rlAppointment'");
    view = finder.findRequiredView(source, R.id.llUnLogin, "field 'llUnLogin'");
    target.llUnLogin = finder.castView(view, R.id.llUnLogin, "field 'llUnLogin'");
    view = finder.findRequiredView(source, R.id.tvUnloginButton, "field 'tvUnloginButton'");
    target.tvUnloginButton = finder.castView(view, R.id.tvUnloginButton, "field 'tvUnloginButton'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields bind set; a field added to bind but not here would keep its
    // view alive after unbind.
    target.lvAppointment = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.rlAppointment = null;
    target.llUnLogin = null;
    target.tvUnloginButton = null;
  }
}
