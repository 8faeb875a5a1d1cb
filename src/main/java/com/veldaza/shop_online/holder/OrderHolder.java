/*
 * Shows one order as a list row and turns taps on its buttons into screen changes or server
 * requests. initView inflates the row layout and binds the view fields. initData reads the order
 * through getData and getPosition from the base class. It then picks which buttons, countdowns and
 * product layout to show by comparing the order's status with entries of the order_status string
 * array. onClick dispatches by view id. Cancel, confirm and delete first ask in a dialog, then
 * POST to the server, and on success post an OrderEvent with the row position and a code (20, 21
 * or 22) on EventBus.
 */
package com.veldaza.shop_online.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ConfirmRecSuccessActivity;
import com.veldaza.shop_online.activity.EvaluateActivity;
import com.veldaza.shop_online.activity.EvaluateWriteActivity;
import com.veldaza.shop_online.activity.OrderDetailActivity;
import com.veldaza.shop_online.activity.OrderPaymentActivity;
import com.veldaza.shop_online.activity.ProductActivity;
import com.veldaza.shop_online.activity.SeeReportActivity;
import com.veldaza.shop_online.activity.ShoppingCartActivity;
import com.veldaza.shop_online.bean.OrderBean;
import com.veldaza.shop_online.bean.OrderInfoBean;
import com.veldaza.shop_online.bean.OrderconfirmSuccessBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.event.OrderEvent;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.MarkView;
import com.veldaza.shop_online.view.RestTimeTextView;
import com.veldaza.shop_online.view.TimeTextView;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单item
 */


public class OrderHolder extends BaseListHolder<OrderBean.ResultInfoBean> implements View
        .OnClickListener {
    @Bind(R.id.tvUnit)
    TextView tvUnit;
    @Bind(R.id.llSingle)
    LinearLayout llSingle;
    @Bind(R.id.llMore)
    LinearLayout llMore;
    @Bind(R.id.hsvMore)
    HorizontalScrollView hsvMore;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.ivProduct)
    ImageView ivProduct;
    @Bind(R.id.tvProductName)
    TextView tvProductName;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvActualMoney)
    TextView tvActualMoney;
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
    @Bind(R.id.mvAdditionalEvaluate)
    MarkView mvAdditionalEvaluate;
    @Bind(R.id.llMVGroup)
    LinearLayout llMVGroup;
    @Bind(R.id.iv_complete)
    ImageView iv_complete;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.llGroupon)
    LinearLayout llGroupon;
    @Bind(R.id.tvGroupTime)
    TimeTextView tvGroupTime;
    @Bind(R.id.tvDuration)
    RestTimeTextView tvDuration;

    /**
     * Set on ACTION_DOWN in the touch listener on hsvMore and compared on ACTION_UP, to tell a
     * short tap from a scroll.
     */
    private long lastClickTime;
    /**
     * Loaded from resources once per holder. Entries 1, 2, 3, 5 and 6 are compared with
     * data.orderStatus throughout initData. If the array has fewer than seven entries, indexing it
     * fails.
     */
    private String[] orderStatus = UIUtils.getContext().getResources()
            .getStringArray(R.array.order_status);

    /**
     * Used as the context for dialogs and thumbnail ImageViews, and to start every screen this row
     * opens.
     */
    private Activity mActivity;

    public OrderHolder(Activity activity) {
        mActivity = activity;
    }

    /**
     * ButterKnife.bind must run here, before initData, because initData uses the bound fields
     * without null checks.
     */
    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.item_order_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initData can run again from the countdown callback on the same holder. For that reason, each
     * view's visibility and each listener is set on every path, instead of relying on what a
     * previous call left behind.
     */
    @Override
    public void initData() {
        final OrderBean.ResultInfoBean data = getData();
        //倒计时
        tvDuration.setStartStr("剩余支付时间 ");
        tvDuration.setEndStr("");
        tvDuration.setTimeObj(data, "remainingPaymentTime");
        tvDuration.setVisibility(orderStatus[1].equals(data.orderStatus) && data
                .remainingPaymentTime > 0 ? View.VISIBLE : View.GONE);
        // When the countdown ends, the local bean is switched to status entry 6 with text "已取消"
        // and the row is redrawn. Pay and cancel are then hidden and delete is shown, without any
        // server call. Otherwise the listener is cleared, so a listener set during an earlier call
        // cannot rewrite the bean.
        if (orderStatus[1].equals(data.orderStatus) && data.remainingPaymentTime > 0) {
            tvDuration.setOnTimeEndListener(new RestTimeTextView.OnTimeEndListener() {
                @Override
                public void onEnd() {
                    data.orderStatus = orderStatus[6];
                    data.orderStatusStr = "已取消";
                    initData();
                }
            });
        } else {
            tvDuration.setOnTimeEndListener(null);
        }

        tvOrderStatus.setText(data.orderStatusStr);
        tvCount.setText(data.commNum);
        tvActualMoney.setText("¥" + StringUtils.formatPrice(data.payableFee));
        // An orderType of "1" shows the unit 件. Any other value, including null, shows 套.
        tvUnit.setText("1".equals(data.orderType) ? "件" : "套");
        // Only the row at position 0 shows the divider line.
        viewLine.setVisibility(getPosition() == 0 ? View.VISIBLE : View.GONE);
        // For status entry 2, the whole button group is hidden, whatever the individual buttons
        // below are set to.
        llMVGroup.setVisibility(orderStatus[2].equals(data.orderStatus) ? View.GONE : View.VISIBLE);
        // The report button needs both serviceType "5" and status entry 5. For example,
        // serviceType "5" with status entry 3 keeps it hidden.
        mvSeeReport.setVisibility("5".equals(data.serviceType) && orderStatus[5].equals(data
                .orderStatus) ? View.VISIBLE : View.GONE);
        mvPay.setVisibility(orderStatus[1].equals(data.orderStatus) ? View.VISIBLE : View.GONE);
        mvCancel.setVisibility(orderStatus[1].equals(data.orderStatus) ? View.VISIBLE : View.GONE);
        mvConfirm.setVisibility(orderStatus[3].equals(data.orderStatus) ? View.VISIBLE : View.GONE);
        // In this method, reBuy and seeEvaluate are always hidden, though their click listeners
        // are still set below. mvAdditionalEvaluate has no visibility set here.
        mvReBuy.setVisibility(View.GONE);
        mvDelete.setVisibility(orderStatus[5].equals(data.orderStatus) || orderStatus[6].equals(data
                .orderStatus) ? View.VISIBLE : View.GONE);
        mvSeeEvaluate.setVisibility(View.GONE);
        // For status entry 5, isRefund "0" with isComment "0" shows the evaluate button. isRefund
        // "1" shows iv_complete instead. Any other value, such as null, shows neither.
        mvEvaluate.setVisibility(orderStatus[5].equals(data.orderStatus) && "0".equals(data.isRefund)
                && "0".equals(data.isComment) ? View.VISIBLE : View.GONE);
        iv_complete.setVisibility(orderStatus[5].equals(data.orderStatus) && "1".equals(data
                .isRefund) ? View.VISIBLE : View.GONE);


        //点击
        mvSeeReport.setOnClickListener(this);
        // Listeners are re-set on every call. They point at this holder, so onClick always reads
        // the current getData.
        mvPay.setOnClickListener(this);
        mvCancel.setOnClickListener(this);
        mvConfirm.setOnClickListener(this);
        mvReBuy.setOnClickListener(this);
        mvEvaluate.setOnClickListener(this);
        mvDelete.setOnClickListener(this);
        mvSeeEvaluate.setOnClickListener(this);
        mvAdditionalEvaluate.setOnClickListener(this);

        // With more than one product, a strip of 80dp thumbnails with a 5dp right margin is built.
        // For example, three products take 3 × 85 = 255dp. removeAllViewsInLayout clears
        // thumbnails from an earlier call so they do not pile up. llSingle becomes INVISIBLE
        // rather than GONE, so it keeps its space.
        if (data.commMsgs != null && data.commMsgs.size() > 1) {
            llGroupon.setVisibility(View.GONE);
            hsvMore.setVisibility(View.VISIBLE);
            llSingle.setVisibility(View.INVISIBLE);
            llMore.removeAllViewsInLayout();
            for (int i = 0; i < data.commMsgs.size(); i++) {
                ImageView imageView = new ImageView(mActivity);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams
                        (UIUtils.dip2px(80), UIUtils.dip2px(80));
                layoutParams1.rightMargin = UIUtils.dip2px(5);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(layoutParams1);
                ImageLoader.display(imageView, data.commMsgs.get(i).url, R.drawable.wait80);
                llMore.addView(imageView);
            }
        } else {
            // With zero or one product, the single layout is used. With a null or empty list, the
            // name and image keep whatever they last showed, and only the group-buy banner is
            // hidden.
            hsvMore.setVisibility(View.INVISIBLE);
            llSingle.setVisibility(View.VISIBLE);
            if (data.commMsgs != null && data.commMsgs.size() == 1) {
                SpanUtils spanUtils = new SpanUtils();
                // A group-buy order (groupBuy "1") gets the pintuan image and a space in front of
                // the product name.
                if ("1".equals(data.groupBuy)) {
                    spanUtils.appendImage(R.drawable.pintuan, 2).append(" ");
                }
                tvProductName.setText(spanUtils.append(data.commMsgs.get(0).name).create());
                ImageLoader.display(ivProduct, data.commMsgs.get(0).url, R.drawable.wait80);

                // The group-buy banner needs groupBuyOrderState "3" and a status other than entry
                // 1, so it never shows next to the payment countdown. For example,
                // groupPeopleNumber 5 and successNum 3 give "还差2人，剩余时间".
                if (data.groupBuyMsg != null && data.groupBuyMsg.object != null && "3".equals
                        (data.groupBuyMsg.object.groupBuyOrderState) && !orderStatus[1].equals
                        (data.orderStatus)) {
                    llGroupon.setVisibility(View.VISIBLE);
                    //还差xx人，剩余时间
                    tvGroupTime.setStartStr("还差" + (data.groupBuyMsg.object
                            .groupPeopleNumber - data.groupBuyMsg.object.successNum) + "人，剩余时间");
                    tvGroupTime.setTimeObj(data.groupBuyMsg.object);
                } else {
                    llGroupon.setVisibility(View.GONE);
                }
            } else {
                llGroupon.setVisibility(View.GONE);
            }
        }
        // In the single layout, a tap on llSingle opens the order detail.
        llSingle.setOnClickListener(this);
        // The scroll view handles touches itself, so taps are detected by hand. An ACTION_UP less
        // than 100 ms after ACTION_DOWN opens the detail: up at 80 ms opens it, up at 150 ms does
        // not. Returning false leaves normal scrolling intact.
        hsvMore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    lastClickTime = System.currentTimeMillis();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis
                        () - lastClickTime < 100) {
                    startOrderDetail();
                }
                return false;
            }
        });
    }


    /**
     * Returns 0 for empty input. Otherwise Double.parseDouble throws NumberFormatException on text
     * that is not a number.
     */
    private double strToDouble(String price) {
        if (StringUtils.isEmpty(price)) {
            return 0;
        }
        return Double.parseDouble(price);
    }

    /**
     * Passes orderCodes and the row position to the detail screen.
     */
    private void startOrderDetail() {
        Intent intent = new Intent(mActivity, OrderDetailActivity.class);
        intent.putExtra("orderCodes", getData().orderCodes);
        intent.putExtra("position", getPosition());
        mActivity.startActivity(intent);
    }

    /**
     * Ids without a case, such as mvAdditionalEvaluate, fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSingle:
                startOrderDetail();
                break;
            case R.id.mvSeeReport:
                Intent intent = new Intent(mActivity, SeeReportActivity.class);
                // Concatenating with "" sends orderCode as a String extra whatever its declared
                // type.
                intent.putExtra("orderCode", "" + getData().orderCode);
                mActivity.startActivity(intent);
                break;
            case R.id.mvPay://支付
                // Builds the payment bean from the order's id, orderCode and orderCodes, with
                // payableFee as the amount. isPinTuan is true only when isTuan is exactly "1".
                OrderInfoBean.ResultInfoBean bean = new OrderInfoBean.ResultInfoBean();
                bean.id = getData().id;
                bean.amount = getData().payableFee;
                bean.orderCode = getData().orderCode;
                bean.orderCodes = getData().orderCodes;
                Intent intent1 = new Intent(mActivity, OrderPaymentActivity.class);
                intent1.putExtra("bean", bean);
                intent1.putExtra("isPinTuan","1".equals(getData().isTuan));
                mActivity.startActivity(intent1);
                break;
            case R.id.mvCancel:
                showCancelDialog();
                break;
            case R.id.mvConfirm:
                showConfirmOrder();
                break;
            case R.id.mvReBuy:
                reBuy();
                break;
            case R.id.mvEvaluate:
                // Exactly one product opens the write screen directly for that product, with all
                // extras sent as Strings. Otherwise, including a null list, the screen listing the
                // order's products opens.
                if (getData().commMsgs != null && 1 == getData().commMsgs.size()) {
                    Intent intent2 = new Intent(mActivity, EvaluateWriteActivity.class);
                    intent2.putExtra("picUrl", getData().commMsgs.get(0).url);
                    intent2.putExtra("commId", "" + getData().commMsgs.get(0).commId);
                    intent2.putExtra("orderId", "" + getData().id);
                    intent2.putExtra("source", "" + getData().orderType);//订单类型 套餐orderType 2
                    intent2.putExtra("type", "1");
                    intent2.putExtra("commentId", "");
                    intent2.putExtra("tag", "false");
                    intent2.putExtra("position", "" + getPosition());
                    intent2.putExtra("orderCodes", getData().orderCodes);
                    mActivity.startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(mActivity, EvaluateActivity.class);
                    intent2.putExtra("orderId", getData().id);
                    intent2.putExtra("type", getData().orderType);
                    intent2.putExtra("orderCodes", getData().orderCodes);
                    mActivity.startActivity(intent2);
                }
                break;
            case R.id.mvSeeEvaluate:
                Intent intent3 = new Intent(mActivity, EvaluateActivity.class);
                intent3.putExtra("orderId", getData().id);
                intent3.putExtra("type", getData().orderType);
                intent3.putExtra("orderCodes", getData().orderCodes);
                mActivity.startActivity(intent3);
                break;
            case R.id.mvDelete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Only the positive button sends the delete request. The negative button does nothing.
     */
    private void showDeleteDialog() {
        new DialogController().createDialog(mActivity, "确定删除订单吗？", "取消", "确认", new
                DialogController.OnDialogClickListener() {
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
     * Only the positive button sends the receipt confirmation.
     */
    private void showConfirmOrder() {
        new DialogController().createDialog(mActivity, "确认收货吗？", "取消", "确认", new
                DialogController.OnDialogClickListener() {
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
     * The row position is read inside the response callback, after the network delay. A response
     * that fails isJsonRight is ignored with no toast and no event.
     */
    private void deleteOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderCodes", getData().orderCodes);
        NetUtils.post("https://erpcapp.shop.example/order/userDelOrder", params, new StringCallback
                () {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                ToastUtils.show("删除成功");
                EventBus.getDefault().post(new OrderEvent(getPosition(), 22));
            }
        });
    }

    /**
     * Event 21 is posted before the response is parsed. If parsing throws, the exception is
     * printed and the success screen is not opened, but the event has already been sent.
     */
    private void confirmOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", getData().id);
        params.put("orderCodes", getData().orderCodes);
        NetUtils.post("https://erpcapp.shop.example/order/confirmReceipt", params, new StringCallback
                () {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                EventBus.getDefault().post(new OrderEvent(getPosition(), 21));
                try {
                    OrderconfirmSuccessBean ocsb = JsonParseUtil.parseObject(response,
                            OrderconfirmSuccessBean.class);
                    //跳转到确认收货成功页面
                    Intent intent = new Intent(mActivity, ConfirmRecSuccessActivity.class);
                    intent.putExtra("bean", ocsb);
                    intent.putExtra("orderCodes", getData().orderCodes);
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Orders of type "2" open the product screen with the package type and id, without a server
     * call. Every other type goes through the server before the cart opens.
     */
    private void reBuy() {
        OrderBean.ResultInfoBean data = getData();
        if ("2".equals(data.orderType)) {
            ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
            bean.type = data.packageType;
            bean.id = data.packageId;
            Intent intent = new Intent(mActivity, ProductActivity.class);
            intent.putExtra("bean", bean);
            mActivity.startActivity(intent);
        } else {
            AddAndGoCart();
        }
    }

    //加入购物车
    private void AddAndGoCart() {
        // The cart opens only when the response passes isJsonRight. The response body is not read.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", getData().id);
        NetUtils.post("https://erpcapp.shop.example/comm/getBuyData", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                //跳转购物车
                mActivity.startActivity(new Intent(mActivity, ShoppingCartActivity.class));
            }
        });
    }

    /**
     * Only the positive button sends the cancel request.
     */
    private void showCancelDialog() {
        new DialogController().createDialog(mActivity, "确定取消订单吗？", "取消", "确认", new
                DialogController.OnDialogClickListener() {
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
     * Cancelling sends mainOrderCode, unlike delete and confirm, which send orderCodes. Success
     * shows a toast and posts event code 20 with the position read at response time.
     */
    private void cancelOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mainOrderCode", getData().mainOrderCode);
        NetUtils.post("https://erpcapp.shop.example/order/cancelOrder", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response)) return;
                ToastUtils.show("取消成功");
                EventBus.getDefault().post(new OrderEvent(getPosition(), 20));
            }
        });
    }
}
