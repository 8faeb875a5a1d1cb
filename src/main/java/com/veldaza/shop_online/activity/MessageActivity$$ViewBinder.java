/*
 * Connects the notification banner views and the message container of a MessageActivity to their
 * layout ids, and clears them again on unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class MessageActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView and castView call throws if its id is missing from source or the view's
   * type does not match the field, so all four views must exist in the layout.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvOpenNotification = finder.castView((View) finder.findRequiredView(source, R.id.tvOpenNotification, "field 'tvOpenNotification'"), R.id.tvOpenNotification, "field 'tvOpenNotification'");
    target.ivCloseNotification = finder.castView((View) finder.findRequiredView(source, R.id.ivCloseNotification, "field 'ivCloseNotification'"), R.id.ivCloseNotification, "field 'ivCloseNotification'");
    target.llOpenNotification = finder.castView((View) finder.findRequiredView(source, R.id.llOpenNotification, "field 'llOpenNotification'"), R.id.llOpenNotification, "field 'llOpenNotification'");
    target.flMessage = finder.castView((View) finder.findRequiredView(source, R.id.flMessage, "field 'flMessage'"), R.id.flMessage, "field 'flMessage'");
  }

  /**
   * Drops all four view references held by the target.
   */
  @Override
  public void unbind(T target) {
    target.tvOpenNotification = null;
    target.ivCloseNotification = null;
    target.llOpenNotification = null;
    target.flMessage = null;
  }
}
