/*
 * Binds the order-writing screen's views to OrderWriteActivity's fields and releases them again.
 * bind looks up each view by resource id in the given source through the Finder, casts it to the
 * field's declared type and assigns it. unbind sets the same fields back to null in the same
 * order. ButterKnife.bind(this) in the activity's initView locates this class and calls bind, so
 * every bound field is filled before the activity's initData touches it.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.NumberView;

/**
 * Generic over the target so ButterKnife can also bind a subclass of OrderWriteActivity. The
 * fields it writes are package-private on the activity, which is why this class lives in the same
 * package.
 */
public class OrderWriteActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.OrderWriteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Each lookup result is handed straight to
        // castView or to a plain View field before the next lookup overwrites it.
        View view;
        // viewLine is declared as a plain View, so the looked-up view is assigned without a
        // castView step.
        view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.viewLine = view;
        view = finder.findRequiredView(source, R.id.ivIconAdd, "field 'ivIconAdd'");
        // castView casts to the field's declared type, ImageView here. A view of a different class
        // under this id makes binding fail with the same field description rather than a bare
        // ClassCastException later.
        target.ivIconAdd = finder.castView(view, R.id.ivIconAdd, "field 'ivIconAdd'");
        view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
        // Both address rows are required even though the activity shows only one of them at a
        // time. It toggles rlAddAddress and rlAddress by visibility, depending on whether an
        // address is known.
        view = finder.findRequiredView(source, R.id.rlAddAddress, "field 'rlAddAddress'");
        target.rlAddAddress = finder.castView(view, R.id.rlAddAddress, "field 'rlAddAddress'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.ivIconAddress, "field 'ivIconAddress'");
        target.ivIconAddress = finder.castView(view, R.id.ivIconAddress, "field 'ivIconAddress'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
        target.rlAddress = finder.castView(view, R.id.rlAddress, "field 'rlAddress'");
        // The product summary views are filled once by the activity's setData from the detail bean
        // after the first price reply.
        view = finder.findRequiredView(source, R.id.ivProduct, "field 'ivProduct'");
        target.ivProduct = finder.castView(view, R.id.ivProduct, "field 'ivProduct'");
        view = finder.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tvProductName, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tvColor, "field 'tvColor'");
        target.tvColor = finder.castView(view, R.id.tvColor, "field 'tvColor'");
        view = finder.findRequiredView(source, R.id.tvSpec, "field 'tvSpec'");
        target.tvSpec = finder.castView(view, R.id.tvSpec, "field 'tvSpec'");
        view = finder.findRequiredView(source, R.id.tvUnits, "field 'tvUnits'");
        target.tvUnits = finder.castView(view, R.id.tvUnits, "field 'tvUnits'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, R.id.tvOrderNumber, "field 'tvOrderNumber'");
        view = finder.findRequiredView(source, R.id.rlSingle, "field 'rlSingle'");
        target.rlSingle = finder.castView(view, R.id.rlSingle, "field 'rlSingle'");
        view = finder.findRequiredView(source, R.id.llProductGroup, "field 'llProductGroup'");
        target.llProductGroup = finder.castView(view, R.id.llProductGroup, "field 'llProductGroup'");
        view = finder.findRequiredView(source, R.id.tvMoreCount, "field 'tvMoreCount'");
        target.tvMoreCount = finder.castView(view, R.id.tvMoreCount, "field 'tvMoreCount'");
        view = finder.findRequiredView(source, R.id.llMore, "field 'llMore'");
        target.llMore = finder.castView(view, R.id.llMore, "field 'llMore'");
        // nvCount is the app's NumberView count stepper. The activity registers itself as its
        // change listener and reads the current count back from it.
        view = finder.findRequiredView(source, R.id.nvCount, "field 'nvCount'");
        target.nvCount = finder.castView(view, R.id.nvCount, "field 'nvCount'");
        view = finder.findRequiredView(source, R.id.llBuyCount, "field 'llBuyCount'");
        target.llBuyCount = finder.castView(view, R.id.llBuyCount, "field 'llBuyCount'");
        // The invoice row: the activity writes the chosen invoice title into tvInvoice, and a
        // click on llInvoice opens one of the invoice pickers.
        view = finder.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice'");
        target.tvInvoice = finder.castView(view, R.id.tvInvoice, "field 'tvInvoice'");
        view = finder.findRequiredView(source, R.id.llInvoice, "field 'llInvoice'");
        target.llInvoice = finder.castView(view, R.id.llInvoice, "field 'llInvoice'");
        // The coupon row views are rewritten by the activity's refreshCouponStatus each time the
        // coupon count or selection changes.
        view = finder.findRequiredView(source, R.id.tvCouponCount, "field 'tvCouponCount'");
        target.tvCouponCount = finder.castView(view, R.id.tvCouponCount, "field 'tvCouponCount'");
        view = finder.findRequiredView(source, R.id.tvNoCoupon, "field 'tvNoCoupon'");
        target.tvNoCoupon = finder.castView(view, R.id.tvNoCoupon, "field 'tvNoCoupon'");
        view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon'");
        target.llCoupon = finder.castView(view, R.id.llCoupon, "field 'llCoupon'");
        // The points row views are reset by setPointData and rewritten when the user picks an
        // amount from the wheel dialog.
        view = finder.findRequiredView(source, R.id.tvPointHint, "field 'tvPointHint'");
        target.tvPointHint = finder.castView(view, R.id.tvPointHint, "field 'tvPointHint'");
        view = finder.findRequiredView(source, R.id.ivPointArrow, "field 'ivPointArrow'");
        target.ivPointArrow = finder.castView(view, R.id.ivPointArrow, "field 'ivPointArrow'");
        view = finder.findRequiredView(source, R.id.tvPointTotal, "field 'tvPointTotal'");
        target.tvPointTotal = finder.castView(view, R.id.tvPointTotal, "field 'tvPointTotal'");
        view = finder.findRequiredView(source, R.id.llSelectPoint, "field 'llSelectPoint'");
        target.llSelectPoint = finder.castView(view, R.id.llSelectPoint, "field 'llSelectPoint'");
        // The price summary views are rewritten by setData, initFreight, refreshCouponStatus and
        // the point selector whenever the amount to pay changes.
        view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tvSavePrice, "field 'tvSavePrice'");
        target.tvSavePrice = finder.castView(view, R.id.tvSavePrice, "field 'tvSavePrice'");
        view = finder.findRequiredView(source, R.id.llSavePrice, "field 'llSavePrice'");
        target.llSavePrice = finder.castView(view, R.id.llSavePrice, "field 'llSavePrice'");
        view = finder.findRequiredView(source, R.id.tvExpressPrice, "field 'tvExpressPrice'");
        target.tvExpressPrice = finder.castView(view, R.id.tvExpressPrice, "field 'tvExpressPrice'");
        view = finder.findRequiredView(source, R.id.llFreight, "field 'llFreight'");
        target.llFreight = finder.castView(view, R.id.llFreight, "field 'llFreight'");
        view = finder.findRequiredView(source, R.id.tvCouponSubMoney, "field 'tvCouponSubMoney'");
        target.tvCouponSubMoney = finder.castView(view, R.id.tvCouponSubMoney, "field 'tvCouponSubMoney'");
        view = finder.findRequiredView(source, R.id.llCouponMoney, "field 'llCouponMoney'");
        target.llCouponMoney = finder.castView(view, R.id.llCouponMoney, "field 'llCouponMoney'");
        view = finder.findRequiredView(source, R.id.tvPointSubMoney, "field 'tvPointSubMoney'");
        target.tvPointSubMoney = finder.castView(view, R.id.tvPointSubMoney, "field 'tvPointSubMoney'");
        view = finder.findRequiredView(source, R.id.llPointSave, "field 'llPointSave'");
        target.llPointSave = finder.castView(view, R.id.llPointSave, "field 'llPointSave'");
        // The agreement checkbox toggles whether tvCommit is enabled. The activity only attaches
        // its click listener after the first price reply.
        view = finder.findRequiredView(source, R.id.ivCheckImg, "field 'ivCheckImg'");
        target.ivCheckImg = finder.castView(view, R.id.ivCheckImg, "field 'ivCheckImg'");
        view = finder.findRequiredView(source, R.id.tvTiaoKuan, "field 'tvTiaoKuan'");
        target.tvTiaoKuan = finder.castView(view, R.id.tvTiaoKuan, "field 'tvTiaoKuan'");
        view = finder.findRequiredView(source, R.id.tvActualMoney, "field 'tvActualMoney'");
        target.tvActualMoney = finder.castView(view, R.id.tvActualMoney, "field 'tvActualMoney'");
        view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
        // llCouponLine is declared as a plain View, so no cast is needed. The activity only
        // changes its visibility, together with llCoupon.
        view = finder.findRequiredView(source, R.id.llCouponLine, "field 'llCouponLine'");
        target.llCouponLine = view;
        // llGiftGroup is emptied and refilled with one inflated row per gift on every price reply.
        view = finder.findRequiredView(source, R.id.llGiftGroup, "field 'llGiftGroup'");
        target.llGiftGroup = finder.castView(view, R.id.llGiftGroup, "field 'llGiftGroup'");
    }

    @Override
    public void unbind(T target) {
        // The order matches bind. The two lists must be kept in step when a binding is added or
        // removed.
        target.viewLine = null;
        target.ivIconAdd = null;
        target.ivArrow = null;
        target.rlAddAddress = null;
        target.tvName = null;
        target.tvNumber = null;
        target.ivIconAddress = null;
        target.tvAddress = null;
        target.rlAddress = null;
        target.ivProduct = null;
        target.tvProductName = null;
        target.tvType = null;
        target.tvColor = null;
        target.tvSpec = null;
        target.tvUnits = null;
        target.tvPrice = null;
        target.tvOrderNumber = null;
        target.rlSingle = null;
        target.llProductGroup = null;
        target.tvMoreCount = null;
        target.llMore = null;
        target.nvCount = null;
        target.llBuyCount = null;
        target.tvInvoice = null;
        target.llInvoice = null;
        target.tvCouponCount = null;
        target.tvNoCoupon = null;
        target.llCoupon = null;
        target.tvPointHint = null;
        target.ivPointArrow = null;
        target.tvPointTotal = null;
        target.llSelectPoint = null;
        target.tvTotalPrice = null;
        target.tvSavePrice = null;
        target.llSavePrice = null;
        target.tvExpressPrice = null;
        target.llFreight = null;
        target.tvCouponSubMoney = null;
        target.llCouponMoney = null;
        target.tvPointSubMoney = null;
        target.llPointSave = null;
        target.ivCheckImg = null;
        target.tvTiaoKuan = null;
        target.tvActualMoney = null;
        target.tvCommit = null;
        target.llCouponLine = null;
        target.llGiftGroup = null;
    }
}
