/*
 * Connects a TemplateRvHolder's two fields to its item layout. bind finds ivBackground and tvName
 * in the source view and casts them to RoundedImageView and YTextView, failing with the field name
 * if either is missing or of another type. unbind clears both references.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rainy.ytextviewlib.YTextView;
import com.veldaza.shop_online.R;

public class TemplateRvAdapter$TemplateRvHolder$$ViewBinder<T extends com.veldaza.shop_online.adapter.TemplateRvAdapter.TemplateRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'");
    target.ivBackground = (RoundedImageView) finder.castView(view, R.id.ivBackground, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (YTextView) finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.ivBackground = null;
    target.tvName = null;
  }
}
