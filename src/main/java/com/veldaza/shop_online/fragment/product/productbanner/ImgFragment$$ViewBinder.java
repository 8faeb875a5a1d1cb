/*
 * Fills an ImgFragment's vpBanner and tvIndicator fields by looking up each id in the source view
 * and casting it to the field's type; unbind sets both back to null.
 */
package com.veldaza.shop_online.fragment.product.productbanner;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.veldaza.shop_online.R;

public class ImgFragment$$ViewBinder<T extends ImgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.vpBanner = finder.castView(finder.<View>findRequiredView(source, R.id.vpBanner, "field 'vpBanner'"), R.id.vpBanner, "field 'vpBanner'");
    target.tvIndicator = finder.castView(finder.<View>findRequiredView(source, R.id.tvIndicator, "field 'tvIndicator'"), R.id.tvIndicator, "field 'tvIndicator'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references after unbind stops the fragment from holding on to its old views.
    target.vpBanner = null;
    target.tvIndicator = null;
  }
}
