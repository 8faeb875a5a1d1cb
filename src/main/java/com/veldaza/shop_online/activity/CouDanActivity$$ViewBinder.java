/*
 * Attaches the rvCouDan RecyclerView of CouDanActivity's layout to its field when ButterKnife.bind
 * runs. It fails if the id is missing or is not a RecyclerView, and nulls the field again on
 * unbind.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class CouDanActivity$$ViewBinder<T extends CouDanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvCouDan, "field 'rvCouDan'");
    target.rvCouDan = (RecyclerView) finder.castView(view, R.id.rvCouDan, "field 'rvCouDan'");
  }

  @Override
  public void unbind(T target) {
    target.rvCouDan = null;
  }
}
