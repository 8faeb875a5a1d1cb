/*
 * Binds the six view fields of the notification screen and clears them again on unbind. Each field
 * is found by id in the source through the finder, then cast to the field's declared type. The
 * description string passed with each id is what ButterKnife reports if that view is missing from
 * the layout.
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

public class ActiveNotificationActivity$$ViewBinder<T extends ActiveNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup passes the same id and description twice: once to find the view and
    // once to cast it, so a type mismatch is reported against the same field.
    target.lvActiveNotification = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lvActiveNotification, "field 'lvActiveNotification'"), R.id.lvActiveNotification, "field 'lvActiveNotification'");
    target.rlActiveNotification = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlActiveNotification, "field 'rlActiveNotification'"), R.id.rlActiveNotification, "field 'rlActiveNotification'");
    target.ivEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"), R.id.ivEmpty, "field 'ivEmpty'");
    target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmptyButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'"), R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so any later callback that touches these views must
    // not run once the target has been unbound.
    target.lvActiveNotification = null;
    target.rlActiveNotification = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
