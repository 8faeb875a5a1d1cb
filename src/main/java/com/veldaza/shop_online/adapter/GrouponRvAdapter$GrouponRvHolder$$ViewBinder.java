/*
 * Fills the five view fields of a GrouponRvAdapter.GrouponRvHolder from an item view, including
 * the CircleImageView photo and the TimeTextView field, and nulls them again on unbind.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GrouponRvAdapter$GrouponRvHolder$$ViewBinder<T extends GrouponRvAdapter.GrouponRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup must find its id in the layout, or it fails naming the quoted field. castView
    // turns the found view into the field's own type, so a layout view of another type breaks
    // binding here.
    view = finder.findRequiredView(source, R.id.ivItemPhoto, "field 'ivItemPhoto'");
    target.ivItemPhoto = finder.castView(view, R.id.ivItemPhoto, "field 'ivItemPhoto'");
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tvItemCount, "field 'tvItemCount'");
    target.tvItemCount = finder.castView(view, R.id.tvItemCount, "field 'tvItemCount'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvJoin, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tvJoin, "field 'tvJoin'");
  }

  @Override public void unbind(T target) {
    target.ivItemPhoto = null;
    target.tvItemName = null;
    target.tvItemCount = null;
    target.tvTime = null;
    target.tvJoin = null;
  }
}
