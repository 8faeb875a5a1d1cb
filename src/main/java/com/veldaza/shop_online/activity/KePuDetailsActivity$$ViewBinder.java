/*
 * Connects the views of the article detail screen to the fields of a KePuDetailsActivity. bind
 * looks up each required view by its layout id in the given source and stores it, cast to the
 * field's type, into the matching field. unbind clears the same thirteen fields to null. bind must
 * run before those fields are read, and the ids and field names here must stay in step with the
 * @Bind fields in the activity.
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

public class KePuDetailsActivity$$ViewBinder<T extends KePuDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. findRequiredView fails with the quoted field
    // description when an id is absent from the layout, so a missing view stops binding instead of
    // leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.tr_refresh, "field 'tr_refresh'");
    target.tr_refresh = finder.castView(view, R.id.tr_refresh, "field 'tr_refresh'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
    target.lv_listview = finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
    view = finder.findRequiredView(source, R.id.ivFontSetting, "field 'ivFontSetting'");
    target.ivFontSetting = finder.castView(view, R.id.ivFontSetting, "field 'ivFontSetting'");
    view = finder.findRequiredView(source, R.id.ivSoundPlay, "field 'ivSoundPlay'");
    target.ivSoundPlay = finder.castView(view, R.id.ivSoundPlay, "field 'ivSoundPlay'");
    view = finder.findRequiredView(source, R.id.rlEdit, "field 'rlEdit'");
    target.rlEdit = finder.castView(view, R.id.rlEdit, "field 'rlEdit'");
    view = finder.findRequiredView(source, R.id.llZan, "field 'llZan'");
    target.llZan = finder.castView(view, R.id.llZan, "field 'llZan'");
    view = finder.findRequiredView(source, R.id.llFenXiang, "field 'llFenXiang'");
    target.llFenXiang = finder.castView(view, R.id.llFenXiang, "field 'llFenXiang'");
    view = finder.findRequiredView(source, R.id.tvZan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tvZan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.tvFenXiang, "field 'tvFenXiang'");
    target.tvFenXiang = finder.castView(view, R.id.tvFenXiang, "field 'tvFenXiang'");
    view = finder.findRequiredView(source, R.id.ivZan, "field 'ivZan'");
    target.ivZan = finder.castView(view, R.id.ivZan, "field 'ivZan'");
    view = finder.findRequiredView(source, R.id.ivFenXiang, "field 'ivFenXiang'");
    target.ivFenXiang = finder.castView(view, R.id.ivFenXiang, "field 'ivFenXiang'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind sets, so the activity holds no view references after unbinding.
    // Any field added to bind needs a matching line here.
    target.ivBack = null;
    target.ivSetting = null;
    target.tr_refresh = null;
    target.lv_listview = null;
    target.ivFontSetting = null;
    target.ivSoundPlay = null;
    target.rlEdit = null;
    target.llZan = null;
    target.llFenXiang = null;
    target.tvZan = null;
    target.tvFenXiang = null;
    target.ivZan = null;
    target.ivFenXiang = null;
  }
}
