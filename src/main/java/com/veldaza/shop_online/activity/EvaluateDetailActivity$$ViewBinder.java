/*
 * Looks up each of the sixteen bound views of EvaluateDetailActivity by id, casts it to the
 * field's declared type, and stores it in the target; unbind then sets all sixteen fields to null.
 * Every lookup goes through findRequiredView, so if the layout lacks any of these ids, binding
 * fails instead of leaving a field null. A view of the wrong class fails at its cast.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.EvaluateRating;
import com.veldaza.shop_online.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluateDetailActivity$$ViewBinder<T extends EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view variable is reused for every id. The string argument names the field, so a
   * failed lookup or cast can report which field it was.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // CircleImageView comes from the hdodenhof circleimageview library. The cast only succeeds if
    // R.id.ivPhoto is declared as that class in the layout.
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = (CircleImageView) finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // star must be the custom EvaluateRating view. The activity later sets it to the comment's
    // score and then disables it.
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = (EvaluateRating) finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate'");
    target.tvEvaluate = (TextView) finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    view = finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'");
    target.llPicture = (LinearLayout) finder.castView(view, R.id.llPicture, "field 'llPicture'");
    view = finder.findRequiredView(source, R.id.svPicture, "field 'svPicture'");
    target.svPicture = (HorizontalScrollView) finder.castView(view, R.id.svPicture, "field 'svPicture'");
    view = finder.findRequiredView(source, R.id.tvAddNumberDay, "field 'tvAddNumberDay'");
    target.tvAddNumberDay = (TextView) finder.castView(view, R.id.tvAddNumberDay, "field 'tvAddNumberDay'");
    view = finder.findRequiredView(source, R.id.tv_addText, "field 'tv_addText'");
    target.tv_addText = (TextView) finder.castView(view, R.id.tv_addText, "field 'tv_addText'");
    view = finder.findRequiredView(source, R.id.tvOfficial, "field 'tvOfficial'");
    target.tvOfficial = (TextView) finder.castView(view, R.id.tvOfficial, "field 'tvOfficial'");
    view = finder.findRequiredView(source, R.id.tv_shoppingName, "field 'tv_shoppingName'");
    target.tv_shoppingName = (TextView) finder.castView(view, R.id.tv_shoppingName, "field 'tv_shoppingName'");
    view = finder.findRequiredView(source, R.id.tv_buyDate, "field 'tv_buyDate'");
    target.tv_buyDate = (TextView) finder.castView(view, R.id.tv_buyDate, "field 'tv_buyDate'");
    // Both picture grids use the custom MyGridView. gv_gridview holds the comment's own pictures,
    // and gv_addgGridview, which is bound last, holds the follow-up pictures.
    view = finder.findRequiredView(source, R.id.gv_gridview, "field 'gv_gridview'");
    target.gv_gridview = (MyGridView) finder.castView(view, R.id.gv_gridview, "field 'gv_gridview'");
    view = finder.findRequiredView(source, R.id.llOfficial, "field 'llOfficial'");
    target.llOfficial = (LinearLayout) finder.castView(view, R.id.llOfficial, "field 'llOfficial'");
    view = finder.findRequiredView(source, R.id.tv_audit, "field 'tv_audit'");
    target.tv_audit = (TextView) finder.castView(view, R.id.tv_audit, "field 'tv_audit'");
    view = finder.findRequiredView(source, R.id.gv_addgGridview, "field 'gv_addgGridview'");
    target.gv_addgGridview = (MyGridView) finder.castView(view, R.id.gv_addgGridview, "field 'gv_addgGridview'");
  }

  /**
   * unbind releases the same sixteen references that bind set, so the activity no longer holds its
   * views. It does no lookups, so it cannot fail on a missing layout.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.star = null;
    target.tvEvaluate = null;
    target.llPicture = null;
    target.svPicture = null;
    target.tvAddNumberDay = null;
    target.tv_addText = null;
    target.tvOfficial = null;
    target.tv_shoppingName = null;
    target.tv_buyDate = null;
    target.gv_gridview = null;
    target.llOfficial = null;
    target.tv_audit = null;
    target.gv_addgGridview = null;
  }
}
