/*
 * Connects TechnicianActivity's view fields to the views in its layout, and clears those fields
 * again. bind looks up each layout id in the given source through the ButterKnife finder. It
 * treats every view as required, casts it to the field's declared type and stores it on the
 * target. unbind sets the same thirteen fields back to null.
 */
package com.veldaza.shop_online.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

public class TechnicianActivity$$ViewBinder<T extends TechnicianActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView fetches the view by id, and castView converts
     * it to the field type. The quoted field name goes into the finder's failure message when the
     * id is missing or the type does not match. The local view variable is reused for every field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The refresh layout is bound first; the order of lookups has no effect because each one
        // is independent.
        view = (View) finder.findRequiredView(source, R.id.rlTechnician, "field 'rlTechnician'");
        target.rlTechnician = (TwinklingRefreshLayout) finder.castView(view, R.id.rlTechnician, "field 'rlTechnician'");
        view = (View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
        target.ivEmpty = (ImageView) finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
        target.tvEmptyButton = (TextView) finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
        view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = (View) finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
        target.tvAll = (TextView) finder.castView(view, R.id.tvAll, "field 'tvAll'");
        view = (View) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        target.llAll = (LinearLayout) finder.castView(view, R.id.llAll, "field 'llAll'");
        view = (View) finder.findRequiredView(source, R.id.tvSort, "field 'tvSort'");
        target.tvSort = (TextView) finder.castView(view, R.id.tvSort, "field 'tvSort'");
        view = (View) finder.findRequiredView(source, R.id.llSort, "field 'llSort'");
        target.llSort = (LinearLayout) finder.castView(view, R.id.llSort, "field 'llSort'");
        view = (View) finder.findRequiredView(source, R.id.rvTechnician, "field 'rvTechnician'");
        target.rvTechnician = (RecyclerView) finder.castView(view, R.id.rvTechnician, "field 'rvTechnician'");
        view = (View) finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
        target.ivClear = (ImageView) finder.castView(view, R.id.ivClear, "field 'ivClear'");
    }

    /**
     * Nulls exactly the fields that bind set, so after unbinding the activity holds no reference
     * to the layout's views.
     */
    @Override
    public void unbind(T target) {
        target.rlTechnician = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyButton = null;
        target.llEmpty = null;
        target.ivBack = null;
        target.etSearch = null;
        target.tvAll = null;
        target.llAll = null;
        target.tvSort = null;
        target.llSort = null;
        target.rvTechnician = null;
        target.ivClear = null;

    }
}
