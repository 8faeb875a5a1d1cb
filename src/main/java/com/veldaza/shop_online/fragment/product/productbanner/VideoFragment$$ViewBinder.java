/*
 * Finds R.id.vPlayer in the source view and casts it into a VideoFragment's vPlayer field; unbind
 * sets the field back to null so the old view is not held.
 */
package com.veldaza.shop_online.fragment.product.productbanner;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.CustomVideoView;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.vPlayer = finder.castView(finder.<View>findRequiredView(source, R.id.vPlayer, "field 'vPlayer'"), R.id.vPlayer, "field 'vPlayer'");
  }

  @Override
  public void unbind(T target) {
    target.vPlayer = null;
  }
}
