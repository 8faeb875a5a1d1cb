/*
 * Connects every view field of OrderDetailActivity to its view in the inflated layout, and later
 * releases those references, for the ButterKnife binder. bind works through the fields in one
 * fixed sequence. For each id it asks the finder for a required view inside source, casts it to
 * the field's declared type and stores it on target. unbind sets the same fields to null in the
 * same sequence. bind must run before the activity reads any of these fields; OrderDetailActivity
 * does this by calling ButterKnife.bind(this) right after setContentView in initView.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.MarkView;
import com.veldaza.shop_online.view.ObservableScrollView;
import com.veldaza.shop_online.view.PhotoGroup;
import com.veldaza.shop_online.view.RestTimeTextView;
import com.veldaza.shop_online.view.TimeTextView;
import com.veldaza.shop_online.view.TitleView;

/**
 * The bound T accepts OrderDetailActivity or a subclass. The binder assigns the activity's fields
 * directly, so those fields must stay non-private; they are package-private in the activity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup throws an exception carrying its quoted description, such as field
   * 'llPayType', when that id is missing from the inflated layout. Binding then stops at that
   * field: fields assigned earlier in this method stay set and all later ones stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. It only carries the found view from
    // findRequiredView to castView and is never kept.
    View view;
    // These are the pay type, pay number, pay time, send time and deal time rows. setData hides
    // all five when the order status is "1" or "6". It also hides the send time row when orderType
    // and comboForm are both "2".
    view = finder.findRequiredView(source, R.id.llPayType, "field 'llPayType'");
    target.llPayType = finder.castView(view, R.id.llPayType, "field 'llPayType'");
    view = finder.findRequiredView(source, R.id.llPayNo, "field 'llPayNo'");
    target.llPayNo = finder.castView(view, R.id.llPayNo, "field 'llPayNo'");
    view = finder.findRequiredView(source, R.id.llPayTime, "field 'llPayTime'");
    target.llPayTime = finder.castView(view, R.id.llPayTime, "field 'llPayTime'");
    view = finder.findRequiredView(source, R.id.llSendTime, "field 'llSendTime'");
    target.llSendTime = finder.castView(view, R.id.llSendTime, "field 'llSendTime'");
    view = finder.findRequiredView(source, R.id.llDealTime, "field 'llDealTime'");
    target.llDealTime = finder.castView(view, R.id.llDealTime, "field 'llDealTime'");
    // Invoice views. setData fills the type, title and content text. tvDownLoadInvoice is the
    // button whose label and click action follow the mInvoiceStatus value that getInvoiceData and
    // downLoadInvoice keep up to date.
    view = finder.findRequiredView(source, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    target.tvInvoiceType = finder.castView(view, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    view = finder.findRequiredView(source, R.id.tvDownLoadInvoice, "field 'tvDownLoadInvoice'");
    target.tvDownLoadInvoice = finder.castView(view, R.id.tvDownLoadInvoice, "field 'tvDownLoadInvoice'");
    view = finder.findRequiredView(source, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tvInvoiceTitle, "field 'tvInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tvInvoiceContent, "field 'tvInvoiceContent'");
    target.tvInvoiceContent = finder.castView(view, R.id.tvInvoiceContent, "field 'tvInvoiceContent'");
    view = finder.findRequiredView(source, R.id.llInvoice, "field 'llInvoice'");
    target.llInvoice = finder.castView(view, R.id.llInvoice, "field 'llInvoice'");
    // Status heading and recipient block. setData also changes tvOrderStatus's bottom margin: 49
    // dp when a countdown is shown, 39 dp when it is not.
    view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.ivIconAddress, "field 'ivIconAddress'");
    target.ivIconAddress = finder.castView(view, R.id.ivIconAddress, "field 'ivIconAddress'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // llProductGroup receives up to three 80 dp thumbnails that setData builds in code for orders
    // with more than one product. tvMoreCount shows the total count for that layout.
    view = finder.findRequiredView(source, R.id.llProductGroup, "field 'llProductGroup'");
    target.llProductGroup = finder.castView(view, R.id.llProductGroup, "field 'llProductGroup'");
    view = finder.findRequiredView(source, R.id.tvMoreCount, "field 'tvMoreCount'");
    target.tvMoreCount = finder.castView(view, R.id.tvMoreCount, "field 'tvMoreCount'");
    // ivProduct through tvSingleCount make up the single-product row, filled only when the product
    // list has exactly one entry. ivProduct is also reloaded when a logistics reply arrives.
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
    view = finder.findRequiredView(source, R.id.tvSingleCount, "field 'tvSingleCount'");
    target.tvSingleCount = finder.castView(view, R.id.tvSingleCount, "field 'tvSingleCount'");
    // Payment and price summary. setData writes amounts through StringUtils.formatExactPrice with
    // a currency prefix; freight gets a plus prefix.
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tvProductPrice, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tvProductPrice, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tvFreight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tvFreight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.tvActualMoney, "field 'tvActualMoney'");
    target.tvActualMoney = finder.castView(view, R.id.tvActualMoney, "field 'tvActualMoney'");
    // Order detail rows. Every time value here passes through getRealTime, which shows a dash
    // placeholder for an empty time or "0".
    view = finder.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tvOrderNumber, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tvPayChannel, "field 'tvPayChannel'");
    target.tvPayChannel = finder.castView(view, R.id.tvPayChannel, "field 'tvPayChannel'");
    view = finder.findRequiredView(source, R.id.tvDealNumber, "field 'tvDealNumber'");
    target.tvDealNumber = finder.castView(view, R.id.tvDealNumber, "field 'tvDealNumber'");
    view = finder.findRequiredView(source, R.id.tvPayTime, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tvPayTime, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tvSendTime, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tvSendTime, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tvDealTime, "field 'tvDealTime'");
    target.tvDealTime = finder.castView(view, R.id.tvDealTime, "field 'tvDealTime'");
    // llKeFu opens customer service in onClick and queues a product card message to be sent 2000
    // ms later.
    view = finder.findRequiredView(source, R.id.llKeFu, "field 'llKeFu'");
    target.llKeFu = finder.castView(view, R.id.llKeFu, "field 'llKeFu'");
    // The action buttons are bound as the custom MarkView type. castView checks each view against
    // its field's declared type, so changing a view class in the layout without changing the field
    // fails here rather than at first use.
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
    // llMore and rlSingle are alternatives. setData always makes exactly one of them visible:
    // llMore when the order has more than one product, rlSingle otherwise.
    view = finder.findRequiredView(source, R.id.llMore, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.llMore, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.rlSingle, "field 'rlSingle'");
    target.rlSingle = finder.castView(view, R.id.rlSingle, "field 'rlSingle'");
    // initData sets rlContentRoot invisible and only setData makes it visible, so the page stays
    // blank until order data has been rendered.
    view = finder.findRequiredView(source, R.id.rlContentRoot, "field 'rlContentRoot'");
    target.rlContentRoot = finder.castView(view, R.id.rlContentRoot, "field 'rlContentRoot'");
    // setData hides the address and freight rows when orderType and comboForm are both "2". It
    // hides llMVGroup, the container of the action buttons, when the status equals entry 2 of the
    // order_status array.
    view = finder.findRequiredView(source, R.id.rlReceiveAddress, "field 'rlReceiveAddress'");
    target.rlReceiveAddress = finder.castView(view, R.id.rlReceiveAddress, "field 'rlReceiveAddress'");
    view = finder.findRequiredView(source, R.id.llFreight, "field 'llFreight'");
    target.llFreight = finder.castView(view, R.id.llFreight, "field 'llFreight'");
    view = finder.findRequiredView(source, R.id.llMVGroup, "field 'llMVGroup'");
    target.llMVGroup = finder.castView(view, R.id.llMVGroup, "field 'llMVGroup'");
    // llCoupon is shown only when couponFee is above zero. llHintText is shown only when comboForm
    // is "3".
    view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.llCoupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.llHintText, "field 'llHintText'");
    target.llHintText = finder.castView(view, R.id.llHintText, "field 'llHintText'");
    view = finder.findRequiredView(source, R.id.tvCouponMoney, "field 'tvCouponMoney'");
    target.tvCouponMoney = finder.castView(view, R.id.tvCouponMoney, "field 'tvCouponMoney'");
    // initData gives tvOldPrice a strike-through paint flag. setData hides it when the discounted
    // and original prices format to the same text.
    view = finder.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tvOldPrice, "field 'tvOldPrice'");
    // The taxpayer number row appears only for a non-empty number. The invoice title and content
    // rows appear only for invoice types "1" and "2".
    view = finder.findRequiredView(source, R.id.llIdentifierNo, "field 'llIdentifierNo'");
    target.llIdentifierNo = finder.castView(view, R.id.llIdentifierNo, "field 'llIdentifierNo'");
    view = finder.findRequiredView(source, R.id.tvIdentifierNo, "field 'tvIdentifierNo'");
    target.tvIdentifierNo = finder.castView(view, R.id.tvIdentifierNo, "field 'tvIdentifierNo'");
    view = finder.findRequiredView(source, R.id.llInvoiceTitle, "field 'llInvoiceTitle'");
    target.llInvoiceTitle = finder.castView(view, R.id.llInvoiceTitle, "field 'llInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.llInvoiceContent, "field 'llInvoiceContent'");
    target.llInvoiceContent = finder.castView(view, R.id.llInvoiceContent, "field 'llInvoiceContent'");
    // The two completion markers belong to the two product layouts. setData shows the one that
    // matches the product count when the status is "5" and isRefund is "1".
    view = finder.findRequiredView(source, R.id.iv_moreComplete, "field 'iv_moreComplete'");
    target.iv_moreComplete = finder.castView(view, R.id.iv_moreComplete, "field 'iv_moreComplete'");
    view = finder.findRequiredView(source, R.id.iv_oneComplete, "field 'iv_oneComplete'");
    target.iv_oneComplete = finder.castView(view, R.id.iv_oneComplete, "field 'iv_oneComplete'");
    // rlGoPrize becomes visible when a prize reply has show equal to 0. tvGrouponTime is a
    // TimeTextView that counts down to the group end time and is filled by initGroupon.
    view = finder.findRequiredView(source, R.id.rlGoPrize, "field 'rlGoPrize'");
    target.rlGoPrize = finder.castView(view, R.id.rlGoPrize, "field 'rlGoPrize'");
    view = finder.findRequiredView(source, R.id.tvGrouponTime, "field 'tvGrouponTime'");
    target.tvGrouponTime = finder.castView(view, R.id.tvGrouponTime, "field 'tvGrouponTime'");
    view = finder.findRequiredView(source, R.id.tvInvitation, "field 'tvInvitation'");
    target.tvInvitation = finder.castView(view, R.id.tvInvitation, "field 'tvInvitation'");
    view = finder.findRequiredView(source, R.id.llGroupon, "field 'llGroupon'");
    target.llGroupon = finder.castView(view, R.id.llGroupon, "field 'llGroupon'");
    // pgGroup shows the group members' photos, built by GrouponUtils from the member urls, the
    // leader photo and the group size.
    view = finder.findRequiredView(source, R.id.pgGroup, "field 'pgGroup'");
    target.pgGroup = finder.castView(view, R.id.pgGroup, "field 'pgGroup'");
    // tvGetInvoice is shown when redoInvoice is "1" and opens the invoice screen for a result.
    // llPoint is shown only when integralFee is above zero.
    view = finder.findRequiredView(source, R.id.tvGetInvoice, "field 'tvGetInvoice'");
    target.tvGetInvoice = finder.castView(view, R.id.tvGetInvoice, "field 'tvGetInvoice'");
    view = finder.findRequiredView(source, R.id.llPoint, "field 'llPoint'");
    target.llPoint = finder.castView(view, R.id.llPoint, "field 'llPoint'");
    view = finder.findRequiredView(source, R.id.tvPointMoney, "field 'tvPointMoney'");
    target.tvPointMoney = finder.castView(view, R.id.tvPointMoney, "field 'tvPointMoney'");
    // vState is stored without castView because its field is declared as plain View, so no type
    // check is needed. initView sets its height to the status bar height on KitKat and later.
    view = finder.findRequiredView(source, R.id.vState, "field 'vState'");
    target.vState = view;
    // initView sets rlHead's height to 130 dp plus the status bar height. tvDuration is the
    // countdown view; when it ends, the activity calls requestData.
    view = finder.findRequiredView(source, R.id.rlHead, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rlHead, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
    // svDetail reports scroll offsets to the activity, which switches the title bar style once the
    // offset passes 86 dp.
    view = finder.findRequiredView(source, R.id.svDetail, "field 'svDetail'");
    target.svDetail = finder.castView(view, R.id.svDetail, "field 'svDetail'");
    // The back icon and title text inside titleView are not bound here. initView looks them up
    // with findViewById after binding.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.llTitleGroup, "field 'llTitleGroup'");
    target.llTitleGroup = finder.castView(view, R.id.llTitleGroup, "field 'llTitleGroup'");
    // The logistics row is shown when a logistics reply reaches onPostResponse. It displays the
    // first entry's remark and accept time.
    view = finder.findRequiredView(source, R.id.rlExpress, "field 'rlExpress'");
    target.rlExpress = finder.castView(view, R.id.rlExpress, "field 'rlExpress'");
    view = finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.ivImg, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tvExpressTitle, "field 'tvExpressTitle'");
    target.tvExpressTitle = finder.castView(view, R.id.tvExpressTitle, "field 'tvExpressTitle'");
    view = finder.findRequiredView(source, R.id.tvExpressTime, "field 'tvExpressTime'");
    target.tvExpressTime = finder.castView(view, R.id.tvExpressTime, "field 'tvExpressTime'");
    // ivStatus gets its drawable from getBackgroundResourceId, which chooses by order status and
    // comment flag.
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.ivStatus, "field 'ivStatus'");
  }

  /**
   * Releases every field that bind assigned, so the activity no longer holds references to the
   * views. Calling it before bind only writes nulls into fields that were already null.
   */
  @Override
  public void unbind(T target) {
    // This sequence mirrors bind. A field added to bind needs a matching null here, or its view
    // reference stays alive after unbind.
    target.llPayType = null;
    target.llPayNo = null;
    target.llPayTime = null;
    target.llSendTime = null;
    target.llDealTime = null;
    target.tvInvoiceType = null;
    target.tvDownLoadInvoice = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceContent = null;
    target.llInvoice = null;
    target.tvOrderStatus = null;
    target.tvName = null;
    target.tvNumber = null;
    target.ivIconAddress = null;
    target.tvAddress = null;
    target.llProductGroup = null;
    target.tvMoreCount = null;
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvType = null;
    target.tvColor = null;
    target.tvSpec = null;
    target.tvUnits = null;
    target.tvPrice = null;
    target.tvSingleCount = null;
    target.tvPayType = null;
    target.tvProductPrice = null;
    target.tvFreight = null;
    target.tvActualMoney = null;
    target.tvOrderNumber = null;
    target.tvCreateTime = null;
    target.tvPayChannel = null;
    target.tvDealNumber = null;
    target.tvPayTime = null;
    target.tvSendTime = null;
    target.tvDealTime = null;
    target.llKeFu = null;
    target.mvCancel = null;
    target.mvReBuy = null;
    target.mvEvaluate = null;
    target.mvConfirm = null;
    target.mvPay = null;
    target.mvDelete = null;
    target.mvSeeEvaluate = null;
    target.mvSeeReport = null;
    target.llMore = null;
    target.rlSingle = null;
    target.rlContentRoot = null;
    target.rlReceiveAddress = null;
    target.llFreight = null;
    target.llMVGroup = null;
    target.llCoupon = null;
    target.llHintText = null;
    target.tvCouponMoney = null;
    target.tvOldPrice = null;
    target.llIdentifierNo = null;
    target.tvIdentifierNo = null;
    target.llInvoiceTitle = null;
    target.llInvoiceContent = null;
    target.iv_moreComplete = null;
    target.iv_oneComplete = null;
    target.rlGoPrize = null;
    target.tvGrouponTime = null;
    target.tvInvitation = null;
    target.llGroupon = null;
    target.pgGroup = null;
    target.tvGetInvoice = null;
    target.llPoint = null;
    target.tvPointMoney = null;
    // vState is cleared like the others, even though bind stored it without a cast.
    target.vState = null;
    target.rlHead = null;
    target.tvDuration = null;
    target.svDetail = null;
    target.titleView = null;
    target.llTitleGroup = null;
    target.rlExpress = null;
    target.ivImg = null;
    target.tvExpressTitle = null;
    target.tvExpressTime = null;
    target.ivStatus = null;
  }
}
