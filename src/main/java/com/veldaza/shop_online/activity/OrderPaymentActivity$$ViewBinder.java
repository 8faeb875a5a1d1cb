/*
 * Fills and clears the view fields of an OrderPaymentActivity for ButterKnife. bind looks up each
 * layout id in the source through the Finder and casts the view to its field's type, and unbind
 * nulls the same eleven fields. These ids and fields must match the @Bind annotations in
 * OrderPaymentActivity, which calls ButterKnife.bind in initView before it touches any field.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.CountDownView;
import com.veldaza.shop_online.view.RestTimeTextView;
import com.veldaza.shop_online.view.TitleView;

/**
 * The binder is typed to T so it also serves subclasses of OrderPaymentActivity. It writes the
 * activity's package-private fields directly, so it must stay in the same package.
 */
public class OrderPaymentActivity$$ViewBinder<T extends OrderPaymentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.llAliPay, "field 'llAliPay'");
        target.llAliPay = (LinearLayout) finder.castView(view, R.id.llAliPay, "field 'llAliPay'");
        view = finder.findRequiredView(source, R.id.llWeChatPay, "field 'llWeChatPay'");
        target.llWeChatPay = (LinearLayout) finder.castView(view, R.id.llWeChatPay, "field 'llWeChatPay'");
        view = finder.findRequiredView(source, R.id.llPosPay, "field 'llPosPay'");
        target.llPosPay = (LinearLayout) finder.castView(view, R.id.llPosPay, "field 'llPosPay'");
        view = finder.findRequiredView(source, R.id.llTLPay, "field 'llTLPay'");
        target.llTLPay = (LinearLayout) finder.castView(view, R.id.llTLPay, "field 'llTLPay'");
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = (TitleView) finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.llGroupon, "field 'llGroupon'");
        target.llGroupon = (LinearLayout) finder.castView(view, R.id.llGroupon, "field 'llGroupon'");
        view = finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
        target.countDownView = (CountDownView) finder.castView(view, R.id.countDownView, "field 'countDownView'");
        view = finder.findRequiredView(source, R.id.llTlLine, "field 'llTlLine'");
        target.llTlLine = (LinearLayout) finder.castView(view, R.id.llTlLine, "field 'llTlLine'");
        view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
        target.rlHead = (RelativeLayout) finder.castView(view, R.id.rlHead, "field 'rlHead'");
        view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
        target.tvDuration = (RestTimeTextView) finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
    }

    /**
     * After this call every bound field is null, so nothing may read the views once the screen has
     * been unbound.
     */
    @Override
    public void unbind(T target) {
        target.tvPrice = null;
        target.llAliPay = null;
        target.llWeChatPay = null;
        target.llPosPay = null;
        target.llTLPay = null;
        target.titleView = null;
        target.llGroupon = null;
        target.countDownView = null;
        target.llTlLine = null;
        target.rlHead = null;
        target.tvDuration = null;
    }
}
