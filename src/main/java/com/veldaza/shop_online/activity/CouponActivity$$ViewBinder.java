/*
 * Generated ButterKnife binder for CouponActivity that looks up the tab indicator and the coupon
 * ViewPager in the inflated layout, casts each to its field type and stores it on the activity;
 * unbind clears both fields.
 */
package com.veldaza.shop_online.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field if the layout has no view with
        // this id, so a missing view is caught when binding rather than at first use.
        target.indicator = (MagicIndicator) finder.castView(
                (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"),
                R.id.indicator, "field 'indicator'");
        target.vpCoupon = (ViewPager) finder.castView(
                (View) finder.findRequiredView(source, R.id.vpCoupon, "field 'vpCoupon'"),
                R.id.vpCoupon, "field 'vpCoupon'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views.
        target.indicator = null;
        target.vpCoupon = null;
    }
}
