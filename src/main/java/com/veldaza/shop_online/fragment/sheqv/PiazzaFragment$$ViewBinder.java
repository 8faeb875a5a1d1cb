/*
 * Copies the fragment's seven layout views into its fields and later clears them. bind looks up
 * each id in source through the finder and casts the view to the field's type; unbind sets the
 * same fields to null so the fragment stops holding the views. The fields it writes are the ones
 * PiazzaFragment marks with @Bind.
 */
package com.veldaza.shop_online.fragment.sheqv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class PiazzaFragment$$ViewBinder<T extends PiazzaFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs an id with a field description, which the finder uses in its error message
   * when a required view is absent or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.rl_recycleview, "field 'rl_recycleview'");
    target.rl_recycleview = finder.castView(view, R.id.rl_recycleview, "field 'rl_recycleview'");
    view = finder.findRequiredView(source, R.id.iv_recommend, "field 'iv_recommend'");
    target.iv_recommend = finder.castView(view, R.id.iv_recommend, "field 'iv_recommend'");
  }

  /**
   * Undoes every assignment made in bind, so a field added there needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.tr_refresh = null;
    target.rl_recycleview = null;
    target.iv_recommend = null;
  }
}
