/*
 * Connects EvaluateSingleButton's two TextView fields to views inside an inflated layout. bind
 * looks up each id through the Finder, failing when a required view is missing, and casts it into
 * the field; unbind clears both fields.
 */
package com.veldaza.shop_online.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class EvaluateSingleButton$$ViewBinder<T extends EvaluateSingleButton> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvNumber = null;
  }
}
