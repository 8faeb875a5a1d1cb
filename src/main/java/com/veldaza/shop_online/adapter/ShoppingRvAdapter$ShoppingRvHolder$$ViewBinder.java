/*
 * Attaches the ten views of a product card to a ShoppingRvHolder. bind looks each one up by id in
 * source through the finder, casts it to the field's declared type and assigns it. unbind sets all
 * ten fields back to null. ButterKnife.bind in the holder constructor drives bind, so the fields
 * are set before that constructor reads ivProduct.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class ShoppingRvAdapter$ShoppingRvHolder$$ViewBinder<T extends ShoppingRvAdapter.ShoppingRvHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a layout without one of these ids makes bind fail with the
        // given field description instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
        target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvSalesCount, "field 'tvSalesCount'");
        target.tvSalesCount = finder.castView(view, R.id.tvSalesCount, "field 'tvSalesCount'");
        view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.llMarkGroup, "field 'llMarkGroup'");
        target.llMarkGroup = finder.castView(view, R.id.llMarkGroup, "field 'llMarkGroup'");
        // The three mark labels are bound apart from their container llMarkGroup, so the adapter
        // can hide the group and each label on its own.
        view = finder.findRequiredView(source, R.id.tvMark1, "field 'tvMark1'");
        target.tvMark1 = finder.castView(view, R.id.tvMark1, "field 'tvMark1'");
        view = finder.findRequiredView(source, R.id.tvMark2, "field 'tvMark2'");
        target.tvMark2 = finder.castView(view, R.id.tvMark2, "field 'tvMark2'");
        view = finder.findRequiredView(source, R.id.tvMark3, "field 'tvMark3'");
        target.tvMark3 = finder.castView(view, R.id.tvMark3, "field 'tvMark3'");
        view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
        target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field releases the holder's references to the card's views.
        target.ivProduct = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvSalesCount = null;
        target.tvCommentCount = null;
        target.llMarkGroup = null;
        target.tvMark1 = null;
        target.tvMark2 = null;
        target.tvMark3 = null;
        target.tvOldPrice = null;
    }
}
