/*
 * Wires a group header holder to its layout. tvGroupName, tvGroupDescribe and tvGroupEnergy are
 * each found by id and cast to TextView, and a missing view is reported under the quoted field
 * name. unbind sets all three fields back to null, releasing the views.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class DietHistoryRvAdapter$DietHistoryGroupRvHolder$$ViewBinder<T extends com.veldaza.shop_online.adapter.DietHistoryRvAdapter.DietHistoryGroupRvHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tvGroupName, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.tvGroupDescribe, "field 'tvGroupDescribe'");
    target.tvGroupDescribe = finder.castView(view, R.id.tvGroupDescribe, "field 'tvGroupDescribe'");
    view = finder.findRequiredView(source, R.id.tvGroupEnergy, "field 'tvGroupEnergy'");
    target.tvGroupEnergy = finder.castView(view, R.id.tvGroupEnergy, "field 'tvGroupEnergy'");
  }

  /**
   * Clears each field that bind assigned, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.tvGroupName = null;
    target.tvGroupDescribe = null;
    target.tvGroupEnergy = null;
  }
}
