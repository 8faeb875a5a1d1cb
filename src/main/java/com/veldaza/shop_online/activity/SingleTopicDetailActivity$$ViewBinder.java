/*
 * Connects SingleTopicDetailActivity to its layout for ButterKnife. bind looks up seventeen views
 * by resource id in the source and stores each on the matching target field. These are the title
 * bar parts, the topic header, the tab indicator and pager, the empty-state block, the app bar and
 * the publish button. unbind sets every one of those fields back to null. The activity reads these
 * fields in its own setup, so bind has to run before that setup.
 */
package com.veldaza.shop_online.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldaza.shop_online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SingleTopicDetailActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.SingleTopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing, so the layout
    // must contain every id listed here.
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    // vState is declared as a plain View, so the found view is assigned directly with no cast.
    target.vState = view;
    view = finder.findRequiredView(source, R.id.tvPagerTitle, "field 'tvPagerTitle'");
    // castView converts the found view to the field's declared type and reports the field name if
    // the view in the layout is of another type.
    target.tvPagerTitle = finder.castView(view, R.id.tvPagerTitle, "field 'tvPagerTitle'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.vTitleLine, "field 'vTitleLine'");
    // Like vState, vTitleLine is a plain View and needs no cast.
    target.vTitleLine = view;
    view = finder.findRequiredView(source, R.id.llPagerTitle, "field 'llPagerTitle'");
    target.llPagerTitle = finder.castView(view, R.id.llPagerTitle, "field 'llPagerTitle'");
    view = finder.findRequiredView(source, R.id.ivHeaderBg, "field 'ivHeaderBg'");
    target.ivHeaderBg = finder.castView(view, R.id.ivHeaderBg, "field 'ivHeaderBg'");
    view = finder.findRequiredView(source, R.id.ivTopicImg, "field 'ivTopicImg'");
    target.ivTopicImg = finder.castView(view, R.id.ivTopicImg, "field 'ivTopicImg'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rlHead, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vpSingleTopic, "field 'vpSingleTopic'");
    target.vpSingleTopic = finder.castView(view, R.id.vpSingleTopic, "field 'vpSingleTopic'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.appBar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.appBar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, in the same order, so the activity drops its references to
    // the views.
    target.vState = null;
    target.tvPagerTitle = null;
    target.ivBack = null;
    target.vTitleLine = null;
    target.llPagerTitle = null;
    target.ivHeaderBg = null;
    target.ivTopicImg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvCount = null;
    target.rlHead = null;
    target.indicator = null;
    target.vpSingleTopic = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.appBar = null;
    target.tvPublish = null;
  }
}
