package com.veldaza.shop_online.fragment.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class ShoppingFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.find.ShoppingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so every bound id must exist in the fragment's
    // layout.
    view = finder.findRequiredView(source, R.id.rvShopping, "field 'rvShopping'");
    target.rvShopping = finder.castView(view, R.id.rvShopping, "field 'rvShopping'");
    view = finder.findRequiredView(source, R.id.rlShopping, "field 'rlShopping'");
    target.rlShopping = finder.castView(view, R.id.rlShopping, "field 'rlShopping'");
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    // Fields declared as plain View are assigned without a cast.
    target.vState = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.tvUnreadCount, "field 'tvUnreadCount'");
    target.tvUnreadCount = finder.castView(view, R.id.tvUnreadCount, "field 'tvUnreadCount'");
    view = finder.findRequiredView(source, R.id.vTitleLine, "field 'vTitleLine'");
    target.vTitleLine = view;
    view = finder.findRequiredView(source, R.id.llHealthyTitle, "field 'llHealthyTitle'");
    target.llHealthyTitle = finder.castView(view, R.id.llHealthyTitle, "field 'llHealthyTitle'");
    view = finder.findRequiredView(source, R.id.rlCart, "field 'rlCart'");
    target.rlCart = finder.castView(view, R.id.rlCart, "field 'rlCart'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.vMsgBg, "field 'vMsgBg'");
    target.vMsgBg = view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    target.rvShopping = null;
    target.rlShopping = null;
    target.vState = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.tvUnreadCount = null;
    target.vTitleLine = null;
    target.llHealthyTitle = null;
    target.rlCart = null;
    target.tvCount = null;
    target.vMsgBg = null;
    target.ivBack = null;
  }
}
