/*
 * Lets the user see an order's coupons on two swipeable pages, usable and unusable, each held by a
 * CouponFragment. initData reads the order context from the launching intent, builds both pages
 * and the tab strip, and then posts one request for the coupon lists. The response fills both
 * pages and rewrites the counts in the tab titles, which rebuilds the tab strip. An error or empty
 * result puts both pages into their error or empty state. Page index 0 is the usable list and
 * index 1 the unusable one, in the same order as the titles.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.CouponBean;
import com.veldaza.shop_online.bean.ProductDetailBean;
import com.veldaza.shop_online.bean.ShoppingCartBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.coupon.CouponFragment;
import com.veldaza.shop_online.utils.CouponUtil;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.IndicatorTextView;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;

/**
 * 优惠券选择
 */
public class OrderCouponActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpCoupon)
    ViewPager vpCoupon;
    @Bind(R.id.titleView)
    TitleView titleView;

    /**
     * Request code passed to post, so the response and error callbacks can tell this request
     * apart.
     */
    private static final int CODE_GET_COUPON_LIST = 100;
    private ArrayList<BaseFragment> fragments;
    /**
     * Tab titles, read by index in the same order as the fragments list. The counts start at zero
     * and are rewritten by refreshIndicator.
     */
    private String[] mTitles = {"可用优惠券(0)", "不可用优惠券(0)"};
    private CouponBean mBean;

    private ArrayList<ShoppingCartBean.ResultInfoBean> mCheckedList;
    private ProductDetailBean mDetailBean;
    private int mCount;
    private String skuCommIdList;
    private String spuCommIdList;
    private String commFee;
    private String[] mCheckedIds;
    private boolean needInvoice;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_coupon);
        // Binding here fills titleView, indicator and vpCoupon, which initData uses, so this must
        // run before initData.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing checkedList or detailBean extra leaves the field null, and that null is handed
        // as it is to the first page.
        mCheckedList = (ArrayList<ShoppingCartBean.ResultInfoBean>) getIntent().getSerializableExtra("checkedList");
        mDetailBean = (ProductDetailBean) getIntent().getSerializableExtra("detailBean");
        // Without a count extra, the quantity defaults to 1.
        mCount = getIntent().getIntExtra("count", 1);

        titleView.setRightText("使用说明");
        // The title bar's right-hand text opens the coupon usage dialog through onClick.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);

        skuCommIdList = getIntent().getStringExtra("skuCommIdList");
        spuCommIdList = getIntent().getStringExtra("spuCommIdList");
        commFee = getIntent().getStringExtra("commFee");
        mCheckedIds = getIntent().getStringArrayExtra("mCheckedIds");
        // needInvoice defaults to false when the extra is absent.
        needInvoice = getIntent().getBooleanExtra("needInvoice",false);
        // Builds the tabs with zero counts, so the strip shows before the request returns.
        initIndicator();

        fragments = new ArrayList<>();
        fragments.clear();
        // Only the usable page receives the order context: items, product, count, fee, invoice
        // flag and checked ids. The unusable page is created with just its type.
        fragments.add(CouponFragment.newInstance(mCheckedList, mDetailBean, mCount, CouponBean.TYPE_ORDER_YES, commFee, needInvoice,mCheckedIds));
        fragments.add(CouponFragment.newInstance(CouponBean.TYPE_ORDER_NO));
        vpCoupon.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        // The loading indicator is dismissed in onPostResponse.
        showLoading();
        requestData();
    }

    public void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", "2");
        // Concatenation turns a missing commFee into the text "null", so this key is always sent.
        // The two id lists below are sent only when they are non-empty.
        params.put("commFee", commFee + "");
        if (!StringUtils.isEmpty(skuCommIdList)) {
            params.put("skuCommIdList", skuCommIdList);
        }
        if (!StringUtils.isEmpty(spuCommIdList)) {
            params.put("spuCommIdList", spuCommIdList);
        }
        post("https://api.shop.example/couponController/getCouponOrderNumNewCoupon", params, CODE_GET_COUPON_LIST);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Only the coupon request is handled here, and both pages switch to their error view.
        if (requestCode == CODE_GET_COUPON_LIST) {
            ((CouponFragment) fragments.get(0)).showErrorPager();
            ((CouponFragment) fragments.get(1)).showErrorPager();
        }
    }

    @Override
    protected void onPostResponse(String result, int requestCode) {
        super.onPostResponse(result, requestCode);
        // Loading is dismissed before the JSON check, so a malformed reply ends loading but leaves
        // the pages unchanged.
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) {
            return;
        }
        if (requestCode == CODE_GET_COUPON_LIST) {
            try {
                mBean = JsonParseUtil.parseObject(result, CouponBean.class);
                // A missing body or result_info shows both pages empty and resets both tab counts
                // to zero.
                if (mBean == null || mBean.result_info == null) {
                    ((CouponFragment) fragments.get(0)).showEmptyPager();
                    ((CouponFragment) fragments.get(1)).showEmptyPager();
                    refreshIndicator(0, 0);
                } else {
                    ((CouponFragment) fragments.get(0)).showHint(mBean.result_info.message);
                    ((CouponFragment) fragments.get(1)).showHint(mBean.result_info.message);
                    ((CouponFragment) fragments.get(0)).setDate(mBean.result_info.useCouponList);
                    ((CouponFragment) fragments.get(1)).setDate(mBean.result_info.unUseCouponList);

                    // A null list counts as zero. For example, 3 usable coupons and no unusable
                    // list give the titles "可用优惠券(3)" and "不可用优惠券(0)".
                    refreshIndicator(mBean.result_info.useCouponList == null ? 0 : mBean.result_info.useCouponList.size(),
                            mBean.result_info.unUseCouponList == null ? 0 : mBean.result_info.unUseCouponList.size());
                }
            } catch (Exception e) {
                // Parse or page-update failures are only printed, and the pages keep whatever
                // state they already had.
                e.printStackTrace();
            }
        }
    }

    /**
     * Rewrites both titles and then rebuilds the whole navigator, because each title view reads
     * mTitles only when it is created.
     */
    private void refreshIndicator(int useCount, int unUseCount) {
        mTitles[0] = "可用优惠券(" + useCount + ")";
        mTitles[1] = "不可用优惠券(" + unUseCount + ")";
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the two tabs across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView simplePagerTitleView = new IndicatorTextView(context);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrangeLight));
                // index matches the page index, so tapping a title switches the ViewPager to that
                // page.
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpCoupon.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(2));
                // The underline is as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A divider, padded 10 dp, is drawn only between the titles and not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 10));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Links the indicator and pager so swipes move the underline and selection. This runs
        // again on each rebuild to bind the new navigator.
        ViewPagerHelper.bind(indicator, vpCoupon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title bar's right-hand text is registered with this listener.
            case R.id.tvRightNumber:
                CouponUtil.createDialog(this);
                break;
        }
    }
}
