/*
 * On lazy load one request fetches the column list, and both its response and its failure go
 * through setColumns, which rebuilds mColumns, hands the pager a new adapter and asks the
 * navigator to redraw. The navigator adapter reads mColumns on each call, so its tab count and
 * titles follow the list with no copy of their own. initView must run initIndicator before any
 * response arrives, because setColumns uses mCommonNavigator. A failed, malformed or empty answer
 * still leaves one tab with the first page.
 */
package com.veldaza.shop_online.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.ArticleColumnBean;
import com.veldaza.shop_online.fragment.beautiful.BeautifulPageFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.IndicatorTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Article columns as tabs, one BeautifulPageFragment each. The columns come from the server; the
 * first page (paraId "0", with banner and quick entries) is put in front when the server's list
 * has none, so it is there even when the columns cannot be loaded.
 */
public class BeautifulFragment extends BaseFragment {

    /**
     * The request code given to post and compared in both callbacks, so results for any other code
     * are left alone here.
     */
    private static final int CODE_GET_COLUMNS = 100;

    private MagicIndicator indicator;
    private ViewPager vpBeautiful;
    private CommonNavigator mCommonNavigator;
    /**
     * Tab titles and pages are both built from this list, so tab i is page i.
     */
    private ArrayList<ArticleColumnBean.ResultInfoBean> mColumns = new ArrayList<>();

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_beautiful_layout);
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        vpBeautiful = (ViewPager) view.findViewById(R.id.vpBeautiful);
        initIndicator();
        return view;
    }

    @Override
    protected void onLazyLoad() {
        showLoading();
        post("https://api.shop.example/article/getArticleColumnList", new HashMap<String, String>(), CODE_GET_COLUMNS);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // dismissLoading runs before this check, so the loading view is hidden for every request
        // code.
        if (requestCode != CODE_GET_COLUMNS) return;
        // A response that fails the JSON check, or parses to null, becomes a null list, which
        // setColumns treats like a failed request.
        ArticleColumnBean bean = JsonUtils.isJsonRight(response)
                ? JsonParseUtil.parseObject(response, ArticleColumnBean.class) : null;
        setColumns(bean == null ? null : bean.result_info);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        if (requestCode == CODE_GET_COLUMNS) {
            setColumns(null);
        }
    }

    private void setColumns(List<ArticleColumnBean.ResultInfoBean> columns) {
        // A result that arrives after mIsDestroyed is set leaves the views untouched.
        if (mIsDestroyed) return;
        mColumns.clear();
        boolean hasFirstPage = false;
        if (columns != null) {
            for (ArticleColumnBean.ResultInfoBean column : columns) {
                // Null entries are dropped so that tab i and page i stay on the same column.
                if (column == null) continue;
                // Server order is kept. [A(paraId 3), B(paraId 0)] gives tabs A, B with no added
                // page, while [A(paraId 3)] gives "推荐", A.
                hasFirstPage |= "0".equals(column.paraId);
                mColumns.add(column);
            }
        }
        if (!hasFirstPage) {
            ArticleColumnBean.ResultInfoBean firstColumn = new ArticleColumnBean.ResultInfoBean();
            firstColumn.paraId = "0";
            firstColumn.paraValues = "推荐";
            mColumns.add(0, firstColumn);
        }
        // Every call builds a new set of fragments and a new adapter instead of updating the old
        // ones.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (ArticleColumnBean.ResultInfoBean column : mColumns) {
            fragments.add(BeautifulPageFragment.newInstance(column));
        }
        vpBeautiful.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // This comes after mColumns is final because getCount and getTitleView read it directly.
        mCommonNavigator.notifyDataSetChanged();
    }

    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(mActivity);
        // Titles keep their own width and the strip scrolls when there are many columns.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mColumns.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTextView titleView = new IndicatorTextView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                titleView.setPadding(UIUtils.dip2px(12), 0, UIUtils.dip2px(12), 0);
                titleView.setNormalColor(getResources().getColor(R.color.color666666));
                titleView.setSelectedColor(getResources().getColor(R.color.color333333));
                titleView.setText(mColumns.get(index).paraValues);
                // index is the tab's position, which is also the page's position, so a tap opens
                // that column's page.
                titleView.setOnClickListener(v -> vpBeautiful.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator pagerIndicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line takes the fixed 20dp width set below instead of the
                // title's width.
                pagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                pagerIndicator.setLineHeight(UIUtils.dip2px(3));
                pagerIndicator.setLineWidth(UIUtils.dip2px(20));
                pagerIndicator.setRoundRadius(UIUtils.dip2px(3));
                pagerIndicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return pagerIndicator;
            }
        });
        indicator.setNavigator(mCommonNavigator);
        // Binding moves the indicator along as the pages are swiped.
        ViewPagerHelper.bind(indicator, vpBeautiful);
    }
}
