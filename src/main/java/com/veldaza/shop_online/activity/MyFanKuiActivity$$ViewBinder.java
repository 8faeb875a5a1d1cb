/*
 * Puts the feedback screen's list, its refresh container and the four parts of the shared
 * empty/error panel into the activity's fields, and sets all six to null on unbind.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class MyFanKuiActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.MyFanKuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvFanKui, "field 'rvFanKui'");
    target.rvFanKui = (RecyclerView) finder.castView(view, R.id.rvFanKui, "field 'rvFanKui'");
    view = finder.findRequiredView(source, R.id.rlFanKui, "field 'rlFanKui'");
    target.rlFanKui = (TwinklingRefreshLayout) finder.castView(view, R.id.rlFanKui, "field 'rlFanKui'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = (TextView) finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * Setting the fields to null drops the activity's references to these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvFanKui = null;
    target.rlFanKui = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
