/*
 * Binds the six views of the collected-technician screen from an inflated layout into the fields
 * of TechnicianFragment, and releases them again. bind looks up each id as a required view and
 * casts it to the field's type. unbind nulls the same six fields so the fragment stops holding the
 * views. bind must run before any of these fields are read.
 */
package com.veldaza.shop_online.fragment.shoucang;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class TechnicianFragment$$ViewBinder<T extends TechnicianFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries the field's name, so a missing view, or one of the wrong type, is reported
   * against that field rather than failing later with a bare null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rvShouCang = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvShouCang, "field 'rvShouCang'"), R.id.rvShouCang, "field 'rvShouCang'");
    target.rlShouCang = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlShouCang, "field 'rlShouCang'"), R.id.rlShouCang, "field 'rlShouCang'");
    target.ivEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"), R.id.ivEmpty, "field 'ivEmpty'");
    target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmptyButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'"), R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * Clears exactly the fields set in bind, so the view hierarchy can be released while the
   * fragment object lives on.
   */
  @Override public void unbind(T target) {
    target.rvShouCang = null;
    target.rlShouCang = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
