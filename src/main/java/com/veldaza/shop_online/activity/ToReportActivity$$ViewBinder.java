/*
 * Binds the four report-screen views onto a ToReportActivity. bind looks up each required view by
 * its resource id in the given source, casts it, and stores it in the matching target field.
 * unbind sets those same fields back to null so the activity no longer holds the views. bind must
 * run before any of these fields are read.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.AutoFlowLayout;

@SuppressWarnings("unchecked")
public class ToReportActivity$$ViewBinder<T extends ToReportActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that the finder puts in its error when the id is
    // absent or the view has another type.
    view = (View) finder.findRequiredView(source, R.id.etEvaluate, "field 'etEvaluate'");
    target.etEvaluate = (EditText) finder.castView(view, R.id.etEvaluate, "field 'etEvaluate'");
    view = (View) finder.findRequiredView(source, R.id.tvNoName, "field 'tvNoName'");
    target.tvNoName = (TextView) finder.castView(view, R.id.tvNoName, "field 'tvNoName'");
    view = (View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view = (View) finder.findRequiredView(source, R.id.af_flowLayout, "field 'af_flowLayout'");
    target.af_flowLayout = (AutoFlowLayout) finder.castView(view, R.id.af_flowLayout, "field 'af_flowLayout'");
  }

  @Override
  public void unbind(T target) {
    target.etEvaluate = null;
    target.tvNoName = null;
    target.tvSubmit = null;
    target.af_flowLayout = null;
  }
}
