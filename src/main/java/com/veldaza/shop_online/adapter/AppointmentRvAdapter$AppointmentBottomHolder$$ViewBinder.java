/*
 * Looks up each view that the store, technician, time and commit row needs inside a source by its
 * resource id, casts it to the field's declared type and stores it on an AppointmentBottomHolder,
 * then clears the same fields on unbind. The two methods work as a pair: bind fills ten fields and
 * unbind sets exactly those ten back to null, so the holder stops referencing its views.
 */
package com.veldaza.shop_online.adapter;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class AppointmentRvAdapter$AppointmentBottomHolder$$ViewBinder<T extends AppointmentRvAdapter.AppointmentBottomHolder>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        target.tvStore = finder.castView(finder.findRequiredView(source, R.id.tvStore, "field 'tvStore'"), R.id.tvStore, "field 'tvStore'");
        target.llSelectStore = finder.castView(finder.findRequiredView(source, R.id.llSelectStore, "field 'llSelectStore'"), R.id.llSelectStore, "field 'llSelectStore'");
        target.ivTechnician = finder.castView(finder.findRequiredView(source, R.id.ivTechnician, "field 'ivTechnician'"), R.id.ivTechnician, "field 'ivTechnician'");
        target.tvTechnician = finder.castView(finder.findRequiredView(source, R.id.tvTechnician, "field 'tvTechnician'"), R.id.tvTechnician, "field 'tvTechnician'");
        target.llSelectTechnician = finder.castView(finder.findRequiredView(source, R.id.llSelectTechnician, "field 'llSelectTechnician'"), R.id.llSelectTechnician, "field 'llSelectTechnician'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.llSelectTime = finder.castView(finder.findRequiredView(source, R.id.llSelectTime, "field 'llSelectTime'"), R.id.llSelectTime, "field 'llSelectTime'");
        target.tvCommit = finder.castView(finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'"), R.id.tvCommit, "field 'tvCommit'");
        target.ivStoreArrow = finder.castView(finder.findRequiredView(source, R.id.ivStoreArrow, "field 'ivStoreArrow'"), R.id.ivStoreArrow, "field 'ivStoreArrow'");
        target.ivTechnicianArrow = finder.castView(finder.findRequiredView(source, R.id.ivTechnicianArrow, "field 'ivTechnicianArrow'"), R.id.ivTechnicianArrow, "field 'ivTechnicianArrow'");
    }
    @Override
    public void unbind(T target) {
        target.tvStore = null;
        target.llSelectStore = null;
        target.ivTechnician = null;
        target.tvTechnician = null;
        target.llSelectTechnician = null;
        target.tvTime = null;
        target.llSelectTime = null;
        target.tvCommit = null;
        target.ivStoreArrow = null;
        target.ivTechnicianArrow = null;
    }
}
