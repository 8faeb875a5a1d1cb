/*
 * Connects a reply row holder's ten view fields to the views in its inflated row, and releases
 * them again. bind looks up each id with findRequiredView, which fails with the quoted field name
 * when the view is missing, and castView then converts the view to the field's declared type.
 * unbind nulls the same ten fields so the holder stops referencing the row's views.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ReplyRvAdapter$ReplyRvHolder$$ViewBinder<T extends ReplyRvAdapter.ReplyRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup-then-cast pair serves one field, so the id and description string must match the
    // field that the following line assigns.
    view = finder.findRequiredView(source, R.id.ci_image, "field 'ci_image'");
    target.ci_image = finder.castView(view, R.id.ci_image, "field 'ci_image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'iv_gender'");
    target.iv_gender = finder.castView(view, R.id.iv_gender, "field 'iv_gender'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tvPtext, "field 'tvPtext'");
    target.tvPtext = finder.castView(view, R.id.tvPtext, "field 'tvPtext'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tv_context'");
    target.tv_context = finder.castView(view, R.id.tv_context, "field 'tv_context'");
    view = finder.findRequiredView(source, R.id.rlSeeDetail, "field 'rlSeeDetail'");
    target.rlSeeDetail = finder.castView(view, R.id.rlSeeDetail, "field 'rlSeeDetail'");
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'iv_zan'");
    target.iv_zan = finder.castView(view, R.id.iv_zan, "field 'iv_zan'");
    view = finder.findRequiredView(source, R.id.tv_pointNumber, "field 'tv_pointNumber'");
    target.tv_pointNumber = finder.castView(view, R.id.tv_pointNumber, "field 'tv_pointNumber'");
    view = finder.findRequiredView(source, R.id.rl_zan, "field 'rl_zan'");
    target.rl_zan = finder.castView(view, R.id.rl_zan, "field 'rl_zan'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so a field added to bind needs a matching line in
    // this method.
    target.ci_image = null;
    target.name = null;
    target.iv_gender = null;
    target.time = null;
    target.tvPtext = null;
    target.tv_context = null;
    target.rlSeeDetail = null;
    target.iv_zan = null;
    target.tv_pointNumber = null;
    target.rl_zan = null;
  }
}
