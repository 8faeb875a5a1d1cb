package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.veldaza.shop_online.R;

/**
 * Connects a PrizeAddressRvHolder to its row layout. bind resolves five views by id from the
 * source view, each one required, and casts them into the holder's fields. unbind sets the same
 * five fields back to null. The holder's constructor triggers bind through ButterKnife.bind.
 */
public class PrizeAddressRvAdapter$PrizeAddressRvHolder$$ViewBinder<T extends PrizeAddressRvAdapter.PrizeAddressRvHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type. A layout that puts a
    // different widget under this id fails here rather than at first use.
    view = finder.findRequiredView(source, R.id.ivCheckImg, "field 'ivCheckImg'");
    target.ivCheckImg = finder.castView(view, R.id.ivCheckImg, "field 'ivCheckImg'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.llSelectAddress, "field 'llSelectAddress'");
    target.llSelectAddress = finder.castView(view, R.id.llSelectAddress, "field 'llSelectAddress'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the order bind set them. After this, the holder must not use them until
    // it is bound again.
    target.ivCheckImg = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvAddress = null;
    target.llSelectAddress = null;
  }
}
