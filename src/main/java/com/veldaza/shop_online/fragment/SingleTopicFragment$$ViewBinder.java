/*
 * Looks up the six views SingleTopicFragment needs in its inflated layout by id, casts each one to
 * its field's type and stores it on the target. unbind later nulls the same fields so the fragment
 * drops its view references.
 */
package com.veldaza.shop_online.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldaza.shop_online.R;

public class SingleTopicFragment$$ViewBinder<T extends SingleTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that failure. Each following pair of calls repeats the find-then-cast step for one field.
    view = finder.findRequiredView(source, R.id.rvLeYou, "field 'rvLeYou'");
    target.rvLeYou = finder.castView(view, R.id.rvLeYou, "field 'rvLeYou'");
    view = finder.findRequiredView(source, R.id.rlLeYou, "field 'rlLeYou'");
    target.rlLeYou = finder.castView(view, R.id.rlLeYou, "field 'rlLeYou'");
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
    // unbind must mirror bind field for field, so that no view reference stays on the fragment
    // after unbinding.
    target.rvLeYou = null;
    target.rlLeYou = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
