/*
 * Generated ButterKnife binder that fills the nine @Bind view fields of PublishDynamicsActivity
 * from its layout and nulls them again on unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

public class PublishDynamicsActivity$$ViewBinder<T extends PublishDynamicsActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up through the finder by its resource id and cast to its declared type.
   * findRequiredView fails rather than returning null when the id is absent, and the quoted field
   * name only describes such a failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titleView = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.titleView, "field 'titleView'"), R.id.titleView, "field 'titleView'");
    target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.rlAddPic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlAddPic, "field 'rlAddPic'"), R.id.rlAddPic, "field 'rlAddPic'");
    target.rlAddVideo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlAddVideo, "field 'rlAddVideo'"), R.id.rlAddVideo, "field 'rlAddVideo'");
    target.flGroup = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flGroup, "field 'flGroup'"), R.id.flGroup, "field 'flGroup'");
    target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
    target.cbHideName = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbHideName, "field 'cbHideName'"), R.id.cbHideName, "field 'cbHideName'");
    target.etTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'"), R.id.etTitle, "field 'etTitle'");
    target.llTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'"), R.id.llTitle, "field 'llTitle'");
  }

  /**
   * Drops every reference set in bind, so the activity's views are no longer held through these
   * fields; they stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.etContent = null;
    target.rlAddPic = null;
    target.rlAddVideo = null;
    target.flGroup = null;
    target.tvAddress = null;
    target.cbHideName = null;
    target.etTitle = null;
    target.llTitle = null;
  }
}
