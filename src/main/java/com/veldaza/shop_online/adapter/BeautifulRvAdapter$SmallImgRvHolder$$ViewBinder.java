/*
 * Binds the five views of the single-image list row into a SmallImgRvHolder and clears them on
 * unbind. Each id is found in source, cast to the field's type and stored, in the order the fields
 * are declared.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class BeautifulRvAdapter$SmallImgRvHolder$$ViewBinder<T extends BeautifulRvAdapter.SmallImgRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is the same required lookup as the other rows: an id missing from the inflated layout
    // fails the bind, and the quoted text names the field.
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvSetTop, "field 'tvSetTop'");
    target.tvSetTop = finder.castView(view, R.id.tvSetTop, "field 'tvSetTop'");
    view = finder.findRequiredView(source, R.id.tvViewCount, "field 'tvViewCount'");
    target.tvViewCount = finder.castView(view, R.id.tvViewCount, "field 'tvViewCount'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
  }

  /**
   * After this the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.tvSetTop = null;
    target.tvViewCount = null;
    target.tvCategory = null;
  }
}
