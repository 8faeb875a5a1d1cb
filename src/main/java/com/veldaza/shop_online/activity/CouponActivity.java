/*
 * Shows the user's coupons on three swipeable tabs, one CouponFragment per tab, with a
 * MagicIndicator title strip kept in sync with the ViewPager. initData builds the indicator and
 * pages, then posts a single request; the response is parsed into a CouponBean whose three lists
 * are handed to the fragments by position. The request code is how onPostResponse and onPostError
 * tell this request apart, and both rely on fragments being filled in the same order as mTitles.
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
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.coupon.CouponFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.IndicatorTextView;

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

public class CouponActivity extends BaseActivity {

    /**
     * Request code passed to post and checked in both callbacks to pick out the coupon-list
     * result.
     */
    private final static int CODE_GET_COUPON_LIST = 100;

    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpCoupon)
    ViewPager vpCoupon;
    /**
     * Tab order: usable, usage record, expired; fragments, the response lists and the title views
     * are all matched to these positions by index.
     */
    private String[] mTitles = {"可使用", "使用记录", "已过期"};
    private ArrayList<BaseFragment> fragments;
    private CouponBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With three pages, a limit of 2 keeps every other page alive from any position, so all
        // three fragments stay created and can be updated by the response.
        vpCoupon.setOffscreenPageLimit(2);

        // The indicator is set up before the adapter; it reads its tab count from mTitles, not
        // from the pager.
        initIndicator();

        fragments = new ArrayList<BaseFragment>();

        fragments.clear();
        // Fragment position must match the title at the same index in mTitles and the list passed
        // to it in onPostResponse.
        fragments.add(CouponFragment.newInstance(CouponBean.TYPE_ME_1));
        fragments.add(CouponFragment.newInstance(CouponBean.TYPE_ME_2));
        fragments.add(CouponFragment.newInstance(CouponBean.TYPE_ME_3));

        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpCoupon.setAdapter(simpleFragmentPagerAdapter);

        // One request fills all three tabs.
        showLoading();
        requestData();

    }

    public void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", "2");
        post("https://api.shop.example/couponController/getCouponNum", params, CODE_GET_COUPON_LIST);
    }

    @Override
    protected void onPostError(Call call, Exception e, int code) {
        super.onPostError(call, e, code);
        // Only the coupon-list request switches the tabs to their error page; other codes are left
        // to the base class.
        if (code == CODE_GET_COUPON_LIST) {
            ((CouponFragment) fragments.get(0)).showErrorPager();
            ((CouponFragment) fragments.get(1)).showErrorPager();
            ((CouponFragment) fragments.get(2)).showErrorPager();
        }
    }

    @Override
    protected void onPostResponse(String response, int code) {
        super.onPostResponse(response, code);
        dismissLoading();
        // A response that fails the JSON check returns here and leaves all three pages as they
        // were.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        if (code == CODE_GET_COUPON_LIST) {
            try {
                mBean = JsonParseUtil.parseObject(response, CouponBean.class);
                // A parsed bean with no result_info is treated as an empty result, so every tab
                // shows its empty page instead of an error.
                if (mBean != null && mBean.result_info != null) {

                    ((CouponFragment) fragments.get(0)).setDate(mBean.result_info.useWillCouponList);
                    ((CouponFragment) fragments.get(1)).setDate(mBean.result_info.usedCouponList);
                    ((CouponFragment) fragments.get(2)).setDate(mBean.result_info.overDataCouponList);

                } else {
                    ((CouponFragment) fragments.get(0)).showEmptyPager();
                    ((CouponFragment) fragments.get(1)).showEmptyPager();
                    ((CouponFragment) fragments.get(2)).showEmptyPager();
                }

            } catch (Exception e) {
                ((CouponFragment) fragments.get(0)).showErrorPager();
                ((CouponFragment) fragments.get(1)).showErrorPager();
                ((CouponFragment) fragments.get(2)).showErrorPager();
                // Any exception while parsing or handing lists to the fragments puts all three
                // tabs on their error page.
                e.printStackTrace();
            }
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the three titles across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must equal the number of fragments, or a title would point at a page that does
                // not exist.
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView simplePagerTitleView = new IndicatorTextView(context);
                // Size is in dp, so it scales with screen density rather than the user's font
                // setting.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrangeLight));
                simplePagerTitleView.setText(mTitles[index]);
                // index is captured as final so each title jumps to its own page when tapped.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpCoupon.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Underline under the selected title, 2dp thick, as wide as the title text, in the
                // same orange as the selected text colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(2));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);


        // The title container is read after setNavigator, once the navigator has built its title
        // views.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Middle dividers only, so three titles get two separators, each inset by 10dp top and
        // bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(mActivity, 10));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));


        // Forwards the pager's scroll and selection events to the indicator so the underline and
        // colours follow swipes.
        ViewPagerHelper.bind(indicator, vpCoupon);
    }
}
