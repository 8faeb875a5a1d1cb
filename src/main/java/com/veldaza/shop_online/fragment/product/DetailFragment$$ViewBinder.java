/*
 * Binds the two views of the product detail layout into a DetailFragment's fields. unbind clears
 * them again, so the fragment no longer holds the views.
 */
package com.veldaza.shop_online.fragment.product;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class DetailFragment$$ViewBinder<T extends DetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.wvDetail, "field 'wvDetail'");
    target.wvDetail = finder.castView(view, R.id.wvDetail, "field 'wvDetail'");
    view = finder.findRequiredView(source, R.id.rlDetail, "field 'rlDetail'");
    target.rlDetail = finder.castView(view, R.id.rlDetail, "field 'rlDetail'");
  }

  @Override public void unbind(T target) {
    target.wvDetail = null;
    target.rlDetail = null;
  }
}
