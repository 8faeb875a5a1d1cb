/*
 * Binds the fragment's expandable list field to its layout view by id, with the finder reporting
 * the view as required, and clears that field again in unbind so the fragment no longer holds the
 * view.
 */
package com.veldaza.shop_online.fragment.healthyreport;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * 健康报告
 */
public class HealthyReportFragment$$ViewBinder<T extends HealthyReportFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.el_expanListview, "field 'el_expanListview'");
        target.el_expanListview = (ExpandableListView) finder.castView(view, R.id.el_expanListview, "field 'el_expanListview'");
    }

    @Override
    public void unbind(T target) {
        target.el_expanListview = null;
    }
}
