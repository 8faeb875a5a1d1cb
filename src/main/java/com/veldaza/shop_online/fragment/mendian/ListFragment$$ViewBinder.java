/*
 * Connects a ListFragment's store list, its refresh layout and the four views of its empty or
 * error overlay (image, text, button and container) to the fragment's fields by resource id.
 * Unbinding nulls all six fields, so no view is held after the fragment's view is gone.
 */
package com.veldaza.shop_online.fragment.mendian;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class ListFragment$$ViewBinder<T extends ListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required; a missing id makes the finder fail with the quoted field name
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rvMenDianList, "field 'rvMenDianList'");
    target.rvMenDianList = finder.castView(view, R.id.rvMenDianList, "field 'rvMenDianList'");
    view = finder.findRequiredView(source, R.id.rlMenDianList, "field 'rlMenDianList'");
    target.rlMenDianList = finder.castView(view, R.id.rlMenDianList, "field 'rlMenDianList'");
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
    // The fragment must not touch these views after unbind, as each reference is now null.
    target.rvMenDianList = null;
    target.rlMenDianList = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
