/*
 * Fills the four view fields of a GeneMenuRvAdapter.GeneMenuRvHolder from an item view by id, and
 * clears them again on unbind.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class GeneMenuRvAdapter$GeneMenuRvHolder$$ViewBinder<T extends GeneMenuRvAdapter.GeneMenuRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if its id is missing from the layout. castView
    // converts the found view to the field's declared type, TextView or ImageView.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tvGeneCode, "field 'tvGeneCode'");
    target.tvGeneCode = finder.castView(view, R.id.tvGeneCode, "field 'tvGeneCode'");
    view = finder.findRequiredView(source, R.id.tvUnBind, "field 'tvUnBind'");
    target.tvUnBind = finder.castView(view, R.id.tvUnBind, "field 'tvUnBind'");
  }

  /**
   * Nulls every bound field, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.ivArrow = null;
    target.tvGeneCode = null;
    target.tvUnBind = null;
  }
}
