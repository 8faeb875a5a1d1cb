/*
 * Connects twelve views of a store row to the fields of StoreRecyclerViewHolder, from the cover
 * image and name through the rating, the counts and the rest-time labels. bind looks up every view
 * by id with findRequiredView, so each id must exist in the inflated layout. It then casts each
 * view to its field's type, including the custom RatingView. unbind sets every one of the same
 * twelve fields back to null.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.RatingView;

public class StoreRecyclerAdapter$StoreRecyclerViewHolder$$ViewBinder<T extends StoreRecyclerAdapter.StoreRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivStore, "field 'ivStore'");
    // castView checks the view against the field type and reports the quoted field name on a
    // mismatch, so changing a widget's type in the layout means changing the field type too.
    target.ivStore = (ImageView) finder.castView(view, R.id.ivStore, "field 'ivStore'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = (TextView) finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.llName, "field 'llName'");
    target.llName = (LinearLayout) finder.castView(view, R.id.llName, "field 'llName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    // The view at R.id.rating must be the app's RatingView or a subclass of it, because the holder
    // calls setRatingNumber on it.
    target.rating = (RatingView) finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    target.tvRatingLevel = (TextView) finder.castView(view, R.id.tvRatingLevel, "field 'tvRatingLevel'");
    view = finder.findRequiredView(source, R.id.llStar, "field 'llStar'");
    target.llStar = (LinearLayout) finder.castView(view, R.id.llStar, "field 'llStar'");
    view = finder.findRequiredView(source, R.id.tvServerCount, "field 'tvServerCount'");
    target.tvServerCount = (TextView) finder.castView(view, R.id.tvServerCount, "field 'tvServerCount'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = (TextView) finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.tvRest, "field 'tvRest'");
    target.tvRest = (TextView) finder.castView(view, R.id.tvRest, "field 'tvRest'");
    view = finder.findRequiredView(source, R.id.tvResetTime, "field 'tvResetTime'");
    target.tvResetTime = (TextView) finder.castView(view, R.id.tvResetTime, "field 'tvResetTime'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the unbound holder drop its references to the row's views; the
    // holder should not be used again until it is bound again.
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvDistance = null;
    target.llName = null;
    target.tvAddress = null;
    target.rating = null;
    target.tvRatingLevel = null;
    target.llStar = null;
    target.tvServerCount = null;
    target.tvEvaluate = null;
    target.tvRest = null;
    target.tvResetTime = null;
  }
}
