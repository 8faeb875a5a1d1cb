/*
 * Connects a VerificationActivity to its layout: bind looks up the indicator strip and the pager
 * by id through the finder, casts each one and stores it in the target's field. Each view is
 * required, so both ids must exist in the layout.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VerificationActivity$$ViewBinder<T extends VerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (MagicIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpVerification, "field 'vpVerification'");
    target.vpVerification = (ViewPager) finder.castView(view, R.id.vpVerification, "field 'vpVerification'");
  }

  /**
   * Clears both fields so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.vpVerification = null;
  }
}
