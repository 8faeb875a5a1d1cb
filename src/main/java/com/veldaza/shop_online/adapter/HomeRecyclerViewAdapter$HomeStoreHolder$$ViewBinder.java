/*
 * Copies view references from an inflated store row into the ten widget fields of a
 * HomeStoreHolder, and clears them again. bind looks up each id in source through the Finder and
 * casts it to the field's widget type. unbind sets those same fields back to null. The holder's
 * constructor in HomeRecyclerViewAdapter starts bind through ButterKnife.bind.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.RatingView;

public class HomeRecyclerViewAdapter$HomeStoreHolder$$ViewBinder<T extends HomeRecyclerViewAdapter.HomeStoreHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each field takes two steps, a required lookup and then a cast. The description string names
	 * the field, so a layout that lacks the id or uses another widget type is reported against
	 * that field. Both layouts used for HomeStoreHolder must therefore contain all ten ids.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ivStore, "field 'ivStore'");
		target.ivStore = finder.castView(view, R.id.ivStore, "field 'ivStore'");
		view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
		target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
		view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
		target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
		view = finder.findRequiredView(source, R.id.llName, "field 'llName'");
		target.llName = finder.castView(view, R.id.llName, "field 'llName'");
		view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
		target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
		view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
		target.rating = finder.castView(view, R.id.rating, "field 'rating'");
		view = finder.findRequiredView(source, R.id.tvRatingLevel, "field 'tvRatingLevel'");
		target.tvRatingLevel = finder.castView(view, R.id.tvRatingLevel, "field 'tvRatingLevel'");
		view = finder.findRequiredView(source, R.id.llStar, "field 'llStar'");
		target.llStar = finder.castView(view, R.id.llStar, "field 'llStar'");
		view = finder.findRequiredView(source, R.id.tvServerCount, "field 'tvServerCount'");
		target.tvServerCount = finder.castView(view, R.id.tvServerCount, "field 'tvServerCount'");
		view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
		target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
	}

	/**
	 * Nulls exactly the fields bind set, so the holder no longer refers to the row's views. Any
	 * later use of them needs a fresh bind.
	 */
	@Override
	public void unbind(T target) {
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
	}
}
