/*
 * Wires the image preview holder to its layout. ivPre is found by id and cast to ImageView, and
 * tvMark is found and cast to YTextView, with a missing view reported by the quoted field name.
 * unbind clears both fields.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.rainy.ytextviewlib.YTextView;
import com.veldaza.shop_online.R;

public class EditImgPreRvAdapter$EditImgPreRvHolder$$ViewBinder<T extends com.veldaza.shop_online.adapter.EditImgPreRvAdapter.EditImgPreRvHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPre, "field 'ivPre'");
    target.ivPre = finder.castView(view, R.id.ivPre, "field 'ivPre'");
    view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
  }

  @Override
  public void unbind(T target) {
    target.ivPre = null;
    target.tvMark = null;
  }
}
