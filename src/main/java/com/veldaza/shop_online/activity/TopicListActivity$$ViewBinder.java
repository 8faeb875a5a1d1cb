/*
 * Attaches the eight views of the topic list screen to a TopicListActivity. bind finds each
 * required view by resource id in the source, casts it to the field's declared type (except the
 * plain divider view), and assigns it. unbind sets all eight fields back to null. The activity
 * must not touch these fields before bind or after unbind.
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
import com.veldaza.shop_online.view.TitleView;

@SuppressWarnings("unchecked")
public class TopicListActivity$$ViewBinder<T extends TopicListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // The divider is stored as a plain View, so there is no cast and only the lookup itself can
    // fail.
    target.viewLine = view;
    view = (View) finder.findRequiredView(source, R.id.rvTopicList, "field 'rvTopicList'");
    target.rvTopicList = (RecyclerView) finder.castView(view, R.id.rvTopicList, "field 'rvTopicList'");
    view = (View) finder.findRequiredView(source, R.id.rlTopicList, "field 'rlTopicList'");
    target.rlTopicList = (TwinklingRefreshLayout) finder.castView(view, R.id.rlTopicList, "field 'rlTopicList'");
    view = (View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = (TextView) finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    // The title view is bound so the activity can replace its title text when opened in select
    // mode.
    view = (View) finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    target.viewLine = null;
    target.rvTopicList = null;
    target.rlTopicList = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.titleView = null;
  }
}
