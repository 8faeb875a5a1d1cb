/*
 * Copies the five views of a monthly step-history row into the holder fields by id and type, and
 * clears those fields again. bind uses required lookups, so a layout missing any of these ids
 * fails at bind time rather than leaving a field null.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class MonthStepRvAdapter$MonthStepRvHolder$$ViewBinder<T extends MonthStepRvAdapter.MonthStepRvHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup is followed by a cast to the field's type; the quoted field name labels
     * any failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.vTriangle, "field 'vTriangle'");
      target.vTriangle = finder.castView(view, R.id.vTriangle, "field 'vTriangle'");
      view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
      target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
      view = finder.findRequiredView(source, R.id.tvStepCount, "field 'tvStepCount'");
      target.tvStepCount = finder.castView(view, R.id.tvStepCount, "field 'tvStepCount'");
      view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
      target.tvEnergy = finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");
      view = finder.findRequiredView(source, R.id.rlBg, "field 'rlBg'");
      target.rlBg = finder.castView(view, R.id.rlBg, "field 'rlBg'");
    }

    /**
     * Clears the same five fields that bind sets, dropping the holder's view references.
     */
    @Override public void unbind(T target) {
      target.vTriangle = null;
      target.tvDate = null;
      target.tvStepCount = null;
      target.tvEnergy = null;
      target.rlBg = null;
    }
  }
