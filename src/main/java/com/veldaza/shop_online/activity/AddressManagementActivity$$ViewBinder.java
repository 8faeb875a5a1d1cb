/*
 * Connects the address screen's layout to its fields: bind looks up each of six required views by
 * id in source and casts it into the matching field of the activity, and unbind sets those same
 * six fields back to null.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;

public class AddressManagementActivity$$ViewBinder<T extends AddressManagementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so if the layout lacks the id, ButterKnife fails here and uses
        // the quoted field name in its error message.
        view = finder.findRequiredView(source, R.id.rvAddress, "field 'rvAddress'");
        target.rvAddress = finder.castView(view, R.id.rvAddress, "field 'rvAddress'");
        view = finder.findRequiredView(source, R.id.llAddAddress, "field 'llAddAddress'");
        target.llAddAddress = finder.castView(view, R.id.llAddAddress, "field 'llAddAddress'");
        view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
        target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
        target.llAddress = finder.castView(view, R.id.llAddress, "field 'llAddress'");
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, so the activity holds no views after unbinding.
        target.rvAddress = null;
        target.llAddAddress = null;
        target.tvAdd = null;
        target.llEmpty = null;
        target.llAddress = null;
        target.titleView = null;
    }
}
