/*
 * Binds the six views of the discussion-notification screen to the activity's fields by resource
 * id, and releases them again. bind looks up each view with findRequiredView and then castView
 * converts it to the field's declared type. The quoted field name is only used in the error raised
 * when a view is missing. unbind clears the same six fields so the activity keeps no view
 * references after teardown.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class DiscussNotificationActivity$$ViewBinder<T extends DiscussNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, so every id listed here must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lvDiscussNotification, "field 'lvDiscussNotification'");
    target.lvDiscussNotification = finder.castView(view, R.id.lvDiscussNotification, "field 'lvDiscussNotification'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.rlDiscussNotification, "field 'rlDiscussNotification'");
    target.rlDiscussNotification = finder.castView(view, R.id.rlDiscussNotification, "field 'rlDiscussNotification'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here; a view added to one method must be added to the
    // other as well.
    target.lvDiscussNotification = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.rlDiscussNotification = null;
  }
}
