/*
 * Binds the rvStepHistory view of a MonthStepFragment from the given source by its id and clears
 * the field again on unbind; findRequiredView fails when the id is absent.
 */
package com.veldaza.shop_online.fragment.step;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class MonthStepFragment$$ViewBinder<T extends MonthStepFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvStepHistory, "field 'rvStepHistory'");
        target.rvStepHistory = finder.castView(view, R.id.rvStepHistory, "field 'rvStepHistory'");
    }

    @Override
    public void unbind(T target) {
        target.rvStepHistory = null;
    }
}
