/*
 * Connects the fragment's six annotated view fields to views in a layout and later releases them.
 * bind finds each id in source with findRequiredView, which fails with an exception naming the
 * field if the view is absent, then casts the view to the field's declared type; unbind sets the
 * same six fields back to null.
 */
package com.veldaza.shop_online.fragment.sheqv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class KePuFragments$$ViewBinder<T extends KePuFragments> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, so a missing id stops binding at that field and leaves the later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlKePuList, "field 'rlKePuList'");
    target.rlKePuList = finder.castView(view, R.id.rlKePuList, "field 'rlKePuList'");
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'lv_listview'");
    target.lv_listview = finder.castView(view, R.id.lv_listview, "field 'lv_listview'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
  }

  /**
   * Afterwards the fragment holds no view references, and calling a method on any of these fields
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.rlKePuList = null;
    target.lv_listview = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
  }
}
