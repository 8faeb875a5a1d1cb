/*
 * Finds the ten views of a home product card in the given source and stores each one in the
 * matching HomeProductHolder field, and unbind nulls them again. The ButterKnife.bind call in the
 * HomeProductHolder constructor leads here. The item layout must therefore hold every listed id,
 * including all three mark labels and the old price.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class HomeProductHolder$$ViewBinder<T extends HomeProductHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, and castView throws if the
    // view is not the field's type, naming the field in the message. A failure leaves the fields
    // assigned before it in place and the later fields unassigned.
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvSalesCount, "field 'tvSalesCount'");
    target.tvSalesCount = finder.castView(view, R.id.tvSalesCount, "field 'tvSalesCount'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.llMarkGroup, "field 'llMarkGroup'");
    target.llMarkGroup = finder.castView(view, R.id.llMarkGroup, "field 'llMarkGroup'");
    view = finder.findRequiredView(source, R.id.tvMark1, "field 'tvMark1'");
    target.tvMark1 = finder.castView(view, R.id.tvMark1, "field 'tvMark1'");
    view = finder.findRequiredView(source, R.id.tvMark2, "field 'tvMark2'");
    target.tvMark2 = finder.castView(view, R.id.tvMark2, "field 'tvMark2'");
    view = finder.findRequiredView(source, R.id.tvMark3, "field 'tvMark3'");
    target.tvMark3 = finder.castView(view, R.id.tvMark3, "field 'tvMark3'");
    view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
  }

  /**
   * After unbind the public fields are null, so code that reads them must not use this holder
   * again.
   */
  @Override public void unbind(T target) {
    target.ivProduct = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvSalesCount = null;
    target.tvCommentCount = null;
    target.llMarkGroup = null;
    target.tvMark1 = null;
    target.tvMark2 = null;
    target.tvMark3 = null;
    target.tvOldPrice = null;
  }
}
