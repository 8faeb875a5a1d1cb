/*
 * Binds the six views of a ProductFragment layout to its fields and later clears them. bind looks
 * up each id in the source through the finder and casts the view to the type of the matching
 * field. unbind sets the same six fields back to null, so the fragment keeps no views after
 * teardown.
 */
package com.veldaza.shop_online.fragment.shoucang;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids stops binding with an error
    // that names the field.
    view = finder.findRequiredView(source, R.id.rvShouCang, "field 'rvShouCang'");
    target.rvShouCang = finder.castView(view, R.id.rvShouCang, "field 'rvShouCang'");
    view = finder.findRequiredView(source, R.id.rlShouCang, "field 'rlShouCang'");
    target.rlShouCang = finder.castView(view, R.id.rlShouCang, "field 'rlShouCang'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    // The names and count here must stay in step with the @Bind fields in ProductFragment.
    target.rvShouCang = null;
    target.rlShouCang = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
