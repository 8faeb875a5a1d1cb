/*
 * Binds the six views of the praise notification screen (the list, its refresh layout and the
 * parts of the empty/error panel) to the activity's fields, and nulls them all on unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class PraiseNotificationActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.PraiseNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the layout has no view with that id,
    // and castView fails the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.lvPraiseNotification, "field 'lvPraiseNotification'");
    target.lvPraiseNotification = finder.castView(view, R.id.lvPraiseNotification, "field 'lvPraiseNotification'");
    view = finder.findRequiredView(source, R.id.rlPraiseNotification, "field 'rlPraiseNotification'");
    target.rlPraiseNotification = finder.castView(view, R.id.rlPraiseNotification, "field 'rlPraiseNotification'");
    view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once unbound.
    target.lvPraiseNotification = null;
    target.rlPraiseNotification = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
  }
}
