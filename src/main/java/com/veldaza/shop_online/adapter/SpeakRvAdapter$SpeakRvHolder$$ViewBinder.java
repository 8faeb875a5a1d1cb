/*
 * Connects the three text views of a speak list row to the fields of SpeakRvHolder. bind looks up
 * each view by id in the source and casts it into the matching field, and unbind clears the same
 * three fields.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SpeakRvAdapter$SpeakRvHolder$$ViewBinder<T extends SpeakRvAdapter.SpeakRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given the field name for its error message, so the inflated layout must
    // contain tvTitle, tvTime and tvPublishStatus.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPublishStatus, "field 'tvPublishStatus'");
    target.tvPublishStatus = (TextView) finder.castView(view, R.id.tvPublishStatus, "field 'tvPublishStatus'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvPublishStatus = null;
  }
}
