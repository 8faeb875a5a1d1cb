/*
 * Wires an AppointmentRvHolder to the views of one package row. bind finds each required view in
 * the source by id, casts it to the field's type and assigns it, and unbind sets the same ten
 * fields back to null. The holder's constructor calls ButterKnife.bind, so these fields are usable
 * right after construction.
 */
package com.veldaza.shop_online.adapter;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class AppointmentRvAdapter$AppointmentRvHolder$$ViewBinder<T extends AppointmentRvAdapter.AppointmentRvHolder>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        target.ivStatus = finder.castView(finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'"), R.id.ivStatus, "field 'ivStatus'");
        target.ivProduct = finder.castView(finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'"), R.id.ivProduct, "field 'ivProduct'");
        target.tvPausePic = finder.castView(finder.findRequiredView(source, R.id.tvPausePic, "field 'tvPausePic'"), R.id.tvPausePic, "field 'tvPausePic'");
        target.tvProductName = finder.castView(finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'"), R.id.tvProductName, "field 'tvProductName'");
        target.tvUse = finder.castView(finder.findRequiredView(source, R.id.tvUse, "field 'tvUse'"), R.id.tvUse, "field 'tvUse'");
        target.tvExpiryDate = finder.castView(finder.findRequiredView(source, R.id.tvExpiryDate, "field 'tvExpiryDate'"), R.id.tvExpiryDate, "field 'tvExpiryDate'");
        target.tvPauseReason = finder.castView(finder.findRequiredView(source, R.id.tvPauseReason, "field 'tvPauseReason'"), R.id.tvPauseReason, "field 'tvPauseReason'");
        target.tvPauseTime = finder.castView(finder.findRequiredView(source, R.id.tvPauseTime, "field 'tvPauseTime'"), R.id.tvPauseTime, "field 'tvPauseTime'");
        target.llServicePause = finder.castView(finder.findRequiredView(source, R.id.llServicePause, "field 'llServicePause'"), R.id.llServicePause, "field 'llServicePause'");
        target.tvCanAppointment = finder.castView(finder.findRequiredView(source, R.id.tvCanAppointment, "field 'tvCanAppointment'"), R.id.tvCanAppointment, "field 'tvCanAppointment'");
    }
    @Override
    public void unbind(T target) {
        target.ivStatus = null;
        target.ivProduct = null;
        target.tvPausePic = null;
        target.tvProductName = null;
        target.tvUse = null;
        target.tvExpiryDate = null;
        target.tvPauseReason = null;
        target.tvPauseTime = null;
        target.llServicePause = null;
        target.tvCanAppointment = null;
    }
}
