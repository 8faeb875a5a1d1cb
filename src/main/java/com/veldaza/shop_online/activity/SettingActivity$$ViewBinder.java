/*
 * Binds the nine view fields of SettingActivity from its layout and nulls them in unbind. Each
 * bind line finds the required view by id through the ButterKnife Finder and casts it to the
 * field's type. The field description is used in the failure message when the view is missing or
 * of another type. SettingActivity.initView sets the layout before calling ButterKnife.bind, so
 * the lookups find these views. initData then registers click listeners on the rows bound here.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'");
    target.llCheckVersion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCheckVersion, "field 'llCheckVersion'"), R.id.llCheckVersion, "field 'llCheckVersion'");
    target.tvCacheSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCacheSize, "field 'tvCacheSize'"), R.id.tvCacheSize, "field 'tvCacheSize'");
    target.llCleanCache = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCleanCache, "field 'llCleanCache'"), R.id.llCleanCache, "field 'llCleanCache'");
    target.llShengMing = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llShengMing, "field 'llShengMing'"), R.id.llShengMing, "field 'llShengMing'");
    target.llAboutUs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAboutUs, "field 'llAboutUs'"), R.id.llAboutUs, "field 'llAboutUs'");
    target.tvExit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvExit, "field 'tvExit'"), R.id.tvExit, "field 'tvExit'");
    // tvNumber is written again in SettingActivity.onRestart, so it has to stay bound for as long
    // as the activity can restart.
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.llModifyNumber = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llModifyNumber, "field 'llModifyNumber'"), R.id.llModifyNumber, "field 'llModifyNumber'");
  }

  /**
   * Clears every field set in bind, one for one.
   */
  @Override
  public void unbind(T target) {
    target.tvVersion = null;
    target.llCheckVersion = null;
    target.tvCacheSize = null;
    target.llCleanCache = null;
    target.llShengMing = null;
    target.llAboutUs = null;
    target.tvExit = null;
    target.tvNumber = null;
    target.llModifyNumber = null;
  }
}
