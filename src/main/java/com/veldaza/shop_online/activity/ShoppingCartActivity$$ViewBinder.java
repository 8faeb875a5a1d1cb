/*
 * Binds the fifteen views of the shopping cart screen to the matching fields of a
 * ShoppingCartActivity by resource id, and sets the same fields back to null when unbinding. bind
 * must run before the activity touches any of these fields, and nothing may use them after unbind.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;

/**
 * ButterKnife's generated-style binder. The type parameter lets any subclass of
 * ShoppingCartActivity reuse the same field assignments.
 */
public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup. Each view is found, then cast into
        // its field type before the next lookup.
        View view;
        // findRequiredView fails with an error naming the quoted field if the layout has no view
        // with this id. A missing id therefore stops binding instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.rlShoppingCart, "field 'rlShoppingCart'");
        // castView converts the view to the declared field type, here TwinklingRefreshLayout. A
        // view of the wrong class is reported with the same field description.
        target.rlShoppingCart = finder.castView(view, R.id.rlShoppingCart, "field 'rlShoppingCart'");
        view = finder.findRequiredView(source, R.id.lvShoppingCart, "field 'lvShoppingCart'");
        target.lvShoppingCart = finder.castView(view, R.id.lvShoppingCart, "field 'lvShoppingCart'");
        view = finder.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.ivEmpty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
        view = finder.findRequiredView(source, R.id.tvEmptyButton, "field 'tvEmptyButton'");
        target.tvEmptyButton = finder.castView(view, R.id.tvEmptyButton, "field 'tvEmptyButton'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll'");
        target.tvSelectAll = finder.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'");
        view = finder.findRequiredView(source, R.id.tvAllPrice, "field 'tvAllPrice'");
        target.tvAllPrice = finder.castView(view, R.id.tvAllPrice, "field 'tvAllPrice'");
        view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay'");
        target.tvPay = finder.castView(view, R.id.tvPay, "field 'tvPay'");
        view = finder.findRequiredView(source, R.id.llCartBottom, "field 'llCartBottom'");
        target.llCartBottom = finder.castView(view, R.id.llCartBottom, "field 'llCartBottom'");
        view = finder.findRequiredView(source, R.id.tvSavePrice, "field 'tvSavePrice'");
        target.tvSavePrice = finder.castView(view, R.id.tvSavePrice, "field 'tvSavePrice'");
        view = finder.findRequiredView(source, R.id.llCouDanHint, "field 'llCouDanHint'");
        target.llCouDanHint = finder.castView(view, R.id.llCouDanHint, "field 'llCouDanHint'");
        view = finder.findRequiredView(source, R.id.tvCouDanHint, "field 'tvCouDanHint'");
        target.tvCouDanHint = finder.castView(view, R.id.tvCouDanHint, "field 'tvCouDanHint'");
        view = finder.findRequiredView(source, R.id.llCouDan, "field 'llCouDan'");
        target.llCouDan = finder.castView(view, R.id.llCouDan, "field 'llCouDan'");
        view = finder.findRequiredView(source, R.id.tvCouDan, "field 'tvCouDan'");
        target.tvCouDan = finder.castView(view, R.id.tvCouDan, "field 'tvCouDan'");
    }

    /**
     * Must clear exactly the fields that bind set. A field added to bind but left out here would
     * keep its view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.rlShoppingCart = null;
        target.lvShoppingCart = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvEmptyButton = null;
        target.llEmpty = null;
        target.tvSelectAll = null;
        target.tvAllPrice = null;
        target.tvPay = null;
        target.llCartBottom = null;
        target.tvSavePrice = null;
        target.llCouDanHint = null;
        target.tvCouDanHint = null;
        target.llCouDan = null;
        target.tvCouDan = null;
    }
}
