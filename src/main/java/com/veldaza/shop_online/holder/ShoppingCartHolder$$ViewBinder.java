/*
 * Fills the fourteen view fields of a ShoppingCartHolder from an inflated cart row and clears them
 * in unbind. Each id is looked up with findRequiredView and then cast to the field's declared
 * type. The row layout must therefore contain all fourteen ids with compatible view classes, or
 * bind fails before the holder's initData runs.
 */
package com.veldaza.shop_online.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.NumberView;

public class ShoppingCartHolder$$ViewBinder<T extends ShoppingCartHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llType, "field 'llType'");
    target.llType = finder.<LinearLayout>castView(view, R.id.llType, "field 'llType'");
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = finder.<ImageView>castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
    target.tvProductName = finder.<TextView>castView(view, R.id.tvProductName, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvColor, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tvColor, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.tvSpec, "field 'tvSpec'");
    target.tvSpec = finder.castView(view, R.id.tvSpec, "field 'tvSpec'");
    view = finder.findRequiredView(source, R.id.tvUnits, "field 'tvUnits'");
    target.tvUnits = finder.castView(view, R.id.tvUnits, "field 'tvUnits'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    // nvCount must be the custom NumberView, since the holder calls its number, maximum and
    // change-listener methods; a plain view with this id would fail the cast here.
    view = finder.findRequiredView(source, R.id.nvCount, "field 'nvCount'");
    target.nvCount = finder.<NumberView>castView(view, R.id.nvCount, "field 'nvCount'");
    // llCartItem carries both the tap and the long-press handlers in the holder, so a layout
    // without it breaks opening and deleting the item.
    view = finder.findRequiredView(source, R.id.llCartItem, "field 'llCartItem'");
    target.llCartItem = finder.castView(view, R.id.llCartItem, "field 'llCartItem'");
    view = finder.findRequiredView(source, R.id.ivCheckStatus, "field 'ivCheckStatus'");
    target.ivCheckStatus = finder.castView(view, R.id.ivCheckStatus, "field 'ivCheckStatus'");
    // tvHasCheckAll is the select-all toggle whose taps the holder forwards to the activity.
    view = finder.findRequiredView(source, R.id.tvHasCheckAll, "field 'tvHasCheckAll'");
    target.tvHasCheckAll = finder.castView(view, R.id.tvHasCheckAll, "field 'tvHasCheckAll'");
    view = finder.findRequiredView(source, R.id.tvFreight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tvFreight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.tvProductStatus, "field 'tvProductStatus'");
    target.tvProductStatus = finder.castView(view, R.id.tvProductStatus, "field 'tvProductStatus'");
  }

  /**
   * Nulls the same fourteen fields that bind filled; listeners the holder set stay attached to the
   * views themselves, since only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.llType = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvType = null;
    target.tvColor = null;
    target.tvSpec = null;
    target.tvUnits = null;
    target.tvPrice = null;
    target.nvCount = null;
    target.llCartItem = null;
    target.ivCheckStatus = null;
    target.tvHasCheckAll = null;
    target.tvFreight = null;
    target.tvProductStatus = null;
  }
}
