package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.veldaza.shop_online.R;

public class PrizeRvAdapter$PrizeRvHolder$$ViewBinder<T extends PrizeRvAdapter.PrizeRvHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each find is followed at once by its cast.
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.ivStatus, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tvGoText, "field 'tvGoText'");
    target.tvGoText = finder.castView(view, R.id.tvGoText, "field 'tvGoText'");
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields releases the row's views from the holder.
    target.tvName = null;
    target.tvTime = null;
    target.ivStatus = null;
    target.tvGoText = null;
    target.ivArrow = null;
  }
}
