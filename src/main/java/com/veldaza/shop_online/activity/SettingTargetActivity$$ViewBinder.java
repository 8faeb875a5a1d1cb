/*
 * Connects the target-weight screen's label, ruler and complete button to fields of a
 * SettingTargetActivity by layout id, casting each to its field type; unbind sets those three
 * fields back to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.DecimalScaleRulerView;

public class SettingTargetActivity$$ViewBinder<T extends SettingTargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNewWeight, "field 'tvNewWeight'");
    target.tvNewWeight = finder.castView(view, R.id.tvNewWeight, "field 'tvNewWeight'");
    // A missing id makes findRequiredView fail with a message naming the quoted field, so the
    // layout must supply all three ids.
    view = finder.findRequiredView(source, R.id.ruler, "field 'ruler'");
    target.ruler = finder.castView(view, R.id.ruler, "field 'ruler'");
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tvComplete, "field 'tvComplete'");
  }

  @Override public void unbind(T target) {
    target.tvNewWeight = null;
    target.ruler = null;
    target.tvComplete = null;
  }
}
