/*
 * Fills LeYouMessageActivity's six view fields by id when ButterKnife.bind(this) runs in its
 * initView, and nulls them on unbind. The refresh layout, the list and the empty-state views all
 * come from activity_le_you_message, so each id here must exist there and match the field's type.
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

public class LeYouMessageActivity$$ViewBinder<T extends LeYouMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a missing id or a view of another type makes bind fail instead of
    // leaving a field null; the activity's callbacks therefore use these fields without null
    // checks.
    view = finder.findRequiredView(source, R.id.rvMessage, "field 'rvMessage'");
    target.rvMessage = finder.castView(view, R.id.rvMessage, "field 'rvMessage'");
    view = finder.findRequiredView(source, R.id.rlMessage, "field 'rlMessage'");
    target.rlMessage = finder.castView(view, R.id.rlMessage, "field 'rlMessage'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.rvMessage = null;
    target.rlMessage = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
