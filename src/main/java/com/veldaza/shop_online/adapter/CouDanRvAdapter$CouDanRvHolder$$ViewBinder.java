/*
 * Binds the coupon-list row holder's seven views: `bind` looks each one up by resource id in
 * `source`, casts it and stores it in the matching holder field, and `unbind` sets all seven
 * fields back to null.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * The type parameter lets this binder fill any `CouDanRvHolder`, including subclasses, because it
 * only writes the fields declared there.
 */
public class CouDanRvAdapter$CouDanRvHolder$$ViewBinder<T extends CouDanRvAdapter.CouDanRvHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so if the inflated row lacks an id or the view has the wrong class,
     * ButterKnife raises an error whose text uses the quoted field description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivProduct = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'"), R.id.ivProduct, "field 'ivProduct'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
        target.tvSalesCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSalesCount, "field 'tvSalesCount'"), R.id.tvSalesCount, "field 'tvSalesCount'");
        target.tvCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'"), R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvOldPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'"), R.id.tvOldPrice, "field 'tvOldPrice'");
        target.ivAddCart = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivAddCart, "field 'ivAddCart'"), R.id.ivAddCart, "field 'ivAddCart'");
    }

    /**
     * Clears the same seven fields that `bind` sets, so the holder no longer keeps references to
     * the row's views.
     */
    @Override
    public void unbind(T target) {
        target.ivProduct = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvSalesCount = null;
        target.tvCommentCount = null;
        target.tvOldPrice = null;
        target.ivAddCart = null;
    }
}
