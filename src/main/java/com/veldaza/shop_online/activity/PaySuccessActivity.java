/*
 * Shows the payment-success screen. It fills in the order number, time and payment type from
 * values already saved in shared preferences. On start it fires a prize check and a payment-sync
 * request, and posts an order-paid event. Responses come back to onPostResponse keyed by request
 * code: the prize reply may open a draw dialog, and the reply to the group-share button opens a
 * share dialog that routes the user's choice to clickShare. Both the back icon and the system back
 * key post a finish event before closing.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.PayShareBean;
import com.veldaza.shop_online.utils.BottomShareUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.PrizeUtils;
import com.veldaza.shop_online.utils.ProductShareUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.tvGoHome)
    TextView tvGoHome;
    @Bind(R.id.tvSeeOrder)
    TextView tvSeeOrder;
    @Bind(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @Bind(R.id.tvOrderTime)
    TextView tvOrderTime;
    @Bind(R.id.tvPayType)
    TextView tvPayType;

    @Bind(R.id.llHintText)
    LinearLayout llHintText;

    @Bind(R.id.ivShareTuan)
    ImageView ivShareTuan;

    /**
     * Request code that sends the prize-check response into the first switch branch of
     * onPostResponse.
     */
    private static final int CODE_GET_PRIZE = 100;
    /**
     * Request code for the group-share link request, handled by the second branch of
     * onPostResponse.
     */
    private static final int CODE_GET_TUAN_SHARE = 101;

    /**
     * The layout must be inflated before ButterKnife.bind, because binding looks the views up in
     * the inflated content.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Everything below uses the views bound in initView.
        super.initData(savedInstanceState);
        tvGoHome.setOnClickListener(this);
        tvSeeOrder.setOnClickListener(this);
        // The back icon sits inside the TitleView, so it is found there by id and handled by the
        // ivBack case of onClick.
        titleView.findViewById(R.id.ivBack).setOnClickListener(this);
        ivShareTuan.setOnClickListener(this);

        tvOrderNumber.setText(sp.getString("pay_order_no", ""));
        // The saved time string is reformatted by TimeUtils. When nothing is saved, it receives an
        // empty string.
        tvOrderTime.setText(TimeUtils.turnDateTime(sp.getString("pay_order_time", "")));
        tvPayType.setText(sp.getString("pay_order_type", ""));
        // The hint row is shown only when the one-shot flag is true. Removing the flag right after
        // means it shows once for each time it is set.
        llHintText.setVisibility(SpUtils.getInstance().getBoolean("sp_pay_success_hint", false) ? View.VISIBLE : View.GONE);
        SpUtils.getInstance().remove("sp_pay_success_hint");

        boolean isPinTuan = SpUtils.getInstance().getBoolean("pay_order_is_pin_tuan");
        // The group-share button appears only for group-buy orders, as marked in preferences.
        ivShareTuan.setVisibility(isPinTuan ? View.VISIBLE : View.GONE);

        // A single loading indicator covers both requests. onPostResponse hides it when a response
        // arrives.
        showLoading();
        checkPrize();
        payNotifySync();
        EventBus.getDefault().post("event_order_pay_success");
    }

    private void getPinTuanData() {
        // Sent with no parameters. The reply is routed by CODE_GET_TUAN_SHARE.
        post("https://erp.shop.example/groupController/getPayedShareUrl", null, CODE_GET_TUAN_SHARE);
    }

    /**
     * 支付成功同步
     */
    private void payNotifySync() {
        // The saved order number is sent as orderCode. It is an empty string when none was saved.
        Map<String, String> map = new HashMap<>();
        map.put("orderCode", sp.getString("pay_order_no", ""));
        get("https://erp.shop.example/order/payNotifySync", map, 0);
    }

    /**
     * 获取奖品信息
     */
    private void checkPrize() {
        Map<String, String> map = new HashMap<>();
        map.put("orderCode", sp.getString("pay_order_no", ""));
        post("https://erp.shop.example/disc/showDisc", map, CODE_GET_PRIZE);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // The indicator is hidden before the JSON is checked, so it also goes away for a malformed
        // reply.
        dismissLoading();
        // Replies that fail the JSON check are dropped for every request code.
        if (!JsonUtils.isJsonRight(response)) return;
        switch (requestCode) {
            case CODE_GET_PRIZE:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If result_info is absent, resultInfo is null and the next line throws. The
                    // catch below absorbs this, so no dialog appears.
                    JSONObject resultInfo = jsonObject.optJSONObject("result_info");
                    int show = resultInfo.optInt("show");
                    String discId = resultInfo.optString("discId");
                    String discUrl = resultInfo.optString("discUrl");
                    // optInt also returns 0 when "show" is missing or not numeric, so that case
                    // opens the prize draw too.
                    if (show == 0) {
                        PrizeUtils.showPrizeDraw(this, discId, discUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case CODE_GET_TUAN_SHARE:
                //拼团成功分享
                try {
                    // The click statistic is recorded before parsing, so it counts even when no
                    // dialog follows.
                    Map<String, String> map = new HashMap<>();
                    map.put("tuanPaySuccessShareClick", "点击");
                    StatisticsUtils.addEvent(mActivity, "tuanPaySuccessShareClick", map);

                    PayShareBean payShareBean = JsonParseUtil.parseObject(response, PayShareBean.class);
                    // The dialog opens only when parsing worked, result_info exists and shareType
                    // is "2". Any other reply does nothing.
                    if (payShareBean != null && payShareBean.result_info != null && "2".equals(payShareBean.result_info.shareType)) {
                        ProductShareUtils productShareUtils = new ProductShareUtils();
                        // The chosen share type is passed together with the already parsed bean.
                        productShareUtils.showShareDialog(this, type -> clickShare(payShareBean, type));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Turns the relative url and picUrl into absolute ones by putting the host in front, e.g.
     * "/g/1" becomes the host followed by "/g/1". A friend share goes straight to shareWx with
     * true. Any other type first needs write-storage permission. If that permission is missing,
     * this call only requests it with code 11 and shares nothing.
     */
    private void clickShare(PayShareBean payShareBean, int type) {
        PayShareBean.ResultInfoBean resultInfo = payShareBean.result_info;
        String url = "https://erp.shop.example" + resultInfo.url;
        String imageUrl = "https://erp.shop.example" + resultInfo.picUrl;
        if (type == ProductShareUtils.TYPE_FRIEND) {
            Map<String, String> map = new HashMap<>();
            map.put("tuanPaySuccessShareClick1", "好友");
            StatisticsUtils.addEvent(mActivity, "tuanPaySuccessShareClick1", map);
            // The final argument is true for a friend share here and false for the moments share
            // below.
            BottomShareUtils.getInstance().shareWx(PaySuccessActivity.this, imageUrl, url, resultInfo.groupShareTitle, resultInfo.groupShareContent, true);
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission
                            .WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new
                        String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("tuanPaySuccessShareClick2", "朋友圈");
                StatisticsUtils.addEvent(mActivity, "tuanPaySuccessShareClick2", map);
                BottomShareUtils.getInstance().shareWx(PaySuccessActivity.this, imageUrl, url, resultInfo.groupShareTitle, resultInfo.groupShareContent, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // The finish event is posted before finish(), the same as in onBackPressed.
                EventBus.getDefault().post("event_finish_pay_success");
                finish();
                break;
            case R.id.ivShareTuan:
                // The indicator stays until the share reply reaches onPostResponse.
                showLoading();
                getPinTuanData();
                break;
            case R.id.tvGoHome:
                // Opens the main screen without finishing this one.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tvSeeOrder:
                // With no saved order id, the user goes to the order list. Otherwise the id opens
                // its detail page under the "orderCodes" extra.
                String orderCodes = SpUtils.getInstance().getString("pay_order_id");
                if (StringUtils.isEmpty(orderCodes)) {
                    startActivity(new Intent(this, MyOrderActivity.class));
                } else {
                    Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                    intent.putExtra("orderCodes", orderCodes);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the finish event so that listeners can react before this screen closes.
        EventBus.getDefault().post("event_finish_pay_success");
        finish();
    }
}
