/*
 * Wires ChoiceAdviserActivity to its layout. bind finds each of seven ids in the source, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same seven fields
 * back to null. bind must run before the activity touches any of these fields, and after unbind
 * they are null again.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ChoiceAdviserActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.ChoiceAdviserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so every id is treated as mandatory; the description
    // string names the target field in any failure message.
    view = finder.findRequiredView(source, R.id.rvChoiceAdviser, "field 'rvChoiceAdviser'");
    target.rvChoiceAdviser = finder.castView(view, R.id.rvChoiceAdviser, "field 'rvChoiceAdviser'");
    view = finder.findRequiredView(source, R.id.rlChoiceAdviser, "field 'rlChoiceAdviser'");
    target.rlChoiceAdviser = finder.castView(view, R.id.rlChoiceAdviser, "field 'rlChoiceAdviser'");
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
    // Clearing the fields drops the target's references to the view hierarchy, so any later access
    // to them must expect null.
    target.rvChoiceAdviser = null;
    target.rlChoiceAdviser = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvEmptyButton = null;
    target.llEmpty = null;
    target.titleView = null;
  }
}
