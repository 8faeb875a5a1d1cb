/*
 * Binds the account screen's views to the activity's fields by resource id, and clears them again
 * on unbind. bind looks up each required view in the source through the finder and casts it to the
 * field's declared type, so a missing or mistyped view fails at bind time with the quoted field
 * name in the message. unbind sets the same fourteen fields back to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by the activity, so the binder can assign its package-visible fields directly from
 * the same package.
 */
public class AccountManagementActivity$$ViewBinder<T extends AccountManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, because each value is only needed until
    // the matching cast.
    View view;
    view = finder.findRequiredView(source, R.id.tvGender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tvGender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tvBirthDay, "field 'tvBirthDay'");
    target.tvBirthDay = finder.castView(view, R.id.tvBirthDay, "field 'tvBirthDay'");
    view = finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tvHeight, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tvWeightStart, "field 'tvWeightStart'");
    target.tvWeightStart = finder.castView(view, R.id.tvWeightStart, "field 'tvWeightStart'");
    view = finder.findRequiredView(source, R.id.tvWeightEnd, "field 'tvWeightEnd'");
    target.tvWeightEnd = finder.castView(view, R.id.tvWeightEnd, "field 'tvWeightEnd'");
    view = finder.findRequiredView(source, R.id.tvSettingTarget, "field 'tvSettingTarget'");
    target.tvSettingTarget = finder.castView(view, R.id.tvSettingTarget, "field 'tvSettingTarget'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.llPhoto, "field 'llPhoto'");
    target.llPhoto = finder.castView(view, R.id.llPhoto, "field 'llPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llName, "field 'llName'");
    target.llName = finder.castView(view, R.id.llName, "field 'llName'");
    view = finder.findRequiredView(source, R.id.tvRealName, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tvRealName, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.llAddress, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.llModifyPass, "field 'llModifyPass'");
    target.llModifyPass = finder.castView(view, R.id.llModifyPass, "field 'llModifyPass'");
  }

  /**
   * unbind has to cover every field that bind assigns, so a field added to one method also needs
   * adding to the other.
   */
  @Override
  public void unbind(T target) {
    target.tvGender = null;
    target.tvBirthDay = null;
    target.tvHeight = null;
    target.tvWeightStart = null;
    target.tvWeightEnd = null;
    target.tvSettingTarget = null;
    target.ivPhoto = null;
    target.llPhoto = null;
    target.tvName = null;
    target.llName = null;
    target.tvRealName = null;
    target.tvNumber = null;
    target.llAddress = null;
    target.llModifyPass = null;
  }
}
