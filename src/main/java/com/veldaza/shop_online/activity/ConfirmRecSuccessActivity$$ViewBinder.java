/*
 * Attaches the views of the ConfirmRecSuccessActivity layout to that activity's fields, and
 * detaches them again. bind looks up each view by its resource id in the given source, casts it to
 * the field's declared type and stores it on the target. unbind nulls the same fields.
 * ButterKnife.bind(this) in the activity's initView leads to bind, so every view field read by
 * initData, onEvent and onClick is set only after that call.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.MarkView;

/**
 * T is bounded by ConfirmRecSuccessActivity, so the binder can also serve a subclass. The fields
 * it writes must stay non-private, because this class assigns them directly from the same package.
 */
public class ConfirmRecSuccessActivity$$ViewBinder<T extends ConfirmRecSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each following pair of lines finds one required view
    // and then casts it into one field.
    View view;
    // findRequiredView throws if the id is absent from source. The quoted description names the
    // field in that error. castView fails in the same way if the view is of another class, so the
    // layout and the field types must agree.
    view = finder.findRequiredView(source, R.id.ivSingleProduct, "field 'ivSingleProduct'");
    target.ivSingleProduct = (ImageView) finder.castView(view, R.id.ivSingleProduct, "field 'ivSingleProduct'");
    view = finder.findRequiredView(source, R.id.rlOneGoods, "field 'rlOneGoods'");
    target.rlOneGoods = (RelativeLayout) finder.castView(view, R.id.rlOneGoods, "field 'rlOneGoods'");
    view = finder.findRequiredView(source, R.id.tvIntroduction, "field 'tvIntroduction'");
    target.tvIntroduction = (TextView) finder.castView(view, R.id.tvIntroduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.mvEvaluate, "field 'mvEvaluate'");
    // The layout must declare the custom MarkView at this id, or the cast fails. The same holds
    // for every MarkView field below.
    target.mvEvaluate = (MarkView) finder.castView(view, R.id.mvEvaluate, "field 'mvEvaluate'");
    view = finder.findRequiredView(source, R.id.llMore, "field 'llMore'");
    target.llMore = (LinearLayout) finder.castView(view, R.id.llMore, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.mvEvaluateOne, "field 'mvEvaluateOne'");
    target.mvEvaluateOne = (MarkView) finder.castView(view, R.id.mvEvaluateOne, "field 'mvEvaluateOne'");
    view = finder.findRequiredView(source, R.id.ivImageOne, "field 'ivImageOne'");
    target.ivImageOne = (ImageView) finder.castView(view, R.id.ivImageOne, "field 'ivImageOne'");
    view = finder.findRequiredView(source, R.id.mvEvaluateTwo, "field 'mvEvaluateTwo'");
    target.mvEvaluateTwo = (MarkView) finder.castView(view, R.id.mvEvaluateTwo, "field 'mvEvaluateTwo'");
    view = finder.findRequiredView(source, R.id.ivImageTwo, "field 'ivImageTwo'");
    target.ivImageTwo = (ImageView) finder.castView(view, R.id.ivImageTwo, "field 'ivImageTwo'");
    view = finder.findRequiredView(source, R.id.mvEvaluateThree, "field 'mvEvaluateThree'");
    target.mvEvaluateThree = (MarkView) finder.castView(view, R.id.mvEvaluateThree, "field 'mvEvaluateThree'");
    view = finder.findRequiredView(source, R.id.ivImageThree, "field 'ivImageThree'");
    target.ivImageThree = (ImageView) finder.castView(view, R.id.ivImageThree, "field 'ivImageThree'");
    view = finder.findRequiredView(source, R.id.rlGoEvaluation, "field 'rlGoEvaluation'");
    target.rlGoEvaluation = (RelativeLayout) finder.castView(view, R.id.rlGoEvaluation, "field 'rlGoEvaluation'");
    view = finder.findRequiredView(source, R.id.rlMoreOne, "field 'rlMoreOne'");
    target.rlMoreOne = (RelativeLayout) finder.castView(view, R.id.rlMoreOne, "field 'rlMoreOne'");
    view = finder.findRequiredView(source, R.id.rlMoreTwo, "field 'rlMoreTwo'");
    target.rlMoreTwo = (RelativeLayout) finder.castView(view, R.id.rlMoreTwo, "field 'rlMoreTwo'");
    view = finder.findRequiredView(source, R.id.rlMoreThree, "field 'rlMoreThree'");
    target.rlMoreThree = (RelativeLayout) finder.castView(view, R.id.rlMoreThree, "field 'rlMoreThree'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.mvSeekEvaluateThree, "field 'mvSeekEvaluateThree'");
    target.mvSeekEvaluateThree = (MarkView) finder.castView(view, R.id.mvSeekEvaluateThree, "field 'mvSeekEvaluateThree'");
    view = finder.findRequiredView(source, R.id.mvSeekEvaluateTwo, "field 'mvSeekEvaluateTwo'");
    target.mvSeekEvaluateTwo = (MarkView) finder.castView(view, R.id.mvSeekEvaluateTwo, "field 'mvSeekEvaluateTwo'");
    view = finder.findRequiredView(source, R.id.mvSeekEvaluateOne, "field 'mvSeekEvaluateOne'");
    target.mvSeekEvaluateOne = (MarkView) finder.castView(view, R.id.mvSeekEvaluateOne, "field 'mvSeekEvaluateOne'");
    view = finder.findRequiredView(source, R.id.mvSeeEvaluate, "field 'mvSeeEvaluate'");
    // This is the last binding. Adding a view field means adding a find/cast pair here and a
    // matching null in unbind.
    target.mvSeeEvaluate = (MarkView) finder.castView(view, R.id.mvSeeEvaluate, "field 'mvSeeEvaluate'");
  }

  /**
   * Clears every field bound above, in the same order, so the activity no longer holds its views.
   * A field left out here keeps its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivSingleProduct = null;
    target.rlOneGoods = null;
    target.tvIntroduction = null;
    target.mvEvaluate = null;
    target.llMore = null;
    target.mvEvaluateOne = null;
    target.ivImageOne = null;
    target.mvEvaluateTwo = null;
    target.ivImageTwo = null;
    target.mvEvaluateThree = null;
    target.ivImageThree = null;
    target.rlGoEvaluation = null;
    target.rlMoreOne = null;
    target.rlMoreTwo = null;
    target.rlMoreThree = null;
    target.tvNumber = null;
    target.mvSeekEvaluateThree = null;
    target.mvSeekEvaluateTwo = null;
    target.mvSeekEvaluateOne = null;
    target.mvSeeEvaluate = null;
  }
}
