/*
 * Builds the checkout screen for items chosen from the shopping cart and submits them as one
 * order. initData reads the checked cart entries from the intent and sums their quantity and
 * original price. It uses the item types to decide whether a delivery address and freight are
 * needed, then getFlag asks the server whether coupons and points may be used. That reply starts
 * getPayPrice, which fills the totals and then requests point info, the coupon count and the
 * freight rule in turn. Several callbacks rebuild the shared amount fields (mPayTotalPrice,
 * freight, usePointMoney, mActualPayMoney), and pickers return through onActivityResult before
 * createOrder posts the order.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.utils.CalculateUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.LimitHintUtil;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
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
 * 购物车提交订单页面
 */
public class CartOrderWriteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The bound fields are package-private because the ViewBinder assigns them directly. Making
     * one private would break binding.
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
    @Bind(R.id.ivIconAddress) //地址前面的图标
            ImageView ivIconAddress;
    @Bind(R.id.tvAddress)//地址详情
            TextView tvAddress;
    @Bind(R.id.rlAddress)
    RelativeLayout rlAddress;
    @Bind(R.id.ivProduct) //展示商品图标
            ImageView ivProduct;
    @Bind(R.id.tvProductName) //商品名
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
    @Bind(R.id.llGiftGroup)
    LinearLayout llGiftGroup;

    /**
     * Holds the cart entries passed in as checkedList. The coupon page's result replaces this
     * list, and CalculateUtils writes the server's per-item amounts into its entries.
     */
    private ArrayList<ShoppingCartBean.ResultInfoBean> mCheckedList;

    //订单的总数量
    private int mCount;
    //优惠以后的价格
    private double mPayTotalPrice;
    //优惠前的总价格
    private double mOriginalTotalPrice;
    //收货地址bean类
    private AddressBean.ResultInfoBean mAddress;
    //是否勾选购买协议
    private boolean isChecked = true;

    /**
     * Codes 20, 30, 41 and 50 tag startActivityForResult calls, while 100, 101 and 102 tag post()
     * requests answered in onPostResponse. Each code must stay distinct within its group, or
     * replies would reach the wrong branch.
     */
    private static final int CODE_ORDER_ADD_ADDRESS = 41;   // 返回 添加收货地址
    private static final int CODE_START_ORDER_COUPON = 50;  //跳转到优惠券
    private static final int CODE_CREATE_ORDER = 100;   // 创建正常订单的回调
    private static final int CODE_GET_COUPON_COUNT = 101; //获取优惠券数量
    private static final int CODE_GET_POINT = 102; //获取积分数量
    private static final int CODE_SELECT_INVOICE = 30; // 返回 发票信息
    private static final int CODE_SELECT_ADDRESS = 20;  // 返回 选择的收货地址

    //发票bean类
    private InvoiceBean mInvoice = new InvoiceBean();

    //可用优惠券的数量
    private int mUseCouponNum;

    //积分bean类
    private PointBean mPointBean;

    //真实的支付金额
    private double mActualPayMoney;

    //该产品详情是否需要选择配送地址
    private boolean isNeedAddress;
    /**
     * 是否可以使用积分
     */
    private boolean useScoreFlag;
    /**
     * 是否可以使用优惠券
     */
    private boolean useCouponFlag;
    /**
     * 不可用原因
     */
    private String coupon;
    /**
     * Server-supplied reason text, shown in tvPointHint when points may not be used. coupon is the
     * matching text for coupons.
     */
    private String score;

    /**
     * Per-item results from the payable-fee request. getCommFee matches them to cart entries by
     * skuId.
     */
    private List<PriceBean.ResultInfoBean> mPriceList;
    //使用积分
    private int usePoint;
    //使用积分折算的钱
    private double usePointMoney;
    //运费规则
    private FreightBean mFreightBean;
    /**
     * Kept as formatted price text. Each place that adds freight to the payable amount parses it
     * back with Double.parseDouble.
     */
    private String freight = "0";

    //已选择的优惠券
    private ArrayList<CouponBean.CouponListBean> mCouponCheckedList = new ArrayList<>();

    /**
     * ButterKnife.bind must come after setContentView, because it looks the views up in the layout
     * just inflated. The EventBus registration is undone in onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_write);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Order matters here: mCount and mOriginalTotalPrice read mCheckedList, so it must be read
     * from the intent first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //获取上个页面传递过来的选择的商品集合
        mCheckedList = (ArrayList<ShoppingCartBean.ResultInfoBean>) getIntent().getSerializableExtra("checkedList");
        //获取选择的商品总数量
        mCount = getProductCount();
        //计算原始的购买价
        mOriginalTotalPrice = getListTotalPrice(mCheckedList);
        //提交订单
        tvCommit.setOnClickListener(this);
        llInvoice.setOnClickListener(this);
        rlAddAddress.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        //跳转到 购买协议
        tvTiaoKuan.setOnClickListener(this);
        //商品数量为多个时
        llMore.setOnClickListener(this);
        //跳转到优惠券
        llCoupon.setOnClickListener(this);
        //积分选择
        llSelectPoint.setOnClickListener(this);
        //判断是否需要收货地址  产品类型不等于2 则需要收货地址
        isNeedAddress = false;
        // The order needs an address as soon as one item has a type other than "2". For example,
        // types "2","4" set the flag at the second item and stop the loop; types "2","2" leave it
        // false.
        for (ShoppingCartBean.ResultInfoBean bean : mCheckedList) {
            if (!"2".equals(bean.type)) {
                isNeedAddress = true;
                break;
            }
        }
        //不需要收货地址的情况
        if (!isNeedAddress) {
            rlAddAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.GONE);
            llInvoice.setVisibility(View.VISIBLE);
            llFreight.setVisibility(View.GONE);
        } else {//需要收货地址的情况
            // The add-address row shows until getAddress finds an address and swaps it for the
            // filled row.
            rlAddAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
            llInvoice.setVisibility(View.VISIBLE);
            llFreight.setVisibility(View.VISIBLE);
            //获取地址
            getAddress();
        }
        //获取使用积分和优惠券的标识
        getFlag();
    }

    /**
     * 购物车结算获取使用积分和优惠券的标识
     */
    private void getFlag() {
        showLoading();
        String commId = getCommIds();
        HashMap<String, String> params = new HashMap<>();
        params.put("datastr", commId);
        NetUtils.post("https://shop.example/comm/partakeActivity", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject object = jsonObject.optJSONObject("result_info");
                    useCouponFlag = object.optBoolean("useCouponFlag");
                    useScoreFlag = object.optBoolean("useScoreFlag");
                    coupon = object.optString("coupon");
                    score = object.optString("score");
                    if (!useCouponFlag) {//没有使用优惠券的权限
                        llCoupon.setOnClickListener(null);
                        tvNoCoupon.setText(coupon);
                    }
                    if (!useScoreFlag) {//没有使用积分的权限
                        llSelectPoint.setOnClickListener(null);
                        tvPointHint.setText(score);
                    }
                    //获取购买商品的价格
                    getPayPrice(false);
                } catch (Exception e) {
                    dismissLoading();
                    ToastUtils.show("解析数据异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取购物车商品的应付金额
     */
    private void getPayPrice(final boolean isUpdateGift) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("commIds", getCommIds());
        // couponIds is sent only when at least one coupon is selected.
        if (!StringUtils.isEmpty(getCouponIds()))
            params.put("couponIds", getCouponIds());//过滤后的优惠券id
        //积分的数量
        params.put("userScore", String.valueOf(usePoint));
        //积分的金额
        params.put("integralFee", String.valueOf(usePointMoney));

        NetUtils.get("https://shop.example/order/getPayableFee", params, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                if (!JsonUtils.isJsonRight(response))
                    return;
                PriceBean bean = JsonParseUtil.parseObject(response, PriceBean.class);
                // Gift rows are rebuilt before the isUpdateGift check, so both modes update them.
                refreshGiftLayout(bean);
                if (isUpdateGift)
                    return;
                //请求接口成功后处理返回的结果
                if (bean != null && bean.result_info != null && bean.result_info.size() > 0) {
                    mPriceList = bean.result_info;
                    //将折后的付款金额赋值给mPayTotalPrice
                    mPayTotalPrice = 0;
                    for (PriceBean.ResultInfoBean infoBean : bean.result_info) {
                        mPayTotalPrice += infoBean.payableFee;
                    }
                    String s = StringUtils.formatExactPrice(String.valueOf(mOriginalTotalPrice - mPayTotalPrice));
                    //更新节省金额
                    tvSavePrice.setText("-¥" + s);
                    //原价与应付金额一致说明没有优惠 则隐藏
                    llSavePrice.setVisibility(mOriginalTotalPrice == mPayTotalPrice ? View.GONE : View.VISIBLE);

                    //更新bean中有关金额的数据
                    CalculateUtils.initCartBeanCalData(mCheckedList, bean.result_info);
                }
                //获取到支付总金额后 查询积分信息
                if (useScoreFlag)
                    getPoint(mPayTotalPrice);
                // One entry gives the detailed single-item layout, and several entries give the
                // thumbnail strip. An empty list fills neither.
                if (mCheckedList.size() == 1) {
                    setSingleData();
                } else if (mCheckedList.size() > 1) {
                    setMoreDate();
                }
                if (useCouponFlag)
                    //获取优惠券
                    getCouponCount();
                // Freight is fetched only for orders needing an address, so other orders keep
                // freight at "0".
                if (isNeedAddress)
                    //获取运费
                    getFreight();
            }
        });
    }

    /**
     * 更新赠品布局
     *
     * @param bean
     */
    private void refreshGiftLayout(PriceBean bean) {
        llGiftGroup.removeAllViews();
        if (bean != null && bean.result_info != null && bean.result_info.size() > 0) {
            PriceBean.ResultInfoBean resultInfoBean = bean.result_info.get(0);
            List<PriceBean.GiftCommBean> gifts = resultInfoBean.giftComms;
            if (gifts != null && gifts.size() > 0) {
                for (PriceBean.GiftCommBean giftCommBean : gifts) {
                    View view = View.inflate(this, R.layout.product_gift_layout, null);
                    TextView tvGiftName = (TextView) view.findViewById(R.id.tvGiftName);
                    TextView tvGiftCount = (TextView) view.findViewById(R.id.tvGiftCount);
                    tvGiftName.setText(giftCommBean.commName);
                    tvGiftCount.setText("x " + giftCommBean.purchaseQuantity + "件");
                    llGiftGroup.addView(view);
                }
            }
        }
    }

    /**
     * 获取积分数量
     *
     * @param payTotalPrice
     */
    private void getPoint(double payTotalPrice) {
        HashMap<String, String> map = new HashMap<>();
        map.put("commFee", String.valueOf(payTotalPrice));
        post("https://shop.example/integralController/getUserIntegral", map, CODE_GET_POINT);
    }

    /**
     * Adds up the count strings, so counts "2" and "3" give 5. A count that is not numeric makes
     * Integer.parseInt throw.
     */
    private int getProductCount() {
        int count = 0;
        if (mCheckedList == null || mCheckedList.size() == 0)
            return count;
        for (ShoppingCartBean.ResultInfoBean item : mCheckedList)
            count = count + Integer.parseInt(item.count);

        return count;
    }

    /**
     * 获取运费规则  实付金额低于免运费金额时需要额外加运费
     */
    private void getFreight() {
        NetUtils.post("https://shop.example/comm/getRuleData", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("获取运费失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response))
                    return;
                mFreightBean = JsonParseUtil.parseObject(response, FreightBean.class);
                initFreight(mPayTotalPrice);
                mActualPayMoney = mPayTotalPrice + Double.parseDouble(freight);
                tvActualMoney.setText(StringUtils.formatExactPrice(String.valueOf(mActualPayMoney)));
            }
        });
    }

    /**
     * Resets freight to "0" first, then charges the rule amount only below the free-shipping
     * threshold. For example, with maxPrice "99", an amount of 80 adds the rule fee, while 99 or
     * more keeps "0". The freight text is refreshed in every case.
     */
    private void initFreight(double actualPrice) {
        freight = "0";
        //实付金额低于免运费金额时则附加运费
        if (mFreightBean != null && mFreightBean.result_info != null && actualPrice < Double.parseDouble(mFreightBean.result_info.maxPrice))
            freight = StringUtils.formatPrice(mFreightBean.result_info.rule);
        tvExpressPrice.setText("+¥" + StringUtils.formatExactPrice(freight));
    }

    /**
     * 购买商品的数量为多个的情况
     */
    private void setMoreDate() {
        rlSingle.setVisibility(View.GONE);
        llMore.setVisibility(View.VISIBLE);
        // The agreement check becomes clickable only once product data is on screen.
        ivCheckImg.setOnClickListener(this);
        int size = mCheckedList.size() > 3 ? 3 : mCheckedList.size();
        llProductGroup.removeAllViewsInLayout();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(80), UIUtils.dip2px(80));
            layoutParams.rightMargin = UIUtils.dip2px(5);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.display(imageView, mCheckedList.get(i).coverUrl, R.drawable.wait80);
            llProductGroup.addView(imageView);
        }
        tvMoreCount.setText("x" + mCount + "件");
        tvTotalPrice.setText("¥" + StringUtils.formatExactPrice(mOriginalTotalPrice + ""));
        tvExpressPrice.setText("+¥" + StringUtils.formatExactPrice(freight));
        // freight can still be "0" here, because getFreight is called after this method. Its reply
        // later recomputes the total.
        mActualPayMoney = mPayTotalPrice + Double.parseDouble(freight);
        tvActualMoney.setText(StringUtils.formatExactPrice(String.valueOf(mActualPayMoney)));
        initSubmitButton();
    }

    /**
     * 购买单独的一个商品
     */
    private void setSingleData() {
        llMore.setVisibility(View.GONE);
        rlSingle.setVisibility(View.VISIBLE);
        ivCheckImg.setOnClickListener(this);
        ShoppingCartBean.ResultInfoBean infoBean = mCheckedList.get(0);
        ImageLoader.display(ivProduct, infoBean.coverUrl, R.drawable.wait90);
        tvProductName.setText(infoBean.name);
        tvType.setText(infoBean.spec);
        tvPrice.setText(StringUtils.formatExactPrice(String.valueOf(Double.parseDouble(infoBean.sellPrice))));
        tvOrderNumber.setText("x " + mCount + "件");
        tvTotalPrice.setText("¥" + StringUtils.formatExactPrice(mOriginalTotalPrice + ""));
        mActualPayMoney = mPayTotalPrice + Double.parseDouble(freight);
        tvActualMoney.setText(StringUtils.formatExactPrice(String.valueOf(mActualPayMoney)));
        initSubmitButton();
    }

    /**
     * 获取购物车商品的优惠券数量
     */
    private void getCouponCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", "1");
        params.put("commFee", getCommFee() + "");
        params.put("skuCommIdList", getSkuCommIdList());
        params.put("spuCommIdList", getSpuCommIdList());
        post("https://shop.example/couponController/getCouponOrderNumNewCoupon", params, CODE_GET_COUPON_COUNT);
    }

    /**
     * Returns the payable total minus the payable fee of each noCoupon item, matched by skuId to a
     * price entry id. For example, a total of 100 with one noCoupon item priced 30 gives 70.
     * Without mPriceList, the loop stops at the first noCoupon item and the full total is
     * returned.
     */
    private double getCommFee() {
        double commFee = mPayTotalPrice;
        for (ShoppingCartBean.ResultInfoBean cartBean : mCheckedList) {
            if (cartBean.noCoupon) {
                if (mPriceList != null) {
                    for (PriceBean.ResultInfoBean priceBean : mPriceList) {
                        if (TextUtils.equals(cartBean.skuId, priceBean.id)) {
                            commFee -= priceBean.payableFee;
                        }
                    }
                } else break;
            }
        }
        return commFee;
    }

    /**
     * The part of the payable total that coupons cannot touch. With the numbers above, 100 − 70 =
     * 30.
     */
    private double getActiveCommFee() {
        return mPayTotalPrice - getCommFee();
    }

    /**
     * 设置提交按钮的状态
     */
    private void initSubmitButton() {
        tvCommit.setEnabled(isChecked);
    }

    /**
     * 获取 地址
     */
    private void getAddress() {
        NetUtils.get("https://shop.example/consigneeAddress/addresses", null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response))
                    return;
                try {
                    AddressBean bean = JsonParseUtil.parseObject(response, AddressBean.class);
                    if (bean != null && bean.result_info != null && bean.result_info.size() > 0) {
                        for (int i = 0; i < bean.result_info.size(); i++) {
                            if ("1".equals(bean.result_info.get(i).isDefault)) {
                                mAddress = bean.result_info.get(i);
                                setAddressData();
                                initSubmitButton();
                                return;
                            }
                        }
                        mAddress = bean.result_info.get(0);
                        setAddressData();
                        initSubmitButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Switches between the add row and the filled row. The address line joins province, city, area
     * and detail with no separators.
     */
    private void setAddressData() {
        //收货地址为空的情况
        if (mAddress == null) {
            rlAddAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        } else {//存在收货地址的情况
            rlAddAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvName.setText(mAddress.consigneeName);
            tvNumber.setText(mAddress.consigneePhone);
            tvAddress.setText(mAddress.consigneeProvinceName + mAddress.consigneeCityName + mAddress.consigneeAreaName + mAddress.consigneeAddress);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommit:
                //判断收货地址是否为空
                if (isNeedAddress) { //商品需要收货地址的情况下判断是否为空
                    if (mAddress == null) {
                        ToastUtils.show("请填写配送地址");
                    } else {
                        showConfirmAddressDialog();
                    }
                } else {
                    createOrder();
                }
                break;
            case R.id.ivCheckImg://判断是否勾选
                // Flips the tick, swaps the icon and refreshes the commit button, so unticking
                // disables ordering.
                isChecked = !isChecked;
                ivCheckImg.setImageResource(isChecked ? R.drawable.icon_agree : R.drawable.icon_agree_no);
                initSubmitButton();
                break;
            case R.id.rlAddress://选择收货地址
                Intent intent = new Intent(this, AddressManagementActivity.class);
                intent.putExtra("isSelectAddress", true);
                // Sends the current address id so the address list can mark it as selected.
                if (mAddress != null && !StringUtils.isEmpty(mAddress.id))
                    intent.putExtra("selectAddressId", mAddress.id);
                startActivityForResult(intent, CODE_SELECT_ADDRESS);
                break;
            case R.id.rlAddAddress://添加收货地址
                startActivityForResult(new Intent(this, AddAddressActivity.class), CODE_ORDER_ADD_ADDRESS);
                break;
            case R.id.tvTiaoKuan://跳转到购物协议
                Intent intent3 = new Intent(this, WebActivity.class);
                intent3.putExtra("web_title", "购买协议");
                intent3.putExtra("web_url", "https://shop.example/html/purchase-agreement.html");
                startActivity(intent3);
                break;
            case R.id.llMore://点击多个商品时跳转到商品列表
                Intent intent1 = new Intent(this, ProductListActivity.class);
                intent1.putExtra("checkedList", mCheckedList);
                startActivity(intent1);
                break;
            case R.id.llCoupon://点击优惠券时跳转到OrderCouponActivity
                // Passes the ids of the coupons already chosen, so the coupon page can start with
                // them selected.
                String[] orderCouponIds = new String[mCouponCheckedList.size()];
                for (int i = 0; i < mCouponCheckedList.size(); i++) {
                    orderCouponIds[i] = mCouponCheckedList.get(i).ccouId;
                }
                Intent couponIntent = new Intent(this, OrderCouponActivity.class);
                couponIntent.putExtra("commFee", getCommFee() + "");
                couponIntent.putExtra("mCheckedIds", orderCouponIds);
                couponIntent.putExtra("skuCommIdList", getSkuCommIdList());
                couponIntent.putExtra("spuCommIdList", getSpuCommIdList());
                couponIntent.putExtra("checkedList", mCheckedList);
                startActivityForResult(couponIntent, CODE_START_ORDER_COUPON);
                break;
            case R.id.llInvoice://选择发票
                // Blocks invoice selection when the payable amount is zero or less.
                if (mActualPayMoney <= 0) {
                    ToastUtils.show("您的实付金额为0元，无需开具发票");
                    return;
                }
                Intent invoiceIntent = new Intent(this, InvoiceInformationActivity.class);
                invoiceIntent.putExtra("invoiceBean", mInvoice);
                startActivityForResult(invoiceIntent, CODE_SELECT_INVOICE);
                break;
            case R.id.llSelectPoint://积分选择
                // Does nothing until point info has been loaded.
                if (mPointBean == null || mPointBean.result_info == null)
                    return;
                int pointMax = 0;
                // The number of choices is userMaxIntegral divided by integralStandard, using
                // integer division: 250 / 100 gives 2, so the wheel offers 0, 100 and 200 points.
                // Zero checks on the standard and the rate keep both divisions from dividing by
                // zero.
                if (mPointBean.result_info.integralStandard != 0 && mPointBean.result_info.rate != 0)
                    pointMax = mPointBean.result_info.userMaxIntegral / mPointBean.result_info.integralStandard;
                final ArrayList<String> items = new ArrayList<String>();
                items.clear();
                items.add("0积分");
                for (int i = 0; i < pointMax; i++) {
                    items.add(String.format(Locale.CHINA, "%d积分", (i + 1) * mPointBean.result_info.integralStandard));
                }
                new WheelUtils().showNWheelDialog(this, "选择积分", items, new WheelUtils.OnSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        llPointSave.setVisibility(View.VISIBLE);
                        PointBean.ResultInfoBean resultInfoBean = mPointBean.result_info;
                        // options1 is the wheel index. Index 2 with a standard of 100 is 200
                        // points, and a rate of 100 turns that into 2.0 of money.
                        usePoint = resultInfoBean.integralStandard * options1;
                        //按rate将积分折算为金额
                        usePointMoney = usePoint * 1.0f / resultInfoBean.rate;
                        tvPointSubMoney.setText(String.format(Locale.CHINA, "-¥%s", StringUtils.formatExactPrice(String.valueOf(usePointMoney))));
                        tvPointHint.setText(String.format(Locale.CHINA, "%d积分 抵%s元", usePoint, StringUtils.formatPrice(String.valueOf(usePointMoney))));
                        tvPointHint.setTextColor(Color.BLACK);
                        double actualPrice;
                        // 优惠券金额不小于可用券商品金额
                        if (Double.parseDouble(getCheckedCouponMoney()) >= getCommFee()) {
                            actualPrice = getActiveCommFee() - usePointMoney;
                        } else {
                            actualPrice = mPayTotalPrice - Double.parseDouble(getCheckedCouponMoney()) - usePointMoney;
                        }
                        initFreight(actualPrice);
                        // A negative remainder is raised to 0 before freight is added, and freight
                        // is judged on the unclamped amount.
                        mActualPayMoney = (actualPrice > 0 ? actualPrice : 0) + Double.parseDouble(freight);
                        tvActualMoney.setText(StringUtils.formatExactPrice(String.valueOf(mActualPayMoney)));
                        // Sends the new point choice so the server can return matching gifts. The
                        // local totals above stay as shown.
                        getPayPrice(true);
                    }
                });
                break;
        }
    }

    /**
     * 弹框 确认收货地址
     */
    private void showConfirmAddressDialog() {
        DialogController controller = new DialogController();
        controller.showAddressConfirm(this, mAddress.consigneeName, mAddress.consigneePhone, mAddress.consigneeProvinceName +
                mAddress.consigneeCityName + mAddress.consigneeAreaName + mAddress.consigneeAddress, new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                createOrder();
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    /**
     * The purchase-limit check runs first and can stop the order. Without an address, consigneeId
     * is "0". When needInvoice is "1", the title sent keeps only the text after the nine-character
     * "商品明细(电子)-" prefix. The server reply is handled under CODE_CREATE_ORDER.
     */
    private void createOrder() {
        if (showDialogIfLimit())
            return;
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("consigneeId", mAddress == null ? "0" : mAddress.id + "");
        params.put("commIds", getCommIds());
        params.put("needInvoice", mInvoice.needInvoice);
        params.put("invoicedType", mInvoice.invoicedType);
        if ("1".equals(mInvoice.needInvoice)) {
            params.put("invoicedTitle", mInvoice.invoicedTitle.substring(mInvoice.invoicedTitle.indexOf("商品明细(电子)-") + 9));
        }
        params.put("invoicedContent", mInvoice.invoicedContent);
        params.put("taxpayerIdNum", mInvoice.taxpayerIdNum);
        params.put("invoiceAddresseePhone", mInvoice.invoiceAddresseePhone);
        params.put("invoiceAddresseeMail", mInvoice.invoiceAddresseeMail);
        //订单来源
        params.put("sourceType", "1");
        if (!StringUtils.isEmpty(getCouponIds()))
            params.put("couponIds", getCouponIds());//过滤后的优惠券id
        //积分的数量
        params.put("userScore", String.valueOf(usePoint));
        //积分的金额
        params.put("integralFee", String.valueOf(usePointMoney));

        post("https://shop.example/order/createV2", params, CODE_CREATE_ORDER);
    }

    /**
     * Checks the items in order and reports only the first one over its limit. A limit of -1 means
     * unlimited. For example, a limit of 5 with 3 bought and 3 in the cart gives 6 > 5, so the
     * dialog shows. A limit equal to the count already bought is reported with a shorter message.
     */
    private boolean showDialogIfLimit() {
        for (int i = 0; i < mCheckedList.size(); i++) {
            ShoppingCartBean.ResultInfoBean bean = mCheckedList.get(i);
            int limit = bean.limit;
            int boughtCount = bean.limitb;
            if (limit == -1)
                continue;//-1 无限制购买
            /**
             * 已购买数量达到限购数量,或已购买数量加本次购买数量超过限购数量时提示
             */
            if (limit == boughtCount) {//可购买数量为0时提示
                showLimitDialog("抱歉", "商品 [" + bean.name + "] 每人限购" + bean.limit + "件，您已购买了" + bean.limitb + "件");
                return true;
            }
            if (limit != -1 && boughtCount + Integer.parseInt(bean.count) > limit) {//已购买数量加本次数量超过限购
                showLimitDialog("抱歉", "商品 [" + bean.name + "] 每人限购"
                        + bean.limit + "件，"
                        + ((bean.limitb <= 0) ? "" : "您已购买了" + bean.limitb + "件，")
                        + "您可返回到购物车修改购买数量，再重新下单");
                return true;
            }
        }
        return false;
    }

    private void showLimitDialog(String title, String message) {
        LimitHintUtil limitUtil = new LimitHintUtil();
        limitUtil.createDialog(this, title, message);
    }

    /**
     * 获取商品的id  格式：类型-商品id-数量
     *
     * @return
     */
    private String getCommIds() {
        String commId = "";
        for (ShoppingCartBean.ResultInfoBean infoBean : mCheckedList)
            commId = commId + ("4".equals(infoBean.type) ? "1" : "2") + "-" + infoBean.skuId + "-" + infoBean.count + ",";
        if (commId.endsWith(","))
            return commId.substring(0, commId.length() - 1);
        return commId;
    }

    /**
     * 获取商品的spuId
     *
     * @return
     */
    private String getSpuCommIdList() {
        String commId = "";
        for (ShoppingCartBean.ResultInfoBean infoBean : mCheckedList) {
            if (!"4".equals(infoBean.type)) {
                commId = commId + infoBean.skuId + ",";
            }
        }
        if (commId.endsWith(","))
            return commId.substring(0, commId.length() - 1);
        return commId;
    }

    /**
     * 获取商品的skuId  过滤出单品
     *
     * @return
     */
    private String getSkuCommIdList() {
        String commId = "";
        for (ShoppingCartBean.ResultInfoBean infoBean : mCheckedList) {
            if ("4".equals(infoBean.type)) {
                commId = commId + infoBean.skuId + ",";
            }
        }
        if (commId.endsWith(","))
            return commId.substring(0, commId.length() - 1);
        return commId;
    }

    //获取选择的优惠券的id
    private String getCouponIds() {
        StringBuilder couponIds = new StringBuilder();
        for (int i = 0; i < mCouponCheckedList.size(); i++) {
            if (i != mCouponCheckedList.size() - 1) {
                couponIds.append(mCouponCheckedList.get(i).ccouId).append(",");
            } else {
                couponIds.append(mCouponCheckedList.get(i).ccouId);
            }
        }
        return couponIds.toString();
    }

    /**
     * Handles replies to the inherited post() by request code. The loading dialog is dismissed
     * before the JSON check, so it closes even when the reply is rejected.
     */
    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(response))
            return;
        switch (requestCode) {
            case CODE_CREATE_ORDER:
                try {
                    // 下单统计
                    statisticsOrder();
                    OrderInfoBean orderInfoBean = JsonParseUtil.parseObject(response, OrderInfoBean.class);
                    if (orderInfoBean != null && orderInfoBean.result_info != null) {
                        Intent intent = new Intent(this, OrderPaymentActivity.class);
                        intent.putExtra("bean", orderInfoBean.result_info);
                        startActivity(intent);
                        // Tells other subscribers to reload the cart. This activity also receives
                        // the message and ignores it.
                        EventBus.getDefault().post("event_refresh_shopping_cart");
                    } else
                        ToastUtils.show("解析数据错误");
                } catch (Exception e) {
                    ToastUtils.show("解析数据异常");
                    e.printStackTrace();
                }
                break;
            case CODE_GET_COUPON_COUNT://获取可用的优惠券数量
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The text changes only when some coupons apply. A count of zero leaves the
                    // reason text set earlier.
                    mUseCouponNum = jsonObject.optJSONObject("result_info").optInt("useCouponNum");
                    if (mUseCouponNum > 0) {
                        tvCouponCount.setText(mUseCouponNum + "张可用");
                        tvCouponCount.setVisibility(View.VISIBLE);
                        tvNoCoupon.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_POINT://获取积分
                try {
                    mPointBean = JsonParseUtil.parseObject(response, PointBean.class);
                    setPointData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 显示积分数据
     */
    private void setPointData() {
        llPointSave.setVisibility(View.GONE);
        usePoint = 0;
        usePointMoney = 0.0d;
        tvPointHint.setTextColor(Color.parseColor("#999999"));
        if (mPointBean == null || mPointBean.result_info == null) {
            tvPointHint.setText("选择积分");
            ivPointArrow.setVisibility(View.VISIBLE);
            tvPointTotal.setVisibility(View.GONE);
            llSelectPoint.setEnabled(true);
            return;
        }
        PointBean.ResultInfoBean resultInfoBean = mPointBean.result_info;
        if (resultInfoBean.allIntegral < resultInfoBean.integralStandard) {
            tvPointHint.setText(String.format(Locale.CHINA, "共%d积分，满%d积分可用", resultInfoBean.allIntegral, resultInfoBean.integralStandard));
            ivPointArrow.setVisibility(View.GONE);
            tvPointTotal.setVisibility(View.GONE);
            llSelectPoint.setEnabled(false);
        } else {
            tvPointHint.setText("选择积分");
            ivPointArrow.setVisibility(View.VISIBLE);
            tvPointTotal.setVisibility(View.VISIBLE);
            tvPointTotal.setText(String.format(Locale.CHINA, "共%d积分，最多可用%d，可抵¥%d", resultInfoBean.allIntegral,
                    resultInfoBean.userMaxIntegral, resultInfoBean.integralMoney));
            llSelectPoint.setEnabled(true);
        }
    }

    /**
     * Converts the payable amount on screen through formatStr and parses it as an int for the
     * order event value.
     */
    private void statisticsOrder() {
        int totalPrice = Integer.parseInt(StringUtils.formatStr(tvActualMoney.getText().toString(), "0", "0"));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("fillOrder", "提交订单");
        StatisticsUtils.addEvent(this, "fillOrder", map, totalPrice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case CODE_ORDER_ADD_ADDRESS:
                //添加成功  刷新收货地址
                getAddress();
                break;
            case CODE_SELECT_ADDRESS:
                //选中用户地址后 更新地址中的全局地址 且将视图展示成以前的状态
                mAddress = (AddressBean.ResultInfoBean) data.getSerializableExtra("selectAddress");
                setAddressData();
                //设置提交按钮状态
                initSubmitButton();
                break;
            case CODE_SELECT_INVOICE:
                //选择发票返回的数据 InvoiceInformationActivity
                mInvoice = (InvoiceBean) data.getSerializableExtra("invoiceBean");
                setInvoiceData();
                break;
            case CODE_START_ORDER_COUPON:
                //OrderCouponActivity
                //清除已选择的发票
                if (data.getBooleanExtra("cleanInvoice", false)) {
                    // The coupon page can ask for the invoice to be cleared. The chosen coupons
                    // and the returned cart list then replace the current ones, and
                    // getCheckedCouponMoney reads the coupon amount from that list.
                    mInvoice = mInvoice.cleanInvoice();
                    setInvoiceData();
                }
                mCouponCheckedList.clear();
                ArrayList<CouponBean.CouponListBean> list = (ArrayList<CouponBean.CouponListBean>) data.getSerializableExtra("list");
                //从优惠券页面返回后将购物车选择的产品传递过来
                mCheckedList = (ArrayList<ShoppingCartBean.ResultInfoBean>) data.getSerializableExtra("cartCheckedList");
                if (list != null && list.size() > 0)
                    mCouponCheckedList.addAll(list);
                refreshCouponStatus();
                //同步积分
                if (useScoreFlag)
                    refreshPoint();
                // 计算金额
                getPayPrice(true);
                break;
        }
    }

    /**
     * 刷新积分数量
     */
    private void refreshPoint() {
        double realPrice = mPayTotalPrice - Double.parseDouble(getCheckedCouponMoney());
        realPrice = realPrice > 0 ? realPrice : 0;
        showLoading();
        getPoint(realPrice);
    }

    /**
     * 刷新优惠券数量及抵扣的钱数
     */
    private void refreshCouponStatus() {
        tvCouponCount.setText(mCouponCheckedList.size() > 0 ? "已选" + mCouponCheckedList.size() + "张" : mUseCouponNum + "张可用");
        llCouponMoney.setVisibility(mCouponCheckedList.size() == 0 ? View.GONE : View.VISIBLE);
        tvNoCoupon.setVisibility(mCouponCheckedList.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        tvNoCoupon.setTextColor(mCouponCheckedList.size() == 0 ? Color.parseColor("#999999") : Color.parseColor("#000000"));

        String price = getCheckedCouponMoney();
        tvNoCoupon.setText(mCouponCheckedList.size() == 0 ? "暂无可用" : ("- ¥" + price));
        tvCouponSubMoney.setText("- ¥" + price);
        //刷新运费
        double actualPrice;
        if (Double.parseDouble(price) >= getCommFee()) {
            actualPrice = getActiveCommFee();
        } else {
            actualPrice = mPayTotalPrice - Double.parseDouble(price);
        }
        initFreight(actualPrice);
        mActualPayMoney = (actualPrice > 0 ? actualPrice : 0) + Double.parseDouble(freight);
        tvActualMoney.setText(StringUtils.formatExactPrice(String.valueOf(mActualPayMoney)));
    }

    /**
     * Adds the quanPrice of every cart entry and returns it as formatted text. Callers parse it
     * back to compare it with getCommFee.
     */
    private String getCheckedCouponMoney() {
        double price = 0.0d;
        if (mCheckedList != null) {
            for (ShoppingCartBean.ResultInfoBean bean : mCheckedList) {
                price += bean.quanPrice;
            }
        }
        return StringUtils.formatExactPrice(price + "");
    }

    /**
     * 设置发票数据
     */
    private void setInvoiceData() {
        tvInvoice.setText("1".equals(mInvoice.needInvoice) ? mInvoice.invoicedTitle : "无需发票");
        //根据行数设置发票文字的对齐方式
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

    /**
     * Unregisters from EventBus to match the register in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. "event_finish" opens the order list and closes this screen,
     * "event_finish_pay_success" only closes it, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("event_finish".equals(message)) {
            startActivity(new Intent(this, MyOrderActivity.class));
            finish();
        } else if ("event_finish_pay_success".equals(message)) {
            finish();
        }
    }

    /**
     * 计算商品集合原价
     *
     * @param checkedList
     */
    private double getListTotalPrice(ArrayList<ShoppingCartBean.ResultInfoBean> checkedList) {
        double price = 0.0d;
        if (checkedList != null && checkedList.size() != 0) {
            for (int i = 0; i < checkedList.size(); i++) {
                ShoppingCartBean.ResultInfoBean bean = checkedList.get(i);
                price += (Integer.parseInt(bean.count) * Double.parseDouble(bean.hidePrice));
            }
        }
        return price;
    }
}
