/*
 * Binds the five view fields of a WeightRecordActivity to views found in the given source by
 * resource id, and clears those fields again on unbind. Each lookup goes through findRequiredView
 * and then castView to the field's declared type. The field description is passed along to be used
 * in the finder's error messages.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

public class WeightRecordActivity$$ViewBinder<T extends WeightRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all five lookups; each result is cast and stored on the target
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.rvRecord, "field 'rvRecord'");
    target.rvRecord = (RecyclerView) finder.castView(view, R.id.rvRecord, "field 'rvRecord'");
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = (TwinklingRefreshLayout) finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.llTitlePublish, "field 'llTitlePublish'");
    target.llTitlePublish = (LinearLayout) finder.castView(view, R.id.llTitlePublish, "field 'llTitlePublish'");
    view = finder.findRequiredView(source, R.id.ivTitlePublish, "field 'ivTitlePublish'");
    target.ivTitlePublish = (ImageView) finder.castView(view, R.id.ivTitlePublish, "field 'ivTitlePublish'");
  }

  @Override
  public void unbind(T target) {
    // Drops the activity's references to the bound views, so any code running after unbind sees
    // null in all five fields.
    target.titleView = null;
    target.rvRecord = null;
    target.tr_refresh = null;
    target.llTitlePublish = null;
    target.ivTitlePublish = null;
  }
}
