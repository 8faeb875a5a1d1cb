/*
 * Connects the two RecyclerView fields of CalculateEnergyActivity to their layout views when
 * ButterKnife.bind runs, and nulls them in unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import com.veldaza.shop_online.R;

public class CalculateEnergyActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.CalculateEnergyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails with the quoted field description if the layout lacks the id or the view is not a
        // RecyclerView.
        view = finder.findRequiredView(source, R.id.rvLeft, "field 'rvLeft'");
        target.rvLeft = finder.castView(view, R.id.rvLeft, "field 'rvLeft'");
        view = finder.findRequiredView(source, R.id.rvRight, "field 'rvRight'");
        target.rvRight = finder.castView(view, R.id.rvRight, "field 'rvRight'");
    }

    @Override
    public void unbind(T target) {
        target.rvLeft = null;
        target.rvRight = null;
    }
}
