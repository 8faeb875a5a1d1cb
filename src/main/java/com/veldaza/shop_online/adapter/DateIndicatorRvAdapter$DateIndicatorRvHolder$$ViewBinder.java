/*
 * Binds the date holder's views from a source view: tvDate and vLine are looked up by id, and a
 * missing view is reported under the quoted field name. tvDate is cast to its field type, and
 * unbind clears both fields so the holder drops its view references.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class DateIndicatorRvAdapter$DateIndicatorRvHolder$$ViewBinder<T extends com.veldaza.shop_online.adapter.DateIndicatorRvAdapter.DateIndicatorRvHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.vLine = view;
  }

  @Override
  public void unbind(T target) {
    target.tvDate = null;
    target.vLine = null;
  }
}
