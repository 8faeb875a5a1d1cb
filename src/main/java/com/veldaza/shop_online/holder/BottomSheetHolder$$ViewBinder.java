/*
 * Copies the row's tvContent view, found by resource ID and cast to the field's type, into a
 * BottomSheetHolder during bind, and unbind sets that field back to null.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class BottomSheetHolder$$ViewBinder<T extends com.veldaza.shop_online.holder.BottomSheetHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
  }
}
