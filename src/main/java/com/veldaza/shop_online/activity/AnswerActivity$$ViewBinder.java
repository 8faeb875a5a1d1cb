/*
 * Binds the tab indicator and the pager of the answers screen into AnswerActivity's fields by
 * resource id, and nulls both on unbind. Both lookups are required, so the layout set in initView
 * must contain both ids with matching view types.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mY_indicator, "field 'mY_indicator'");
    target.mY_indicator = (MagicIndicator) finder.castView(view, R.id.mY_indicator, "field 'mY_indicator'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vp_viewpager'");
    target.vp_viewpager = (ViewPager) finder.castView(view, R.id.vp_viewpager, "field 'vp_viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mY_indicator = null;
    target.vp_viewpager = null;
  }
}
