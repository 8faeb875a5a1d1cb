/*
 * Fills PerfectDataSecondActivity's birthday label, picker container and Next button fields by
 * finding each view id in the source and casting it to the field's type. findRequiredView fails
 * with the quoted field name if a view is missing, and unbind sets the same three fields back to
 * null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class PerfectDataSecondActivity$$ViewBinder<T extends PerfectDataSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.tvBirthDay = finder.castView((View) finder.findRequiredView(source, R.id.tvBirthDay, "field 'tvBirthDay'"), R.id.tvBirthDay, "field 'tvBirthDay'");
    target.flTimeGroup = finder.castView((View) finder.findRequiredView(source, R.id.flTimeGroup, "field 'flTimeGroup'"), R.id.flTimeGroup, "field 'flTimeGroup'");
    target.tvNext = finder.castView((View) finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'"), R.id.tvNext, "field 'tvNext'");
  }

  @Override
  public void unbind(T target) {
    target.tvBirthDay = null;
    target.flTimeGroup = null;
    target.tvNext = null;
  }
}
