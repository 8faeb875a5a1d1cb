/*
 * Connects AddCustomFoodActivity's seven view fields to the views in its layout, and releases them
 * again. bind looks up each id in source and fails with the quoted field description if the view
 * is absent. It then casts the view to the field's type and stores it on target. unbind sets the
 * same seven fields back to null, so the activity stops holding its views. bind must run before
 * any of these fields is read.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

public class AddCustomFoodActivity$$ViewBinder<T extends AddCustomFoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, then casts it. A view of another type also fails at the
    // cast, with the same field description in the message.
    view = finder.findRequiredView(source, R.id.ivFood, "field 'ivFood'");
    target.ivFood = (ImageView) finder.castView(view, R.id.ivFood, "field 'ivFood'");
    view = finder.findRequiredView(source, R.id.etFoodName, "field 'etFoodName'");
    target.etFoodName = (EditText) finder.castView(view, R.id.etFoodName, "field 'etFoodName'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = (EditText) finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.etUnit, "field 'etUnit'");
    target.etUnit = (EditText) finder.castView(view, R.id.etUnit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.etEnergy, "field 'etEnergy'");
    target.etEnergy = (EditText) finder.castView(view, R.id.etEnergy, "field 'etEnergy'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.llImg, "field 'llImg'");
    target.llImg = (LinearLayout) finder.castView(view, R.id.llImg, "field 'llImg'");
  }

  @Override public void unbind(T target) {
    target.ivFood = null;
    target.etFoodName = null;
    target.etNumber = null;
    target.etUnit = null;
    target.etEnergy = null;
    target.titleView = null;
    target.llImg = null;
  }
}
