/*
 * Binds the views of the three-image list row into a BigImgRvHolder and releases them again. bind
 * looks up each of the seven ids in source and casts the view to the type of the matching holder
 * field. unbind clears the same seven fields, so bind must run before any of those fields are
 * read.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class BeautifulRvAdapter$BigImgRvHolder$$ViewBinder<T extends BeautifulRvAdapter.BigImgRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted text names
    // the field in that failure. castView converts the view to the field's declared type, which is
    // TextView here.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
    target.ivImg1 = finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
    view = finder.findRequiredView(source, R.id.ivImg2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.ivImg2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.ivImg3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.ivImg3, "field 'ivImg3'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tvViewCount, "field 'tvViewCount'");
    target.tvViewCount = finder.castView(view, R.id.tvViewCount, "field 'tvViewCount'");
    view = finder.findRequiredView(source, R.id.llCountGroup, "field 'llCountGroup'");
    target.llCountGroup = finder.castView(view, R.id.llCountGroup, "field 'llCountGroup'");
  }

  /**
   * Nulling each field drops the holder's references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.tvCategory = null;
    target.tvViewCount = null;
    target.llCountGroup = null;
  }
}
