/*
 * Fills the thirteen view fields of a TechnicianHolder from its item layout and clears them again.
 * bind looks up each id in the source view through the Finder and casts the result to the field's
 * declared type, so a layout that lacks one of these ids, or holds a different view type under it,
 * fails at bind time with a message naming the field. unbind sets the same fields back to null, so
 * any field added to the holder needs a line in both methods.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.RatingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TechnicianRecyclerViewAdapter$TechnicianHolder$$ViewBinder<T extends com.veldaza.shop_online.adapter.TechnicianRecyclerViewAdapter.TechnicianHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = (CircleImageView) finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvZhiYe, "field 'tvZhiYe'");
    target.tvZhiYe = (TextView) finder.castView(view, R.id.tvZhiYe, "field 'tvZhiYe'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = (RatingView) finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    target.tvRatingLevel = (TextView) finder.castView(view, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    view = finder.findRequiredView(source, R.id.llStar, "field 'llStar'");
    target.llStar = (LinearLayout) finder.castView(view, R.id.llStar, "field 'llStar'");
    view = finder.findRequiredView(source, R.id.tvServerCount, "field 'tvServerCount'");
    target.tvServerCount = (TextView) finder.castView(view, R.id.tvServerCount, "field 'tvServerCount'");
    view = finder.findRequiredView(source, R.id.tvEvaluateCount, "field 'tvEvaluateCount'");
    target.tvEvaluateCount = (TextView) finder.castView(view, R.id.tvEvaluateCount, "field 'tvEvaluateCount'");
    view = finder.findRequiredView(source, R.id.tvSelectMe, "field 'tvSelectMe'");
    target.tvSelectMe = (TextView) finder.castView(view, R.id.tvSelectMe, "field 'tvSelectMe'");
    view = finder.findRequiredView(source, R.id.tvResetHint, "field 'tvResetHint'");
    target.tvResetHint = (TextView) finder.castView(view, R.id.tvResetHint, "field 'tvResetHint'");
    view = finder.findRequiredView(source, R.id.tvReset, "field 'tvReset'");
    target.tvReset = (TextView) finder.castView(view, R.id.tvReset, "field 'tvReset'");
    // ivHuiZhang only has to be a plain ImageView, while ivPhoto must be a CircleImageView;
    // changing a view's type in the layout means changing the field type in the holder as well.
    view = finder.findRequiredView(source, R.id.ivHuiZhang, "field 'ivHuiZhang'");
    target.ivHuiZhang = (ImageView) finder.castView(view, R.id.ivHuiZhang, "field 'ivHuiZhang'");
  }

  @Override
  public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvZhiYe = null;
    target.tvAddress = null;
    target.rating = null;
    target.tvRatingLevel = null;
    target.llStar = null;
    target.tvServerCount = null;
    target.tvEvaluateCount = null;
    target.tvSelectMe = null;
    target.tvResetHint = null;
    target.tvReset = null;
    target.ivHuiZhang = null;
  }
}
