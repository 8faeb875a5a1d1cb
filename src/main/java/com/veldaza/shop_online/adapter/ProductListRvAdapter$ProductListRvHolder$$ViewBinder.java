/*
 * Fills each view field of a ProductListRvAdapter.ProductListRvHolder from the row's item layout,
 * and clears those fields again later. ButterKnife.bind, called in the holder's constructor,
 * reaches bind here with the row view as source. Each field is looked up by its R.id and cast to
 * the field's declared type. unbind is the reverse step and sets the same eight fields back to
 * null.
 */
package com.veldaza.shop_online.adapter;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ProductListRvAdapter$ProductListRvHolder$$ViewBinder<T extends ProductListRvAdapter.ProductListRvHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If the layout lacks any of the eight ids, or holds one under
     * another view type, this fails while the holder is being built instead of leaving a null
     * field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivProduct = finder.castView(finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'"), R.id.ivProduct, "field 'ivProduct'");
        target.tvProductName = finder.castView(finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'"), R.id.tvProductName, "field 'tvProductName'");
        target.tvType = finder.castView(finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
        target.tvColor = finder.castView(finder.findRequiredView(source, R.id.tvColor, "field 'tvColor'"), R.id.tvColor, "field 'tvColor'");
        target.tvSpec = finder.castView(finder.findRequiredView(source, R.id.tvSpec, "field 'tvSpec'"), R.id.tvSpec, "field 'tvSpec'");
        target.tvUnits = finder.castView(finder.findRequiredView(source, R.id.tvUnits, "field 'tvUnits'"), R.id.tvUnits, "field 'tvUnits'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
        target.tvOrderNumber = finder.castView(finder.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber'"), R.id.tvOrderNumber, "field 'tvOrderNumber'");
    }

    /**
     * After this each field reads null, so the holder's views must not be touched until bind runs
     * again.
     */
    @Override
    public void unbind(T target) {
        target.ivProduct = null;
        target.tvProductName = null;
        target.tvType = null;
        target.tvColor = null;
        target.tvSpec = null;
        target.tvUnits = null;
        target.tvPrice = null;
        target.tvOrderNumber = null;
    }
}
