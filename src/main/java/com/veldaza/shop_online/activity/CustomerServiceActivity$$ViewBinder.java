/*
 * Copies the activity's layout views into its fields when binding and sets those fields back to
 * null when unbinding. `bind` looks up each view by its resource id in `source` and casts it to
 * the field's type. The id string passed with each lookup names the field, so a failed lookup or
 * cast reports which field it was. `unbind` clears the same thirteen fields so the activity stops
 * holding views after the binding ends.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

/**
 * Generic over the activity type so that subclasses of the customer service activity can reuse it,
 * since every field it writes is declared on that activity.
 */
public class CustomerServiceActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so each of these ids must exist in the layout that `source`
   * holds. Each view must also match the cast type, for example a RelativeLayout under
   * `ll_online_customerservice` even though its prefix suggests a LinearLayout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = (TwinklingRefreshLayout) finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = (TextView) finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.ll_phone_customerservice, "field 'll_phone_customerservice'");
    target.ll_phone_customerservice = (LinearLayout) finder.castView(view, R.id.ll_phone_customerservice, "field 'll_phone_customerservice'");
    view = finder.findRequiredView(source, R.id.ll_online_customerservice, "field 'll_online_customerservice'");
    target.ll_online_customerservice = (RelativeLayout) finder.castView(view, R.id.ll_online_customerservice, "field 'll_online_customerservice'");
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback'");
    target.ll_feedback = (RelativeLayout) finder.castView(view, R.id.ll_feedback, "field 'll_feedback'");
    view = finder.findRequiredView(source, R.id.lv_listView, "field 'lv_listView'");
    target.lv_listView = (ListView) finder.castView(view, R.id.lv_listView, "field 'lv_listView'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view = finder.findRequiredView(source, R.id.oval, "field 'oval'");
    target.oval = (TextView) finder.castView(view, R.id.oval, "field 'oval'");
  }

  /**
   * Nulls exactly the fields that `bind` set. Any field added to `bind` needs a matching line
   * here, or the target keeps a reference to that view.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tr_refresh = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.ll_phone_customerservice = null;
    target.ll_online_customerservice = null;
    target.ll_feedback = null;
    target.lv_listView = null;
    target.rl_search = null;
    target.oval = null;
  }
}
