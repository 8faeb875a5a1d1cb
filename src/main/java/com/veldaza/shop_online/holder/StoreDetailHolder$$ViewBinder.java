/*
 * Connects a StoreDetailHolder to the views in its item layout and lets them go again. bind walks
 * the layout once: for each id it finds the view in source and stores it in the matching public
 * field of target. unbind clears those same fields. Both methods have to match the holder's @Bind
 * fields one for one, or a field is left unset after bind or still set after unbind.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * T is bounded by StoreDetailHolder, so any subclass of the holder can be bound by this class.
 * ButterKnife finds this binder from the holder's class name plus the $$ViewBinder suffix, so both
 * names have to change together.
 */
public class StoreDetailHolder$$ViewBinder<T extends StoreDetailHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object passed to ButterKnife.bind, here the holder's itemView. findRequiredView
   * throws if an id is missing from the inflated layout, and castView throws if the view is not of
   * the field's type. So a layout edit that drops or changes the type of any of these views fails
   * here, when the holder is built.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup. It only carries each found view into the cast
    // that follows.
    View view;
    // The quoted text is only the field description used in the exception message when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.vpBanner, "field 'vpBanner'");
    // castView takes its result type from the assignment, so the view with this id must be a
    // ConvenientBanner in the layout.
    target.vpBanner = finder.castView(view, R.id.vpBanner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.tvIndicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, R.id.tvIndicator, "field 'tvIndicator'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    // The view with this id must be a RatingView, matching the field's declared type.
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    target.tvRatingLevel = finder.castView(view, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    view = finder.findRequiredView(source, R.id.tvServerCount, "field 'tvServerCount'");
    target.tvServerCount = finder.castView(view, R.id.tvServerCount, "field 'tvServerCount'");
    view = finder.findRequiredView(source, R.id.tvEvaluateCount, "field 'tvEvaluateCount'");
    target.tvEvaluateCount = finder.castView(view, R.id.tvEvaluateCount, "field 'tvEvaluateCount'");
    view = finder.findRequiredView(source, R.id.ivCallPhone, "field 'ivCallPhone'");
    // The view with this id must be an ImageView. Every other field here is a TextView, a
    // LinearLayout or one of the two custom views above it.
    target.ivCallPhone = finder.castView(view, R.id.ivCallPhone, "field 'ivCallPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvStoreIntroduce, "field 'tvStoreIntroduce'");
    target.tvStoreIntroduce = finder.castView(view, R.id.tvStoreIntroduce, "field 'tvStoreIntroduce'");
    view = finder.findRequiredView(source, R.id.tvTechnicianCount, "field 'tvTechnicianCount'");
    target.tvTechnicianCount = finder.castView(view, R.id.tvTechnicianCount, "field 'tvTechnicianCount'");
    view = finder.findRequiredView(source, R.id.llTechnicianGroup, "field 'llTechnicianGroup'");
    target.llTechnicianGroup = finder.castView(view, R.id.llTechnicianGroup, "field 'llTechnicianGroup'");
    view = finder.findRequiredView(source, R.id.llTechnician, "field 'llTechnician'");
    target.llTechnician = finder.castView(view, R.id.llTechnician, "field 'llTechnician'");
    view = finder.findRequiredView(source, R.id.tvEvaluateCenter, "field 'tvEvaluateCenter'");
    target.tvEvaluateCenter = finder.castView(view, R.id.tvEvaluateCenter, "field 'tvEvaluateCenter'");
    view = finder.findRequiredView(source, R.id.tvEvaluatePercent, "field 'tvEvaluatePercent'");
    target.tvEvaluatePercent = finder.castView(view, R.id.tvEvaluatePercent, "field 'tvEvaluatePercent'");
    view = finder.findRequiredView(source, R.id.llEvaluateGroup, "field 'llEvaluateGroup'");
    target.llEvaluateGroup = finder.castView(view, R.id.llEvaluateGroup, "field 'llEvaluateGroup'");
    view = finder.findRequiredView(source, R.id.llEvaluateData, "field 'llEvaluateData'");
    target.llEvaluateData = finder.castView(view, R.id.llEvaluateData, "field 'llEvaluateData'");
    view = finder.findRequiredView(source, R.id.llStoreDetailHead, "field 'llStoreDetailHead'");
    target.llStoreDetailHead = finder.castView(view, R.id.llStoreDetailHead, "field 'llStoreDetailHead'");
    view = finder.findRequiredView(source, R.id.llGoTechnician, "field 'llGoTechnician'");
    target.llGoTechnician = finder.castView(view, R.id.llGoTechnician, "field 'llGoTechnician'");
    view = finder.findRequiredView(source, R.id.llGoAllEvaluate, "field 'llGoAllEvaluate'");
    target.llGoAllEvaluate = finder.castView(view, R.id.llGoAllEvaluate, "field 'llGoAllEvaluate'");
    view = finder.findRequiredView(source, R.id.tvResetTime, "field 'tvResetTime'");
    target.tvResetTime = finder.castView(view, R.id.tvResetTime, "field 'tvResetTime'");
    view = finder.findRequiredView(source, R.id.llMyService, "field 'llMyService'");
    // This is the last of the 22 views. A new @Bind field in the holder needs a matching
    // find-and-cast pair here and a reset in unbind.
    target.llMyService = finder.castView(view, R.id.llMyService, "field 'llMyService'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder no longer holds the item's
   * views. Those fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.vpBanner = null;
    target.tvIndicator = null;
    target.tvStoreName = null;
    target.rating = null;
    target.tvRatingLevel = null;
    target.tvServerCount = null;
    target.tvEvaluateCount = null;
    target.ivCallPhone = null;
    target.tvAddress = null;
    target.tvStoreIntroduce = null;
    target.tvTechnicianCount = null;
    target.llTechnicianGroup = null;
    target.llTechnician = null;
    target.tvEvaluateCenter = null;
    target.tvEvaluatePercent = null;
    target.llEvaluateGroup = null;
    target.llEvaluateData = null;
    target.llStoreDetailHead = null;
    target.llGoTechnician = null;
    target.llGoAllEvaluate = null;
    target.tvResetTime = null;
    target.llMyService = null;
  }
}
