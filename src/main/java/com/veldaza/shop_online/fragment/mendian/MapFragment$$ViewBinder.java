/*
 * Binds the fragment's mvMap field from its layout by id and clears it on unbind; the lookup is
 * required, so a layout without mvMap fails at bind time.
 */
package com.veldaza.shop_online.fragment.mendian;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.veldaza.shop_online.R;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mvMap, "field 'mvMap'");
    target.mvMap = finder.castView(view, R.id.mvMap, "field 'mvMap'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the map view go with its layout.
    target.mvMap = null;
  }
}
