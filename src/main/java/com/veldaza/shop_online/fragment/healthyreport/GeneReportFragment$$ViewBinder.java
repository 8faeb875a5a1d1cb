/*
 * Looks up the five view fields of the gene report fragment by resource id in an inflated layout,
 * assigns them to the fragment, and sets them to null again on unbind.
 */
package com.veldaza.shop_online.fragment.healthyreport;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class GeneReportFragment$$ViewBinder<T extends GeneReportFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * ButterKnife's findRequiredView throws, quoting the field name, when source lacks the id, and
   * castView checks the found view against the field's type, so a layout mismatch fails here. Each
   * field is independent, so the lookup order does not matter.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvReport, "field 'wvReport'");
    target.wvReport = (WebView) finder.castView(view, R.id.wvReport, "field 'wvReport'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = (TextView) finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  /**
   * After unbind, the fragment no longer holds these views, and code that still touches the fields
   * gets null.
   */
  @Override
  public void unbind(T target) {
    target.wvReport = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
