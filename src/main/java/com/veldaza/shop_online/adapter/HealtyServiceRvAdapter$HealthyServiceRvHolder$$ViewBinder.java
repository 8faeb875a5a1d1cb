/*
 * Fills the four view fields of a HealtyServiceRvAdapter.HealthyServiceRvHolder by id, including
 * the rlPhotos container the adapter fills with avatars, and nulls them in unbind.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class HealtyServiceRvAdapter$HealthyServiceRvHolder$$ViewBinder<T extends HealtyServiceRvAdapter.HealthyServiceRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails naming the quoted field. castView gives each view its field type, here
    // ImageView, TextView or RelativeLayout.
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvJoinCount, "field 'tvJoinCount'");
    target.tvJoinCount = finder.castView(view, R.id.tvJoinCount, "field 'tvJoinCount'");
    view = finder.findRequiredView(source, R.id.rlPhotos, "field 'rlPhotos'");
    target.rlPhotos = finder.castView(view, R.id.rlPhotos, "field 'rlPhotos'");
  }

  /**
   * After this the holder keeps no view references until it is bound again.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvPrice = null;
    target.tvJoinCount = null;
    target.rlPhotos = null;
  }
}
