/*
 * Looks up each bound view of an EvaluateWriteActivity by its resource id and stores it in the
 * matching field of the target, then clears those fields again on unbind. bind must run after the
 * layout is inflated, because every lookup is required. unbind is the reverse pass: it drops the
 * view references so the activity no longer holds its widgets.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class EvaluateWriteActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.EvaluateWriteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view under source, failing with an exception that names the
   * field if the id is absent. It then casts the view to the field's declared type, failing with
   * the same description on a mismatch. Each pair is independent of the others, so their order
   * does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.etEvaluate, "field 'etEvaluate'");
    target.etEvaluate = finder.castView(view, R.id.etEvaluate, "field 'etEvaluate'");
    view = finder.findRequiredView(source, R.id.rlCamera, "field 'rlCamera'");
    target.rlCamera = finder.castView(view, R.id.rlCamera, "field 'rlCamera'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.flGroup, "field 'flGroup'");
    target.flGroup = finder.castView(view, R.id.flGroup, "field 'flGroup'");
    view = finder.findRequiredView(source, R.id.tvNoName, "field 'tvNoName'");
    target.tvNoName = finder.castView(view, R.id.tvNoName, "field 'tvNoName'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = finder.findRequiredView(source, R.id.rlAddPic, "field 'rlAddPic'");
    target.rlAddPic = finder.castView(view, R.id.rlAddPic, "field 'rlAddPic'");
    view = finder.findRequiredView(source, R.id.tv_hh, "field 'tv_hh'");
    target.tv_hh = finder.castView(view, R.id.tv_hh, "field 'tv_hh'");
    view = finder.findRequiredView(source, R.id.aFlowLayout, "field 'aFlowLayout'");
    target.aFlowLayout = finder.castView(view, R.id.aFlowLayout, "field 'aFlowLayout'");
    view = finder.findRequiredView(source, R.id.tvGoodReputation, "field 'tvGoodReputation'");
    target.tvGoodReputation = finder.castView(view, R.id.tvGoodReputation, "field 'tvGoodReputation'");
    view = finder.findRequiredView(source, R.id.tvOkAmend, "field 'tvOkAmend'");
    target.tvOkAmend = finder.castView(view, R.id.tvOkAmend, "field 'tvOkAmend'");
    view = finder.findRequiredView(source, R.id.erRating, "field 'erRating'");
    target.erRating = finder.castView(view, R.id.erRating, "field 'erRating'");
    view = finder.findRequiredView(source, R.id.rtRating, "field 'rtRating'");
    target.rtRating = finder.castView(view, R.id.rtRating, "field 'rtRating'");
    view = finder.findRequiredView(source, R.id.rl_erRating, "field 'rl_erRating'");
    target.rl_erRating = finder.castView(view, R.id.rl_erRating, "field 'rl_erRating'");
  }

  /**
   * Sets every one of the fifteen fields written by bind back to null, so a field read after
   * unbind yields null rather than a stale view.
   */
  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.etEvaluate = null;
    target.rlCamera = null;
    target.ivDelete = null;
    target.flGroup = null;
    target.tvNoName = null;
    target.tvSubmit = null;
    target.rlAddPic = null;
    target.tv_hh = null;
    target.aFlowLayout = null;
    target.tvGoodReputation = null;
    target.tvOkAmend = null;
    target.erRating = null;
    target.rtRating = null;
    target.rl_erRating = null;
  }
}
