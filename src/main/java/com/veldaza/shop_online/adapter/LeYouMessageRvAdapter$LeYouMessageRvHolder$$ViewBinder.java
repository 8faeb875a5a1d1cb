/*
 * Copies the thirteen views of a message row out of an inflated layout into the matching holder
 * fields, and clears them again. bind looks up each id and casts the view to the type of its
 * field, in the same order as the fields. unbind sets those same thirteen fields back to null so
 * the holder stops referencing the row's views.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class LeYouMessageRvAdapter$LeYouMessageRvHolder$$ViewBinder<T extends LeYouMessageRvAdapter.LeYouMessageRvHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines reuses the one local view. findRequiredView fails when the id is absent
     * from source, and castView fails when the view does not fit the field's type. The quoted
     * field name is the description that ButterKnife puts in either error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
      target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
      view = finder.findRequiredView(source, R.id.ivPublicImg, "field 'ivPublicImg'");
      target.ivPublicImg = finder.castView(view, R.id.ivPublicImg, "field 'ivPublicImg'");
      view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
      target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
      view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
      target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
      view = finder.findRequiredView(source, R.id.ivZan, "field 'ivZan'");
      target.ivZan = finder.castView(view, R.id.ivZan, "field 'ivZan'");
      view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
      target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
      view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
      target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
      view = finder.findRequiredView(source, R.id.ivPlay, "field 'ivPlay'");
      target.ivPlay = finder.castView(view, R.id.ivPlay, "field 'ivPlay'");
      view = finder.findRequiredView(source, R.id.flImgGroup, "field 'flImgGroup'");
      target.flImgGroup = finder.castView(view, R.id.flImgGroup, "field 'flImgGroup'");
      view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
      target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
      view = finder.findRequiredView(source, R.id.flPublicImgGroup, "field 'flPublicImgGroup'");
      target.flPublicImgGroup = finder.castView(view, R.id.flPublicImgGroup, "field 'flPublicImgGroup'");
      view = finder.findRequiredView(source, R.id.ivPublicBg, "field 'ivPublicBg'");
      target.ivPublicBg = finder.castView(view, R.id.ivPublicBg, "field 'ivPublicBg'");
      view = finder.findRequiredView(source, R.id.ivPublicPlay, "field 'ivPublicPlay'");
      target.ivPublicPlay = finder.castView(view, R.id.ivPublicPlay, "field 'ivPublicPlay'");
    }

    /**
     * Only the holder's references are cleared. The views themselves and any listeners set on them
     * are left as they are.
     */
    @Override public void unbind(T target) {
      target.ivPhoto = null;
      target.ivPublicImg = null;
      target.tvName = null;
      target.tvContent = null;
      target.ivZan = null;
      target.tvDate = null;
      target.ivImg = null;
      target.ivPlay = null;
      target.flImgGroup = null;
      target.tvDescribe = null;
      target.flPublicImgGroup = null;
      target.ivPublicBg = null;
      target.ivPublicPlay = null;
    }
  }
