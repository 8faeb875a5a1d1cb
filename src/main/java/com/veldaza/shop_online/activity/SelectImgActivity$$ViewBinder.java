/*
 * Attaches the four views of the image picker screen to the activity's fields and detaches them
 * again. bind finds each id in the source and casts it to the field's type, and unbind sets every
 * field back to null so the activity stops holding those views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SelectImgActivity$$ViewBinder<T extends SelectImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.gvImages, "field 'gvImages'");
    target.gvImages = finder.castView(view, R.id.gvImages, "field 'gvImages'");
    view = finder.findRequiredView(source, R.id.tvSee, "field 'tvSee'");
    target.tvSee = finder.castView(view, R.id.tvSee, "field 'tvSee'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.gvImages = null;
    target.tvSee = null;
    target.tvConfirm = null;
  }
}
