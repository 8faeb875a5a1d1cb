/*
 * Connects the music row holder's three view fields, tvSelect, rlChecked and tvMusicName, to their
 * views by id, and casts each view to the field's type. unbind later clears all three.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SelectMusicRvAdapter$SelectMusicRvHolder$$ViewBinder<T extends SelectMusicRvAdapter.SelectMusicRvHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    // If the view with this id is missing, the lookup fails with the quoted field name before any
    // cast happens.
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.rlChecked, "field 'rlChecked'");
    target.rlChecked = finder.castView(view, R.id.rlChecked, "field 'rlChecked'");
    view = finder.findRequiredView(source, R.id.tvMusicName, "field 'tvMusicName'");
    target.tvMusicName = finder.castView(view, R.id.tvMusicName, "field 'tvMusicName'");
  }

  @Override
  public void unbind(T target) {
    // Clears the three references so a released holder keeps no views.
    target.tvSelect = null;
    target.rlChecked = null;
    target.tvMusicName = null;
  }
}
