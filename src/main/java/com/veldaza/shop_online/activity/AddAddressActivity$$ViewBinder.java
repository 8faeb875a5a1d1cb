/*
 * Wires the address-entry screen's eight views into the activity's fields once its layout is in
 * place, and clears them again on unbind. bind looks up each view by resource id through the
 * Finder, casts it to the type of the target field and assigns it. unbind nulls the same eight
 * fields so the activity stops holding references to the views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class AddAddressActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The quoted field name only labels the error that findRequiredView raises when the layout
    // lacks that id, so a missing view fails here rather than later as a null field.
    target.etName = finder.castView((View) finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    target.etNumber = finder.castView((View) finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'"), R.id.etNumber, "field 'etNumber'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.tvHintText = finder.castView((View) finder.findRequiredView(source, R.id.tvHintText, "field 'tvHintText'"), R.id.tvHintText, "field 'tvHintText'");
    target.etAddress = finder.castView((View) finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'"), R.id.etAddress, "field 'etAddress'");
    target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'"), R.id.tvSave, "field 'tvSave'");
    target.llSelectRegion = finder.castView((View) finder.findRequiredView(source, R.id.llSelectRegion, "field 'llSelectRegion'"), R.id.llSelectRegion, "field 'llSelectRegion'");
    target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.titleView, "field 'titleView'"), R.id.titleView, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields that bind set.
    target.etName = null;
    target.etNumber = null;
    target.tvAddress = null;
    target.tvHintText = null;
    target.etAddress = null;
    target.tvSave = null;
    target.llSelectRegion = null;
    target.titleView = null;
  }
}
