/*
 * Connects the seven view fields of a CouponFragment to views found by resource id in a source,
 * and detaches them again. bind looks up each required view and casts it to the field's type.
 * unbind nulls the same fields so the fragment no longer holds those views. The fragment calls
 * bind from initView before any field is used.
 */
package com.veldaza.shop_online.fragment.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class CouponFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.coupon.CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view until it is cast into its field.
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the source, so a layout
    // missing any of these ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.rvCoupon, "field 'rvCoupon'");
    target.rvCoupon = (RecyclerView) finder.castView(view, R.id.rvCoupon, "field 'rvCoupon'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = (TextView) finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tvOrangeHint, "field 'tvOrangeHint'");
    target.tvOrangeHint = (TextView) finder.castView(view, R.id.tvOrangeHint, "field 'tvOrangeHint'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here, one for one, so a field added to bind needs a
    // matching line below.
    target.rvCoupon = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.tvConfirm = null;
    target.tvOrangeHint = null;
  }
}
