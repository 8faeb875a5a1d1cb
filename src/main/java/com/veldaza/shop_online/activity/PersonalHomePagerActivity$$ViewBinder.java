/*
 * Copies the views of a PersonalHomePagerActivity layout into its fields by id, and clears them
 * again. bind looks up each of the seven ids as a required view. It casts each view to its field's
 * type, except vState and view_line, which stay plain View. unbind sets the same seven fields back
 * to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class PersonalHomePagerActivity$$ViewBinder<T extends PersonalHomePagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is marked required, so a missing id stops binding instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    target.vState = view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_recyView, "field 'rl_recyView'");
    target.rl_recyView = finder.castView(view, R.id.rl_recyView, "field 'rl_recyView'");
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
  }

  /**
   * Clearing every field lets the activity stop holding the view tree once it is torn down.
   */
  @Override public void unbind(T target) {
    target.ll_title = null;
    target.vState = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rl_recyView = null;
    target.tr_refresh = null;
    target.view_line = null;
  }
}
