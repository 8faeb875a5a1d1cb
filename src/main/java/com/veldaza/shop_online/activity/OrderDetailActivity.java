/*
 * Shows the details of one order. initView binds the views and registers for bus events, and
 * initData reads the order code from the intent and calls requestData. Each successful load stores
 * the result in mBean and renders it through setData, then initGroupon. setData starts two
 * follow-up requests: getInvoiceData sets the invoice button state, and getExpressData fills the
 * logistics row through onPostResponse. onClick opens other screens or runs the confirm, cancel
 * and delete requests. Confirm and cancel patch mBean's status locally and call setData again,
 * while a countdown end, a pay-success bus event and an OK result from the invoice screen each
 * call requestData.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.msg.MessageService;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.ExpressBean;
import com.veldaza.shop_online.bean.OrderDetailBean;
import com.veldaza.shop_online.bean.OrderInfoBean;
import com.veldaza.shop_online.bean.event.OrderEvent;
import com.veldaza.shop_online.utils.DataUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.GrouponUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.MD5Encoder;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.ShareUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.WeakHandler;
import com.veldaza.shop_online.view.MarkView;
import com.veldaza.shop_online.view.ObservableScrollView;
import com.veldaza.shop_online.view.PhotoGroup;
import com.veldaza.shop_online.view.RestTimeTextView;
import com.veldaza.shop_online.view.TimeTextView;
import com.veldaza.shop_online.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements
        View.OnClickListener, ObservableScrollView.OnScrollChangedListener {
    /**
     * Request codes passed to the base class get and post helpers. onPostResponse switches on them
     * to tell the prize reply from the logistics reply.
     */
    private static final int CODE_GET_PRIZE = 100;//查询中礼包
    private static final int CODE_REQUEST_EXPRESS = 101;
    /**
     * The generated ViewBinder fills the fields below through ButterKnife.bind in initView. They
     * are null before that call and must stay non-private.
     */
    @Bind(R.id.llPayType)
    LinearLayout llPayType;
    @Bind(R.id.llPayNo)
    LinearLayout llPayNo;
    @Bind(R.id.llPayTime)
    LinearLayout llPayTime;
    @Bind(R.id.llSendTime)
    LinearLayout llSendTime;
    @Bind(R.id.llDealTime)
    LinearLayout llDealTime;
    @Bind(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @Bind(R.id.tvDownLoadInvoice)
    TextView tvDownLoadInvoice;
    @Bind(R.id.tvInvoiceTitle)
    TextView tvInvoiceTitle;
    @Bind(R.id.tvInvoiceContent)
    TextView tvInvoiceContent;
    @Bind(R.id.llInvoice)
    LinearLayout llInvoice;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.ivIconAddress)
    ImageView ivIconAddress;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.llProductGroup)
    LinearLayout llProductGroup;
    @Bind(R.id.tvMoreCount)
    TextView tvMoreCount;
    @Bind(R.id.ivProduct)
    ImageView ivProduct;
    @Bind(R.id.tvProductName)
    TextView tvProductName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvColor)
    TextView tvColor;
    @Bind(R.id.tvSpec)
    TextView tvSpec;
    @Bind(R.id.tvUnits)
    TextView tvUnits;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvSingleCount)
    TextView tvSingleCount;
    @Bind(R.id.tvPayType)
    TextView tvPayType;
    @Bind(R.id.tvProductPrice)
    TextView tvProductPrice;
    @Bind(R.id.tvFreight)
    TextView tvFreight;
    @Bind(R.id.tvActualMoney)
    TextView tvActualMoney;
    @Bind(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @Bind(R.id.tvCreateTime)
    TextView tvCreateTime;
    @Bind(R.id.tvPayChannel)
    TextView tvPayChannel;
    @Bind(R.id.tvDealNumber)
    TextView tvDealNumber;
    @Bind(R.id.tvPayTime)
    TextView tvPayTime;
    @Bind(R.id.tvSendTime)
    TextView tvSendTime;
    @Bind(R.id.tvDealTime)
    TextView tvDealTime;
    @Bind(R.id.llKeFu)
    LinearLayout llKeFu;
    @Bind(R.id.mvCancel)
    MarkView mvCancel;
    @Bind(R.id.mvReBuy)
    MarkView mvReBuy;
    @Bind(R.id.mvEvaluate)
    MarkView mvEvaluate;
    @Bind(R.id.mvConfirm)
    MarkView mvConfirm;
    @Bind(R.id.mvPay)
    MarkView mvPay;
    @Bind(R.id.mvDelete)
    MarkView mvDelete;
    @Bind(R.id.mvSeeEvaluate)
    MarkView mvSeeEvaluate;
    @Bind(R.id.mvSeeReport)
    MarkView mvSeeReport;
    @Bind(R.id.llMore)
    LinearLayout llMore;
    @Bind(R.id.rlSingle)
    RelativeLayout rlSingle;
    @Bind(R.id.rlContentRoot)
    RelativeLayout rlContentRoot;
    @Bind(R.id.rlReceiveAddress)
    RelativeLayout rlReceiveAddress;
    @Bind(R.id.llFreight)
    LinearLayout llFreight;
    @Bind(R.id.llMVGroup)
    LinearLayout llMVGroup;
    @Bind(R.id.llCoupon)
    LinearLayout llCoupon;
    @Bind(R.id.llHintText)
    LinearLayout llHintText;
    @Bind(R.id.tvCouponMoney)
    TextView tvCouponMoney;
    @Bind(R.id.tvOldPrice)
    TextView tvOldPrice;
    @Bind(R.id.llIdentifierNo)
    LinearLayout llIdentifierNo;
    @Bind(R.id.tvIdentifierNo)
    TextView tvIdentifierNo;
    @Bind(R.id.llInvoiceTitle)
    LinearLayout llInvoiceTitle;
    @Bind(R.id.llInvoiceContent)
    LinearLayout llInvoiceContent;
    @Bind(R.id.iv_moreComplete)
    ImageView iv_moreComplete;
    @Bind(R.id.iv_oneComplete)
    ImageView iv_oneComplete;
    @Bind(R.id.rlGoPrize)
    RelativeLayout rlGoPrize;
    @Bind(R.id.tvGrouponTime)
    TimeTextView tvGrouponTime;
    @Bind(R.id.tvInvitation)
    TextView tvInvitation;
    @Bind(R.id.llGroupon)
    LinearLayout llGroupon;
    @Bind(R.id.pgGroup)
    PhotoGroup pgGroup;
    @Bind(R.id.tvGetInvoice)
    TextView tvGetInvoice;
    @Bind(R.id.llPoint)
    LinearLayout llPoint;
    @Bind(R.id.tvPointMoney)
    TextView tvPointMoney;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;
    @Bind(R.id.tvDuration)
    RestTimeTextView tvDuration;
    @Bind(R.id.svDetail)
    ObservableScrollView svDetail;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.llTitleGroup)
    LinearLayout llTitleGroup;
    @Bind(R.id.rlExpress)
    RelativeLayout rlExpress;
    @Bind(R.id.ivImg)
    ImageView ivImg;
    @Bind(R.id.tvExpressTitle)
    TextView tvExpressTitle;
    @Bind(R.id.tvExpressTime)
    TextView tvExpressTime;
    /**
     * Found by hand inside titleView in initView. onScrollChanged swaps their icon and colour.
     */
    private TextView tvTitle;
    private ImageView ivBack;
    @Bind(R.id.ivStatus)
    ImageView ivStatus;
    /**
     * Status strings are read from resources when the activity object is built. setData,
     * initGroupon and getInvoiceData compare mBean.orderStatus against entries by index, while
     * other checks compare against literal codes such as "1" and "5".
     */
    private String[] orderStatus = UIUtils.getContext().getResources().getStringArray(R.array.order_status);
    /**
     * Current order data. Each successful requestData reply replaces it, and confirmOrder and
     * cancelOrder patch its status in place. It is null until the first successful load.
     */
    private OrderDetailBean.ResultInfoBean mBean;
    /**
     * The order code from the intent. It is sent with the detail, delete, confirm and payment
     * requests and passed on to the evaluate screens.
     */
    private String orderCodes = "";
    /**
     * The list position from the intent, defaulting to 0. It is copied into every OrderEvent this
     * screen posts and into the single-product evaluate intent.
     */
    private int position;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must follow setContentView so the views exist. The EventBus registration below
        // is paired with unregister in onDestroy.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        ivBack = (ImageView) titleView.findViewById(R.id.ivBack);
        tvTitle = (TextView) titleView.findViewById(R.id.tvTitle);
        EventBus.getDefault().register(this);
        // The header grows by the status bar height so that its 130 dp of content sits below the
        // status bar.
        rlHead.getLayoutParams().height = UIUtils.dip2px(130) + UIUtils.getStatusBarHeight();
        // vState is sized to the status bar only from KitKat on. Below that it keeps its inflated
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Content stays hidden until setData reveals it, so views from the layout are not shown
        // before order data is applied.
        rlContentRoot.setVisibility(View.INVISIBLE);
        orderCodes = getIntent().getStringExtra("orderCodes");
        position = getIntent().getIntExtra("position", 0);
        // Without an order code the screen shows a toast and finishes before any listener is set
        // or request is made.
        if (TextUtils.isEmpty(orderCodes)) {
            ToastUtils.show("订单id为空");
            finish();
            return;
        }
        svDetail.setOnScrollChangedListener(this);
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中间划线
        setListener();
        requestData();
    }

    /**
     * Every clickable view is routed to onClick, which dispatches on the view id.
     */
    private void setListener() {
        mvCancel.setOnClickListener(this);                                                          // 取消订单
        mvConfirm.setOnClickListener(this);                                                         // 确认收货
        mvEvaluate.setOnClickListener(this);                                                        // 评价
        mvPay.setOnClickListener(this);                                                             // 去支付
        mvReBuy.setOnClickListener(this);                                                           // 再次购买
        mvDelete.setOnClickListener(this);                                                          // 删除订单
        mvSeeEvaluate.setOnClickListener(this);                                                     // 查看评价
        mvSeeReport.setOnClickListener(this);                                                       // 查看检测报告
        rlExpress.setOnClickListener(this);                                                         // 物流
        llKeFu.setOnClickListener(this);                                                            // 客服
        llMore.setOnClickListener(this);                                                            // 多件商品
        tvDownLoadInvoice.setOnClickListener(this);                                                 // 下载发票
        rlGoPrize.setOnClickListener(this);                                                         // 去领礼
        tvInvitation.setOnClickListener(this);                                                      // 拼团邀请
        tvGetInvoice.setOnClickListener(this);                                                      // 开发票
    }

    /**
     * Loads the order detail. It is called from initData, when the countdown ends, on a
     * pay-success bus event and when the invoice screen returns OK.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderCodes", orderCodes);
        NetUtils.get("https://shop.example/order/myOrderDetail", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Shows the exception message when there is one, otherwise a generic failure text.
                // On a first load the content then stays hidden.
                ToastUtils.show(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "获取订单失败!");
            }

            @Override
            public void onResponse(String response, int id) {
                // A reply that fails JsonUtils.isJsonRight is dropped without a message, leaving
                // the page as it was.
                if (!JsonUtils.isJsonRight(response)) return;
                try {
                    OrderDetailBean result = JsonParseUtil.parseObject(response, OrderDetailBean.class);
                    // Both the parsed wrapper and its result_info must be present. Otherwise a
                    // data-empty toast is shown and mBean keeps its earlier value.
                    if (result != null && result.result_info != null) {
                        mBean = result.result_info;
                        mInvoiceUrl = "https://shop.example/invoice/downloadInvoice?billNo=" + mBean.orderCodeForShow;
                        // The cached invoice file is the external storage root plus the MD5 of the
                        // invoice URL plus ".pdf". downLoadInvoice writes to the same name and
                        // getInvoiceData checks for it.
                        File invoiceFile = new File(Environment.getExternalStorageDirectory(), MD5Encoder.getMD5Value(mInvoiceUrl) + ".pdf");
                        // The cache is deleted on every load, so the getInvoiceData call inside
                        // setData always asks the server. As a result, only a download finished
                        // after this load can put the button into the view state.
                        if (invoiceFile.exists()) {
                            invoiceFile.delete();
                        }
                        // setData runs before initGroupon, and both read the freshly stored mBean.
                        setData();
                        initGroupon();
                    } else {
                        ToastUtils.show("数据为空");
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from rendering, including those thrown inside
                    // setData, getInvoiceData or initGroupon, ends in this one toast.
                    ToastUtils.show("数据解析异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the invoice button label and mInvoiceStatus. If the PDF file exists the status is 1;
     * otherwise it requests the invoice URL and sets 2 for an empty body or 3 for a non-empty one.
     */
    private void getInvoiceData() {
        mInvoiceUrl = "https://shop.example/invoice/downloadInvoice?billNo=" + mBean.orderCodeForShow;
        File invoiceFile = new File(Environment.getExternalStorageDirectory(), MD5Encoder.getMD5Value(mInvoiceUrl) + ".pdf");
        if (invoiceFile.exists()) {
            // The button is visible only for invoice type "2" with a status equal to order_status
            // entry 4 or 5. The same rule is repeated in the network branch.
            tvDownLoadInvoice.setVisibility("2".equals(mBean.invoicedType)
                    && (orderStatus[4].equals(mBean.orderStatus) || orderStatus[5].equals(mBean.orderStatus))
                    ? View.VISIBLE : View.GONE);
            mDownLoadInvoicePath = invoiceFile.getAbsolutePath();
            tvDownLoadInvoice.setText("查看发票");
            mInvoiceStatus = 1;
        } else {
            NetUtils.get(mInvoiceUrl, null, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // When the request fails, the button becomes invisible and mInvoiceStatus
                    // keeps its previous value. On a first load that value is 0, which onClick
                    // does not act on.
                    tvDownLoadInvoice.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onResponse(String response, int id) {
                    tvDownLoadInvoice.setVisibility("2".equals(mBean.invoicedType)
                            && (orderStatus[4].equals(mBean.orderStatus) || orderStatus[5].equals(mBean.orderStatus))
                            ? View.VISIBLE : View.GONE);
                    // An empty body shows the invoicing-in-progress label, and status 2 makes
                    // clicks do nothing. Any content shows the download label, and status 3 makes
                    // a click call downLoadInvoice.
                    if (StringUtils.isEmpty(response)) {
                        tvDownLoadInvoice.setText("开发票中");
                        mInvoiceStatus = 2;
                    } else {
                        tvDownLoadInvoice.setText("下载发票");
                        mInvoiceStatus = 3;
                    }
                }
            });
        }
    }

    /**
     * Renders mBean into the views. It can run several times for one screen: after each load and
     * after a local confirm or cancel, reusing the same views each time.
     */
    private void setData() {
        // The countdown shows for status "1" with remainingPaymentTime above 0, or status "4" with
        // remainingReceiptTime above 0. For example, status "4" with remainingReceiptTime 0 hides
        // it, and tvOrderStatus gets a 39 dp bottom margin instead of 49 dp.
        boolean isShowCountDown = ("1".equals(mBean.orderStatus) && mBean.remainingPaymentTime > 0)
                || ("4".equals(mBean.orderStatus) && mBean.remainingReceiptTime > 0);
        ((ViewGroup.MarginLayoutParams) tvOrderStatus.getLayoutParams()).bottomMargin = UIUtils.dip2px(isShowCountDown ? 49 : 39);

        // getBackgroundResourceId returns 0 for statuses it does not list, and 0 is not a valid
        // drawable resource id.
        ivStatus.setImageResource(
                getBackgroundResourceId(mBean.orderStatus, mBean.isComment));
        // The text around the countdown depends on the status: status "1" gets a prefix before the
        // payment time, status "4" a suffix after the receipt time.
        if ("1".equals(mBean.orderStatus)) {// 待付款 展示付款倒计时
            tvDuration.setStartStr("剩余支付时间 ");
            tvDuration.setEndStr("");
            tvDuration.setTimes(mBean.remainingPaymentTime, true);
        } else if ("4".equals(mBean.orderStatus)) {// 待收货 展示后自动确认收货
            tvDuration.setStartStr("");
            tvDuration.setEndStr("后将自动确认收货");
            tvDuration.setTimes(mBean.remainingReceiptTime);
        }
        tvDuration.setVisibility(isShowCountDown ? View.VISIBLE : View.GONE);
        // The listener is attached on every render, whether or not the countdown is visible. When
        // time runs out the whole order is reloaded through requestData.
        tvDuration.setOnTimeEndListener(() -> requestData());
        // The re-issue invoice entry appears only when redoInvoice is "1". The address and freight
        // rows that follow are hidden for orderType "2" with comboForm "2".
        tvGetInvoice.setVisibility("1".equals(mBean.redoInvoice) ? View.VISIBLE : View.GONE);
        // 收货地址
        rlReceiveAddress.setVisibility("2".equals(mBean.orderType) && "2".equals(mBean.comboForm) ? View.GONE : View.VISIBLE);

        // 发票
        llInvoice.setVisibility(View.VISIBLE);

        // 运费
        llFreight.setVisibility("2".equals(mBean.orderType) && "2".equals(mBean.comboForm) ? View.GONE : View.VISIBLE);

        // 数据展示
        rlContentRoot.setVisibility(View.VISIBLE);

        // Status "5" with isComment "0" replaces the server's status text with the to-evaluate
        // label.
        if ("5".equals(mBean.orderStatus) && "0".equals(mBean.isComment)) {// 5已收货且未评价显示为待评价
            tvOrderStatus.setText("待评价");
        } else {
            tvOrderStatus.setText(mBean.orderStatusStr);                                // 订单状态字符串
        }
        tvName.setText(mBean.consignee);                                                // 地址人名
        tvNumber.setText(mBean.consigneePhone);                                         // 地址电话
        // The address is a plain join of province, city, area and detail with no separator. Java
        // string concatenation turns a null part into the text null.
        tvAddress.setText(mBean.consigneeProvinceName + mBean.consigneeCityName
                + mBean.consigneeAreaName + mBean.consigneeAddress);                    // 地址
        // More than one product uses the thumbnail layout. A null or empty list falls into the
        // single-product branch, which then leaves the row's texts unfilled.
        if (mBean.commMsgs != null && mBean.commMsgs.size() > 1) {
            if ("5".equals(mBean.orderStatus) && "1".equals(mBean.isRefund)) {
                iv_moreComplete.setVisibility(View.VISIBLE);
            } else {
                iv_moreComplete.setVisibility(View.GONE);
            }
            /**
             * 多个商品:
             */
            llMore.setVisibility(View.VISIBLE);
            rlSingle.setVisibility(View.GONE);
            // At most three thumbnails are built: 5 products give 3 images, 2 products give 2.
            int imageCount = mBean.commMsgs.size() > 3 ? 3 : mBean.commMsgs.size();
            // Earlier thumbnails are removed first, because setData may run again on the same
            // container.
            llProductGroup.removeAllViewsInLayout();
            for (int i = 0; i < imageCount; i++) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        UIUtils.dip2px(80), UIUtils.dip2px(80));
                // Each thumbnail is 80 dp square with a 5 dp gap on its right.
                layoutParams.rightMargin = UIUtils.dip2px(5);
                imageView.setLayoutParams(layoutParams);
                ImageLoader.display(imageView, mBean.commMsgs.get(i).url, R.drawable.wait80);
                llProductGroup.addView(imageView);
            }
        } else {
            if ("5".equals(mBean.orderStatus) && "1".equals(mBean.isRefund)) {
                iv_oneComplete.setVisibility(View.VISIBLE);
            } else {
                iv_oneComplete.setVisibility(View.GONE);
            }
            /**
             * 单个商品:
             */
            llMore.setVisibility(View.GONE);
            rlSingle.setVisibility(View.VISIBLE);
            if (mBean.commMsgs != null && mBean.commMsgs.size() == 1) {
                ImageLoader.display(ivProduct, mBean.commMsgs.get(0).url, R.drawable.wait80);
                SpanUtils spanUtils = new SpanUtils();
                // Group-buy orders get an inline icon and a space in front of the product name.
                if ("1".equals(mBean.groupBuy))
                    spanUtils.appendImage(R.drawable.pintuan, 2).append(" ");
                tvProductName.setText(spanUtils.append(mBean.commMsgs.get(0).name).create());
                tvType.setText(mBean.commMsgs.get(0).specifications);
                tvPrice.setText(StringUtils.formatExactPrice(mBean.commMsgs.get(0).discountFee));
                tvOldPrice.setText("¥" + StringUtils.formatExactPrice(mBean.commMsgs.get(0).price));
                // Both prices are compared after StringUtils.formatPrice, not as raw strings.
                // INVISIBLE keeps the old price's space in the layout when it is hidden.
                tvOldPrice.setVisibility(StringUtils.formatPrice(mBean.commMsgs.get(0).discountFee).equals(StringUtils.formatPrice(mBean.commMsgs.get(0).price))
                        ? View.INVISIBLE : View.VISIBLE);
                // The unit suffix follows orderType: "1" uses the piece unit, and any other value
                // uses the set unit.
                tvSingleCount.setText("x " + mBean.commMsgs.get(0).commNum + ("1".equals(mBean.orderType) ? "件" : "套"));
            }
        }
        // The multi-product total comes from mBean.commNum, not from the size of the product list.
        tvMoreCount.setText("共" + mBean.commNum + "件");                                  // 多个商品共X件
        tvPayType.setText(mBean.payModeStr);
        // Invoice type "1" shows paper, "2" shows electronic, and any other value shows no
        // invoice.
        tvInvoiceType.setText("1".equals(mBean.invoicedType) ? "纸质发票"
                : "2".equals(mBean.invoicedType) ? "电子发票" : "无需发票");
        // An empty title or content shows a dash placeholder instead.
        tvInvoiceTitle.setText(StringUtils.isEmpty(mBean.invoicedTitle) ? "——" : mBean.invoicedTitle);
        tvInvoiceContent.setText(StringUtils.isEmpty(mBean.invoicedContent) ? "——" : mBean.invoicedContent);
        llInvoiceTitle.setVisibility("1".equals(mBean.invoicedType) || "2".equals(mBean.invoicedType) ? View.VISIBLE : View.GONE);
        llInvoiceContent.setVisibility("1".equals(mBean.invoicedType) || "2".equals(mBean.invoicedType) ? View.VISIBLE : View.GONE);
        tvIdentifierNo.setText(mBean.taxpayerIdNum);
        llIdentifierNo.setVisibility(StringUtils.isEmpty(mBean.taxpayerIdNum) ? View.GONE : View.VISIBLE);

        /**
         * 金额设置:
         */
        tvProductPrice.setText("¥" + StringUtils.formatExactPrice(mBean.discountFee));  // 产品金额
        tvFreight.setText("+¥" + StringUtils.formatExactPrice(mBean.deliveryFee));        // 运费
        // couponFee and integralFee are numbers converted to strings before formatting. Their rows
        // appear only above zero, so a value of 0 hides the row.
        tvCouponMoney.setText("-¥" + StringUtils.formatExactPrice(String.valueOf(mBean.couponFee)));
        llCoupon.setVisibility(mBean.couponFee > 0 ? View.VISIBLE : View.GONE);
        tvPointMoney.setText("-¥" + StringUtils.formatExactPrice(String.valueOf(mBean.integralFee)));
        llPoint.setVisibility(mBean.integralFee > 0 ? View.VISIBLE : View.GONE);
        tvActualMoney.setText("¥" + StringUtils.formatExactPrice(mBean.actualFee));    // 实付款

        /**
         * 费用详情:
         */
        llPayType.setVisibility("1".equals(mBean.orderStatus) || "6".equals(mBean.orderStatus) ? View.GONE : View.VISIBLE);
        // The payment detail rows are hidden when the status is "1" or "6". The send time row also
        // uses the orderType and comboForm rule.
        llPayNo.setVisibility("1".equals(mBean.orderStatus) || "6".equals(mBean.orderStatus) ? View.GONE : View.VISIBLE);
        llPayTime.setVisibility("1".equals(mBean.orderStatus) || "6".equals(mBean.orderStatus) ? View.GONE : View.VISIBLE);
        llDealTime.setVisibility("1".equals(mBean.orderStatus) || "6".equals(mBean.orderStatus) ? View.GONE : View.VISIBLE);
        llSendTime.setVisibility("1".equals(mBean.orderStatus) || "6".equals(mBean.orderStatus) || ("2".equals(mBean.orderType) && "2".equals(mBean.comboForm)) ? View.GONE : View.VISIBLE);
        tvOrderNumber.setText(mBean.orderCodeForShow);                                     // 订单单号
        // getRealTime turns each raw time into display text, or a dash when the time is missing or
        // "0".
        tvCreateTime.setText(getRealTime(mBean.createTime));                         // 创建时间
        tvPayChannel.setText(mBean.payChannelStr);                                        // 支付渠道
        tvDealNumber.setText(mBean.tradeNo);                                   // 交易单号
        tvPayTime.setText(getRealTime(mBean.payTime));                          // 支付时间
        tvSendTime.setText(getRealTime(mBean.deliveryTime));                  // 发货时间
        tvDealTime.setText(getRealTime(mBean.dealTime));                    // 成交时间

        /**
         * 设置可操作命令文字显示与否:
         */
        llMVGroup.setVisibility(orderStatus[2].equals(mBean.orderStatus) ? View.GONE : View.VISIBLE);
        // The report button needs serviceType "5" and a status equal to order_status entry 4 or 5.
        mvSeeReport.setVisibility(
                "5".equals(mBean.serviceType) && (orderStatus[4].equals(mBean.orderStatus) || orderStatus[5].equals(mBean.orderStatus))
                        ? View.VISIBLE : View.GONE);    // 查看检测报告
        // Pay and cancel share one rule: the status must equal order_status entry 1.
        mvPay.setVisibility(orderStatus[1].equals(mBean.orderStatus) ? View.VISIBLE : View.GONE);                           // 去支付
        mvCancel.setVisibility(orderStatus[1].equals(mBean.orderStatus) ? View.VISIBLE : View.GONE);                        // 取消订单
        mvConfirm.setVisibility(orderStatus[3].equals(mBean.orderStatus) ? View.VISIBLE : View.GONE);                       // 确认收货
        // Re-buy is hidden on every render.
        mvReBuy.setVisibility(View.GONE);
        // For status "5", evaluate is shown only with no after-sale (isRefund "0") and no comment
        // (isComment "0"). With a comment, the see-evaluation button is shown instead.
        if ("5".equals(mBean.orderStatus)) {  //已收货
            mvDelete.setVisibility(View.VISIBLE);
            if ("0".equals(mBean.isRefund)) {  //未售后
                if ("0".equals(mBean.isComment)) {  //未评价
                    mvEvaluate.setVisibility(View.VISIBLE);
                } else {  //已评价
                    mvEvaluate.setVisibility(View.GONE);
                    mvSeeEvaluate.setVisibility(View.VISIBLE);
                }
            } else {//已售后
                mvEvaluate.setVisibility(View.GONE);
            }
        }
        // This line runs after the status "5" block and sets mvDelete from order_status entries 4
        // to 7, so this rule decides its final visibility.
        mvDelete.setVisibility(orderStatus[4].equals(mBean.orderStatus) || orderStatus[5].equals(mBean.orderStatus)
                || orderStatus[6].equals(mBean.orderStatus) || orderStatus[7].equals(mBean.orderStatus) ? View.VISIBLE : View.GONE);       // 删除订单
        // The hint row is shown only for comboForm "3".
        llHintText.setVisibility("3".equals(mBean.comboForm) ? View.VISIBLE : View.GONE);

        // The invoice state is refreshed on every render. Its network reply arrives later and
        // updates the button on its own.
        getInvoiceData();

        // Logistics are fetched only for statuses "4", "5", "8" and "10", and skipped when
        // orderType is not "1" while comboForm is "2". For example, orderType "2" with comboForm
        // "2" hides the row, while orderType "1" with comboForm "2" fetches.
        if ("4".equals(mBean.orderStatus) || "10".equals(mBean.orderStatus) || "5".equals(mBean.orderStatus) || "8".equals(mBean.orderStatus)) {
            if ("1".equals(mBean.orderType) || !"2".equals(mBean.comboForm)) {
                getExpressData();
            } else {
                rlExpress.setVisibility(View.GONE);
            }
        } else {
            rlExpress.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the express number and company id, each converted with + "", so a null becomes the
     * text null. The reply returns through onPostResponse under CODE_REQUEST_EXPRESS.
     */
    private void getExpressData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mailNos", mBean.expressNo + "");
        params.put("logisticsId", mBean.expressCompanyId + "");
        get("https://shop.example/order/getLogisticsMsg", params, CODE_REQUEST_EXPRESS);
    }

    /**
     * 获取当前订单顶部所显示的图标
     *
     * @param isComment 是否评价
     */
    private int getBackgroundResourceId(String status, String isComment) {
        // Statuses "1", "3", "4" and "6" map to fixed icons. Status "5" splits on isComment "0".
        // Every other value, null included, returns 0.
        if ("1".equals(status)) {
            return R.drawable.detail_daifukuan;
        } else if ("3".equals(status)) {
            return R.drawable.detail_daifahuo;
        } else if ("4".equals(status)) {
            return R.drawable.detail_daishouhuo;
        } else if ("5".equals(status)) {
            if ("0".equals(isComment)) return R.drawable.detail_daipingjia;
            else return R.drawable.detail_yiwancheng;
        } else if ("6".equals(status)) {
            return R.drawable.detail_yiquxiao;
        }
        return 0;
    }

    /**
     * 拼团信息展示
     * 未拼团不展示
     * 拼团中,展示拼团人数,倒计时
     * 拼团失败/超时不成功,展示拼团失败
     * 拼团成功,展示拼团成功
     * 拼团中的订单有邀请按钮,点击可弹出选择分享色板
     */
    private void initGroupon() {
        // The group block needs group-buy data with a non-null object and a status other than
        // order_status entry 1.
        if (mBean.groupBuyMsg != null && mBean.groupBuyMsg.object != null && !orderStatus[1].equals(mBean.orderStatus)) {
            llGroupon.setVisibility(View.VISIBLE);
            OrderDetailBean.ResultInfoBean.ObjectBean object = mBean.groupBuyMsg.object;
            setGrouponItems(mBean.groupBuyMsg);
            // State "3" shows the number of members still needed plus a countdown to endTime. For
            // example, groupPeopleNumber 5 with successNum 3 shows 2 still needed, and the invite
            // button is shown.
            if ("3".equals(object.groupBuyOrderState)) {//拼团中
                tvGrouponTime.setStartStr(new SpanUtils()
                        .append("拼团中").setForegroundColor(Color.parseColor("#333333"))
                        .append("(还差").append(String.valueOf(object.groupPeopleNumber - object.successNum))
                        .setForegroundColor(Color.parseColor("#ff6e35")).append("人，剩余").create());
                tvGrouponTime.setEndStr(")");
                tvGrouponTime.setTimes(object.endTime);
                tvInvitation.setVisibility(View.VISIBLE);
            } else if ("5".equals(object.groupBuyOrderState)) {//拼团成功
                tvGrouponTime.setText(new SpanUtils().append("拼团成功").setForegroundColor(Color.parseColor("#333333")).create());
                tvInvitation.setVisibility(View.GONE);
            } else if ("2".equals(object.groupBuyOrderState) || "4".equals(object.groupBuyOrderState)) {//拼团失败
                tvGrouponTime.setText(new SpanUtils().append("拼团失败").setForegroundColor(Color.parseColor("#333333")).create());
                tvInvitation.setVisibility(View.GONE);
            } else {
                // Group states other than "2", "3", "4" and "5" hide the whole group block.
                llGroupon.setVisibility(View.GONE);
            }
        } else {
            llGroupon.setVisibility(View.GONE);
        }
    }

    private void setGrouponItems(OrderDetailBean.ResultInfoBean.GroupBuyMsgBean groupMsg) {
        // initGroupon has already checked that groupBuyMsg.object is non-null before calling this,
        // so reading colonelUrl and groupPeopleNumber relies on that check.
        pgGroup.setPhotos(GrouponUtils.getPhotos(groupMsg.urls, groupMsg.object.colonelUrl, groupMsg.object.groupPeopleNumber));
    }

    /**
     * Asks whether a prize exists for this order. The reply is handled in onPostResponse under
     * CODE_GET_PRIZE.
     */
    private void checkPrize() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderCode", mBean.orderCode + "");
        post("https://shop.example/disc/showDisc", params, CODE_GET_PRIZE);
    }

    @Override
    protected void onPostResponse(String result, int what) {
        // The loading indicator is dismissed before JSON validation, so it also closes for replies
        // that are rejected.
        super.onPostResponse(result, what);
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) return;
        switch (what) {
            case CODE_REQUEST_EXPRESS:
                try {
                    // The row is made visible before parsing. The first image of the product list
                    // is loaded with the 75 placeholder.
                    rlExpress.setVisibility(View.VISIBLE);
                    if (mBean.commMsgs != null && mBean.commMsgs.size() > 0) {
                        ImageLoader.display(ivProduct, mBean.commMsgs.get(0).url, R.drawable.wait75);
                    }
                    ExpressBean expressBean = JsonParseUtil.parseObject(result, ExpressBean.class);
                    // getExpressList combines the parsed reply with the delivery time. An empty
                    // list makes get(0) throw, and the catch below absorbs it.
                    ArrayList<ExpressBean.ResultInfoBean> list = DataUtils.getExpressList(expressBean, mBean.deliveryTime);
                    tvExpressTitle.setText(list.get(0).remark);                                 // 物流标题
                    tvExpressTime.setText(list.get(0).acceptTime);                              // 物流时间
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_PRIZE:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject obj = jsonObject.optJSONObject("result_info");
                    // optInt returns 0 for a missing key, so a reply without show also makes the
                    // prize entry visible. Any non-zero value hides it.
                    final int show = obj.optInt("show");
                    discId = obj.optString("discId");
                    rlGoPrize.setVisibility(show == 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llKeFu:
                // The product card is sent 2000 ms later, while startCustomerService below runs
                // immediately. The card carries the first product image, the order code, the
                // amount and the creation time.
                new WeakHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The picture is an empty string when the order has no products.
                        String img = mBean.commMsgs != null && mBean.commMsgs.size() > 0 ? ImageLoader.getImgUrl(mBean.commMsgs.get(0).url, false) : "";
                        ProductDetail build = new ProductDetail.Builder()
                                .setPicture(img)
                                .setTitle("订单编号：" + mBean.orderCode)
                                .setDesc("订单金额：" + mBean.discountFee)
                                .setNote("订单时间：" + getRealTime(mBean.createTime))
                                .setShow(1)
                                .build();
                        MessageService.sendProductMessage(build);
                    }
                }, 2000);

                TalkUtils.startCustomerService(this);
                break;
            case R.id.llMore:
                Intent more = new Intent(this, ProductListActivity.class);
                // The whole product list is passed to the list screen, flagged as opened from an
                // order detail.
                more.putExtra("list", mBean.commMsgs);
                more.putExtra("isOrderDetail", true);
                startActivity(more);
                break;
            case R.id.mvPay:
                // The payment bean copies the order id, payable fee and both order codes. The
                // value stored under sp_pay_success_hint is whether comboForm is "3".
                OrderInfoBean.ResultInfoBean bean = new OrderInfoBean.ResultInfoBean();
                bean.id = mBean.id;
                bean.amount = mBean.payableFee;
                bean.orderCode = mBean.orderCode;
                bean.orderCodes = orderCodes;
                Intent payment = new Intent(mActivity, OrderPaymentActivity.class);
                payment.putExtra("bean", bean);
                payment.putExtra("isPinTuan", mBean != null && "1".equals(mBean.isTuan));
                SpUtils.getInstance().put("sp_pay_success_hint", "3".equals(mBean.comboForm), true);
                mActivity.startActivity(payment);
                break;
            case R.id.mvCancel:
                showCancelDialog();
                break;
            case R.id.mvReBuy:
                reBuy();
                break;
            case R.id.mvEvaluate:
                // Exactly one product opens the write screen for that product directly. A null
                // list, an empty list or several products open the multi-product evaluate screen.
                if (mBean.commMsgs != null && 1 == mBean.commMsgs.size()) {
                    Intent intent = new Intent(mActivity, EvaluateWriteActivity.class);
                    intent.putExtra("picUrl", mBean.commMsgs.get(0).url);
                    intent.putExtra("commId", mBean.commMsgs.get(0).commId + "");
                    intent.putExtra("orderId", mBean.id + "");
                    intent.putExtra("source", mBean.orderType + "");
                    intent.putExtra("type", "1");
                    intent.putExtra("commentId", "");
                    intent.putExtra("tag", "false");
                    intent.putExtra("position", "" + position);
                    intent.putExtra("orderCodes", orderCodes);
                    mActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, EvaluateActivity.class);
                    intent.putExtra("orderId", mBean.id);
                    intent.putExtra("type", mBean.orderType);
                    intent.putExtra("orderCodes", orderCodes);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.mvConfirm:
                showConfirmOrder();
                break;
            case R.id.mvDelete:
                showDeleteDialog();
                break;
            case R.id.mvSeeEvaluate:
                if (mBean.commMsgs != null && 1 == mBean.commMsgs.size()) {
                    Intent intent = new Intent(mActivity, EvaluateDetailActivity.class);
                    intent.putExtra("commentId", "");
                    intent.putExtra("orderId", mBean.id + "");
                    intent.putExtra("commId", mBean.commMsgs.get(0).commId + "");
                    // Type is "1" when packageId is 0 and "2" otherwise. With a null or empty
                    // product list, nothing opens.
                    intent.putExtra("type", mBean.packageId == 0 ? "1" : "2");
                    intent.putExtra("orderCodes", orderCodes);
                    mActivity.startActivity(intent);
                } else if (mBean.commMsgs != null && mBean.commMsgs.size() > 1) {
                    Intent intent = new Intent(this, EvaluateActivity.class);
                    intent.putExtra("orderId", mBean.id);
                    intent.putExtra("type", mBean.packageId == 0 ? "1" : "2");
                    intent.putExtra("orderCodes", orderCodes);
                    startActivity(intent);
                }
                break;
            case R.id.mvSeeReport:
                Intent report = new Intent(mActivity, SeeReportActivity.class);
                report.putExtra("orderCode", mBean.orderCode + "");
                mActivity.startActivity(report);
                break;
            case R.id.tvDownLoadInvoice:
                // What a click does follows mInvoiceStatus: 2 is ignored, 3 downloads, and 1 opens
                // the cached PDF at mDownLoadInvoicePath. 0, the value before any invoice reply,
                // matches no branch.
                if (2 == mInvoiceStatus) {
                    return;
                } else if (3 == mInvoiceStatus) {
                    downLoadInvoice();
                } else if (1 == mInvoiceStatus) {
                    Intent intent = new Intent(mActivity, PdfActivity.class);
                    intent.putExtra("path", mDownLoadInvoicePath);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.rlExpress:
                Intent express = new Intent(this, ExpressDetailActivity.class);
                express.putExtra("expressCompanyName", mBean.expressCompanyName);
                express.putExtra("expressNo", mBean.expressNo);
                // The same express number is sent under two keys, expressNo and mailNos.
                express.putExtra("mailNos", mBean.expressNo);
                express.putExtra("logisticsId", mBean.expressCompanyId);
                express.putExtra("deliveryTime", mBean.deliveryTime);
                startActivity(express);
                break;
            case R.id.rlGoPrize:
                break;
            case R.id.tvInvitation:
                // Reads the nested group data. If any part is missing, an exception is thrown and
                // caught, so the click has no visible effect.
                try {
                    OrderDetailBean.ResultInfoBean.ObjectBean objectBean = mBean.groupBuyMsg.object;
                    ShareUtils shareUtils = new ShareUtils();
                    shareUtils.showShareDialog(this, objectBean.groupBuyId, objectBean.commId,
                            objectBean.type, objectBean.groupBuyOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvGetInvoice:
                Intent getInvoice = new Intent(this, InvoiceInformationActivity.class);
                getInvoice.putExtra("isMakeInvoice", true);
                getInvoice.putExtra("orderCode", mBean.orderCodeForShow);
                // When the invoice screen returns RESULT_OK, onActivityResult reloads the order.
                startActivityForResult(getInvoice, CODE_START_INVOICE);
                break;
        }
    }

    /**
     * Streams the PDF into the same MD5-named file that getInvoiceData checks. On success,
     * getInvoiceData finds the file and moves the button to state 1, the view state.
     */
    private void downLoadInvoice() {
        tvDownLoadInvoice.setText("0%");
        NetUtils.get(mInvoiceUrl, null, new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), MD5Encoder.getMD5Value(mInvoiceUrl) + ".pdf") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure restores the download label. mInvoiceStatus stays 3, so another click
                // tries again.
                tvDownLoadInvoice.setText("下载发票");
                ToastUtils.show(e == null ? "下载异常" : "error:" + e.getMessage());
            }

            @Override
            public void onResponse(File response, int id) {
                getInvoiceData();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is a fraction, so 0.42 shows as 42%.
                tvDownLoadInvoice.setText((int) (progress * 100) + "%");
            }
        });
    }

    /**
     * 确认收货
     */
    private void showConfirmOrder() {
        // Only the positive button calls confirmOrder; the negative button does nothing.
        DialogController dialogController = new DialogController();
        dialogController.createDialog(mActivity, "确认收货吗？", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                confirmOrder();
            }

            @Override
            public void onNegativeClick() {

            }
        });


    }


    /**
     * 删除订单请求
     */
    private void showDeleteDialog() {
        DialogController dialogController = new DialogController();
        dialogController.createDialog(mActivity, "确定删除订单吗？", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                deleteOrder();
            }

            @Override
            public void onNegativeClick() {

            }
        });

    }

    /**
     * Deletes the order by orderCodes. On a valid reply it shows a toast, posts an event and
     * closes the screen.
     */
    private void deleteOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderCodes", orderCodes);
        NetUtils.post("https://shop.example/order/userDelOrder", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                ToastUtils.show("删除成功");
                // The event carries this screen's position and code 22, and is posted before
                // finish.
                EventBus.getDefault().post(new OrderEvent(position, 22));
                finish();
            }
        });
    }

    /**
     * 确认收货请求
     */
    private void confirmOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", mBean.id);
        params.put("orderCodes", orderCodes);
        NetUtils.post("https://shop.example/order/confirmReceipt", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                // Posts an event with code 21, then moves the status locally to order_status entry
                // 4 and renders again without reloading.
                EventBus.getDefault().post(new OrderEvent(position, 21));
                mBean.orderStatus = orderStatus[4];// 待评价
                mBean.orderStatusStr = "待评价";
                mBean.orderStatus = orderStatus[4];// 待评价
                mBean.orderStatusStr = "待评价";
                setData();
            }
        });
    }

    /**
     * 取消订单对话框
     */
    private void showCancelDialog() {
        DialogController dialogController = new DialogController();
        dialogController.createDialog(mActivity, "确定取消订单吗？", "取消", "确认", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                cancelOrder();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * 取消订单处理
     */
    private void cancelOrder() {
        HashMap<String, String> params = new HashMap<>();
        // Cancel is keyed by mainOrderCode, not by orderCodes.
        params.put("mainOrderCode", mBean.mainOrderCode);
        NetUtils.post("https://shop.example/order/cancelOrder", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                EventBus.getDefault().post(new OrderEvent(position, 20));
                // After posting an event with code 20, the status is set locally to order_status
                // entry 6 and setData renders again without a reload.
                mBean.orderStatus = orderStatus[6];// 已取消
                mBean.orderStatusStr = "已取消";
                mBean.orderStatus = orderStatus[6];// 已取消
                mBean.orderStatusStr = "已取消";
                setData();
            }
        });
    }

    /**
     * Posts the order id and opens the shopping cart screen when the reply passes the JSON check.
     */
    private void AddAndGoCart() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", mBean.id);
        NetUtils.post("https://shop.example/comm/getBuyData", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                mActivity.startActivity(new Intent(mActivity, ShoppingCartActivity.class));
            }
        });
    }

    private void reBuy() {
    }

    /**
     * An empty time or "0" shows a dash; any other value is converted by TimeUtils.turnDateTime.
     */
    private String getRealTime(String time) {
        return StringUtils.isEmpty(time) || "0".equals(time) ? "——" : TimeUtils.turnDateTime(time);
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * String events arrive on the main thread: event_finish closes the screen,
     * event_finish_pay_success reloads the order, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("event_finish".equals(event)) {
            finish();
        } else if ("event_finish_pay_success".equals(event)) {
            requestData();
        }
    }

    /**
     * Set in requestData and getInvoiceData. downLoadInvoice uses it both as the request URL and
     * as the source of the cache file name.
     */
    private String mInvoiceUrl;
    private String mDownLoadInvoicePath;
    /**
     * Request code for the invoice screen opened from tvGetInvoice. onActivityResult matches on
     * it.
     */
    private final static int CODE_START_INVOICE = 0x0B;

    /**
     * Starts at 0, a value that no branch in onClick acts on.
     */
    private int mInvoiceStatus;//1 本地已有发票可查看, 2 开发票中, 3 可下载发票
    private String discId;//中奖Id

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CODE_START_INVOICE:
                requestData();
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Past 86 dp of scroll, the bar switches to the dark back icon, black title text and a
        // solid background colour. At or below that offset it returns to the white icon and a
        // transparent bar. This check runs on every scroll event.
        if (y > UIUtils.dip2px(86)) {
            ivBack.setImageResource(R.drawable.icon_back);
            tvTitle.setTextColor(Color.BLACK);
            llTitleGroup.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            ivBack.setImageResource(R.drawable.back_white);
            tvTitle.setTextColor(Color.WHITE);
            llTitleGroup.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
