/*
 * Binds the seven views of the reviews screen into AllEvaluateActivity's package-private fields by
 * resource id, and clears them again on unbind. ButterKnife.bind(this) in the activity's initView
 * reaches this binder after setContentView, so every id must already be in the content view by
 * then.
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
import com.veldaza.shop_online.view.AutoFlowLayout;

public class AllEvaluateActivity$$ViewBinder<T extends AllEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a missing id makes binding fail with the quoted field
    // description instead of leaving a null field. castView then casts it to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = (TextView) finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = (TwinklingRefreshLayout) finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.rvRecyclerView, "field 'rvRecyclerView'");
    target.rvRecyclerView = (RecyclerView) finder.castView(view, R.id.rvRecyclerView, "field 'rvRecyclerView'");
    view = finder.findRequiredView(source, R.id.aFlowLayout, "field 'aFlowLayout'");
    target.aFlowLayout = (AutoFlowLayout) finder.castView(view, R.id.aFlowLayout, "field 'aFlowLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same seven fields that bind assigns, so after unbind the activity holds no
    // reference to these views.
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.tr_refresh = null;
    target.rvRecyclerView = null;
    target.aFlowLayout = null;
  }
}
