/*
 * Finds the seven views of an evaluation row in the given source and stores each one in the
 * matching EvaluateHolder field, and unbind nulls them again. ButterKnife.bind(this, view) in the
 * holder leads here.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class EvaluateHolder$$ViewBinder<T extends EvaluateHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, and castView throws if the
    // view is not the field's type; the quoted name goes into that error message.
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'");
    target.llPicture = finder.castView(view, R.id.llPicture, "field 'llPicture'");
    view = finder.findRequiredView(source, R.id.svPicture, "field 'svPicture'");
    target.svPicture = finder.castView(view, R.id.svPicture, "field 'svPicture'");
  }

  /**
   * After this every bound field is null, so the holder must not touch its views again.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.star = null;
    target.tvEvaluate = null;
    target.llPicture = null;
    target.svPicture = null;
  }
}
