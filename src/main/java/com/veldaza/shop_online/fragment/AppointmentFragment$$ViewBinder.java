/*
 * Binds each view field of an AppointmentFragment to the view with the same id found under the
 * given source, and clears those fields again on unbind. bind looks up each of the eleven ids with
 * findRequiredView, then castView converts the result to the field's declared type. unbind nulls
 * the same eleven fields so the fragment keeps no views after its layout is released.
 */
package com.veldaza.shop_online.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class AppointmentFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.AppointmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is assigned to its field at once, so
    // the order of the pairs does not matter.
    View view;
    // The quoted field description is only used in the message ButterKnife raises when a required
    // view cannot be found under the source.
    view = finder.findRequiredView(source, R.id.tvDaiFuWu, "field 'tvDaiFuWu'");
    // castView is generic and takes its target type from the field, so the same call yields a
    // TextView here and a ViewPager or LinearLayout further down.
    target.tvDaiFuWu = finder.castView(view, R.id.tvDaiFuWu, "field 'tvDaiFuWu'");
    view = finder.findRequiredView(source, R.id.ivDaiFuWu, "field 'ivDaiFuWu'");
    target.ivDaiFuWu = finder.castView(view, R.id.ivDaiFuWu, "field 'ivDaiFuWu'");
    view = finder.findRequiredView(source, R.id.rlDaiFuWu, "field 'rlDaiFuWu'");
    target.rlDaiFuWu = finder.castView(view, R.id.rlDaiFuWu, "field 'rlDaiFuWu'");
    view = finder.findRequiredView(source, R.id.tvDaiPingJia, "field 'tvDaiPingJia'");
    target.tvDaiPingJia = finder.castView(view, R.id.tvDaiPingJia, "field 'tvDaiPingJia'");
    view = finder.findRequiredView(source, R.id.ivDaiPingJia, "field 'ivDaiPingJia'");
    target.ivDaiPingJia = finder.castView(view, R.id.ivDaiPingJia, "field 'ivDaiPingJia'");
    view = finder.findRequiredView(source, R.id.rlDaiPingJia, "field 'rlDaiPingJia'");
    target.rlDaiPingJia = finder.castView(view, R.id.rlDaiPingJia, "field 'rlDaiPingJia'");
    view = finder.findRequiredView(source, R.id.tvWanCheng, "field 'tvWanCheng'");
    target.tvWanCheng = finder.castView(view, R.id.tvWanCheng, "field 'tvWanCheng'");
    view = finder.findRequiredView(source, R.id.ivWanCheng, "field 'ivWanCheng'");
    target.ivWanCheng = finder.castView(view, R.id.ivWanCheng, "field 'ivWanCheng'");
    view = finder.findRequiredView(source, R.id.rlWanCheng, "field 'rlWanCheng'");
    target.rlWanCheng = finder.castView(view, R.id.rlWanCheng, "field 'rlWanCheng'");
    view = finder.findRequiredView(source, R.id.vpAppointment, "field 'vpAppointment'");
    target.vpAppointment = finder.castView(view, R.id.vpAppointment, "field 'vpAppointment'");
    view = finder.findRequiredView(source, R.id.llAppointment, "field 'llAppointment'");
    target.llAppointment = finder.castView(view, R.id.llAppointment, "field 'llAppointment'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields bind assigned, so the fragment holds no views after unbinding; fields
    // added to bind need a matching line here.
    target.tvDaiFuWu = null;
    target.ivDaiFuWu = null;
    target.rlDaiFuWu = null;
    target.tvDaiPingJia = null;
    target.ivDaiPingJia = null;
    target.rlDaiPingJia = null;
    target.tvWanCheng = null;
    target.ivWanCheng = null;
    target.rlWanCheng = null;
    target.vpAppointment = null;
    target.llAppointment = null;
  }
}
