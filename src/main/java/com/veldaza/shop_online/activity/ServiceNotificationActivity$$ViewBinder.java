/*
 * Fills the six view fields of a ServiceNotificationActivity from its layout and clears them
 * again. bind finds each id through the ButterKnife Finder with findRequiredView, then casts it
 * with castView to the field's type. The "field '…'" string names the field in the failure message
 * if the view is missing or of another type. unbind sets the same six fields to null.
 * ServiceNotificationActivity.initView calls setContentView before ButterKnife.bind, so the views
 * exist when these lookups run.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class ServiceNotificationActivity$$ViewBinder<T extends ServiceNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.lvServiceNotification = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvServiceNotification, "field 'lvServiceNotification'"), R.id.lvServiceNotification, "field 'lvServiceNotification'");
    target.ivEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"), R.id.ivEmpty, "field 'ivEmpty'");
    target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmptyButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'"), R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    // ServiceNotificationActivity.initData attaches the header, footer and refresh listener to
    // this layout, so it has to run after this binding.
    target.rlServiceNotification = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlServiceNotification, "field 'rlServiceNotification'"), R.id.rlServiceNotification, "field 'rlServiceNotification'");
  }

  /**
   * Clears exactly the fields that bind set, one for one.
   */
  @Override
  public void unbind(T target) {
    target.lvServiceNotification = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.rlServiceNotification = null;
  }
}
