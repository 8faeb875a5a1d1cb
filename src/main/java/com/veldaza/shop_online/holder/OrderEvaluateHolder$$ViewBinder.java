/*
 * Binds the six views of an OrderEvaluateHolder row to their fields by resource id through the
 * ButterKnife Finder, and nulls them in unbind. A missing id or a mismatched view type fails with
 * a message naming the field.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class OrderEvaluateHolder$$ViewBinder<T extends OrderEvaluateHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.mvEvaluate, "field 'mvEvaluate'");
    target.mvEvaluate = finder.castView(view, R.id.mvEvaluate, "field 'mvEvaluate'");
    view = finder.findRequiredView(source, R.id.mvSeeEvaluate, "field 'mvSeeEvaluate'");
    target.mvSeeEvaluate = finder.castView(view, R.id.mvSeeEvaluate, "field 'mvSeeEvaluate'");
    view = finder.findRequiredView(source, R.id.iv_refund, "field 'iv_refund'");
    target.iv_refund = finder.castView(view, R.id.iv_refund, "field 'iv_refund'");
    view = finder.findRequiredView(source, R.id.ll_evaluation, "field 'll_evaluation'");
    target.ll_evaluation = finder.castView(view, R.id.ll_evaluation, "field 'll_evaluation'");
  }

  /**
   * Clears all six fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.tvProductName = null;
    target.mvEvaluate = null;
    target.mvSeeEvaluate = null;
    target.iv_refund = null;
    target.ll_evaluation = null;
  }
}
