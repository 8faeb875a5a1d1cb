/*
 * Connects SeeBindActivity's view fields to the views of its inflated layout, and clears them
 * again. bind looks up each view by id in source and, where needed, casts it to the field's
 * declared type. unbind sets the same eight fields to null so the activity no longer holds those
 * views.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class SeeBindActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.SeeBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from
    // source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so a direct assignment needs no typed cast.
    target.viewLine = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tvGender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tvGender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.llGender = finder.castView(view, R.id.llGender, "field 'llGender'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.llBirthday, "field 'llBirthday'");
    target.llBirthday = finder.castView(view, R.id.llBirthday, "field 'llBirthday'");
    view = finder.findRequiredView(source, R.id.tvGeneCode, "field 'tvGeneCode'");
    target.tvGeneCode = finder.castView(view, R.id.tvGeneCode, "field 'tvGeneCode'");
    view = finder.findRequiredView(source, R.id.llGene, "field 'llGene'");
    target.llGene = finder.castView(view, R.id.llGene, "field 'llGene'");
  }

  @Override
  public void unbind(T target) {
    target.viewLine = null;
    target.etName = null;
    target.tvGender = null;
    target.llGender = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvGeneCode = null;
    target.llGene = null;
  }
}
