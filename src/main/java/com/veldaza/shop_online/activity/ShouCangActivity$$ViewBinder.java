/*
 * Connects ShouCangActivity to its layout for ButterKnife: bind looks up the back icon, title,
 * indicator and pager by resource id in the source, casts each one to its field type and stores it
 * on the target, and unbind clears the same four fields to null so the activity no longer holds
 * those views.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShouCangActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ShouCangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must define all four ids.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.mY_indicator, "field 'mY_indicator'");
    target.mY_indicator = finder.castView(view, R.id.mY_indicator, "field 'mY_indicator'");
    view = finder.findRequiredView(source, R.id.vpShouCang, "field 'vpShouCang'");
    target.vpShouCang = finder.castView(view, R.id.vpShouCang, "field 'vpShouCang'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.mY_indicator = null;
    target.vpShouCang = null;
  }
}
