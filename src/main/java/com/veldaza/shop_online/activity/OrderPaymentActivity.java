/*
 * Shows the amount of an order passed in by intent and lets the user pay it by Alipay, WeChat, POS
 * or TL, checking each choice with the server first. A click sends a validation GET whose request
 * tag is the chosen payment code. onPostResponse passes that tag to startPay, which opens the TL
 * or POS screen, or, for Alipay and WeChat, posts for payment data and then launches the matching
 * SDK through submitPay. Each path stores the order ids, time and type under the pay_order_* keys.
 * The countdown, the back button and EventBus strings all close the screen.
 */
package com.veldaza.shop_online.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.OrderInfoBean;
import com.veldaza.shop_online.bean.PayInfoBean;
import com.veldaza.shop_online.pay.ali.PayResult;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.CountDownView;
import com.veldaza.shop_online.view.RestTimeTextView;
import com.veldaza.shop_online.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The class implements the countdown listener so that onEnd can close the screen when the
 * remaining payment time in tvDuration runs out.
 */
public class OrderPaymentActivity extends BaseActivity implements View.OnClickListener, RestTimeTextView.OnTimeEndListener {
    /**
     * Request tags share one number space with the CODE_ constants below and must stay distinct.
     * checkValidatePay uses the payment codes as tags, and onPostResponse switches on all of them.
     */
    private static final int CODE_PAY_WX = 102;

    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.llAliPay)
    LinearLayout llAliPay;
    @Bind(R.id.llWeChatPay)
    LinearLayout llWeChatPay;
    @Bind(R.id.llPosPay)
    LinearLayout llPosPay;
    @Bind(R.id.llTLPay)
    LinearLayout llTLPay;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.llGroupon)
    LinearLayout llGroupon;
    @Bind(R.id.countDownView)
    CountDownView countDownView;
    @Bind(R.id.llTlLine)
    LinearLayout llTlLine;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;
    @Bind(R.id.tvDuration)
    RestTimeTextView tvDuration;

    /**
     * startPay sets this before calling getPayInfo. It picks both the payment-data endpoint and
     * the SDK that submitPay launches.
     */
    private boolean isAli;
    /**
     * Set from the CODE_GET_PAY_INFO response. payWithWeChat and payWithAli read its result_info.
     */
    private PayInfoBean mPayInfoBean;
    /**
     * Read from the "bean" extra. initData finishes the screen when it is missing, so later
     * methods assume it is non-null.
     */
    private OrderInfoBean.ResultInfoBean mOrderInfoBean;
    // 商户PID
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥
    public static final String RSA_PRIVATE = "";
    // 支付宝公钥
    public static final String RSA_PUBLIC = "";
    private static final int SDK_PAY_FLAG = 1;

    private static final int CODE_GET_PAY_INFO = 100;
    private static final int CODE_PAY_ALI = 101;
    private static final int CODE_PAY_TL = 103;
    private static final int CODE_GET_TIME = 104;
    private static final int CODE_CHECK_IF_SHOW_TL = 105;
    private static final int CODE_PAY_POS = 106;

    private IWXAPI api;

    /**
     * Carries the Alipay result back to the main thread, because payV2 runs on a worker thread.
     * Only SDK_PAY_FLAG is handled: status 9000 opens the success screen, any other the failure screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(new Intent(mActivity, PaySuccessActivity.class));

                    } else {
                        startActivity(new Intent(mActivity, PayFailActivity.class));
                    }
                    break;
                }
            }
        }
    };
    /**
     * Parsed from the order amount in initData. It is later passed as the value of the
     * finishPayment statistics event.
     */
    private int payPrice;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_payment);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives string events
        // for the whole life of the screen.
        EventBus.getDefault().register(this);
        // The header is 130dp plus the status bar height. From KITKAT on, titleView is also pushed
        // down by the status bar height, so the title sits below the status bar while the header
        // fills the space behind it.
        rlHead.getLayoutParams().height = UIUtils.dip2px(130) + UIUtils.getStatusBarHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.topMargin = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        isPinTuan = getIntent().getBooleanExtra("isPinTuan", false);
        mOrderInfoBean = (OrderInfoBean.ResultInfoBean) getIntent().getSerializableExtra("bean");
        // Without the order nothing can be priced or requested, so the screen closes before any
        // listener or request is set up.
        if (mOrderInfoBean == null) {
            ToastUtils.show("订单信息为空");
            this.finish();
            return;
        }

        titleView.findViewById(R.id.ivBack).setOnClickListener(this);
        //设置倒计时回调
        tvDuration.setOnTimeEndListener(this);
        llAliPay.setOnClickListener(this);
        llWeChatPay.setOnClickListener(this);
        llTLPay.setOnClickListener(this);
        llPosPay.setOnClickListener(this);
        tvPrice.setText(StringUtils.formatExactPrice(mOrderInfoBean.amount));
        payPrice = Integer.parseInt(StringUtils.formatStr(mOrderInfoBean.amount, "0", "0"));
        SpUtils.getInstance().put("pay_order_is_pin_tuan", isPinTuan, true);

        //0元钱
        if ("0.00".equals(StringUtils.formatExactPrice(mOrderInfoBean.amount))){
            SpUtils.getInstance().put("pay_order_id", mOrderInfoBean.orderCodes, true);
            SpUtils.getInstance().put("pay_order_no", mOrderInfoBean.orderCode, true);
            SpUtils.getInstance().put("pay_order_time", TimeUtils.getTime(), true);
            SpUtils.getInstance().put("pay_order_type", "0元支付", true);
            startActivity(new Intent(mActivity, PaySuccessActivity.class));

        }
        // Both requests below are sent here. Whichever response arrives first hides the loading
        // indicator in onPostResponse.
        showLoading();
        getPinTuanTime();
        checkIfShowTL();
    }

    /**
     * Asks the server whether TL payment is offered. The CODE_CHECK_IF_SHOW_TL branch shows
     * llTLPay and llTlLine only when result_info is 0.
     */
    private void checkIfShowTL() {
        post("https://api.shop.example/allinpay/showAllinpay", null, CODE_CHECK_IF_SHOW_TL);
    }

    /**
     * Fetches the remaining payment time for this order. The reply starts the tvDuration
     * countdown, whose end calls onEnd.
     */
    private void getPinTuanTime() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", "" + mOrderInfoBean.orderCode);
        get("https://api.shop.example/order/goToPay", map, CODE_GET_TIME);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAliPay://        支付宝付款

                checkValidatePay(CODE_PAY_ALI);

                break;
            case R.id.llWeChatPay://        微信付款
                checkValidatePay(CODE_PAY_WX);
                break;

            case R.id.llTLPay://通联在线支付
                checkValidatePay(CODE_PAY_TL);
                break;

            // Posting "event_finish" before closing tells any subscriber to that string that the
            // payment screen is leaving.
            case R.id.ivBack://        返回
                EventBus.getDefault().post("event_finish");
                finish();
                break;
            case R.id.llPosPay:
                checkValidatePay(CODE_PAY_POS);
                break;

            default:
                break;
        }
    }

    private boolean isPinTuan;

    /**
     * 校验是否能去支付
     *
     * @param action
     */
    private void checkValidatePay(int action) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", "" + mOrderInfoBean.orderCode);
        get("https://api.shop.example/order/payValidateOnlyV2", map, action);
    }

    /**
     * 获取支付信息
     */
    private void getPayInfo() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", mOrderInfoBean.orderCode);
        String url = isAli ? "https://api.shop.example/order/alipayDataV2"
                : "https://api.shop.example/order/wechatDataV2";
        post(url, map, CODE_GET_PAY_INFO);
    }

    @Override
    protected void onPostResponse(String response, int tag) {
        super.onPostResponse(response, tag);
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        switch (tag) {
            case CODE_GET_TIME://            剩余支付时间
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result_info = jsonObject.optJSONObject("result_info");
                    // optLong gives 0 when remainingTime is absent. A missing result_info object
                    // throws inside the try and is only logged, so the countdown is never set.
                    long remainingTime = result_info.optLong("remainingTime");
                    tvDuration.setTimes(remainingTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case CODE_GET_PAY_INFO://        获取支付信息
                try {
                    mPayInfoBean = JsonParseUtil.parseObject(response, PayInfoBean.class);
                    // Both the bean and its result_info must exist, because submitPay and the SDK
                    // calls read result_info fields without checks. The return still runs the
                    // finally block.
                    if (mPayInfoBean == null || mPayInfoBean.result_info == null) {
                        ToastUtils.show("获取订单信息有误");
                        return;
                    }
                    submitPay();
                } catch (Exception e) {
                    ToastUtils.show("获取订单信息异常");
                    e.printStackTrace();
                } finally {
                    dismissLoading();
                }
                break;
            case CODE_CHECK_IF_SHOW_TL:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result_info = jsonObject.optInt("result_info");
                    // optInt gives 0 for a missing key, so a reply without result_info also shows
                    // the TL option and its line.
                    llTlLine.setVisibility(result_info == 0 ? View.VISIBLE : View.GONE);

                    llTLPay.setVisibility(result_info == 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // All four validation replies go to startPay with their own tag.
            case CODE_PAY_WX:
            case CODE_PAY_ALI:
            case CODE_PAY_TL:
            case CODE_PAY_POS:
                startPay(tag);
                break;
        }
    }

    /**
     * 开始支付
     *
     * @param tag
     */
    private void startPay(int tag) {
        switch (tag) {
            case CODE_PAY_TL://            通联支付
                dismissLoading();
                SpUtils.getInstance().put("pay_order_id", mOrderInfoBean.orderCodes, true);
                SpUtils.getInstance().put("pay_order_no", mOrderInfoBean.orderCode, true);
                SpUtils.getInstance().put("pay_order_time", TimeUtils.getTime(), true);
                SpUtils.getInstance().put("pay_order_type", "通联支付", true);
                Intent intent = new Intent(this, TLPayActivity.class);
                intent.putExtra("orderCode", "" + mOrderInfoBean.orderCode);
                startActivity(intent);
                break;
            case CODE_PAY_WX://            微信支付
                isAli = false;
                getPayInfo();
                break;
            case CODE_PAY_ALI://            支付宝支付
                isAli = true;
                getPayInfo();
                break;

            case CODE_PAY_POS://POS机支付
                dismissLoading();
                SpUtils.getInstance().put("pay_order_id", mOrderInfoBean.orderCodes, true);
                SpUtils.getInstance().put("pay_order_no", mOrderInfoBean.orderCode, true);
                SpUtils.getInstance().put("pay_order_time", TimeUtils.getTime(), true);
                SpUtils.getInstance().put("pay_order_type", "POS机支付", true);
                Intent posIntent = new Intent(this, POSPayActivity.class);
                posIntent.putExtra("orderCode", "" + mOrderInfoBean.orderCode);
                posIntent.putExtra("price", mOrderInfoBean.amount);
                startActivity(posIntent);
                break;
        }
    }

    /**
     * 提交支付
     */
    private void submitPay() {
        SpUtils.getInstance().put("pay_order_id", mOrderInfoBean.orderCodes, true);
        SpUtils.getInstance().put("pay_order_no", mOrderInfoBean.orderCode, true);
        SpUtils.getInstance().put("pay_order_time", TimeUtils.getTime(), true);
        SpUtils.getInstance().put("pay_order_type", isAli ? "支付宝" : "微信", true);
        if (isAli)
            payWithAli();
        else
            payWithWeChat();
    }

    private void payWithWeChat() {
        // A new API object is created for each payment. The method stops with a toast, before
        // registering or sending, when the WeChat app is not installed.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("没有安装微信");
            return;
        }
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Every PayReq field except appId comes from result_info of the CODE_GET_PAY_INFO
        // response.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.prepayId = mPayInfoBean.result_info.prepayid;//微信返回的支付交易会话ID
        req.nonceStr = mPayInfoBean.result_info.noncestr;//随机字符串
        req.packageValue = mPayInfoBean.result_info.packageX;
        req.partnerId = mPayInfoBean.result_info.partnerid;//微信支付分配的商户号
        req.sign = mPayInfoBean.result_info.sign;//签名
        req.timeStamp = mPayInfoBean.result_info.timestamp;//时间戳
        api.sendReq(req);
    }

    /**
     * An empty orderString stops with a toast before any thread is started.
     */
    private void payWithAli() {
        if (StringUtils.isEmpty(mPayInfoBean.result_info.orderString)) {
            ToastUtils.show("获取支付信息异常，请稍后再试");
            return;
        }
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
        // then posted to mHandler with what set to SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(mPayInfoBean.result_info.orderString, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Delivered on the main thread whatever thread posted the string, so finish and UI work can
     * run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // "event_finish_pay_success" closes this screen. "event_order_pay_success" only records a
        // finishPayment statistics event with payPrice.
        if ("event_finish_pay_success".equals(message)) {
            finish();
        } else if ("event_order_pay_success".equals(message)) {
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("finishPayment", "完成付款");
            StatisticsUtils.addEvent(this, "finishPayment", eventMap, payPrice);
        }
    }

    /**
     * System back behaves like the title back button: it posts "event_finish", then finishes.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post("event_finish");
        finish();
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    /**
     * When the countdown set from the goToPay reply runs out, the screen closes the same way as
     * back.
     */
    @Override
    public void onEnd() {//倒计时结束
        EventBus.getDefault().post("event_finish");
        finish();
    }
}
