/*
 * Connects each widget field of a SearchNameActivity to its view in the inflated layout, and later
 * releases them. bind looks up every id through the Finder, casts the view to the field's type and
 * stores it on the target. unbind nulls the same eleven fields, so the target stops holding those
 * views. bind must run before the activity touches any of these fields; SearchNameActivity calls
 * ButterKnife.bind right after setContentView.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class SearchNameActivity$$ViewBinder<T extends SearchNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id, then casts it. The quoted field name only labels the
   * error raised when the view is missing or has the wrong type. source is the root passed by
   * ButterKnife, which is the activity itself after setContentView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = (TwinklingRefreshLayout) finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_deleSearch, "field 'iv_deleSearch'");
    target.iv_deleSearch = (ImageView) finder.castView(view, R.id.iv_deleSearch, "field 'iv_deleSearch'");
    view = finder.findRequiredView(source, R.id.lvSearchHistory, "field 'lvSearchHistory'");
    target.lvSearchHistory = (ListView) finder.castView(view, R.id.lvSearchHistory, "field 'lvSearchHistory'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
    target.lv_listview = (ListView) finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = (TextView) finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
  }

  /**
   * Clears exactly the set of fields that bind fills. After this the activity must not use these
   * views until it binds again.
   */
  @Override
  public void unbind(T target) {
    target.tr_refresh = null;
    target.iv_back = null;
    target.et_search = null;
    target.iv_deleSearch = null;
    target.lvSearchHistory = null;
    target.tv_search = null;
    target.lv_listview = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
  }
}
