/*
 * Fills a ReplyFragment's six view fields from a layout and clears them again. bind looks up each
 * id in the source through the ButterKnife finder and casts the view to the field's type; unbind
 * sets the same fields back to null so the fragment stops holding the views.
 */
package com.veldaza.shop_online.fragment.reply;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ReplyFragment$$ViewBinder<T extends ReplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the field text passed in names the field
    // in that failure; castView then gives the view the declared field type.
    view = finder.findRequiredView(source, R.id.rvReply, "field 'rvReply'");
    target.rvReply = finder.castView(view, R.id.rvReply, "field 'rvReply'");
    view = finder.findRequiredView(source, R.id.rlReply, "field 'rlReply'");
    target.rlReply = finder.castView(view, R.id.rlReply, "field 'rlReply'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.rvReply = null;
    target.rlReply = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
