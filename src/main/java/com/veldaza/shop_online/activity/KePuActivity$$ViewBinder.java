/*
 * Connects KePuActivity to its layout: bind looks up five views by id as required views and casts
 * each one to its field's type, and unbind sets those same five fields back to null.
 * ButterKnife.bind(this) in KePuActivity.initView runs bind after setContentView, so every id used
 * here must exist in activity_kepu.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class KePuActivity$$ViewBinder<T extends KePuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; the quoted text only names the field in the failure
    // message when an id is missing or the view has another type.
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.mY_indicator, "field 'mY_indicator'");
    target.mY_indicator = finder.castView(view, R.id.mY_indicator, "field 'mY_indicator'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.mY_indicator = null;
    target.vp_pager = null;
  }
}
