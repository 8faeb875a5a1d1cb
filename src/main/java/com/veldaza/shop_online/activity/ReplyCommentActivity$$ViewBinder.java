/*
 * Looks up each view the reply-comment screen needs and stores it in the matching field of the
 * activity, then sets those same fields back to null when unbinding.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ReplyCommentActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ReplyCommentActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: find the view by id in the source, then cast it to the field's
   * declared type. The quoted description names the field in the error if the view is missing or
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
    target.lv_listview = finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
  }

  /**
   * Clears exactly the five fields set in bind, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tr_refresh = null;
    target.tvTitle = null;
    target.tv_text = null;
    target.lv_listview = null;
  }
}
