/*
 * Connects each view field of an OrderHolder to the view with the matching id under the given
 * root, and clears those fields again. bind looks up every id through the Finder and stores the
 * result in the holder. unbind nulls the same 24 fields so the holder no longer keeps the views.
 * Both methods must cover the same field list, or a field would stay bound after unbind.
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * The type bound T extends OrderHolder lets the same binder fill any OrderHolder subtype. The
 * fields are written directly, which works because they are package-private and in this package.
 */
public class OrderHolder$$ViewBinder<T extends OrderHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view handed to ButterKnife.bind, which in OrderHolder is the freshly
     * inflated item layout. Each field uses its own lookup, so the order of the pairs below does
     * not matter. The local view is only scratch space between the lookup and the assignment.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout. castView then narrows the view to the field's declared type, such as TextView
        // for tvUnit.
        view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
        target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
        view = finder.findRequiredView(source, R.id.llSingle, "field 'llSingle'");
        target.llSingle = finder.castView(view, R.id.llSingle, "field 'llSingle'");
        view = finder.findRequiredView(source, R.id.llMore, "field 'llMore'");
        target.llMore = finder.castView(view, R.id.llMore, "field 'llMore'");
        view = finder.findRequiredView(source, R.id.hsvMore, "field 'hsvMore'");
        target.hsvMore = finder.castView(view, R.id.hsvMore, "field 'hsvMore'");
        view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
        target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
        view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tvActualMoney, "field 'tvActualMoney'");
        target.tvActualMoney = finder.castView(view, R.id.tvActualMoney, "field 'tvActualMoney'");
        view = finder.findRequiredView(source, R.id.mvCancel, "field 'mvCancel'");
        target.mvCancel = finder.castView(view, R.id.mvCancel, "field 'mvCancel'");
        view = finder.findRequiredView(source, R.id.mvReBuy, "field 'mvReBuy'");
        target.mvReBuy = finder.castView(view, R.id.mvReBuy, "field 'mvReBuy'");
        view = finder.findRequiredView(source, R.id.mvEvaluate, "field 'mvEvaluate'");
        target.mvEvaluate = finder.castView(view, R.id.mvEvaluate, "field 'mvEvaluate'");
        view = finder.findRequiredView(source, R.id.mvConfirm, "field 'mvConfirm'");
        target.mvConfirm = finder.castView(view, R.id.mvConfirm, "field 'mvConfirm'");
        view = finder.findRequiredView(source, R.id.mvPay, "field 'mvPay'");
        target.mvPay = finder.castView(view, R.id.mvPay, "field 'mvPay'");
        view = finder.findRequiredView(source, R.id.mvDelete, "field 'mvDelete'");
        target.mvDelete = finder.castView(view, R.id.mvDelete, "field 'mvDelete'");
        view = finder.findRequiredView(source, R.id.mvSeeEvaluate, "field 'mvSeeEvaluate'");
        target.mvSeeEvaluate = finder.castView(view, R.id.mvSeeEvaluate, "field 'mvSeeEvaluate'");
        view = finder.findRequiredView(source, R.id.mvSeeReport, "field 'mvSeeReport'");
        target.mvSeeReport = finder.castView(view, R.id.mvSeeReport, "field 'mvSeeReport'");
        view = finder.findRequiredView(source, R.id.mvAdditionalEvaluate, "field 'mvAdditionalEvaluate'");
        target.mvAdditionalEvaluate = finder.castView(view, R.id.mvAdditionalEvaluate, "field 'mvAdditionalEvaluate'");
        view = finder.findRequiredView(source, R.id.llMVGroup, "field 'llMVGroup'");
        target.llMVGroup = finder.castView(view, R.id.llMVGroup, "field 'llMVGroup'");
        view = finder.findRequiredView(source, R.id.iv_complete, "field 'iv_complete'");
        target.iv_complete = finder.castView(view, R.id.iv_complete, "field 'iv_complete'");
        // viewLine is declared as a plain View, so it is assigned directly without castView.
        view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.llGroupon, "field 'llGroupon'");
        target.llGroupon = finder.castView(view, R.id.llGroupon, "field 'llGroupon'");
        view = finder.findRequiredView(source, R.id.tvGroupTime, "field 'tvGroupTime'");
        target.tvGroupTime = finder.castView(view, R.id.tvGroupTime, "field 'tvGroupTime'");
        view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
    }

    /**
     * Nulls every field that bind set, including viewLine and the two timer views. A call to
     * initData after this would fail on the first field access.
     */
    @Override
    public void unbind(T target) {
        target.tvUnit = null;
        target.llSingle = null;
        target.llMore = null;
        target.hsvMore = null;
        target.tvOrderStatus = null;
        target.ivProduct = null;
        target.tvProductName = null;
        target.tvCount = null;
        target.tvActualMoney = null;
        target.mvCancel = null;
        target.mvReBuy = null;
        target.mvEvaluate = null;
        target.mvConfirm = null;
        target.mvPay = null;
        target.mvDelete = null;
        target.mvSeeEvaluate = null;
        target.mvSeeReport = null;
        target.mvAdditionalEvaluate = null;
        target.llMVGroup = null;
        target.iv_complete = null;
        target.viewLine = null;
        target.llGroupon = null;
        target.tvGroupTime = null;
        target.tvDuration = null;
    }
}
