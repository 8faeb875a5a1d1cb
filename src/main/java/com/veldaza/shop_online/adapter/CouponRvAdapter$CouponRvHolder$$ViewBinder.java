/*
 * Binds the coupon row holder's fourteen views: `bind` finds each one by id in `source`, casts it
 * to `TextView`, `ImageView` or `LinearLayout`, and assigns it to the matching field. `unbind`
 * nulls the same fourteen fields.
 */
package com.veldaza.shop_online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * Any `CouponRvHolder` or subclass can be filled, since only fields declared on the holder are
 * written.
 */
public class CouponRvAdapter$CouponRvHolder$$ViewBinder<T extends CouponRvAdapter.CouponRvHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * All lookups are required: a missing id or a view of the wrong class raises an error naming
     * the field from the quoted description, so the row layout must contain every id listed here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvInstruction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvInstruction, "field 'tvInstruction'"), R.id.tvInstruction, "field 'tvInstruction'");
        target.tvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'"), R.id.tvMoney, "field 'tvMoney'");
        target.tvMoneyUseInstruction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMoneyUseInstruction, "field 'tvMoneyUseInstruction'"), R.id.tvMoneyUseInstruction, "field 'tvMoneyUseInstruction'");
        // Container views are cast to `LinearLayout`, so the layout must use that class, or a
        // subclass, for these ids.
        target.llTopLeft = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTopLeft, "field 'llTopLeft'"), R.id.llTopLeft, "field 'llTopLeft'");
        target.tvTitleLeft = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleLeft, "field 'tvTitleLeft'"), R.id.tvTitleLeft, "field 'tvTitleLeft'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
        target.tvOpenInstruction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOpenInstruction, "field 'tvOpenInstruction'"), R.id.tvOpenInstruction, "field 'tvOpenInstruction'");
        target.llTopRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTopRight, "field 'llTopRight'"), R.id.llTopRight, "field 'llTopRight'");
        target.llTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llTop, "field 'llTop'"), R.id.llTop, "field 'llTop'");
        target.ivCheckStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivCheckStatus, "field 'ivCheckStatus'"), R.id.ivCheckStatus, "field 'ivCheckStatus'");
        target.ivUseStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivUseStatus, "field 'ivUseStatus'"), R.id.ivUseStatus, "field 'ivUseStatus'");
        target.tvSingleCoupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSingleCoupon, "field 'tvSingleCoupon'"), R.id.tvSingleCoupon, "field 'tvSingleCoupon'");
        target.llMarkTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llMarkTop, "field 'llMarkTop'"), R.id.llMarkTop, "field 'llMarkTop'");
    }

    /**
     * Releases the holder's view references by clearing exactly the fields that `bind` assigned.
     */
    @Override
    public void unbind(T target) {
        target.tvInstruction = null;
        target.tvMoney = null;
        target.tvMoneyUseInstruction = null;
        target.llTopLeft = null;
        target.tvTitleLeft = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.tvOpenInstruction = null;
        target.llTopRight = null;
        target.llTop = null;
        target.ivCheckStatus = null;
        target.ivUseStatus = null;
        target.tvSingleCoupon = null;
        target.llMarkTop = null;
    }
}
