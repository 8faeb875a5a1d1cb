/*
 * Copies view references from an inflated layout into the fields of LeYouDetailFragment and clears
 * them again. bind looks up each id through the ButterKnife Finder against source and casts the
 * view to the field's declared type. unbind sets the same fields back to null. The fragment
 * reaches this class by calling ButterKnife.bind(this, view) in initView, with the inflated layout
 * as source.
 */
package com.veldaza.shop_online.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T, so the same binder serves LeYouDetailFragment and any subclass of it. The fields
 * it writes have no access modifier in the fragment, so they are package-private, and that is why
 * this class has to sit in the same package.
 */
public class LeYouDetailFragment$$ViewBinder<T extends LeYouDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. findRequiredView fails the bind when the id is missing from
   * source, and the description string (for example "field 'ivBack'") names the field in that
   * failure. castView does the typed cast with the same description, so a layout view of the wrong
   * class also fails here instead of later inside the fragment.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rvLeYouDetail = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvLeYouDetail, "field 'rvLeYouDetail'"), R.id.rvLeYouDetail, "field 'rvLeYouDetail'");
    target.rlLeYouDetail = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlLeYouDetail, "field 'rlLeYouDetail'"), R.id.rlLeYouDetail, "field 'rlLeYouDetail'");
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.ivPicShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPicShare, "field 'ivPicShare'"), R.id.ivPicShare, "field 'ivPicShare'");
    // A field declared as plain View needs no castView step, so the result of findRequiredView is
    // assigned directly. The same holds for vState, vPicState, vBottomLine and vAlbumState.
    target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llPicTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPicTitle, "field 'llPicTitle'"), R.id.llPicTitle, "field 'llPicTitle'");
    target.vState = (View) finder.findRequiredView(source, R.id.vState, "field 'vState'");
    target.vPicState = (View) finder.findRequiredView(source, R.id.vPicState, "field 'vPicState'");
    // The declared type comes from the circleimageview library, so the layout has to use that
    // class for this id or the cast fails.
    target.ivPhoto = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'"), R.id.ivPhoto, "field 'ivPhoto'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.llPhotoName = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPhotoName, "field 'llPhotoName'"), R.id.llPhotoName, "field 'llPhotoName'");
    target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"), R.id.ivClose, "field 'ivClose'");
    target.ivVideoShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivVideoShare, "field 'ivVideoShare'"), R.id.ivVideoShare, "field 'ivVideoShare'");
    target.llVideoTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llVideoTitle, "field 'llVideoTitle'"), R.id.llVideoTitle, "field 'llVideoTitle'");
    target.ivZan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivZan, "field 'ivZan'"), R.id.ivZan, "field 'ivZan'");
    target.tvZan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'"), R.id.tvZan, "field 'tvZan'");
    target.llZan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llZan, "field 'llZan'"), R.id.llZan, "field 'llZan'");
    target.ivShouCang = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivShouCang, "field 'ivShouCang'"), R.id.ivShouCang, "field 'ivShouCang'");
    target.tvShouCang = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShouCang, "field 'tvShouCang'"), R.id.tvShouCang, "field 'tvShouCang'");
    target.llShouCang = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llShouCang, "field 'llShouCang'"), R.id.llShouCang, "field 'llShouCang'");
    target.ivFenXiang = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivFenXiang, "field 'ivFenXiang'"), R.id.ivFenXiang, "field 'ivFenXiang'");
    target.tvFenXiang = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFenXiang, "field 'tvFenXiang'"), R.id.tvFenXiang, "field 'tvFenXiang'");
    target.llFenXiang = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llFenXiang, "field 'llFenXiang'"), R.id.llFenXiang, "field 'llFenXiang'");
    target.llEdit = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEdit, "field 'llEdit'"), R.id.llEdit, "field 'llEdit'");
    target.vBottomLine = (View) finder.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
    target.rlEdit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlEdit, "field 'rlEdit'"), R.id.rlEdit, "field 'rlEdit'");
    target.vAlbumState = (View) finder.findRequiredView(source, R.id.vAlbumState, "field 'vAlbumState'");
    target.ivAlbumBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivAlbumBack, "field 'ivAlbumBack'"), R.id.ivAlbumBack, "field 'ivAlbumBack'");
    target.llAlbumTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAlbumTitle, "field 'llAlbumTitle'"), R.id.llAlbumTitle, "field 'llAlbumTitle'");
    target.ivVideoPublicImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivVideoPublicImg, "field 'ivVideoPublicImg'"), R.id.ivVideoPublicImg, "field 'ivVideoPublicImg'");
    // The lookups run in order, so if any earlier one throws, this field and every field after it
    // stay unassigned.
    target.tvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'"), R.id.tvDelete, "field 'tvDelete'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. Afterwards every bound view field
   * of the fragment is null, so code that touches one of them after unbind throws
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.rvLeYouDetail = null;
    target.rlLeYouDetail = null;
    target.ivBack = null;
    target.ivPicShare = null;
    target.viewLine = null;
    target.llPicTitle = null;
    target.vState = null;
    target.vPicState = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvAddress = null;
    target.llPhotoName = null;
    target.ivClose = null;
    target.ivVideoShare = null;
    target.llVideoTitle = null;
    target.ivZan = null;
    target.tvZan = null;
    target.llZan = null;
    target.ivShouCang = null;
    target.tvShouCang = null;
    target.llShouCang = null;
    target.ivFenXiang = null;
    target.tvFenXiang = null;
    target.llFenXiang = null;
    target.llEdit = null;
    target.vBottomLine = null;
    target.rlEdit = null;
    target.vAlbumState = null;
    target.ivAlbumBack = null;
    target.llAlbumTitle = null;
    target.ivVideoPublicImg = null;
    target.tvDelete = null;
  }
}
