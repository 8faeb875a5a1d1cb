/*
 * Butterknife binder for InvitationActivity. bind looks up the four share-option layouts by id and
 * assigns them to the activity's fields, and unbind clears those fields again.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when an id is missing from the
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.llCode, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.llCode, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.llWeChat, "field 'llWeChat'");
    target.llWeChat = finder.castView(view, R.id.llWeChat, "field 'llWeChat'");
    view = finder.findRequiredView(source, R.id.llFriend, "field 'llFriend'");
    target.llFriend = finder.castView(view, R.id.llFriend, "field 'llFriend'");
    view = finder.findRequiredView(source, R.id.llMessage, "field 'llMessage'");
    target.llMessage = finder.castView(view, R.id.llMessage, "field 'llMessage'");
  }

  /**
   * After this, each of the four fields reads null.
   */
  @Override
  public void unbind(T target) {
    target.llCode = null;
    target.llWeChat = null;
    target.llFriend = null;
    target.llMessage = null;
  }
}
