/*
 * Connects the views of the product selection layout to DialogManager's annotated fields.
 * ButterKnife.bind(this, view) finds this binder for the target's class and calls bind, which
 * looks up each of the eight ids in source and casts the view to the field's type.
 * findRequiredView fails when an id is absent and castView fails when the view has another type,
 * quoting the field name in the message.
 */
package com.veldaza.shop_online.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class DialogManager$$ViewBinder<T extends com.veldaza.shop_online.utils.DialogManager> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair finds the view, then casts and assigns it.
    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = (ImageView) finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
    target.ivProduct = (ImageView) finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.llContainer, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.tvAddCart, "field 'tvAddCart'");
    target.tvAddCart = (TextView) finder.castView(view, R.id.tvAddCart, "field 'tvAddCart'");
    view = finder.findRequiredView(source, R.id.tvBuy, "field 'tvBuy'");
    target.tvBuy = (TextView) finder.castView(view, R.id.tvBuy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = (TextView) finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
  }

  @Override
  public void unbind(T target) {
    target.ivClose = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.ivProduct = null;
    target.llContainer = null;
    target.tvAddCart = null;
    target.tvBuy = null;
    target.tvUnit = null;
  }
}
