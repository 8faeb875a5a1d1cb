/*
 * Connects the six views of RankingActivity's layout to its fields, and clears them again. bind
 * looks up each id in the source, casts the view to the field's type and stores it on the target.
 * unbind sets every field back to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class RankingActivity$$ViewBinder<T extends RankingActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is fetched with findRequiredView and then cast, so an id missing from the layout
   * fails at once. The quoted field name is what the error message shows.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvRanking, "field 'rvRanking'");
    target.rvRanking = finder.castView(view, R.id.rvRanking, "field 'rvRanking'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.rlRanking, "field 'rlRanking'");
    target.rlRanking = finder.castView(view, R.id.rlRanking, "field 'rlRanking'");
  }

  /**
   * Clears the same six fields that bind filled, so the target no longer holds the layout's views
   * after teardown.
   */
  @Override public void unbind(T target) {
    target.rvRanking = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.rlRanking = null;
  }
}
