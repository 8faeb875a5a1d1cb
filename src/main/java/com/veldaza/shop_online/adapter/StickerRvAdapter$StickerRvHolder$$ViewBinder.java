/*
 * Connects the single image view of a sticker row to StickerRvHolder.ivImg. bind finds the view by
 * id and casts it, and unbind clears the field.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class StickerRvAdapter$StickerRvHolder$$ViewBinder<T extends StickerRvAdapter.StickerRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = (ImageView) finder.castView(view, R.id.ivImg, "field 'ivImg'");
  }

  @Override
  public void unbind(T target) {
    target.ivImg = null;
  }
}
