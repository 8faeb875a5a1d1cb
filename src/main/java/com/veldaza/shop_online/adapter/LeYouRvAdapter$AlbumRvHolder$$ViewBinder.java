/*
 * Connects the fifteen view fields of LeYouRvAdapter.AlbumRvHolder to the views of an album row,
 * and releases them again. bind looks up each id under source through the ButterKnife Finder and
 * casts the view to the field's declared type. unbind sets the same fifteen fields back to null.
 * ButterKnife.bind in the holder's constructor is what leads to bind.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * T is bounded by AlbumRvHolder, so this binder serves that holder and any subclass of it.
 */
public class LeYouRvAdapter$AlbumRvHolder$$ViewBinder<T extends LeYouRvAdapter.AlbumRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every id is looked up as required: if the layout lacks one, findRequiredView throws, and the
    // quoted field text names the missing field in that error. A renamed id therefore fails when
    // the holder is created, not on first use.
    View view;
    // The one local view is reused for each lookup, and each find is paired with a cast into its
    // field, so a type mismatch between layout and field also fails here.
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvPlayCount, "field 'tvPlayCount'");
    target.tvPlayCount = finder.castView(view, R.id.tvPlayCount, "field 'tvPlayCount'");
    view = finder.findRequiredView(source, R.id.ivPlay, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.ivPlay, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llPhotoName, "field 'llPhotoName'");
    target.llPhotoName = finder.castView(view, R.id.llPhotoName, "field 'llPhotoName'");
    view = finder.findRequiredView(source, R.id.ivZan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.ivZan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tvZan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.llZan, "field 'llZan'");
    target.llZan = finder.castView(view, R.id.llZan, "field 'llZan'");
    view = finder.findRequiredView(source, R.id.tvPingLun, "field 'tvPingLun'");
    target.tvPingLun = finder.castView(view, R.id.tvPingLun, "field 'tvPingLun'");
    view = finder.findRequiredView(source, R.id.llPingLun, "field 'llPingLun'");
    target.llPingLun = finder.castView(view, R.id.llPingLun, "field 'llPingLun'");
    view = finder.findRequiredView(source, R.id.tvFenXiang, "field 'tvFenXiang'");
    target.tvFenXiang = finder.castView(view, R.id.tvFenXiang, "field 'tvFenXiang'");
    view = finder.findRequiredView(source, R.id.llFenXiang, "field 'llFenXiang'");
    target.llFenXiang = finder.castView(view, R.id.llFenXiang, "field 'llFenXiang'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder stops referencing the row's views; any
   * field added to bind must also be nulled here.
   */
  @Override
  public void unbind(T target) {
    target.ivImg = null;
    target.tvContent = null;
    target.tvPlayCount = null;
    target.ivPlay = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.llPhotoName = null;
    target.ivZan = null;
    target.tvZan = null;
    target.llZan = null;
    target.tvPingLun = null;
    target.llPingLun = null;
    target.tvFenXiang = null;
    target.llFenXiang = null;
    target.llItem = null;
  }
}
