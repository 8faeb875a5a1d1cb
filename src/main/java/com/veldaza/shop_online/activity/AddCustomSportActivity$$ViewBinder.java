/*
 * Connects AddCustomSportActivity's eight view fields to the views in its layout, and releases
 * them again. bind finds each id in source, fails with the quoted field description if the view is
 * absent, casts it and stores it on target. tvUnit is bound as a plain TextView and llUnit as the
 * row that opens the unit picker. unbind sets all eight fields back to null, so the activity stops
 * holding its views after unbinding.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

public class AddCustomSportActivity$$ViewBinder<T extends AddCustomSportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.ivSport, "field 'ivSport'");
    target.ivSport = (ImageView) finder.castView(view, R.id.ivSport, "field 'ivSport'");
    view = finder.findRequiredView(source, R.id.llImg, "field 'llImg'");
    target.llImg = (LinearLayout) finder.castView(view, R.id.llImg, "field 'llImg'");
    view = finder.findRequiredView(source, R.id.etSportName, "field 'etSportName'");
    target.etSportName = (EditText) finder.castView(view, R.id.etSportName, "field 'etSportName'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = (EditText) finder.castView(view, R.id.etNumber, "field 'etNumber'");
    // tvUnit is cast to TextView, not EditText. A layout that declares it as a subclass such as
    // EditText still passes the cast.
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = (TextView) finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.etEnergy, "field 'etEnergy'");
    target.etEnergy = (EditText) finder.castView(view, R.id.etEnergy, "field 'etEnergy'");
    view = finder.findRequiredView(source, R.id.llUnit, "field 'llUnit'");
    // llUnit is required, like every other field here. A layout without it fails bind with the
    // description "field 'llUnit'".
    target.llUnit = (LinearLayout) finder.castView(view, R.id.llUnit, "field 'llUnit'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.ivSport = null;
    target.llImg = null;
    target.etSportName = null;
    target.etNumber = null;
    target.tvUnit = null;
    target.etEnergy = null;
    target.llUnit = null;
  }
}
