/*
 * Binds the gender checkbox, height label, ruler, next button and title bar of the first profile
 * screen into the target's fields. unbind sets all five back to null.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import com.veldaza.shop_online.R;

public class PerfectDataFirstActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.PerfectDataFirstActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cbSex, "field 'cbSex'");
        target.cbSex = finder.castView(view, R.id.cbSex, "field 'cbSex'");
        view = finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight'");
        target.tvHeight = finder.castView(view, R.id.tvHeight, "field 'tvHeight'");
        view = finder.findRequiredView(source, R.id.ruler, "field 'ruler'");
        target.ruler = finder.castView(view, R.id.ruler, "field 'ruler'");
        view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
        target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    }

    /**
     * Clears the same five fields that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.cbSex = null;
        target.tvHeight = null;
        target.ruler = null;
        target.tvNext = null;
        target.titleView = null;
    }
}
