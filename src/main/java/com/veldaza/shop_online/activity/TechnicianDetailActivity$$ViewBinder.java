/*
 * Copies fourteen views from the inflated layout into the matching package-visible fields of a
 * TechnicianDetailActivity, and later clears them again. bind looks up each id through the Finder
 * against the given source, fails if a view is absent, and casts it to the field's declared type.
 * unbind sets the same fields back to null. bind must run before the activity uses these fields,
 * and after unbind they are null.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class TechnicianDetailActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.TechnicianDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference serves every lookup. Each field is assigned before the next lookup
    // overwrites it.
    View view;
    // The quoted description is used only in the error ButterKnife raises when the id is missing
    // from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.rvTechnicianDetail, "field 'rvTechnicianDetail'");
    target.rvTechnicianDetail = finder.castView(view, R.id.rvTechnicianDetail, "field 'rvTechnicianDetail'");
    // vState and vLine are plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    target.vState = view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.llTechnicianDetailTitle, "field 'llTechnicianDetailTitle'");
    target.llTechnicianDetailTitle = finder.castView(view, R.id.llTechnicianDetailTitle, "field 'llTechnicianDetailTitle'");
    view = finder.findRequiredView(source, R.id.ivCollection, "field 'ivCollection'");
    target.ivCollection = finder.castView(view, R.id.ivCollection, "field 'ivCollection'");
    view = finder.findRequiredView(source, R.id.tvCollection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tvCollection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.llCollection, "field 'llCollection'");
    target.llCollection = finder.castView(view, R.id.llCollection, "field 'llCollection'");
    view = finder.findRequiredView(source, R.id.llTalk, "field 'llTalk'");
    target.llTalk = finder.castView(view, R.id.llTalk, "field 'llTalk'");
    view = finder.findRequiredView(source, R.id.llCall, "field 'llCall'");
    target.llCall = finder.castView(view, R.id.llCall, "field 'llCall'");
    view = finder.findRequiredView(source, R.id.tvAppointment, "field 'tvAppointment'");
    target.tvAppointment = finder.castView(view, R.id.tvAppointment, "field 'tvAppointment'");
    view = finder.findRequiredView(source, R.id.tvTitleReset, "field 'tvTitleReset'");
    target.tvTitleReset = finder.castView(view, R.id.tvTitleReset, "field 'tvTitleReset'");
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
  }

  @Override
  public void unbind(T target) {
    target.rvTechnicianDetail = null;
    target.vState = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.llTechnicianDetailTitle = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.llCollection = null;
    target.llTalk = null;
    target.llCall = null;
    target.tvAppointment = null;
    target.tvTitleReset = null;
    target.vLine = null;
  }
}
