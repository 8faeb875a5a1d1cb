/*
 * Shows two tabs, items awaiting evaluation and items already evaluated, each with its own
 * fragment in a ViewPager, under a MagicIndicator whose titles carry counts fetched from the
 * server. initData builds the indicator first, then the pager and its adapter, then requests the
 * counts. onPostResponse writes the counts into the shared titles array and tells the navigator to
 * rebuild its titles. The counts are requested again on restart, on a "sendnumber" event and
 * through refreshUI.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.EvaluationCenterFragment;
import com.veldaza.shop_online.fragment.HaveEvaluationCenterFragment;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.IndicatorTextView;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描 述:评价中心
 */

public class EvaluationCenterActivity extends BaseActivity implements EvaluationCenterFragment.FragmentInteraction
        , HaveEvaluationCenterFragment.FragmentHaveInteraction {
    /**
     * Request code that onPostResponse checks to recognise the count reply.
     */
    private static final int CODE_REQUEST_GET_LIST = 100;

    @Bind(R.id.rbDaiPingJia)
    RadioButton rbDaiPingJia;
    @Bind(R.id.rbYiPingJia)
    RadioButton rbYiPingJia;
    @Bind(R.id.rgEvaluationCenter)
    RadioGroup rgEvaluationCenter;
    @Bind(R.id.vpEvaluationCenter)
    ViewPager vpEvaluationCenter;
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    private ArrayList<BaseFragment> fragments;
    private int mNot = 1;
    private int mYes = 1;
    /**
     * Tab labels read by the navigator adapter; the array length fixes the tab count at two, and
     * onPostResponse replaces the counts in place.
     */
    private String[] titles = {"待评价(0)", "已评价(0)"};
    private CommonNavigator commonNavigator;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_evaluation_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs before requestData so commonNavigator is set by the time a count reply calls
        // notifyDataSetChanged on it.
        initIndicator();

        fragments = new ArrayList<>();
        fragments.add(new EvaluationCenterFragment());
        fragments.add(new HaveEvaluationCenterFragment());

        // Fragment order matches titles: index 0 is the pending tab and index 1 the evaluated tab,
        // which the title click handlers rely on.
        vpEvaluationCenter.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        requestData();
    }

    /**
     * Runs on the main thread because it starts a request that ends in a UI update; other string
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("sendnumber".equals(message)) {
            requestData();
        }
    }

    /**
     * Re-fetches so the counts reflect changes made while the activity was stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestData();
    }

    @Override
    public void process(int position) {

    }

    @Override
    public void haveprocess(int position) {

    }

    public void refreshUI() {
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // No parameters are sent; the reply's result_info must carry both nCommentCount and
        // commentCount.
        post("https://api.shop.example/order/commentCountByUserId", params, CODE_REQUEST_GET_LIST);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // A reply rejected by isJsonRight leaves the old titles as they are.
        if (!JsonUtils.isJsonRight(response)) return;
        Log.e("info", response);
        if (requestCode == CODE_REQUEST_GET_LIST) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing result_info or count key throws JSONException, which is caught below,
                // leaving the titles unchanged.
                String nCommentCount = jsonObject.getJSONObject("result_info").getString("nCommentCount");
                String commentCount = jsonObject.getJSONObject("result_info").getString("commentCount");
                // For example, nCommentCount "3" and commentCount "12" give the titles "待评价(3)"
                // and "已评价(12)".
                titles[0] = "待评价(" + nCommentCount + ")";
                titles[1] = "已评价(" + commentCount + ")";
                // Needed because each title view copies its text when created; changing the array
                // alone would not update what is shown.
                commonNavigator.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    private void initIndicator() {
        commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the two titles across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView clipPagerTitleView = new IndicatorTextView(context);
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                clipPagerTitleView.setNormalColor(Color.parseColor("#343434"));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorOrangeLight));
                // The text is copied here, so later changes to titles show only after the
                // navigator rebuilds its views.
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping a title moves the pager to that
                        // title's page.
                        vpEvaluationCenter.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(2));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links pager scrolling and page selection to the indicator so the line and highlighted
        // title follow swipes.
        ViewPagerHelper.bind(indicator, vpEvaluationCenter);
    }

    private void initButtonStatus(int position) {
        rbDaiPingJia.getPaint().setTypeface(position == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        rbYiPingJia.getPaint().setTypeface(position == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
