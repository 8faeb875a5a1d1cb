/*
 * Connects the five views of an activity-notification row to ActiveNotificationHolder's fields and
 * clears them again. bind finds each id in the source view and casts it to the type of the target
 * field. unbind sets the same five fields to null so the holder stops referencing the row's views.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

public class ActiveNotificationHolder$$ViewBinder<T extends com.veldaza.shop_online.holder.ActiveNotificationHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each description string names the field in the
        // error raised when its id is absent or its view has the wrong type.
        View view;
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, com.veldaza.shop_online.R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, com.veldaza.shop_online.R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, com.veldaza.shop_online.R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, com.veldaza.shop_online.R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, com.veldaza.shop_online.R.id.ivImg, "field 'ivImg'");
        target.ivImg = finder.castView(view, com.veldaza.shop_online.R.id.ivImg, "field 'ivImg'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvPrice = null;
        target.ivImg = null;
    }
}
