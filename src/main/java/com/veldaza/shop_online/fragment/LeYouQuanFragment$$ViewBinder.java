/*
 * Connects each bound field of LeYouQuanFragment to its view and releases them again. bind looks
 * up nine views by resource id in the given source, casting each to its field's type. unbind nulls
 * the same nine fields so the fragment stops holding its old view tree, so bind must run before
 * any of these fields is read.
 */
package com.veldaza.shop_online.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class LeYouQuanFragment$$ViewBinder<T extends LeYouQuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary is reused for every lookup; only the assignment to the target field keeps each
    // view.
    View view;
    view = finder.findRequiredView(source, R.id.ivPublish, "field 'ivPublish'");
    target.ivPublish = finder.castView(view, R.id.ivPublish, "field 'ivPublish'");
    view = finder.findRequiredView(source, R.id.vTopicsHeaderView, "field 'vTopicsHeaderView'");
    // No cast is needed here because vTopicsHeaderView is declared as a plain View.
    target.vTopicsHeaderView = view;
    view = finder.findRequiredView(source, R.id.llHeaderGroup, "field 'llHeaderGroup'");
    target.llHeaderGroup = finder.castView(view, R.id.llHeaderGroup, "field 'llHeaderGroup'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpLeYouQuan, "field 'vpLeYouQuan'");
    target.vpLeYouQuan = finder.castView(view, R.id.vpLeYouQuan, "field 'vpLeYouQuan'");
    view = finder.findRequiredView(source, R.id.rlMessage, "field 'rlMessage'");
    target.rlMessage = finder.castView(view, R.id.rlMessage, "field 'rlMessage'");
    view = finder.findRequiredView(source, R.id.ivUserImg, "field 'ivUserImg'");
    target.ivUserImg = finder.castView(view, R.id.ivUserImg, "field 'ivUserImg'");
    view = finder.findRequiredView(source, R.id.tvMessageCount, "field 'tvMessageCount'");
    target.tvMessageCount = finder.castView(view, R.id.tvMessageCount, "field 'tvMessageCount'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
  }

  @Override
  public void unbind(T target) {
    // These nine fields must match the ones bind fills; a binding added in one place needs the
    // other.
    target.ivPublish = null;
    target.vTopicsHeaderView = null;
    target.llHeaderGroup = null;
    target.indicator = null;
    target.vpLeYouQuan = null;
    target.rlMessage = null;
    target.ivUserImg = null;
    target.tvMessageCount = null;
    target.appBar = null;
  }
}
