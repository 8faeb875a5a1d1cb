/*
 * Shows a single product's detail screen. The product comes from the intent extra "bean", or else
 * from the id, type and skuId query parameters of a launching link. The activity requests the
 * product's detail and spreads the parsed ProductDetailBean over three paged fragments and a
 * bottom action bar. Every network call goes through the inherited post with a request code, and
 * onPostResponse switches on that code to update the shared state: the loaded detail,
 * isCollection, the cart badge and the group-buy check. processDetail applies the detail to the
 * countdown, the buttons, the collection icon and the sold-out label. It runs again when a group
 * buy ends. Sharing sends either a WeChat mini-program card or a rendered poster image.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.event.VideoEvent;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.product.DetailFragment;
import com.veldaza.shop_online.fragment.product.EvaluateFragment;
import com.veldaza.shop_online.fragment.product.ProductFragment;
import com.veldaza.shop_online.utils.BitmapUtil;
import com.veldaza.shop_online.utils.GrouponUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.MsgHintDialogUtils;
import com.veldaza.shop_online.utils.ProductShareUtils;
import com.veldaza.shop_online.utils.ScreenShotUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.utils.WeakHandler;
import com.veldaza.shop_online.view.DcTextView;
import com.veldaza.shop_online.view.YIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ProductActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Request codes that are passed to post and returned to onPostResponse. They must stay
     * distinct from one another. CODE_START_SHOP_CART is used as the request code for
     * startActivityForResult rather than for post.
     */
    private static final int CODE_ADD_CART = 200;
    private static final int CODE_CANCEL_COLLECTION = 30;
    private static final int CODE_COLLECTION = 31;
    private static final int CODE_CREATE_PRE_SELL_HINT = 120;
    private static final int CODE_GET_CHECK_STATE = 33;
    private static final int CODE_GET_MINI_QR = 35;
    private static final int CODE_GET_SHOP_CART_COUNT = 300;
    private static final int CODE_GET_WE_CHAT_ACCESS_TOKEN = 34;
    private static final int CODE_REQUEST_DETAIL = 100;
    private static final int CODE_START_SHOP_CART = 110;

    @Bind(R.id.ivCollectionProduct)
    ImageView ivCollectionProduct;
    @Bind(R.id.tvCollectionProduct)
    TextView tvCollectionProduct;
    @Bind(R.id.llCollectionProduct)
    LinearLayout llCollectionProduct;
    @Bind(R.id.llTalkProduct)
    LinearLayout llTalkProduct;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.rlCartProduct)
    RelativeLayout rlCartProduct;
    @Bind(R.id.tvAddCart)
    TextView tvAddCart;
    @Bind(R.id.tvBuyProduct)
    TextView tvBuyProduct;
    @Bind(R.id.llBottomProduct)
    LinearLayout llBottomProduct;
    @Bind(R.id.indicator)
    YIndicator indicator;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.vpProduct)
    ViewPager vpProduct;
    @Bind(R.id.tvRemainderDay)
    DcTextView tvRemainderDay;
    @Bind(R.id.llCountMoreDay)
    LinearLayout llCountMoreDay;
    @Bind(R.id.tvHour)
    DcTextView tvHour;
    @Bind(R.id.tvMinute)
    DcTextView tvMinute;
    @Bind(R.id.tvSecond)
    DcTextView tvSecond;
    @Bind(R.id.tvMixSecond)
    DcTextView tvMixSecond;
    @Bind(R.id.llCountOneDay)
    LinearLayout llCountOneDay;
    @Bind(R.id.llCountDown)
    LinearLayout llCountDown;
    @Bind(R.id.tvSellFinish)
    TextView tvSellFinish;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.tvPreTime)
    TextView tvPreTime;

    private ArrayList<BaseFragment> fragments;
    /**
     * Holds id, type and skuId, which choose the detail endpoint and its key. It is public, so
     * other classes may read it.
     */
    public ProductBean.ResultInfoBean.ListBean mBean;
    /**
     * Stays null until the first detail response has been parsed. ifNoData, isPreSell and the
     * share path check for that null before reading the detail.
     */
    private ProductDetailBean mDetailBean;


    /**
     * 为true时只刷新第一个fragment的数据
     */
    public boolean isRefreshFirst;

    /**
     * Tab titles for product, details and reviews, in the same order as the three fragments added
     * in initData.
     */
    private String[] titles = {"商品", "详情", "评价"};
    /**
     * 上架时间的显示格式
     */
    private SimpleDateFormat mPreTimeSdf = new SimpleDateFormat("上架时间：yyyy.MM.dd\u00a0 HH:mm", Locale.CHINA);



    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because bind searches this
        // activity's view tree. initData then relies on every bound field being set.
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
        // The WeChat API object is created here, before either share path (sharePyq or
        // shareFriend) can use it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivBack.setOnClickListener(this);
        try {
            // A missing extra yields null. An extra of the wrong type throws and is swallowed.
            // Either way mBean stays null, so the link fallback below still gets its chance.
            mBean = (ProductBean.ResultInfoBean.ListBean) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //没有传入商品时从链接参数中获取
        Uri data = getIntent().getData();

        // The link is consulted only when no bean arrived. A query parameter missing from the link
        // leaves the matching field null.
        if (data != null && null == mBean) {
            mBean = new ProductBean.ResultInfoBean.ListBean();
            mBean.id = data.getQueryParameter("id");
            mBean.type = data.getQueryParameter("type");
            mBean.skuId = data.getQueryParameter("skuId");
        }

        // When neither the extra nor the link supplies a product, the screen closes before the
        // pager and fragments are created.
        if (mBean == null) {
            ToastUtils.show("服务器数据异常");
            finish();
            return;
        }
        // Sets the bottom-bar click listeners and fetches the cart badge count.
        initProduct();
        // With three pages, a limit of 2 keeps every page's view alive whichever page is current.
        // Switching pages in checkPager and startAnimation therefore doesn't rebuild the pages.
        vpProduct.setOffscreenPageLimit(2);
        // The list order fixes the indices used later: 0 is ProductFragment, 1 is DetailFragment
        // and 2 is EvaluateFragment. processDetail casts by these indices, and startAnimation
        // addresses pages by them.
        fragments = new ArrayList<>();
        fragments.add(new ProductFragment());
        fragments.add(new DetailFragment());
        fragments.add(new EvaluateFragment());
        vpProduct.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        indicator.setWithViewPager(vpProduct);
        vpProduct.addOnPageChangeListener(this);
        // The loading indicator shown here is dismissed at the start of onPostResponse, whatever
        // the response.
        showLoading();
        requestData();
    }

    /**
     * Types "1", "2" and "3" use the service-detail endpoint keyed by id. Every other type, null
     * included, uses the commodity endpoint keyed by skuId. Both replies share
     * CODE_REQUEST_DETAIL. For example, type "2" with id "57" posts {type: "2", id: "57"}. The ""
     * + concatenation turns a null field into the text "null".
     */
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + mBean.type);
        if ("2".equals(mBean.type) ||
                "3".equals(mBean.type) ||
                "1".equals(mBean.type)) {
            params.put("id", "" + mBean.id);
            post("https://api.shop.example/member/servdetail", params, CODE_REQUEST_DETAIL);
        } else {
            params.put("skuId", "" + mBean.skuId);
            post("https://api.shop.example/comm/commdetail", params, CODE_REQUEST_DETAIL);
        }


    }

    @Override
    protected void onPostResponse(String result, int requestCode) {
        // Loading is dismissed before the JSON check, so the spinner closes even when the reply is
        // rejected. A reply that JsonUtils.isJsonRight rejects skips every case of the switch.
        super.onPostResponse(result, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) return;
        switch (requestCode) {
            case CODE_REQUEST_DETAIL:
                //详情
                try {
                    // Parsing and processDetail share one try block, so an exception thrown inside
                    // processDetail also shows the parse-error toast.
                    mDetailBean = JsonParseUtil.parseObject(result, ProductDetailBean.class);
                    processDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("解析数据异常");
                }

                break;
            case CODE_CANCEL_COLLECTION:
            case CODE_COLLECTION:
                //取消收藏，收藏
                isCollection = !isCollection;
                setCollectionStatus();
                break;

            case CODE_ADD_CART:
                //加入购物车
                statisticsAddCart();

                // After a successful add, the cart badge is fetched again so it shows the new
                // total.
                ToastUtils.show("加入购物车成功");
                getShopCartCount();
                break;
            case CODE_CREATE_PRE_SELL_HINT:
                //设置上架提醒
                ToastUtils.show("设置上架提醒成功");
                break;
            case CODE_GET_SHOP_CART_COUNT:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when result_info is missing or not a number, which hides
                    // the badge.
                    int count = jsonObject.optInt("result_info");

                    // For example, 150 shows "99+" and 5 shows "5". A count of 0 sets the text to
                    // "0" but makes the badge INVISIBLE, which keeps its layout space.
                    tvCount.setText(count > 99 ? "99+" : count + "");
                    tvCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_GET_CHECK_STATE:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject = jsonObject.optJSONObject("result_info");
                    // A false joinGroupFlag makes buyGroupon open activityUrl in a web page
                    // instead of going to the order screen.
                    boolean isSuccess = jsonObject.optBoolean("joinGroupFlag");
                    String activityUrl = jsonObject.optString("activityUrl");
                    buyGroupon(isSuccess, activityUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case CODE_GET_MINI_QR:
                try {
                    JSONObject object = new JSONObject(result);
                    String codeUrl = object.optJSONObject("result_info").optString("miniqrQrUrl");
                    // Only a non-empty QR code URL continues to the poster share. An empty one
                    // ends the share with a toast.
                    if (!StringUtils.isEmpty(codeUrl)) {
                        sharePyq(codeUrl);
                    } else {
                        ToastUtils.show("获取二维码失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * 统计加入购物车
     */
    private void statisticsAddCart() {
        // The integer read from totalPrice (through formatStr with "0" defaults) is multiplied by
        // mProductCount. A price of 30 with a count of 2 reports 60.
        int totalAmount = Integer.parseInt
                (StringUtils.formatStr(mDetailBean.result_info.totalPrice, "0", "0"));
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsName", "" + mDetailBean.result_info.name);
        StatisticsUtils.addEvent(this, "addToCart", map, totalAmount * mProductCount);
    }

    private void processDetail() {
        // startTime is parsed as milliseconds since the epoch. The label is visible only in
        // pre-sell with a non-empty start time.
        if (isPreSell() &&
                !StringUtils.isEmpty(mDetailBean.result_info.operationStateView.startTime)) {
            long time = Long.parseLong(mDetailBean.result_info.operationStateView.startTime);
            tvPreTime.setText(mPreTimeSdf.format(new Date(time)));
        }
        tvPreTime.setVisibility(isPreSell() &&
                !StringUtils.isEmpty(mDetailBean.result_info.operationStateView.startTime)
                ? View.VISIBLE : View.GONE);

        // Everything below reads result_info, so processing stops here when the detail is missing.
        if (null == mDetailBean || null == mDetailBean.result_info) return;


        // A detail-view event is logged when the name is known. Then refreshGroupon sets isGroupon
        // before refreshButton reads it, and the countdown restarts from result_info.countDown.
        // The fragments then receive the detail, only the first fragment when isRefreshFirst is
        // set.
        if (!StringUtils.isEmpty(mDetailBean.result_info.name)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("goodsName", mDetailBean.result_info.name);
            StatisticsUtils.addEvent(mActivity, "goodsDetail", map);
        }
        //刷新按钮
        refreshGroupon();
        //刷新倒计时
        refreshCountDown(mDetailBean.result_info.countDown);
        //刷新按钮
        refreshButton();


        //详情数据的传递
        if (isRefreshFirst) {
            ((ProductFragment) fragments.get(0)).refreshData(mBean, mDetailBean);
        } else {
            ((ProductFragment) fragments.get(0)).refreshData(mBean, mDetailBean);
            ((DetailFragment) fragments.get(1)).refreshData(mBean, mDetailBean);
            ((EvaluateFragment) fragments.get(2)).refreshData(mBean, mDetailBean);
        }

        // The server's isCollect value ("1" means collected) overwrites the local flag on every
        // refresh.
        isCollection = "1".equals(mDetailBean.result_info.isCollect);
        setCollectionStatus();

        // This step runs after refreshButton, so a sold-out activity overrides the enabled states
        // set there. For example, status "1" with isSellFinish "1" leaves both buttons disabled.
        if (null != mDetailBean.result_info.cappActivityBean) {
            boolean sellFinish = "1".equals(mDetailBean.result_info.cappActivityBean.isSellFinish);
            tvSellFinish.setVisibility(sellFinish ? View.VISIBLE : View.GONE);
            tvAddCart.setEnabled(!sellFinish);
            tvBuyProduct.setEnabled(!sellFinish);
        }
    }

    /**
     * Recomputed on every processDetail call. It decides whether the bottom buttons buy directly
     * or go through the group-buy check.
     */
    private boolean isGroupon;

    /**
     * Sets the button texts first. refreshButton may overwrite them for the pre-sell and off-shelf
     * states.
     */
    private void refreshGroupon() {
        isGroupon = GrouponUtils.isGroupon(mDetailBean);
        tvAddCart.setText(isGroupon ? GrouponUtils.getGrouponSBuyText(mDetailBean) : "加入购物车");
        tvBuyProduct.setText(isGroupon ? GrouponUtils.getGrouponGBuyText(mDetailBean) : "立即购买");
    }


    /**
     * 刷新倒计时状态
     */
    private void refreshCountDown(long countDown) {
        //有剩余时间时显示倒计时
        llCountDown.setVisibility(countDown > 0 ? View.VISIBLE : View.GONE);

        //大于一天
        boolean isMoreThanDay = countDown > 24 * 60 * 60 * 1000;
        //刷新天数
        tvRemainderDay.setText(String.valueOf(countDown / (24 * 60 * 60 * 1000)));

        //重新赋值
        llCountOneDay.setVisibility(isMoreThanDay ? View.GONE : View.VISIBLE);
        // Only one of the two layouts is shown: the day count when more than a day remains,
        // otherwise the ticking hours, minutes and seconds.
        llCountMoreDay.setVisibility(isMoreThanDay ? View.VISIBLE : View.GONE);

        //一天或一天以内
        if (countDown > 0 && !isMoreThanDay) {
            // Only a countdown of one day or less ticks. For example, 90,000,000 ms exceeds
            // 86,400,000, so it shows "1" and starts nothing. 3,600,000 ms starts ticking from
            // 01:00:00. Exactly 86,400,000 ticks from 24:00:00.
            startCountDown(countDown);
        }
    }


    /**
     * The remaining countdown in milliseconds. The runnable lowers it by 100 on each tick.
     */
    private long mRemainderTime;
    /**
     * The purchase quantity, 1 by default. The limit checks, cart parameters, order intents and
     * cart statistics all read it.
     */
    public int mProductCount = 1;

    /**
     * 开始倒计时
     */
    private void startCountDown(long countDown) {
        mRemainderTime = countDown;
        // Pending ticks are removed before posting. When processDetail runs again (for example
        // from onGrouponEnd), this stops two runnables from each subtracting 100 ms.
        mHandler.removeCallbacks(mCountDownRunnable);
        mHandler.post(mCountDownRunnable);
    }

    /**
     * 刷新倒计时文本
     */
    private void refreshCountDownText() {

        // For 3,725,300 ms: hour = 1; minute = 125,300 / 60,000 = 2; second = 5,300 / 1,000 = 5;
        // tenths = 300 / 100 = 3. The display reads 01:02:05 with tenth 3. Hours aren't taken
        // modulo 24, since at most a day reaches here.
        long hour = mRemainderTime / (3600 * 1000);
        long minute = mRemainderTime % (60 * 60 * 1000) / (60 * 1000);
        long second = (mRemainderTime % (60 * 1000)) / 1000;
        long mixSecond = (mRemainderTime % 1000) / 100;

        //时分秒
        tvHour.setText(hour > 9 ? String.valueOf(hour) : "0" + String.valueOf(hour));
        // Values below 10 get a leading zero, so 7 shows as "07".
        tvMinute.setText(minute > 9 ? String.valueOf(minute) : "0" + String.valueOf(minute));
        tvSecond.setText(second > 9 ? String.valueOf(second) : "0" + String.valueOf(second));
        tvMixSecond.setText(String.valueOf(mixSecond));
    }

    /**
     * Shared by startCountDown and the tick runnable, so removeCallbacks in either place cancels
     * the other's pending tick.
     */
    private WeakHandler mHandler = new WeakHandler();
    /**
     * Each tick draws the current value, subtracts 100 ms and reschedules itself 100 ms later.
     * Once the value reaches 0 or below, it hides the countdown instead of rescheduling.
     */
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRemainderTime > 0) {
                refreshCountDownText();
                mRemainderTime -= 100;
                mHandler.postDelayed(this, 100);
            } else {
                llCountDown.setVisibility(View.GONE);
                mHandler.removeCallbacks(mCountDownRunnable);
            }
        }
    };

    /**
     * 刷新购买按钮状态
     */
    private void refreshButton() {
        // The background is reset first because the off-shelf branch replaces it. Without the
        // reset, a later refresh to status "1" would keep the disabled background.
        tvBuyProduct.setBackgroundResource(R.drawable.selector_btn_buy);
        // Status "1" means the product can be traded, which puts both buttons in their buying
        // role.
        if ("1".equals(mDetailBean.result_info.status)) {
            //可交易状态
            tvAddCart.setVisibility(View.VISIBLE);
            // Repeats refreshGroupon's text choice, because this method controls the buy button's
            // final text.
            tvBuyProduct.setText(isGroupon ? GrouponUtils.getGrouponGBuyText(mDetailBean) : "立即购买");
            tvBuyProduct.setEnabled(true);
            tvAddCart.setSelected(false);

        } else {
            //判断是否是预售
            if (isPreSell()) {
                //预售
                tvAddCart.setVisibility(View.VISIBLE);
                // In pre-sell, the add-to-cart button becomes a restock reminder, and onClick
                // routes it to showMsgHintDialog.
                tvAddCart.setText("上架提醒");
                tvBuyProduct.setText("即将上架");
                tvBuyProduct.setEnabled(false);
                tvAddCart.setSelected(true);

            } else {
                //下架状态
                tvAddCart.setVisibility(View.GONE);
                // Off-shelf: the add-to-cart button is hidden and the buy button is disabled with
                // the unenabled round background.
                tvBuyProduct.setText("商品已下架");
                tvBuyProduct.setEnabled(false);

                tvBuyProduct.setBackgroundResource(R.drawable.selector_btn_round_unenable);
                tvAddCart.setSelected(false);
            }

        }
    }

    /**
     * Mirrors the server's collection state. It is set from isCollect and flipped only by
     * confirmed collect or cancel replies.
     */
    private boolean isCollection;

    private void setCollectionStatus() {
        ivCollectionProduct.setImageResource(isCollection ? R.drawable.sc_checked : R.drawable.sc_normal);
        // Collected shows the checked icon and the light orange text. Otherwise the icon and text
        // use the normal grey.
        tvCollectionProduct.setTextColor(getResources().getColor(isCollection ? R.color.colorOrangeLight : R.color.color666666));
    }


    private void initProduct() {
        // Every bottom-bar control routes to onClick, which switches on the view id.
        llBottomProduct.setVisibility(View.VISIBLE);
        llCollectionProduct.setOnClickListener(this);
        llTalkProduct.setOnClickListener(this);
        rlCartProduct.setOnClickListener(this);
        tvAddCart.setOnClickListener(this);
        tvBuyProduct.setOnClickListener(this);
        ivShare.setOnClickListener(this);

        getShopCartCount();
    }

    /**
     * 获取购物车数量
     */
    private void getShopCartCount() {
        // Without a logged-in user no request is made, and the badge keeps its current state.
        if (UserUtils.getUser() == null) return;
        post("https://api.shop.example/comm/shopcartcount", null, CODE_GET_SHOP_CART_COUNT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                //登录判断
                if (!UIUtils.isLogin(this)) {
                    return;
                }

                // The share content reads both mBean and the detail, so sharing waits until the
                // detail has loaded.
                if (null == mBean || null == mDetailBean || null == mDetailBean.result_info) {
                    ToastUtils.show("数据加载异常，稍后再试");
                    return;
                }


                new ProductShareUtils().showShareDialog(this, shareType -> {
                    if (shareType == ProductShareUtils.TYPE_FRIEND) {
                        //小程序--直接使用跳转
                        shareFriend();
                    } else if (shareType == ProductShareUtils.TYPE_MOMENTS) {
                        // The timeline poster is saved through BitmapUtil.saveBitmap, so the
                        // storage permission is needed first. Without it this tap only requests
                        // the permission and shares nothing.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                        } else {
                            getQRCode();
                        }
                    }

                    // The share event is logged for whichever share type was chosen, including
                    // when a permission request replaced the share.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sharedNumber", "商品分享");
                    StatisticsUtils.addEvent(UIUtils.getContext(), "sharedNumber", map);
                });

                break;
            case R.id.llCollectionProduct:
                if (!UIUtils.isLogin(this)) {
                    return;
                }
                if (ifNoData()) return;

                // The collection event is logged only when adding to the collection, not when
                // cancelling.
                if (!isCollection) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("goodsCollection", "" + mDetailBean.result_info.name);
                    StatisticsUtils.addEvent(mActivity, "collection", map);
                }
                createOrCancelCollection();
                break;
            case R.id.llTalkProduct:
                if (!UIUtils.isLogin(this)) {
                    return;
                }
                if (ifNoData()) return;
                {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("goodsDetail", "商品详情咨询");
                    StatisticsUtils.addEvent(mActivity, "kf", map);
                }
                startTalk();
                break;
            case R.id.rlCartProduct:
                if (!UIUtils.isLogin(this)) {
                    return;
                }
                // Opens the cart screen. When it returns, onResume refreshes the badge.
                startActivityForResult(new Intent(this, ShoppingCartActivity.class), CODE_START_SHOP_CART);
                break;
            case R.id.tvAddCart:
                //显示上架提醒
                if (!UIUtils.isLogin(this)) {
                    return;
                }

                if (ifNoData()) return;

                // This button has three roles: a pre-sell reminder, a direct single purchase for
                // group-buy products (through buy, without the group flag), and a normal add to
                // cart.
                if (isPreSell()) {
                    showMsgHintDialog();
                } else {
                    if (isGroupon) {
                        buy();
                    } else {
                        addProductToCart();
                    }
                }
                break;

            case R.id.tvBuyProduct:
                if (!UIUtils.isLogin(this)) {
                    return;
                }

                if (ifNoData()) return;

                // For a group buy, the server is asked first. Its reply reaches buyGroupon through
                // CODE_GET_CHECK_STATE.
                if (isGroupon) {
                    //是否可以购买团
                    checkCanBuyGroupon();
                } else {
                    buy();
                }
                break;
        }
    }

    /**
     * 是否处于预售状态
     */
    private boolean isPreSell() {
        // For example, status "0" with advance "1" is pre-sell. Status "1" is never pre-sell, and
        // neither is a missing operationStateView.
        if (null != mDetailBean && null != mDetailBean.result_info) {
            //判断是否是预售
            return !"1".equals(mDetailBean.result_info.status)
                    && null != mDetailBean.result_info.operationStateView
                    && "1".equals(mDetailBean.result_info.operationStateView.advance);
        }
        return false;
    }


    private void getQRCode() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "pages/mall/mall");
        // The scene joins the id (or the skuId when the id is empty) twice, then the type and the
        // user id. For example, id "57", type "2" and user "9" give "57,57,2,9".
        String scene = StringUtils.isEmpty(mBean.id) ? mBean.skuId : mBean.id;
        map.put("scene", scene + "," + scene + "," + mBean.type + "," + UserUtils.getUserId());
        post("https://api.shop.example/weChat/getMiniQrURL", map, CODE_GET_MINI_QR);
    }

    /**
     * Created in initView. Both share paths use it to check that WeChat is installed and to send
     * the request.
     */
    private IWXAPI wxApi;

    private void sharePyq(String codeUrl) {
        List<ProductDetailBean.ResultInfoBean.ImglistBean> imglist = mDetailBean.result_info.imglist;
        final String url;
        // The first product image is used when present, otherwise the fixed logo URL.
        if (imglist != null && imglist.size() > 0 && !StringUtils.isEmpty(imglist.get(0).path)) {
            url = ImageLoader.getImgUrl(mDetailBean.result_info.imglist.get(0).path, false);
        } else {
            url = "https://api.shop.example/img/logo.png";
        }

        // Glide's get() blocks until the image loads, so both downloads run on a new thread.
        // Building the poster returns to the main thread through runOnUiThread. A failed download
        // is only printed, and nothing is shared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The product image is center-cropped to 500×500 px, and the QR code to 126 dp
                    // square.
                    Bitmap bitmap = Glide.with(UIUtils.getContext())
                            .load(url)
                            .asBitmap()
                            .centerCrop()
                            .into(500, 500)
                            .get();
                    Bitmap codeBitmap = Glide.with(UIUtils.getContext())
                            .load(codeUrl)
                            .asBitmap()
                            .centerCrop()
                            .into(UIUtils.dip2px(126), UIUtils.dip2px(126))
                            .get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!wxApi.isWXAppInstalled()) {
                                ToastUtils.show("没有安装微信");
                                return;
                            }

                            // The poster layout is inflated off screen, filled with the detail
                            // fields and then drawn to a bitmap.
                            View shareView = UIUtils.inflate(R.layout.share_pyq_layout);
                            //初始化控件
                            ImageView ivCode = (ImageView) shareView.findViewById(R.id.ivCode);
                            ImageView ivProduct = (ImageView) shareView.findViewById(R.id.ivProduct);
                            TextView tvTitle = (TextView) shareView.findViewById(R.id.tvTitle);
                            TextView tvSubTitle = (TextView) shareView.findViewById(R.id.tvSubTitle);
                            TextView tvPrice = (TextView) shareView.findViewById(R.id.tvPrice);
                            TextView tvOldPrice = (TextView) shareView.findViewById(R.id.tvOldPrice);

                            //赋值
                            tvTitle.setText(mDetailBean.result_info.name);
                            tvSubTitle.setText(mDetailBean.result_info.subTitle);
                            tvSubTitle.setVisibility(StringUtils.isEmpty(mDetailBean.result_info.subTitle) ?
                                    View.GONE : View.VISIBLE);

                            tvPrice.setText(StringUtils.formatPrice(mDetailBean.result_info.totalPrice));
                            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            tvOldPrice.setText("¥" + StringUtils.formatPrice(mDetailBean.result_info.oldPrice));
                            // The struck-through old price is hidden when it formats the same as
                            // the current price, for example 99.00 against 99.00.
                            tvOldPrice.setVisibility(StringUtils.formatPrice(mDetailBean.result_info.totalPrice)
                                    .equals(StringUtils.formatPrice(mDetailBean.result_info.oldPrice)) ? View.INVISIBLE : View.VISIBLE);

                            ivCode.setImageBitmap(codeBitmap);
                            ivProduct.setImageBitmap(bitmap);

                            //测量并布局
                            int width = UIUtils.dip2px(375);
                            int height = UIUtils.dip2px(667);
                            // The view gets a first layout, then a measure at exactly 375 dp wide
                            // and at most 667 dp tall, then a second layout at the measured size.
                            // The bitmap therefore matches the content height.
                            shareView.layout(0, 0, width, height);
                            shareView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                                    , View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());

                            //生成位图
                            Bitmap shareBitmap = ScreenShotUtils.loadBitmapFromView(shareView);
                            // WXImageObject points to the saved file through imagePath rather than
                            // carrying the pixels.
                            String productImg = BitmapUtil.saveBitmap(shareBitmap);

                            WXImageObject imageObject = new WXImageObject();
                            imageObject.imagePath = productImg;

                            WXMediaMessage msg = new WXMediaMessage(imageObject);
                            // The thumbnail is the fixed share_icon resource, not the poster.
                            Bitmap imageBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share_icon);
                            msg.thumbData = BitmapUtil.bmpToByteArray(imageBitmap, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "imgpage";
                            req.message = msg;
                            // WXSceneTimeline posts to the timeline. shareFriend uses
                            // WXSceneSession for a chat instead.
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            wxApi.sendReq(req);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void shareFriend() {
        List<ProductDetailBean.ResultInfoBean.ImglistBean> imglist = mDetailBean.result_info.imglist;
        final String url;
        if (imglist != null && imglist.size() > 0 && !StringUtils.isEmpty(imglist.get(0).path)) {
            // Uses the same image choice as sharePyq, but this image is later cropped to 300×240
            // as the card thumbnail.
            url = ImageLoader.getImgUrl(mDetailBean.result_info.imglist.get(0).path, false);
        } else {
            url = "https://api.shop.example/img/logo.png";
        }


        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = Glide.with(UIUtils.getContext())
                            .load(url)
                            .asBitmap()
                            .centerCrop()
                            .into(300, 240)
                            .get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!wxApi.isWXAppInstalled()) {
                                ToastUtils.show("没有安装微信");
                                return;
                            }
                            WXMiniProgramObject programObject = new WXMiniProgramObject();
                            programObject.webpageUrl = "http://www.shop.example/";
                            /**
                             *
                             *    MINIPROGRAM_TYPE_RELEASE  = 0;  // 正式版
                             *     MINIPROGRAM_TYPE_TEST     = 1; // 开发板
                             *     MINIPROGRAM_TYPE_PREVIEW  = 2;  // 体验板
                             */
                            programObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                            programObject.userName = "YOUR_MINI_PROGRAM_ID";
                            // For id "57", type "2" and user "9", the path is
                            // pages/mall/mall?id=57&type=2&skuId=57&inviteId=9. The same value
                            // fills both id and skuId.
                            String scene = StringUtils.isEmpty(mBean.id) ? mBean.skuId : mBean.id;
                            programObject.path = "pages/mall/mall?id=" + scene + "&type=" + mBean.type
                                    + "&skuId=" + scene + "&inviteId=" + UserUtils.getUserId();


                            WXMediaMessage msg = new WXMediaMessage(programObject);
                            // The title reads "¥" plus the formatted price, a bar, and the product
                            // name.
                            msg.title = "¥" + StringUtils.formatPrice(mDetailBean.result_info.totalPrice) + " | "
                                    + mDetailBean.result_info.name;
                            msg.description = mDetailBean.result_info.name;
                            msg.setThumbImage(bitmap);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "webpage";
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            wxApi.sendReq(req);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void showMsgHintDialog() {
        // The phone number entered in the dialog goes straight to createPreSellHint.
        new MsgHintDialogUtils().createDialog(this, new MsgHintDialogUtils.OnDialogClickListener() {
            @Override
            public void onPositiveClick(String userPhone) {
                createPreSellHint(userPhone);
            }
        });
    }


    private void createPreSellHint(String userPhone) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Sends the detail's id with the bean's type, matching the pair used for collection
        // requests.
        params.put("id", "" + mDetailBean.result_info.id);
        params.put("type", mBean.type);
        params.put("userPhone", userPhone);
        post("https://api.shop.example/comm/addRemind", params, CODE_CREATE_PRE_SELL_HINT);
    }

    /**
     * 购买团前判断是否可以加入活动
     */
    private void checkCanBuyGroupon() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Both values come from cappActivityBean, so this path requires a loaded group-buy
        // activity.
        params.put("commId", mDetailBean.result_info.cappActivityBean.commId);
        params.put("type", mDetailBean.result_info.cappActivityBean.type);
        post("https://api.shop.example/comm/getJoinGroupFlag", params, CODE_GET_CHECK_STATE);
    }


    /**
     * 是否超过限购数量
     */
    private boolean isLimit(int processCount) {
        // A limit of -1 means no limit. For example, with limit 5 and 3 already bought, a count of
        // 3 gives 6 > 5 (blocked), while a count of 2 gives 5 (allowed).
        if (null != mDetailBean && null != mDetailBean.result_info) {
            int limit = mDetailBean.result_info.limit;
            int limitb = mDetailBean.result_info.limitb;
            if (limit != -1 && (limitb + processCount) > limit) {
                return true;
            }
        }
        return false;
    }


    private boolean isGrouponLimit(int processCount) {
        if (null != mDetailBean && null != mDetailBean.result_info
                && null != mDetailBean.result_info.cappActivityBean) {

            // Uses the same rule as isLimit, applied to the group-buy activity's own limitNum and
            // limitb.
            int limitNum = mDetailBean.result_info.cappActivityBean.limitNum;
            int limitb = mDetailBean.result_info.cappActivityBean.limitb;
            if (limitNum != -1 && (limitb + processCount) > limitNum) {
                return true;
            }
        }

        return false;
    }

    /**
     * 去购买
     */
    public void buy() {
        // Checks the normal purchase limit, then opens the order screen with the detail, the bean
        // and the count. This path is also the group-buy single purchase from the add-to-cart
        // button.
        if (isLimit(mProductCount)) {
            ToastUtils.show("每人限购" + mDetailBean.result_info.limit + "件");
            return;
        }
        Intent intent = new Intent(this, OrderWriteActivity.class);
        intent.putExtra("detailBean", mDetailBean);
        intent.putExtra("bean", mBean);
        intent.putExtra("count", mProductCount);
        startActivity(intent);
    }

    private void buyGroupon(boolean isSuccess, String activityUrl) {
        // A false flag means the user cannot join, so activityUrl opens in a web page instead of
        // the order.
        if (!isSuccess) {
            //是否支持购买团
            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtra("web_url", activityUrl);
            startActivity(intent);
        } else {
            // Only the join path checks the group limit and passes isGroupon to the order screen.
            if (isGrouponLimit(mProductCount)) {
                ToastUtils.show("每人限团" + mDetailBean.result_info.cappActivityBean.limitNum + "件");
                return;
            }
            Intent intent = new Intent(this, OrderWriteActivity.class);
            intent.putExtra("detailBean", mDetailBean);
            intent.putExtra("bean", mBean);
            intent.putExtra("count", mProductCount);
            intent.putExtra("isGroupon", isGroupon);
            startActivity(intent);
        }
    }

    private void createOrCancelCollection() {
        HashMap<String, String> params = new HashMap<>();
        params.put("commId", mDetailBean.result_info.id + "");//商品ID
        params.put("type", mBean.type);
        // The endpoint and the code both follow the current flag. onPostResponse flips the flag
        // once the reply is accepted.
        post(isCollection ? "https://api.shop.example/comm/cancelCollect" : "https://api.shop.example/comm/addCollect", params,
                isCollection ? CODE_CANCEL_COLLECTION : CODE_COLLECTION);
    }


    /**
     * 是数据加载异常
     */
    private boolean ifNoData() {
        // Returns true and shows a toast when the detail hasn't loaded. Callers return at once
        // when it does.
        boolean result = false;
        if (null == mDetailBean || null == mDetailBean.result_info) {
            result = true;
            ToastUtils.show("数据加载异常,稍后再试");
        }
        return result;
    }

    //开始客服
    private void startTalk() {
        TalkUtils.startCustomerService(this);
    }

    public void addProductToCart() {
        try {
            if (isLimit(mProductCount)) {
                ToastUtils.show("每人限购" + mDetailBean.result_info.limit + "件");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("skuId", mDetailBean.result_info.id);
            params.put("count", mProductCount + "");
            params.put("type", mBean.type);

            // The limit and the already-bought count are sent along with the cart request. A limit
            // of -1 is sent as "-1".
            params.put("limit", mDetailBean.result_info.limit + "");//限购数量，-1：不限购
            params.put("limitb", mDetailBean.result_info.limitb + "");//每人已购数量
            post("https://api.shop.example/comm/addShopcart_n", params, CODE_ADD_CART);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPager(int position) {
        // Positions outside 0 to 2 are ignored.
        if (position >= 0 && position <= fragments.size() - 1) {
            vpProduct.setCurrentItem(position);
        }
    }

    public void startAnimation(int position) {
        switch (position) {
            case 0:
                // The page switch has no pager animation, so only the slide below is seen.
                vpProduct.setCurrentItem(0, false);

                // The product page slides down from one height above into place over 300 ms.
                TranslateAnimation typeAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
                typeAnim.setDuration(300);

                View typeView = fragments.get(0).getView();
                if (null != typeView) {
                    typeView.startAnimation(typeAnim);
                }
                break;
            case 1:
                vpProduct.setCurrentItem(1, false);
                //设置页面切换动画
                TranslateAnimation detailAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                detailAnim.setDuration(300);

                View detailView = fragments.get(1).getView();
                if (null != detailView) {
                    detailView.startAnimation(detailAnim);
                }

                // The product page moves up by its own height, with a horizontal offset of one
                // width.
                TranslateAnimation typeAnim1 = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
                typeAnim1.setDuration(300);

                View typeView1 = fragments.get(0).getView();
                if (null != typeView1) {
                    typeView1.startAnimation(typeAnim1);
                }
                break;

        }
    }

    /**
     * Required by the listener interface. Page changes are handled in onPageScrollStateChanged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * 停止时未登录，登录后重新开始时刷新数据
     */
    private boolean shouldRefresh;

    /**
     * Leaving the screen while logged out marks the detail as stale. Fields such as isCollect
     * depend on the user.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (UserUtils.getUser() == null) {
            shouldRefresh = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The detail is reloaded once after a login that happened while the screen was stopped.
        // The flag is cleared first so later starts don't reload again.
        if (shouldRefresh && UserUtils.getUser() != null) {
            shouldRefresh = false;
            showLoading();
            requestData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on every resume, including the return from the cart screen.
        if (UserUtils.getUser() != null) {
            getShopCartCount();
        }
    }

    /**
     * 团结束
     */
    public void onGrouponEnd() {
        if (null != mDetailBean && null != mDetailBean.result_info
                && null != mDetailBean.result_info.cappActivityBean) {
            // Marks the activity state "2" locally. processDetail then recomputes the buttons from
            // it without a new request.
            mDetailBean.result_info.cappActivityBean.state = "2";
        }

        processDetail();
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // The event carries whether the product page is current.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            //0 滑动停止
            int currentItem = vpProduct.getCurrentItem();
            // This fires only when scrolling settles, and the flag is true when the first page is
            // the one showing.
            EventBus.getDefault().post(new VideoEvent(VideoEvent.TYPE_OUT, currentItem == 0));
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the back press is consumed here. Only portrait reaches the default
        // handling.
        if(getRequestedOrientation() ==  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            return;
        }
        super.onBackPressed();
    }
}
