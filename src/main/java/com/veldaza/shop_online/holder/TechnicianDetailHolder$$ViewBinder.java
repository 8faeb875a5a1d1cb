/*
 * Connects a TechnicianDetailHolder to its item layout's views and releases them. bind looks up
 * each id once in source and assigns the result to the same-named field on target; unbind sets
 * those fields back to null. Several ids, such as tvRatingLevel and llMyService, are also used by
 * the store detail layout. Each lookup searches only this source, so the shared ids do not clash.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * T is bounded by TechnicianDetailHolder, so subclasses of the holder are bound by this class too.
 * ButterKnife finds it through the holder's name plus the $$ViewBinder suffix.
 */
public class TechnicianDetailHolder$$ViewBinder<T extends TechnicianDetailHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view's
   * type does not fit the field. This turns a layout mismatch into an error at bind time rather
   * than a null or wrong-type field later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only names the field in the error message. It does not affect the
    // lookup.
    view = finder.findRequiredView(source, R.id.ivFlagTitle, "field 'ivFlagTitle'");
    target.ivFlagTitle = finder.castView(view, R.id.ivFlagTitle, "field 'ivFlagTitle'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    // This field is declared as a CircleImageView, so the view with this id must be one.
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvZhiYe, "field 'tvZhiYe'");
    target.tvZhiYe = finder.castView(view, R.id.tvZhiYe, "field 'tvZhiYe'");
    view = finder.findRequiredView(source, R.id.tvDianPu, "field 'tvDianPu'");
    target.tvDianPu = finder.castView(view, R.id.tvDianPu, "field 'tvDianPu'");
    view = finder.findRequiredView(source, R.id.llFlagAddress, "field 'llFlagAddress'");
    target.llFlagAddress = finder.castView(view, R.id.llFlagAddress, "field 'llFlagAddress'");
    view = finder.findRequiredView(source, R.id.rvRating, "field 'rvRating'");
    // The view with this id must be the app's RatingView, matching the field's type.
    target.rvRating = finder.castView(view, R.id.rvRating, "field 'rvRating'");
    view = finder.findRequiredView(source, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    target.tvRatingLevel = finder.castView(view, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    view = finder.findRequiredView(source, R.id.llFlagRating, "field 'llFlagRating'");
    target.llFlagRating = finder.castView(view, R.id.llFlagRating, "field 'llFlagRating'");
    view = finder.findRequiredView(source, R.id.vFlagLine, "field 'vFlagLine'");
    // No castView is needed here because vFlagLine is declared as a plain View. Any view with this
    // id is accepted.
    target.vFlagLine = view;
    view = finder.findRequiredView(source, R.id.tvServerCount, "field 'tvServerCount'");
    target.tvServerCount = finder.castView(view, R.id.tvServerCount, "field 'tvServerCount'");
    view = finder.findRequiredView(source, R.id.tvEvaluateCount, "field 'tvEvaluateCount'");
    target.tvEvaluateCount = finder.castView(view, R.id.tvEvaluateCount, "field 'tvEvaluateCount'");
    view = finder.findRequiredView(source, R.id.tvJieShao, "field 'tvJieShao'");
    target.tvJieShao = finder.castView(view, R.id.tvJieShao, "field 'tvJieShao'");
    view = finder.findRequiredView(source, R.id.flImgContainer, "field 'flImgContainer'");
    // The field is a FlowLayout, so the layout must use that class, or a subclass of it, for this
    // id.
    target.flImgContainer = finder.castView(view, R.id.flImgContainer, "field 'flImgContainer'");
    view = finder.findRequiredView(source, R.id.tvEvaluateCenter, "field 'tvEvaluateCenter'");
    target.tvEvaluateCenter = finder.castView(view, R.id.tvEvaluateCenter, "field 'tvEvaluateCenter'");
    view = finder.findRequiredView(source, R.id.tvEvaluatePercent, "field 'tvEvaluatePercent'");
    target.tvEvaluatePercent = finder.castView(view, R.id.tvEvaluatePercent, "field 'tvEvaluatePercent'");
    view = finder.findRequiredView(source, R.id.llEvaluateData, "field 'llEvaluateData'");
    target.llEvaluateData = finder.castView(view, R.id.llEvaluateData, "field 'llEvaluateData'");
    view = finder.findRequiredView(source, R.id.llEvaluateGroup, "field 'llEvaluateGroup'");
    target.llEvaluateGroup = finder.castView(view, R.id.llEvaluateGroup, "field 'llEvaluateGroup'");
    view = finder.findRequiredView(source, R.id.llGoAllEvaluate, "field 'llGoAllEvaluate'");
    target.llGoAllEvaluate = finder.castView(view, R.id.llGoAllEvaluate, "field 'llGoAllEvaluate'");
    view = finder.findRequiredView(source, R.id.llJieShao, "field 'llJieShao'");
    target.llJieShao = finder.castView(view, R.id.llJieShao, "field 'llJieShao'");
    view = finder.findRequiredView(source, R.id.tvReset, "field 'tvReset'");
    target.tvReset = finder.castView(view, R.id.tvReset, "field 'tvReset'");
    view = finder.findRequiredView(source, R.id.tvInReset, "field 'tvInReset'");
    target.tvInReset = finder.castView(view, R.id.tvInReset, "field 'tvInReset'");
    view = finder.findRequiredView(source, R.id.llMyService, "field 'llMyService'");
    target.llMyService = finder.castView(view, R.id.llMyService, "field 'llMyService'");
    view = finder.findRequiredView(source, R.id.ivHuiZhang, "field 'ivHuiZhang'");
    // This is the last of the 24 views. Adding a @Bind field to the holder needs a pair of lines
    // here and a matching reset in unbind.
    target.ivHuiZhang = finder.castView(view, R.id.ivHuiZhang, "field 'ivHuiZhang'");
  }

  /**
   * Nulls all 24 fields that bind set, in the same order, so the holder drops its references to
   * the item's views until it is bound again.
   */
  @Override public void unbind(T target) {
    target.ivFlagTitle = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvZhiYe = null;
    target.tvDianPu = null;
    target.llFlagAddress = null;
    target.rvRating = null;
    target.tvRatingLevel = null;
    target.llFlagRating = null;
    target.vFlagLine = null;
    target.tvServerCount = null;
    target.tvEvaluateCount = null;
    target.tvJieShao = null;
    target.flImgContainer = null;
    target.tvEvaluateCenter = null;
    target.tvEvaluatePercent = null;
    target.llEvaluateData = null;
    target.llEvaluateGroup = null;
    target.llGoAllEvaluate = null;
    target.llJieShao = null;
    target.tvReset = null;
    target.tvInReset = null;
    target.llMyService = null;
    target.ivHuiZhang = null;
  }
}
