/*
 * Binds the prize-record screen's nine views by id onto the activity's fields, and unbind sets all
 * nine back to null. Eight of the lookups are cast to their field types. The view_line view is
 * stored as a plain View because its field is declared as View. The description strings name the
 * Java field rather than the layout id, which shows where the two differ, as with view_line and
 * viewLine.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class PrizeRecordActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.PrizeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // No cast is needed here because target.viewLine has the type View.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rlHead, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.rlPrizeRecord, "field 'rlPrizeRecord'");
    target.rlPrizeRecord = finder.castView(view, R.id.rlPrizeRecord, "field 'rlPrizeRecord'");
    view = finder.findRequiredView(source, R.id.rvPrizeRecord, "field 'rvPrizeRecord'");
    target.rvPrizeRecord = finder.castView(view, R.id.rvPrizeRecord, "field 'rvPrizeRecord'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
  }

  @Override
  public void unbind(T target) {
    // Unbind clears the same nine fields that bind set.
    target.viewLine = null;
    target.rlHead = null;
    target.rlPrizeRecord = null;
    target.rvPrizeRecord = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.titleView = null;
  }
}
