/*
 * Copies the six views of a CustomFragment layout into the fragment's fields and clears them
 * again. bind looks each id up in source through the Finder, which requires the view to exist,
 * then casts it to the field's type. A missing id or a view of another type therefore fails during
 * binding, not at first use. unbind sets the same six fields back to null.
 */
package com.veldaza.shop_online.fragment.addfood;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class CustomFragment$$ViewBinder<T extends CustomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is only used to build the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvNormal, "field 'rvNormal'");
    target.rvNormal = (RecyclerView) finder.castView(view, R.id.rvNormal, "field 'rvNormal'");
    view = finder.findRequiredView(source, R.id.rlNormal, "field 'rlNormal'");
    target.rlNormal = (TwinklingRefreshLayout) finder.castView(view, R.id.rlNormal, "field 'rlNormal'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = (TextView) finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * Must clear every field that bind fills, so no view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvNormal = null;
    target.rlNormal = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
