/*
 * Binds the views of one address row to its holder. bind looks up eight ids in the row, casts each
 * one to its field's type and stores it on the target. unbind clears those same fields, so the
 * holder no longer keeps the views. bind must run before any of the holder's view fields are read.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class AddressRecyclerAdapter$AddressRecyclerHolder$$ViewBinder<T extends AddressRecyclerAdapter.AddressRecyclerHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent, so every id here
    // must exist in item_address_layout.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ivCheckImg, "field 'ivCheckImg'");
    target.ivCheckImg = finder.castView(view, R.id.ivCheckImg, "field 'ivCheckImg'");
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.llSelectAddress, "field 'llSelectAddress'");
    target.llSelectAddress = finder.castView(view, R.id.llSelectAddress, "field 'llSelectAddress'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every view field reads as null.
    target.tvName = null;
    target.tvNumber = null;
    target.tvAddress = null;
    target.ivCheckImg = null;
    target.tvCheck = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.llSelectAddress = null;
  }
}
