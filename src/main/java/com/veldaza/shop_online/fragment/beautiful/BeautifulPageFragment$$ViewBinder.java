/*
 * Binds and releases the fragment's list, refresh layout and empty-state views: bind looks up each
 * view by id in source and casts it to the field's type, and unbind clears the same six fields.
 */
package com.veldaza.shop_online.fragment.beautiful;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class BeautifulPageFragment$$ViewBinder<T extends BeautifulPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing and names the field through the description
    // string; castView then checks that the view has the field's type.
    target.rvBeautiful = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvBeautiful, "field 'rvBeautiful'"), R.id.rvBeautiful, "field 'rvBeautiful'");
    target.rlBeautiful = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlBeautiful, "field 'rlBeautiful'"), R.id.rlBeautiful, "field 'rlBeautiful'");
    target.ivEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"), R.id.ivEmpty, "field 'ivEmpty'");
    target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmptyButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'"), R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment drop its views; they stay null until the next bind.
    target.rvBeautiful = null;
    target.rlBeautiful = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
