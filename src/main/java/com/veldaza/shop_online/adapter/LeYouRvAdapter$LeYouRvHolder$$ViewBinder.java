/*
 * Connects the twenty-two view fields of LeYouRvAdapter.LeYouRvHolder to the views of a regular
 * post row, and releases them again. bind resolves each id under source with the ButterKnife
 * Finder and casts the result to the field's type, including the SeeAllTextView and SmartLayout
 * fields. unbind sets every one of those fields back to null. LeYouRvAdapter reads all of these
 * fields when it fills a row, so each must be set once bind returns.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * Bounded to LeYouRvHolder, so each castView call targets that holder's declared field types.
 */
public class LeYouRvAdapter$LeYouRvHolder$$ViewBinder<T extends LeYouRvAdapter.LeYouRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: an id missing from the row layout makes findRequiredView throw with
    // the quoted field name, so layout and holder must stay in step for all twenty-two ids.
    View view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.llPhotoName, "field 'llPhotoName'");
    target.llPhotoName = finder.castView(view, R.id.llPhotoName, "field 'llPhotoName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // slGroup is cast to SmartLayout, the container that the adapter clears and refills with media
    // views on every bind; a plain layout with this id would fail the cast here.
    view = finder.findRequiredView(source, R.id.slGroup, "field 'slGroup'");
    target.slGroup = finder.castView(view, R.id.slGroup, "field 'slGroup'");
    view = finder.findRequiredView(source, R.id.ivZan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.ivZan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.llZan, "field 'llZan'");
    target.llZan = finder.castView(view, R.id.llZan, "field 'llZan'");
    view = finder.findRequiredView(source, R.id.llPingLun, "field 'llPingLun'");
    target.llPingLun = finder.castView(view, R.id.llPingLun, "field 'llPingLun'");
    view = finder.findRequiredView(source, R.id.llFenXiang, "field 'llFenXiang'");
    target.llFenXiang = finder.castView(view, R.id.llFenXiang, "field 'llFenXiang'");
    view = finder.findRequiredView(source, R.id.ivTuiJian, "field 'ivTuiJian'");
    target.ivTuiJian = finder.castView(view, R.id.ivTuiJian, "field 'ivTuiJian'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tvZan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.tvPingLun, "field 'tvPingLun'");
    target.tvPingLun = finder.castView(view, R.id.tvPingLun, "field 'tvPingLun'");
    view = finder.findRequiredView(source, R.id.tvFenXiang, "field 'tvFenXiang'");
    target.tvFenXiang = finder.castView(view, R.id.tvFenXiang, "field 'tvFenXiang'");
    view = finder.findRequiredView(source, R.id.llActiveGroup, "field 'llActiveGroup'");
    target.llActiveGroup = finder.castView(view, R.id.llActiveGroup, "field 'llActiveGroup'");
    view = finder.findRequiredView(source, R.id.ivActiveImg, "field 'ivActiveImg'");
    target.ivActiveImg = finder.castView(view, R.id.ivActiveImg, "field 'ivActiveImg'");
    view = finder.findRequiredView(source, R.id.tvActiveTitle, "field 'tvActiveTitle'");
    target.tvActiveTitle = finder.castView(view, R.id.tvActiveTitle, "field 'tvActiveTitle'");
    view = finder.findRequiredView(source, R.id.ivPublicImg, "field 'ivPublicImg'");
    target.ivPublicImg = finder.castView(view, R.id.ivPublicImg, "field 'ivPublicImg'");
    view = finder.findRequiredView(source, R.id.ivHat, "field 'ivHat'");
    target.ivHat = finder.castView(view, R.id.ivHat, "field 'ivHat'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    // tvDelete is bound like the rest even though the adapter makes it invisible for other users'
    // posts; making it invisible leaves the view in the row.
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
  }

  /**
   * Nulls the same twenty-two fields that bind assigned; a field added to bind needs a matching
   * line here so the holder drops its view.
   */
  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvAddress = null;
    target.llPhotoName = null;
    target.tvContent = null;
    target.slGroup = null;
    target.ivZan = null;
    target.llZan = null;
    target.llPingLun = null;
    target.llFenXiang = null;
    target.ivTuiJian = null;
    target.llItem = null;
    target.tvZan = null;
    target.tvPingLun = null;
    target.tvFenXiang = null;
    target.llActiveGroup = null;
    target.ivActiveImg = null;
    target.tvActiveTitle = null;
    target.ivPublicImg = null;
    target.ivHat = null;
    target.tvLabel = null;
    target.tvDelete = null;
  }
}
