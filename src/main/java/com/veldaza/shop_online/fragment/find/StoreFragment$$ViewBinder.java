/*
 * Connects the nine view fields of a StoreFragment to the views in an inflated layout, and later
 * clears them. bind looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on the target. unbind sets the same nine fields back to
 * null.
 */
package com.veldaza.shop_online.fragment.find;

import android.view.View;

import com.veldaza.shop_online.R;

public class StoreFragment$$ViewBinder<T extends com.veldaza.shop_online.fragment.find.StoreFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is not in source, and the
        // quoted text names the field in that error. So a layout that drops one of these ids
        // breaks here at bind time.
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.ivClear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.ivClear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.rvMenDianList, "field 'rvMenDianList'");
        target.rvMenDianList = finder.castView(view, R.id.rvMenDianList, "field 'rvMenDianList'");
        view = finder.findRequiredView(source, R.id.rlMenDianList, "field 'rlMenDianList'");
        target.rlMenDianList = finder.castView(view, R.id.rlMenDianList, "field 'rlMenDianList'");
        view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
        target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.tvMap, "field 'tvMap'");
        target.tvMap = finder.castView(view, R.id.tvMap, "field 'tvMap'");
    }

    /**
     * Clears every field that bind set, so the fragment stops holding the views. Any use of them
     * after this sees null.
     */
    @Override public void unbind(T target) {
        target.etSearch = null;
        target.ivClear = null;
        target.rvMenDianList = null;
        target.rlMenDianList = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyButton = null;
        target.llEmpty = null;
        target.tvMap = null;
    }
}
