/*
 * Connects ServiceRecordFragment's five annotated view fields to the views in its layout through
 * ButterKnife's Finder, and clears them in unbind.
 */
package com.veldaza.shop_online.fragment.servicedetail;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ServiceRecordFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.servicedetail.ServiceRecordFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If an id is missing from source, findRequiredView fails with an exception naming the
        // quoted field. castView then converts each view to the type of its field.
        target.rvServiceDetail = finder.castView((View) finder.findRequiredView(source, R.id.rvServiceDetail, "field 'rvServiceDetail'"), R.id.rvServiceDetail, "field 'rvServiceDetail'");
        target.ivEmpty = finder.castView((View) finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'"), R.id.ivEmpty, "field 'ivEmpty'");
        target.tvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmptyButton = finder.castView((View) finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'"), R.id.tvEmptyButton, "field 'tvEmptyButton'");
        target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding drops the fragment's references to all five views, so bind has to run again
        // before they are used.
        target.rvServiceDetail = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyButton = null;
        target.llEmpty = null;
    }
}
