/*
 * Fills the view fields of a StoreMapActivity from its layout and later clears them. bind looks up
 * each of the seven views by its resource id through the finder and casts it to the field's type.
 * unbind sets the same seven fields back to null, so the activity no longer points at its views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.veldaza.shop_online.R;

public class StoreMapActivity$$ViewBinder<T extends StoreMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each id names the field for the error ButterKnife raises when a
   * required view is missing. bind therefore stops at the first absent id instead of leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ivIconSearch, "field 'ivIconSearch'");
    target.ivIconSearch = finder.castView(view, R.id.ivIconSearch, "field 'ivIconSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.mvMap, "field 'mvMap'");
    target.mvMap = finder.castView(view, R.id.mvMap, "field 'mvMap'");
    view = finder.findRequiredView(source, R.id.ivLocation, "field 'ivLocation'");
    target.ivLocation = finder.castView(view, R.id.ivLocation, "field 'ivLocation'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvHint = null;
    target.ivIconSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.mvMap = null;
    target.ivLocation = null;
  }
}
