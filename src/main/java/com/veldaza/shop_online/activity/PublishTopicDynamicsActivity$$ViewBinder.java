/*
 * Butter Knife binder that fills the twelve view fields of PublishTopicDynamicsActivity from the
 * inflated layout, and later clears them. bind looks up each id through the finder and casts the
 * view to the field's type. A required view that is missing makes the finder fail, and the message
 * names the field. unbind sets the same fields back to null. bind must run after the content view
 * is set, because the finder searches the source for these ids.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.view.flowlayout.FlowLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TopicEditText;

/**
 * The binder is generic over subclasses of the activity, so one binder serves them all. The target
 * fields have package access, which is why they can be assigned directly.
 */
public class PublishTopicDynamicsActivity$$ViewBinder<T extends PublishTopicDynamicsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
        target.tvPublish = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'"), R.id.tvPublish, "field 'tvPublish'");
        // There is no castView here because the field is a plain View, so any view type with this
        // id fits.
        target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.etTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'"), R.id.etTitle, "field 'etTitle'");
        target.llTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'"), R.id.llTitle, "field 'llTitle'");
        // The layout must declare this id with the app's TopicEditText class, or the cast fails at
        // bind time.
        target.etContent = (TopicEditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        target.rlAddPic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlAddPic, "field 'rlAddPic'"), R.id.rlAddPic, "field 'rlAddPic'");
        target.rlAddVideo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlAddVideo, "field 'rlAddVideo'"), R.id.rlAddVideo, "field 'rlAddVideo'");
        target.flGroup = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flGroup, "field 'flGroup'"), R.id.flGroup, "field 'flGroup'");
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
        target.tvAddTopic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddTopic, "field 'tvAddTopic'"), R.id.tvAddTopic, "field 'tvAddTopic'");
        target.cbHideName = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbHideName, "field 'cbHideName'"), R.id.cbHideName, "field 'cbHideName'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvPublish = null;
        target.viewLine = null;
        target.etTitle = null;
        target.llTitle = null;
        target.etContent = null;
        target.rlAddPic = null;
        target.rlAddVideo = null;
        target.flGroup = null;
        target.tvAddress = null;
        target.tvAddTopic = null;
        target.cbHideName = null;
    }
}
