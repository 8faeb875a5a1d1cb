/*
 * Drives the order-filling screen for a single product. It reads the product, count and group-buy
 * flags from the launching Intent, asks the server which discounts apply, fetches the payable fee,
 * then fills in prices, address, coupons, points and freight before submitting the order. Control
 * runs initData → getFlag → getPayPrice → setData, after which the point, coupon-count and freight
 * requests run concurrently. The coupon-count and freight replies each rewrite the shown amount to
 * pay from the shared fields mPayTotalPrice, freight and the selected coupons and points. Picker
 * screens return through onActivityResult to update selections, and createOrder sends the same
 * ids, coupons and points as the price request before a successful reply opens the payment screen.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.AddressBean;
import com.veldaza.shop_online.bean.CouponBean;
import com.veldaza.shop_online.bean.FreightBean;
import com.veldaza.shop_online.bean.InvoiceBean;
import com.veldaza.shop_online.bean.OrderInfoBean;
import com.veldaza.shop_online.bean.PointBean;
import com.veldaza.shop_online.bean.PriceBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.utils.CalculateUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.WheelUtils;
import com.veldaza.shop_online.view.NumberView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * description：订单填写
 */
public class OrderWriteActivity extends BaseActivity implements View.OnClickListener, NumberView.OnChangeListener {

    /**
     * The first four codes are activity-result codes for startActivityForResult. The 100-series
     * codes tag post() requests so that onPostResponse can route each reply.
     */
    private static final int CODE_SELECT_ADDRESS = 20;

    private static final int CODE_SELECT_INVOICE = 30;

    private static final int CODE_START_ORDER_COUPON = 40;

    private static final int CODE_ORDER_ADD_ADDRESS = 41;

    private static final int CODE_CREATE_ORDER = 100;

    private static final int CODE_GET_COUPON_COUNT = 101;

    private static final int CODE_GET_POINT = 102;

    /**
     * These fields are filled by ButterKnife in initView and must stay non-private so the
     * generated binder can assign them.
     */
    @Bind(R.id.view_line)
    View viewLine;

    @Bind(R.id.ivIconAdd)
    ImageView ivIconAdd;

    @Bind(R.id.ivArrow)
    ImageView ivArrow;

    @Bind(R.id.rlAddAddress)
    RelativeLayout rlAddAddress;

    @Bind(R.id.tvName)
    TextView tvName;

    @Bind(R.id.tvNumber)
    TextView tvNumber;

    @Bind(R.id.ivIconAddress)
    ImageView ivIconAddress;

    @Bind(R.id.tvAddress)
    TextView tvAddress;

    @Bind(R.id.rlAddress)
    RelativeLayout rlAddress;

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

    @Bind(R.id.tvOrderNumber)
    TextView tvOrderNumber;

    @Bind(R.id.rlSingle)
    RelativeLayout rlSingle;

    @Bind(R.id.llProductGroup)
    LinearLayout llProductGroup;

    @Bind(R.id.tvMoreCount)
    TextView tvMoreCount;

    @Bind(R.id.llMore)
    LinearLayout llMore;

    @Bind(R.id.nvCount)
    NumberView nvCount;

    @Bind(R.id.llBuyCount)
    LinearLayout llBuyCount;

    @Bind(R.id.tvInvoice)
    TextView tvInvoice;

    @Bind(R.id.llInvoice)
    LinearLayout llInvoice;

    @Bind(R.id.tvCouponCount)
    TextView tvCouponCount;

    @Bind(R.id.tvNoCoupon)
    TextView tvNoCoupon;

    @Bind(R.id.llCoupon)
    LinearLayout llCoupon;

    @Bind(R.id.tvPointHint)
    TextView tvPointHint;

    @Bind(R.id.ivPointArrow)
    ImageView ivPointArrow;

    @Bind(R.id.tvPointTotal)
    TextView tvPointTotal;

    @Bind(R.id.llSelectPoint)
    LinearLayout llSelectPoint;

    @Bind(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    @Bind(R.id.tvSavePrice)
    TextView tvSavePrice;

    @Bind(R.id.llSavePrice)
    LinearLayout llSavePrice;

    @Bind(R.id.tvExpressPrice)
    TextView tvExpressPrice;

    @Bind(R.id.llFreight)
    LinearLayout llFreight;

    @Bind(R.id.tvCouponSubMoney)
    TextView tvCouponSubMoney;

    @Bind(R.id.llCouponMoney)
    LinearLayout llCouponMoney;

    @Bind(R.id.tvPointSubMoney)
    TextView tvPointSubMoney;

    @Bind(R.id.llPointSave)
    LinearLayout llPointSave;

    @Bind(R.id.ivCheckImg)
    ImageView ivCheckImg;

    @Bind(R.id.tvTiaoKuan)
    TextView tvTiaoKuan;

    @Bind(R.id.tvActualMoney)
    TextView tvActualMoney;

    @Bind(R.id.tvCommit)
    TextView tvCommit;

    @Bind(R.id.llCouponLine)
    View llCouponLine;

    @Bind(R.id.llGiftGroup)
    LinearLayout llGiftGroup;

    private String groupBuyOrder;

    /**
     * isGroupon and isJoinGroupon both switch to the activity's limits and activity price. Only
     * isGroupon sets isTuan in requests and applies the activity's coupon and point visibility in
     * setData.
     */
    private boolean isGroupon;

    private boolean isJoinGroupon;

    /**
     * Its type string decides whether an address and freight apply, the count maximum, the unit
     * word and the prefix of the commodity id string.
     */
    private ProductBean.ResultInfoBean.ListBean mBean;

    /**
     * Starts from the "count" extra, defaulting to 1, and is updated by onChanged. It feeds
     * getCommIds, so every request reflects the current count.
     */
    private int mCount;

    /**
     * The amount shown to pay: the pay total minus coupon and point money, floored at 0, plus
     * freight. The invoice click refuses to open a picker when this is 0 or less.
     */
    private double mActualPayMoney;

    private InvoiceBean mInvoice = new InvoiceBean();

    private AddressBean.ResultInfoBean mAddress;

    private boolean isChecked = true;

    /**
     * Kept as a string and reset to "0" by initFreight on each call, then parsed back whenever the
     * amount to pay is summed.
     */
    private String freight = "0";

    private String mOriginalTotalPrice = "0";

    /**
     * The sum of the server's payableFee entries, overwritten in setData with count × activity
     * price for group buys.
     */
    private double mPayTotalPrice;

    private List<PriceBean.ResultInfoBean> mPriceList;

    /**
     * Cart entries returned by the coupon picker. Their quanPrice values are summed by
     * getCheckedCouponMoney to get the coupon deduction.
     */
    private ArrayList<ShoppingCartBean.ResultInfoBean> mCheckedList;

    /**
     * The coupons chosen in the picker. Their ccouId values form the couponIds parameter, and the
     * list is cleared whenever the count changes.
     */
    private ArrayList<CouponBean.CouponListBean> mCouponCheckedList = new ArrayList<>();

    private int mUseCouponNum;

    /**
     * A value of -1 turns off the purchase limit check in onChanged. mLimitb is added to the
     * current count in that check.
     */
    private int mLimit;

    private int mLimitb;

    private boolean isNeedAddress;

    private FreightBean mFreightBean;

    private ProductDetailBean mDetailBean;


    /**
     * Set from the discount-availability reply. When false, the matching row's click listener is
     * removed and the point or coupon-count request is skipped.
     */
    private boolean useCouponFlag;

    private boolean useScoreFlag;

    private String coupon;

    private String score;

    private PointBean mPointBean;

    /**
     * The chosen points and the money they offset. Both are sent with the price and order requests
     * and reset to 0 each time setPointData runs.
     */
    private int usePoint;

    private double usePointMoney;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_write);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        groupBuyOrder = getIntent().getStringExtra("groupBuyOrder");
        isGroupon = getIntent().getBooleanExtra("isGroupon", false);
        isJoinGroupon = getIntent().getBooleanExtra("isJoinGroupon", false);
        mBean = (ProductBean.ResultInfoBean.ListBean) getIntent().getSerializableExtra("bean");
        mCount = getIntent().getIntExtra("count", 1);
        mDetailBean = (ProductDetailBean) getIntent().getSerializableExtra("detailBean");

        // Both beans are required. Without them the screen shows an error toast and closes, and
        // the return stops the rest of setup from dereferencing null.
        if (mBean == null || mDetailBean == null) {
            ToastUtils.show("数据异常");
            finish();
            return;
        }

        // Group buys take the limits from cappActivityBean, so that bean must be non-null for
        // either group-buy flag.
        if (isGroupon || isJoinGroupon) { // 开团或参团
            mLimit = mDetailBean.result_info.cappActivityBean.limitNum;
            mLimitb = mDetailBean.result_info.cappActivityBean.limitb;
        } else {
            mLimit = mDetailBean.result_info.limit;
            mLimitb = mDetailBean.result_info.limitb;
        }

        llBuyCount.setVisibility(View.VISIBLE);
        nvCount.setNumber(String.valueOf(mCount));
        nvCount.setOnChangeListener(this);
        tvCommit.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        rlAddAddress.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        tvTiaoKuan.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llSelectPoint.setOnClickListener(this);

        // Types "1" and "4" allow up to 200 units. Every other type allows 30.
        nvCount.setMaxNumber("1".equals(mBean.type) || "4".equals(mBean.type) ? 200 : 30);

        // Both calls start network requests that finish independently. The address can arrive
        // before or after the prices.
        getAddressIfNeed();
        getFlag();
    }

    /**
     * 获取优惠券和积分是否可用
     */
    private void getFlag() {
        // The loading indicator shown here is dismissed by getPayPrice's reply. On a network error
        // the chain stops and no prices are loaded.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("datastr", getCommIds());
        NetUtils.post("https://api.shop.example/comm/partakeActivity", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // A missing result_info makes the next line throw. The catch then still prices
                    // the order, but both flags keep their false default, so points and coupon
                    // count are skipped.
                    JSONObject resultInfo = new JSONObject(response).optJSONObject("result_info");
                    useCouponFlag = resultInfo.optBoolean("useCouponFlag");
                    useScoreFlag = resultInfo.optBoolean("useScoreFlag");
                    coupon = resultInfo.optString("coupon");
                    score = resultInfo.optString("score");
                    // When a discount is not allowed, its row stops responding to clicks and shows
                    // the server's explanation text instead.
                    if (!useCouponFlag) {
                        llCoupon.setOnClickListener(null);
                        tvNoCoupon.setText(coupon);
                    }
                    if (!useScoreFlag) {
                        llSelectPoint.setOnClickListener(null);
                        tvPointHint.setText(score);
                    }
                    getPayPrice(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    getPayPrice(false);
                }
            }
        });
    }

    /**
     * With isUpdateGift set, only the gift list is refreshed from the reply. The coupon and point
     * paths call it this way because they have already recomputed the amount to pay locally.
     */
    private void getPayPrice(final boolean isUpdateGift) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("commIds", getCommIds());
        params.put("isTuan", isGroupon ? "1" : "0");
        // couponIds is omitted entirely when no coupon is selected, rather than sent empty.
        if (!StringUtils.isEmpty(getCouponIds())) {
            params.put("couponIds", getCouponIds());
        }
        params.put("userScore", String.valueOf(usePoint));
        params.put("integralFee", String.valueOf(usePointMoney));
        NetUtils.get("https://api.shop.example/order/getPayableFee", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                // A reply that fails isJsonRight leaves every price untouched. Only the loading
                // indicator is dismissed.
                if (JsonUtils.isJsonRight(response)) {
                    PriceBean priceBean = JsonParseUtil.parseObject(response, PriceBean.class);
                    refreshGiftLayout(priceBean);
                    if (isUpdateGift) {
                        return;
                    }
                    // The payable fee is the sum over all returned entries. For example, entries
                    // of 30.0 and 12.5 give mPayTotalPrice 42.5.
                    if (priceBean != null && priceBean.result_info != null && priceBean.result_info.size() > 0) {
                        mPriceList = priceBean.result_info;
                        mPayTotalPrice = 0.0;
                        for (PriceBean.ResultInfoBean infoBean : priceBean.result_info) {
                            mPayTotalPrice += infoBean.payableFee;
                        }
                        CalculateUtils.initDetailBeanCalData(mDetailBean.result_info, mPriceList);
                    }
                    // getPoint is called after setData, so for group buys it receives
                    // count × activityPrice rather than the summed server fee.
                    setData();
                    if (useScoreFlag) {
                        getPoint(mPayTotalPrice);
                    }
                    if (useCouponFlag) {
                        getCouponCount();
                    }
                    // 需要配送的商品才获取运费
                    if (!"2".equals(mBean.type)) {
                        getFreight();
                    }
                }
            }
        });
    }

    /**
     * The gift rows are cleared first so that repeated price replies do not stack duplicates. Only
     * the first result entry's giftComms are shown.
     */
    private void refreshGiftLayout(PriceBean response) {
        llGiftGroup.removeAllViews();
        if (response == null || response.result_info == null || response.result_info.size() == 0) {
            return;
        }
        List<PriceBean.GiftCommBean> giftCommList = response.result_info.get(0).giftComms;
        if (giftCommList == null || giftCommList.size() == 0) {
            return;
        }
        for (PriceBean.GiftCommBean bean : giftCommList) {
            View giftView = View.inflate(this, R.layout.product_gift_layout, null);
            TextView tvGiftName = (TextView) giftView.findViewById(R.id.tvGiftName);
            TextView tvGiftCount = (TextView) giftView.findViewById(R.id.tvGiftCount);

            tvGiftName.setText(bean.commName);
            // For example, a purchaseQuantity of 2 reads "x 2件".
            tvGiftCount.setText("x " + bean.purchaseQuantity + "件");

            llGiftGroup.addView(giftView);
        }
    }

    /**
     * commFee is the amount the points may offset. The reply arrives in onPostResponse under
     * CODE_GET_POINT.
     */
    private void getPoint(double payTotalPrice) {
        HashMap<String, String> params = new HashMap<>();
        params.put("commFee", String.valueOf(payTotalPrice));
        post("https://api.shop.example/integralController/getUserIntegral", params, CODE_GET_POINT);
    }


    /**
     * 获取orderCommIds
     */
    private String getCommIds() {
        // Builds prefix-id-count. For example, type "4", id 88 and count 3 give "1-88-3", and any
        // other type gives "2-88-3".
        return ("4".equals(mBean.type) ? "1" : "2")
                + "-" + mDetailBean.result_info.id
                + "-" + mCount;
    }

    /**
     * 获取用户可用的优惠券数量
     */
    private void getCouponCount() {
        // The product id goes into the sku list for type "4" and into the spu list otherwise,
        // matching what the coupon picker is given.
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", "1");
        params.put("commFee", getCommFee());
        if ("4".equals(mBean.type)) {
            params.put("skuCommIdList", mDetailBean.result_info.id + "");
        } else {
            params.put("spuCommIdList", mDetailBean.result_info.id + "");
        }
        post("https://api.shop.example/couponController/getCouponOrderNumNewCoupon", params, CODE_GET_COUPON_COUNT);
    }

    private String getCommFee() {
        // Products flagged noCoupon report a fee of "0" to the coupon endpoints. Otherwise the
        // formatted pay total is sent.
        return mDetailBean.result_info.noCoupon ? "0" : StringUtils.formatExactPrice(String.valueOf(mPayTotalPrice));
    }

    /**
     * 获取运费
     */
    private void getFreight() {
        // The freight is computed from the pay total before any coupon or point deduction, and the
        // amount to pay is rewritten with it. A failed request leaves freight at its current
        // value.
        NetUtils.post("https://api.shop.example/comm/getRuleData", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("获取运费失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (JsonUtils.isJsonRight(response)) {
                    mFreightBean = JsonParseUtil.parseObject(response, FreightBean.class);
                    initFreight(mPayTotalPrice);
                    mActualPayMoney = mPayTotalPrice + Double.parseDouble(freight);
                    tvActualMoney.setText(StringUtils.formatExactPrice(String.valueOf(mActualPayMoney)));
                }
            }
        });
    }

    /**
     * Freight is charged only while the price is below maxPrice, which must parse as a number. For
     * example, with maxPrice "99" and price 60 the rule amount applies, while at 120 or with no
     * rule data freight stays "0".
     */
    private void initFreight(double payTotalPrice) {
        freight = "0";
        if (mFreightBean != null && mFreightBean.result_info != null
                && payTotalPrice < Double.parseDouble(mFreightBean.result_info.maxPrice)) {
            freight = StringUtils.formatPrice(mFreightBean.result_info.rule);
        }
        tvExpressPrice.setText("+¥" + StringUtils.formatExactPrice(freight));
    }

    /**
     * 填充数据
     */
    private void setData() {
        // 开团时按活动配置显示优惠券和积分入口
        if (isGroupon && mDetailBean.result_info.cappActivityBean != null) {
            // For group buys, the activity's "1" flags decide whether the coupon row, its divider
            // line and the points row are shown.
            llCoupon.setVisibility("1".equals(mDetailBean.result_info.cappActivityBean.isUseCoupon) ? View.VISIBLE : View.GONE);
            llCouponLine.setVisibility("1".equals(mDetailBean.result_info.cappActivityBean.isUseCoupon) ? View.VISIBLE : View.GONE);

            llSelectPoint.setVisibility("1".equals(mDetailBean.result_info.cappActivityBean.useScoreFlag) ? View.VISIBLE : View.GONE);
        }

        // For example, a count of 3 at a hidePrice of "19.9" gives an original total of 59.7.
        mOriginalTotalPrice = StringUtils.formatExactPrice(String.valueOf(mCount * Double.parseDouble(mDetailBean.result_info.hidePrice)));
        if (isGroupon || isJoinGroupon) {
            // Group buys ignore the server's summed fee and price by count × activityPrice.
            mPayTotalPrice = mCount * Double.parseDouble(mDetailBean.result_info.cappActivityBean.activityPrice);
        }
        // For example, 59.7 − 45.0 gives 14.7 saved. The saving row is hidden when the result is 0
        // or negative.
        double saveMoney = Double.parseDouble(mOriginalTotalPrice) - mPayTotalPrice;
        tvSavePrice.setText("-¥" + StringUtils.formatExactPrice(String.valueOf(saveMoney)));
        llSavePrice.setVisibility(saveMoney > 0 ? View.VISIBLE : View.GONE);
        // The agreement checkbox only becomes clickable once the first price reply has arrived.
        ivCheckImg.setOnClickListener(this);
        ImageLoader.display(ivProduct, mDetailBean.result_info.coverUrl, R.drawable.wait90);
        tvProductName.setText(mDetailBean.result_info.name);
        tvType.setText(mDetailBean.result_info.spec);
        tvPrice.setText(StringUtils.formatExactPrice(mDetailBean.result_info.totalPrice));
        // Type "4" counts in 件. Every other type counts in 套.
        tvOrderNumber.setText("x " + mCount + ("4".equals(mBean.type) ? "件" : "套"));
        tvTotalPrice.setText("¥" + StringUtils.formatExactPrice(mOriginalTotalPrice));
        // At this point no coupon or point deduction is applied. Those are applied by
        // refreshCouponStatus and the point selector.
        mActualPayMoney = mPayTotalPrice + Double.parseDouble(freight);
        tvActualMoney.setText(StringUtils.formatExactPrice(String.valueOf(mActualPayMoney)));
        initSubmitButton();
    }

    private void getAddressIfNeed() {
        // Type "2" needs no address or freight, so commit goes straight to createOrder.
        if ("2".equals(mBean.type)) {
            isNeedAddress = false;
            rlAddAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.GONE);
            llInvoice.setVisibility(View.VISIBLE);
            llFreight.setVisibility(View.GONE);
        } else {
            isNeedAddress = true;
            rlAddAddress.setVisibility(View.VISIBLE);
            // The filled address row stays hidden until getAddress finds an address.
            rlAddress.setVisibility(View.GONE);
            llInvoice.setVisibility(View.VISIBLE);
            llFreight.setVisibility(View.VISIBLE);
            getAddress();
        }
    }

    private void initSubmitButton() {
        // Only the agreement checkbox controls whether commit is enabled. A missing address is
        // reported on click instead.
        tvCommit.setEnabled(isChecked);
    }

    private void getAddress() {
        // An empty or failed reply leaves mAddress unchanged, so after returning from the
        // add-address screen the old value, or null, remains until an address arrives.
        NetUtils.get("https://api.shop.example/consigneeAddress/addresses", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (JsonUtils.isJsonRight(response)) {
                    try {
                        AddressBean addressBean = JsonParseUtil.parseObject(response, AddressBean.class);
                        if (addressBean != null && addressBean.result_info != null && addressBean.result_info.size() > 0) {
                            for (int i = 0; i < addressBean.result_info.size(); i++) {
                                // The address marked isDefault "1" wins. The return skips the
                                // fallback to the first entry below.
                                if ("1".equals(addressBean.result_info.get(i).isDefault)) {//默认地址
                                    mAddress = addressBean.result_info.get(i);
                                    setAddressData();
                                    initSubmitButton();
                                    return;
                                }
                            }
                            mAddress = addressBean.result_info.get(0);
                            setAddressData();
                            initSubmitButton();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setAddressData() {
        if (mAddress == null) {
            rlAddAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        } else {
            rlAddAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvName.setText(mAddress.consigneeName);
            tvNumber.setText(mAddress.consigneePhone);
            tvAddress.setText(mAddress.consigneeProvinceName + mAddress.consigneeCityName + mAddress.consigneeAreaName
                    + mAddress.consigneeAddress);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCheckImg:
                isChecked = !isChecked;
                ivCheckImg.setImageResource(isChecked ? R.drawable.icon_agree : R.drawable.icon_agree_no);
                initSubmitButton();
                break;
            case R.id.rlAddAddress://添加地址
                Intent addAddressIntent = new Intent(this, AddAddressActivity.class);
                startActivityForResult(addAddressIntent, CODE_ORDER_ADD_ADDRESS);
                break;
            case R.id.rlAddress:
                Intent startSelectAddress = new Intent(this, AddressManagementActivity.class);
                startSelectAddress.putExtra("isSelectAddress", true);
                // The current address id is passed so the management screen can mark it as
                // selected.
                if (mAddress != null && !StringUtils.isEmpty(mAddress.id)) {
                    startSelectAddress.putExtra("selectAddressId", mAddress.id);
                }
                startActivityForResult(startSelectAddress, CODE_SELECT_ADDRESS);
                break;
            case R.id.tvCommit:
                // With an address, the user first confirms it in a dialog. Products that need no
                // address skip straight to creating the order.
                if (isNeedAddress && mAddress != null) {
                    showConfirmAddressDialog();
                } else if (isNeedAddress) {
                    ToastUtils.show("请填写配送地址");
                } else {
                    createOrder();
                }
                break;
            case R.id.tvTiaoKuan:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_title", "购买协议");
                intent.putExtra("web_url", "https://api.shop.example/html/purchase-agreement.html");
                startActivity(intent);
                break;
            case R.id.llCoupon:
                // The ids of the selected coupons are passed so the picker can preselect them.
                String[] mCheckedIds = new String[mCouponCheckedList.size()];
                for (int i = 0; i < mCouponCheckedList.size(); i++) {
                    mCheckedIds[i] = mCouponCheckedList.get(i).ccouId;
                }
                Intent startOrderCoupon = new Intent(this, OrderCouponActivity.class);
                startOrderCoupon.putExtra("commFee", getCommFee());
                if ("4".equals(mBean.type)) {
                    startOrderCoupon.putExtra("skuCommIdList", mDetailBean.result_info.id);
                } else {
                    startOrderCoupon.putExtra("spuCommIdList", mDetailBean.result_info.id);
                }
                startOrderCoupon.putExtra("mCheckedIds", mCheckedIds);
                // Any needInvoice value other than "0", including null, counts as wanting an
                // invoice.
                startOrderCoupon.putExtra("needInvoice", !"0".equals(mInvoice.needInvoice));
                startOrderCoupon.putExtra("detailBean", mDetailBean);
                startOrderCoupon.putExtra("count", mCount);
                startActivityForResult(startOrderCoupon, CODE_START_ORDER_COUPON);
                break;
            case R.id.llInvoice:
                // No invoice can be requested while the amount to pay is 0 or less.
                if (mActualPayMoney <= 0) {
                    ToastUtils.show("您的实付金额为0元，无需开具发票");
                    return;
                }
                // servType "1" opens GeneInvoiceActivity. Any other value opens
                // InvoiceInformationActivity.
                if ("1".equals(mDetailBean.result_info.servType)) {
                    Intent invoiceIntent = new Intent(this, GeneInvoiceActivity.class);
                    invoiceIntent.putExtra("invoiceBean", mInvoice);
                    startActivityForResult(invoiceIntent, CODE_SELECT_INVOICE);
                } else {

                    Intent invoiceIntent = new Intent(this, InvoiceInformationActivity.class);
                    invoiceIntent.putExtra("invoiceBean", mInvoice);
                    startActivityForResult(invoiceIntent, CODE_SELECT_INVOICE);
                }
                break;
            case R.id.llSelectPoint:
                // Clicks before the point reply arrives, or after a reply without result_info, do
                // nothing.
                if (mPointBean == null || mPointBean.result_info == null) {
                    return;
                }
                final PointBean.ResultInfoBean infoBean = mPointBean.result_info;
                // Integer division sets the number of options. For example, a max of 350 with a
                // standard of 100 offers 0, 100, 200 and 300 points, and a standard or rate of 0
                // offers only "0积分".
                int size = infoBean.integralStandard == 0 || infoBean.rate == 0 ? 0 : (infoBean.userMaxIntegral / infoBean.integralStandard);
                ArrayList<String> nWheelList = new ArrayList<>();
                nWheelList.clear();
                nWheelList.add("0积分");
                for (int i = 0; i < size; i++) {
                    nWheelList.add(String.format(Locale.CHINA, "%d积分", infoBean.integralStandard * (i + 1)));
                }
                new WheelUtils().showNWheelDialog(this, "选择积分", nWheelList, new WheelUtils.OnSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        llPointSave.setVisibility(View.VISIBLE);
                        PointBean.ResultInfoBean resultInfo = mPointBean.result_info;
                        // The option index times the standard gives the points, divided by rate
                        // for the money. For example, index 2, standard 100 and rate 100 give 200
                        // points worth 2.0.
                        usePoint = options1 * resultInfo.integralStandard;
                        usePointMoney = usePoint * 1f / resultInfo.rate;
                        tvPointSubMoney.setText(String.format(Locale.CHINA, "-¥%s", StringUtils.formatExactPrice(String.valueOf(usePointMoney))));
                        tvPointHint.setText(String.format(Locale.CHINA, "%d积分 抵%s元", usePoint, StringUtils.formatPrice(String.valueOf(usePointMoney))));
                        tvPointHint.setTextColor(Color.BLACK);
                        // Coupon and point money are both subtracted, and the result is floored at
                        // 0 before freight is added. Freight is recomputed on the discounted
                        // price, so it can switch on when the discount drops the price below
                        // maxPrice.
                        double price = mPayTotalPrice - Double.parseDouble(getCheckedCouponMoney()) - usePointMoney;
                        initFreight(price);
                        mActualPayMoney = (price > 0 ? price : 0) + Double.parseDouble(freight);
                        tvActualMoney.setText(StringUtils.formatExactPrice(String.valueOf(mActualPayMoney)));
                        // The server is only asked for the gift list. The amount to pay was
                        // already set above.
                        getPayPrice(true);
                    }
                });
                break;
        }
    }

    private void showConfirmAddressDialog() {
        new DialogController().showAddressConfirm(this, mAddress.consigneeName
                , mAddress.consigneePhone
                , mAddress.consigneeProvinceName + mAddress.consigneeCityName + mAddress.consigneeAreaName + mAddress.consigneeAddress
                , new DialogController.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        createOrder();
                    }

                    // Cancelling leaves the screen as it is, with no order created.
                    @Override
                    public void onNegativeClick() {

                    }
                });
    }

    private void createOrder() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Products without an address send "0" as the consignee id.
        params.put("consigneeId", mAddress == null ? "0" : mAddress.id + "");
        params.put("commIds", getCommIds());
        params.put("needInvoice", mInvoice.needInvoice);
        params.put("invoicedType", mInvoice.invoicedType);
        params.put("isTuan", isGroupon ? "1" : "0");
        // Only a requested invoice sends a title, with everything up to and including the paper or
        // electronic prefix removed. For example, "商品明细(电子)-个人" becomes "个人".
        if ("1".equals(mInvoice.needInvoice)) {
            if ("1".equals(mDetailBean.result_info.servType)) {
                params.put("invoicedTitle", mInvoice.invoicedTitle.substring(mInvoice.invoicedTitle.indexOf("商品明细(纸质)-") + "商品明细(纸质)-".length()));
            } else {
                params.put("invoicedTitle", mInvoice.invoicedTitle.substring(mInvoice.invoicedTitle.indexOf("商品明细(电子)-") + "商品明细(电子)-".length()));
            }
        }
        // These invoice fields are sent whether or not an invoice was requested.
        params.put("invoicedContent", mInvoice.invoicedContent);
        params.put("taxpayerIdNum", mInvoice.taxpayerIdNum);
        params.put("invoiceAddresseePhone", mInvoice.invoiceAddresseePhone);
        params.put("invoiceAddresseeMail", mInvoice.invoiceAddresseeMail);
        params.put("sourceType", "2");

        // Coupons and points are sent exactly as in the price request, so the order matches the
        // fee that was quoted.
        if (!StringUtils.isEmpty(getCouponIds())) {
            params.put("couponIds", getCouponIds());
        }
        params.put("userScore", String.valueOf(usePoint));
        params.put("integralFee", String.valueOf(usePointMoney));
        post("https://api.shop.example/order/createV2", params, CODE_CREATE_ORDER);
    }

    /**
     * Joins the ids with commas. For example, ids "a" and "b" give "a,b", and no selection gives
     * "".
     */
    private String getCouponIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mCouponCheckedList.size(); i++) {
            if (i != mCouponCheckedList.size() - 1) {
                ids.append(mCouponCheckedList.get(i).ccouId);
                ids.append(",");
            } else {
                ids.append(mCouponCheckedList.get(i).ccouId);
            }
        }
        return ids.toString();
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Every tagged reply dismisses the loading indicator, including the point reply requested
        // by refreshPoint.
        dismissLoading();
        if (JsonUtils.isJsonRight(response)) {
            switch (requestCode) {
                case CODE_CREATE_ORDER:
                    try {
                        // The order is counted before the reply is parsed, so it is counted even
                        // when parsing fails.
                        statisticsOrder();
                        OrderInfoBean orderInfoBean = JsonParseUtil.parseObject(response, OrderInfoBean.class);
                        if (orderInfoBean == null || orderInfoBean.result_info == null) {
                            ToastUtils.show("解析数据错误");
                            return;
                        }
                        Intent payIntent = new Intent(this, OrderPaymentActivity.class);
                        payIntent.putExtra("isPinTuan", isGroupon || isJoinGroupon);
                        payIntent.putExtra("bean", orderInfoBean.result_info);
                        payIntent.putExtra("showHint", "3".equals(mBean.type));
                        // Records whether the payment-success hint should be shown, using the same
                        // type "3" test as the showHint extra.
                        SpUtils.getInstance().put("sp_pay_success_hint", "3".equals(mBean.type), true);
                        startActivity(payIntent);
                    } catch (Exception e) {
                        ToastUtils.show("解析数据异常");
                        e.printStackTrace();
                    }
                    break;
                case CODE_GET_COUPON_COUNT:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A reply without result_info throws here and is only logged, which leaves
                        // the coupon row as it was.
                        mUseCouponNum = jsonObject.optJSONObject("result_info").optInt("useCouponNum");
                        refreshCouponStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CODE_GET_POINT:
                    try {
                        mPointBean = JsonParseUtil.parseObject(response, PointBean.class);
                        setPointData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Each point reply resets any chosen points. A coupon change that refetches points therefore
     * drops the earlier point choice.
     */
    private void setPointData() {
        llPointSave.setVisibility(View.GONE);
        usePoint = 0;
        usePointMoney = 0;
        tvPointHint.setTextColor(Color.parseColor("#999999"));
        if (mPointBean == null || mPointBean.result_info == null) {
            tvPointHint.setText("选择积分");
            ivPointArrow.setVisibility(View.VISIBLE);
            tvPointTotal.setVisibility(View.GONE);
            llSelectPoint.setEnabled(true);
            return;
        }

        PointBean.ResultInfoBean infoBean = mPointBean.result_info;

        //如果积分少于可用的最低积分，展现下面规则，箭头消掉，不可点击
        if (infoBean.allIntegral < infoBean.integralStandard) {
            tvPointHint.setText(String.format(Locale.CHINA, "共%d积分，满%d积分可用", infoBean.allIntegral, infoBean.integralStandard));
            ivPointArrow.setVisibility(View.GONE);
            tvPointTotal.setVisibility(View.GONE);
            llSelectPoint.setEnabled(false);
        } else {
            tvPointHint.setText("选择积分");
            ivPointArrow.setVisibility(View.VISIBLE);
            tvPointTotal.setVisibility(View.VISIBLE);
            // integralMoney is formatted with %d, so it is shown as a whole amount.
            tvPointTotal.setText(String.format(Locale.CHINA, "共%d积分，最多可用%d，可抵¥%d", infoBean.allIntegral, infoBean.userMaxIntegral, infoBean.integralMoney));
            llSelectPoint.setEnabled(true);
        }
    }

    private void statisticsOrder() {
        // The amount is read back from the displayed text rather than from mActualPayMoney.
        int price = Integer.parseInt(StringUtils.formatStr(tvActualMoney.getText().toString(), "0", "0"));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("fillOrder", "提交订单");
        StatisticsUtils.addEvent(this, "fillOrder", hashMap, price);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled. A cancelled picker leaves every selection as it was,
        // and data is expected to be non-null here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_SELECT_ADDRESS:
                    mAddress = (AddressBean.ResultInfoBean) data.getSerializableExtra("selectAddress");
                    setAddressData();
                    initSubmitButton();
                    break;
                case CODE_SELECT_INVOICE:
                    mInvoice = (InvoiceBean) data.getSerializableExtra("invoiceBean");
                    setInvoiceData();
                    break;
                case CODE_START_ORDER_COUPON:
                    // The coupon picker can ask for the invoice to be cleared, and the invoice row
                    // is refreshed to match.
                    if (data.getBooleanExtra("cleanInvoice", false)) {
                        mInvoice = mInvoice.cleanInvoice();
                        setInvoiceData();
                    }
                    // The previous selection is replaced rather than merged. A null or empty list
                    // leaves no coupons selected.
                    mCouponCheckedList.clear();
                    ArrayList<CouponBean.CouponListBean> selectCoupons = (ArrayList<CouponBean.CouponListBean>) data.getSerializableExtra("list");
                    mCheckedList = (ArrayList<ShoppingCartBean.ResultInfoBean>) data.getSerializableExtra("cartCheckedList");
                    if (selectCoupons != null && selectCoupons.size() > 0) {
                        mCouponCheckedList.addAll(selectCoupons);
                    }
                    refreshCouponStatus();
                    //可使用积分时，重新获取可用积分
                    if (useScoreFlag) {
                        refreshPoint();
                    }
                    // Only the gift list is refreshed. The amount to pay was already recomputed by
                    // refreshCouponStatus.
                    getPayPrice(true);
                    break;
                case CODE_ORDER_ADD_ADDRESS:
                    // The new address is fetched through the same default-or-first rule.
                    getAddress();
                    break;
            }
        }
    }

    private void refreshPoint() {
        // Points may offset only what remains after coupons, floored at 0.
        double price = mPayTotalPrice - Double.parseDouble(getCheckedCouponMoney());
        // The loading indicator is dismissed when the point reply reaches onPostResponse.
        showLoading();
        if (price > 0) {
            getPoint(price);
        } else {
            getPoint(0);
        }
    }

    private void refreshCouponStatus() {
        // For example, two selected coupons read "已选2张", while none selected with 3 usable reads
        // "3张可用".
        tvCouponCount.setText(mCouponCheckedList.size() > 0 ? "已选" + mCouponCheckedList.size() + "张" : mUseCouponNum + "张可用");
        tvCouponCount.setVisibility((mCouponCheckedList.size() > 0 || mUseCouponNum > 0) ? View.VISIBLE : View.INVISIBLE);
        llCouponMoney.setVisibility(mCouponCheckedList.size() == 0 ? View.GONE : View.VISIBLE);
        tvNoCoupon.setVisibility((mCouponCheckedList.size() > 0 || mUseCouponNum <= 0) ? View.VISIBLE : View.INVISIBLE);
        tvNoCoupon.setTextColor(Color.parseColor(mCouponCheckedList.size() == 0 ? "#999999" : "#000000"));
        String checkedPrice = getCheckedCouponMoney();
        tvNoCoupon.setText((mCouponCheckedList.size() == 0 || mUseCouponNum <= 0) ? "暂无可用" : "- ¥" + checkedPrice);
        tvCouponSubMoney.setText("- ¥" + checkedPrice);
        // The amount to pay is recomputed with coupons only. Point money is not subtracted here,
        // and freight is rechecked against the discounted price.
        double price = mPayTotalPrice - Double.parseDouble(getCheckedCouponMoney());
        initFreight(price);
        mActualPayMoney = (price > 0 ? price : 0) + Double.parseDouble(freight);
        tvActualMoney.setText(StringUtils.formatExactPrice(String.valueOf(mActualPayMoney)));
    }

    /**
     * The deduction is summed from the cart entries returned by the picker. With none it is the
     * formatted value of 0.
     */
    private String getCheckedCouponMoney() {
        double checkedMoney = 0;
        if (mCheckedList != null) {
            for (ShoppingCartBean.ResultInfoBean bean : mCheckedList) {
                checkedMoney += bean.quanPrice;
            }
        }
        return StringUtils.formatExactPrice(checkedMoney + "");
    }

    private void setInvoiceData() {
        tvInvoice.setText("1".equals(mInvoice.needInvoice) ? mInvoice.invoicedTitle : "无需发票");
        // The line count is only known after layout, so the check waits for a pre-draw pass.
        // Returning false skips that frame, and the listener removes itself once a count exists,
        // left-aligning titles that wrap onto several lines.
        tvInvoice.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvInvoice.getLineCount() > 0) {
                    tvInvoice.getViewTreeObserver().removeOnPreDrawListener(this);
                    tvInvoice.setGravity(tvInvoice.getLineCount() > 1 ? Gravity.LEFT : Gravity.RIGHT);
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // "event_finish" opens the order list before closing. "event_finish_pay_success" only
        // closes this screen.
        if ("event_finish".equals(event)) {
            startActivity(new Intent(this, MyOrderActivity.class));
            finish();
        } else if ("event_finish_pay_success".equals(event)) {
            finish();
        }
    }

    @Override
    public void onChanged(boolean flag) {
        // With flag set, the change is refused once mLimitb plus the current count reaches mLimit.
        // For example, a limit of 5 with 2 already bought blocks the step at a count of 3, and a
        // limit of -1 never blocks.
        if (flag && mLimit != -1 && mLimitb + Integer.parseInt(nvCount.getNumber()) >= mLimit) {
            ToastUtils.show("每人限" + (isGroupon || isJoinGroupon ? "团" : "购") + mLimit + "件");
            return;
        }
        nvCount.changeNumber(flag);
        mCount = Integer.parseInt(nvCount.getNumber());
        // Selections are cleared because they were chosen for the old count. The amount to pay is
        // only refreshed when the stepper calls onNoQuickClickListener.
        mCouponCheckedList.clear();
        if (mCheckedList != null) {
            mCheckedList.clear();
        }
    }

    @Override
    public void onNoQuickClickListener() {
        // Re-runs the full pricing chain, which also refetches points, the coupon count and
        // freight for the new count.
        getPayPrice(false);
    }

}
