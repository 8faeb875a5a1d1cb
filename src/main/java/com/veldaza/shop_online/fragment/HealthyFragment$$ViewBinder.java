/*
 * Connects each view field of HealthyFragment to the view with the matching id inside an inflated
 * layout, and later clears those fields again. bind looks up every id under the source through the
 * Finder, casts the result to the field's declared type and stores it on the target. unbind sets
 * the same fields back to null. The fragment calls ButterKnife.bind(this, view) right after
 * inflating its layout, so its fields are usable only after that call. The ids listed here must
 * stay in step with the fragment's @Bind annotations and with the layout.
 */
package com.veldaza.shop_online.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * The type parameter lets this binder serve HealthyFragment or any subclass of it. It writes the
 * package-private fields directly, so it must stay in the same package as the fragment.
 */
public class HealthyFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.HealthyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind, and every lookup searches under it.
   * findRequiredView fails at the first id missing from the layout, and the quoted text names the
   * field in the error. A layout without any one of these ids therefore makes the whole bind fail
   * instead of leaving that field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is held only until it is stored on the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.hcvCircle, "field 'hcvCircle'");
    // castView casts the found view to the field's type. If the layout element has a different
    // type, for example something other than HalfCircleView here, the error names the field.
    target.hcvCircle = finder.castView(view, R.id.hcvCircle, "field 'hcvCircle'");
    view = finder.findRequiredView(source, R.id.tvLossWeight, "field 'tvLossWeight'");
    target.tvLossWeight = finder.castView(view, R.id.tvLossWeight, "field 'tvLossWeight'");
    view = finder.findRequiredView(source, R.id.tvWeightHint, "field 'tvWeightHint'");
    target.tvWeightHint = finder.castView(view, R.id.tvWeightHint, "field 'tvWeightHint'");
    view = finder.findRequiredView(source, R.id.tvOriginal, "field 'tvOriginal'");
    target.tvOriginal = finder.castView(view, R.id.tvOriginal, "field 'tvOriginal'");
    view = finder.findRequiredView(source, R.id.tvTarget, "field 'tvTarget'");
    target.tvTarget = finder.castView(view, R.id.tvTarget, "field 'tvTarget'");
    view = finder.findRequiredView(source, R.id.tvConfirmPercent, "field 'tvConfirmPercent'");
    target.tvConfirmPercent = finder.castView(view, R.id.tvConfirmPercent, "field 'tvConfirmPercent'");
    view = finder.findRequiredView(source, R.id.tvWeightLog, "field 'tvWeightLog'");
    target.tvWeightLog = finder.castView(view, R.id.tvWeightLog, "field 'tvWeightLog'");
    view = finder.findRequiredView(source, R.id.tvWeightValue, "field 'tvWeightValue'");
    target.tvWeightValue = finder.castView(view, R.id.tvWeightValue, "field 'tvWeightValue'");
    view = finder.findRequiredView(source, R.id.tvDietLog, "field 'tvDietLog'");
    target.tvDietLog = finder.castView(view, R.id.tvDietLog, "field 'tvDietLog'");
    view = finder.findRequiredView(source, R.id.tvDietValue, "field 'tvDietValue'");
    target.tvDietValue = finder.castView(view, R.id.tvDietValue, "field 'tvDietValue'");
    view = finder.findRequiredView(source, R.id.tvAroundLog, "field 'tvAroundLog'");
    target.tvAroundLog = finder.castView(view, R.id.tvAroundLog, "field 'tvAroundLog'");
    view = finder.findRequiredView(source, R.id.tvAroundPart, "field 'tvAroundPart'");
    target.tvAroundPart = finder.castView(view, R.id.tvAroundPart, "field 'tvAroundPart'");
    view = finder.findRequiredView(source, R.id.tvAroundValue, "field 'tvAroundValue'");
    target.tvAroundValue = finder.castView(view, R.id.tvAroundValue, "field 'tvAroundValue'");
    view = finder.findRequiredView(source, R.id.tvWalkLog, "field 'tvWalkLog'");
    target.tvWalkLog = finder.castView(view, R.id.tvWalkLog, "field 'tvWalkLog'");
    view = finder.findRequiredView(source, R.id.tvWalkValue, "field 'tvWalkValue'");
    target.tvWalkValue = finder.castView(view, R.id.tvWalkValue, "field 'tvWalkValue'");
    // vState is declared as a plain View, so it is assigned without a cast; the fragment later
    // sets its height to the status bar height.
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    target.vState = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.tvUnreadCount, "field 'tvUnreadCount'");
    target.tvUnreadCount = finder.castView(view, R.id.tvUnreadCount, "field 'tvUnreadCount'");
    // vTitleLine is also a plain View and needs no cast; the fragment shows or hides it as the
    // page scrolls.
    view = finder.findRequiredView(source, R.id.vTitleLine, "field 'vTitleLine'");
    target.vTitleLine = view;
    view = finder.findRequiredView(source, R.id.llHealthyTitle, "field 'llHealthyTitle'");
    target.llHealthyTitle = finder.castView(view, R.id.llHealthyTitle, "field 'llHealthyTitle'");
    view = finder.findRequiredView(source, R.id.svHealthy, "field 'svHealthy'");
    target.svHealthy = finder.castView(view, R.id.svHealthy, "field 'svHealthy'");
    view = finder.findRequiredView(source, R.id.llWeight, "field 'llWeight'");
    target.llWeight = finder.castView(view, R.id.llWeight, "field 'llWeight'");
    view = finder.findRequiredView(source, R.id.llDiet, "field 'llDiet'");
    target.llDiet = finder.castView(view, R.id.llDiet, "field 'llDiet'");
    view = finder.findRequiredView(source, R.id.llAround, "field 'llAround'");
    target.llAround = finder.castView(view, R.id.llAround, "field 'llAround'");
    view = finder.findRequiredView(source, R.id.llWalk, "field 'llWalk'");
    target.llWalk = finder.castView(view, R.id.llWalk, "field 'llWalk'");
    view = finder.findRequiredView(source, R.id.llSmartWeigher, "field 'llSmartWeigher'");
    target.llSmartWeigher = finder.castView(view, R.id.llSmartWeigher, "field 'llSmartWeigher'");
    // Each quoted description must match the exact field name, including the underscore in this
    // one.
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'tv_experience'");
    target.tv_experience = finder.castView(view, R.id.tv_experience, "field 'tv_experience'");
    view = finder.findRequiredView(source, R.id.llHealthyReport, "field 'llHealthyReport'");
    target.llHealthyReport = finder.castView(view, R.id.llHealthyReport, "field 'llHealthyReport'");
  }

  /**
   * Nulls every field that bind set, in the same order. After this runs, fragment code that
   * touches these views would throw a NullPointerException, except updateMessagePoint, which
   * checks tvUnreadCount for null first.
   */
  @Override public void unbind(T target) {
    target.hcvCircle = null;
    target.tvLossWeight = null;
    target.tvWeightHint = null;
    target.tvOriginal = null;
    target.tvTarget = null;
    target.tvConfirmPercent = null;
    target.tvWeightLog = null;
    target.tvWeightValue = null;
    target.tvDietLog = null;
    target.tvDietValue = null;
    target.tvAroundLog = null;
    target.tvAroundPart = null;
    target.tvAroundValue = null;
    target.tvWalkLog = null;
    target.tvWalkValue = null;
    target.vState = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.tvUnreadCount = null;
    target.vTitleLine = null;
    target.llHealthyTitle = null;
    target.svHealthy = null;
    target.llWeight = null;
    target.llDiet = null;
    target.llAround = null;
    target.llWalk = null;
    target.llSmartWeigher = null;
    target.tv_experience = null;
    target.llHealthyReport = null;
  }
}
