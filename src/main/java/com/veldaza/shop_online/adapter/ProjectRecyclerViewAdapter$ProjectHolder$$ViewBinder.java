/*
 * Assigns the six views of a ProjectRecyclerViewAdapter.ProjectHolder by looking each one up in
 * the inflated card by its R.id, and nulls them again on unbind. ButterKnife.bind in the holder's
 * constructor leads here with the card view as source. The adapter's onBindViewHolder then writes
 * to the views through these fields.
 */
package com.veldaza.shop_online.adapter;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ProjectRecyclerViewAdapter$ProjectHolder$$ViewBinder<T extends ProjectRecyclerViewAdapter.ProjectHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required and cast to the field's type. A card layout missing one of these ids
     * therefore stops holder creation instead of leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivProduct = finder.castView(finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'"), R.id.ivProduct, "field 'ivProduct'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
        target.tvSalesCount = finder.castView(finder.findRequiredView(source, R.id.tvSalesCount, "field 'tvSalesCount'"), R.id.tvSalesCount, "field 'tvSalesCount'");
        target.tvCommentCount = finder.castView(finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'"), R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvOldPrice = finder.castView(finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'"), R.id.tvOldPrice, "field 'tvOldPrice'");
    }

    @Override
    public void unbind(T target) {
        target.ivProduct = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvSalesCount = null;
        target.tvCommentCount = null;
        target.tvOldPrice = null;
    }
}
