/*
 * Connects the six view fields of ChangeTechnicianActivity, the technician photo and name, the
 * reason label and its row, the detail input and the next button, to their layout views when
 * ButterKnife.bind runs in initView. Each lookup is required and is cast to the field's declared
 * type, so a missing id or a view of another type stops binding with the quoted description.
 * unbind nulls every field that bind set.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import com.veldaza.shop_online.R;

public class ChangeTechnicianActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ChangeTechnicianActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'");
        // castView assigns to a CircleImageView field here, so the layout view with this id must
        // be that type.
        target.ivTechnicianPhoto = finder.castView(view, R.id.ivTechnicianPhoto, "field 'ivTechnicianPhoto'");
        view = finder.findRequiredView(source, R.id.tvTechnicianName, "field 'tvTechnicianName'");
        target.tvTechnicianName = finder.castView(view, R.id.tvTechnicianName, "field 'tvTechnicianName'");
        view = finder.findRequiredView(source, R.id.tvReason, "field 'tvReason'");
        target.tvReason = finder.castView(view, R.id.tvReason, "field 'tvReason'");
        // llSelectReason is the tappable row that opens the reason picker, while tvReason inside
        // it shows the choice.
        view = finder.findRequiredView(source, R.id.llSelectReason, "field 'llSelectReason'");
        target.llSelectReason = finder.castView(view, R.id.llSelectReason, "field 'llSelectReason'");
        view = finder.findRequiredView(source, R.id.etReason, "field 'etReason'");
        target.etReason = finder.castView(view, R.id.etReason, "field 'etReason'");
        view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
        target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same six fields bind set; keep both lists in step when views are added.
        target.ivTechnicianPhoto = null;
        target.tvTechnicianName = null;
        target.tvReason = null;
        target.llSelectReason = null;
        target.etReason = null;
        target.tvNext = null;
    }
}
