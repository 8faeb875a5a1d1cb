/*
 * Binds the promotion image and the skip label by id, casting each to its field type, and nulls
 * both on unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ActivePageActivity$$ViewBinder<T extends ActivePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivGoBuy = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivGoBuy, "field 'ivGoBuy'"), R.id.ivGoBuy, "field 'ivGoBuy'");
    target.tvSkip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSkip, "field 'tvSkip'"), R.id.tvSkip, "field 'tvSkip'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to these views after unbinding.
    target.ivGoBuy = null;
    target.tvSkip = null;
  }
}
