/*
 * Connects a LeYouRecommendFragment's recycler view and refresh layout to its fields by resource
 * id, and clears both references again on unbind so the fragment holds no views afterwards.
 */
package com.veldaza.shop_online.fragment.leyou;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldaza.shop_online.R;

public class LeYouRecommendFragment$$ViewBinder<T extends LeYouRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking the id makes the finder fail with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.rvLeYou, "field 'rvLeYou'");
    target.rvLeYou = finder.castView(view, R.id.rvLeYou, "field 'rvLeYou'");
    view = finder.findRequiredView(source, R.id.rlLeYou, "field 'rlLeYou'");
    target.rlLeYou = finder.castView(view, R.id.rlLeYou, "field 'rlLeYou'");
  }

  @Override
  public void unbind(T target) {
    target.rvLeYou = null;
    target.rlLeYou = null;
  }
}
