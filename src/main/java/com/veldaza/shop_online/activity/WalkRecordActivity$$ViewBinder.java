/*
 * Copies five views from the activity's layout into its annotated fields and clears them again.
 * bind looks each id up with findRequiredView, which fails with the quoted field description if
 * the view is absent, then casts it to the field's type; unbind nulls the same five fields so the
 * activity stops holding the views.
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

public class WalkRecordActivity$$ViewBinder<T extends WalkRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair writes its own field, so the order of the
    // pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.rvRecord, "field 'rvRecord'");
    target.rvRecord = finder.castView(view, R.id.rvRecord, "field 'rvRecord'");
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.llTitlePublish, "field 'llTitlePublish'");
    target.llTitlePublish = finder.castView(view, R.id.llTitlePublish, "field 'llTitlePublish'");
    view = finder.findRequiredView(source, R.id.ivTitlePublish, "field 'ivTitlePublish'");
    target.ivTitlePublish = finder.castView(view, R.id.ivTitlePublish, "field 'ivTitlePublish'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields bind sets; a field added to bind but not nulled here stays
    // referenced after unbind.
    target.titleView = null;
    target.rvRecord = null;
    target.tr_refresh = null;
    target.llTitlePublish = null;
    target.ivTitlePublish = null;
  }
}
