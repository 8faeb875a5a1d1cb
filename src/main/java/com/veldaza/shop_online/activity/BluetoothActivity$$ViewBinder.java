/*
 * Binds the widgets of BluetoothActivity's layout to its package-visible fields and clears them
 * again. bind looks up each id in source and stores the result on target, and unbind sets the same
 * eight fields back to null. Every lookup uses findRequiredView, so a layout missing one of these
 * ids fails when bind runs rather than leaving a null field behind. The cast descriptions name the
 * field, so a failure message says which one went wrong.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class BluetoothActivity$$ViewBinder<T extends BluetoothActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. Each id is resolved first and then cast to
        // its field's widget type through finder.castView.
        View view;
        view = (View) finder.findRequiredView(source, R.id.llHealthyTitle, "field 'llHealthyTitle'");
        target.llHealthyTitle = (LinearLayout) finder.castView(view, R.id.llHealthyTitle, "field 'llHealthyTitle'");
        view = (View) finder.findRequiredView(source, R.id.vState, "field 'vState'");
        // vState and view_line are declared as plain View, so they are assigned directly without
        // castView.
        target.vState = view;
        view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.el_expanListview, "field 'el_expanListview'");
        target.el_expanListview = (ExpandableListView)finder.castView(view, R.id.el_expanListview, "field 'el_expanListview'");
        view = (View) finder.findRequiredView(source, R.id.bt_baocun, "field 'bt_baocun'");
        target.bt_baocun = (Button) finder.castView(view, R.id.bt_baocun, "field 'bt_baocun'");
        view = (View) finder.findRequiredView(source, R.id.bt_atOnce, "field 'bt_atOnce'");
        target.bt_atOnce = (Button) finder.castView(view, R.id.bt_atOnce, "field 'bt_atOnce'");
        view = (View) finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.view_line = view;
    }

    @Override
    public void unbind(T target) {
        // Releases exactly the fields bind filled, so the activity holds no references to views
        // from a torn-down layout.
        target.llHealthyTitle = null;
        target.vState = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.el_expanListview = null;
        target.bt_baocun = null;
        target.bt_atOnce = null;
        target.view_line = null;
    }
}
