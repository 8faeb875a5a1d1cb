/*
 * Shows a paged list of product reviews under a row of grade filter tags. Each page is fetched by
 * POST through the base activity's post method, and results come back to onPostResponse or
 * onPostError with one of three request codes. The initial load, a tag tap and a grade change use
 * the list code and replace the list. Pull-to-refresh goes back to page one and also replaces the
 * list. Load-more increments pageNum, appends the new page, and rolls the page back on failure.
 * pageNum and gradeFlag are read by every request, so they are set before requestData is called.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.AllEvaluateRecycleAdapter;
import com.veldaza.shop_online.bean.AllEvaluateBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.view.AutoFlowLayout;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;
import com.veldaza.shop_online.view.SingleButtonGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 全部评价
 */

public class AllEvaluateActivity extends BaseActivity implements SingleButtonGroup.OnCheckedChangeListener {
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.rvRecyclerView)
    RecyclerView rvRecyclerView;
    @Bind(R.id.aFlowLayout)
    AutoFlowLayout aFlowLayout;//流式布局
    /**
     * One-based page index. Only onLoadMore raises it, before its request, and a failed load-more
     * lowers it again, so it names the last page that loaded.
     */
    private int pageNum = 1;//默认加载第一页
    private String id;
    /**
     * The request codes go through post and come back in the callbacks, which use them to tell
     * which loading state to close and whether to replace or append.
     */
    private static final int CODE_REQUEST_GET_LIST = 100;
    private static final int CODE_LOAD_MORE = 101;//加载更多
    private static final int CODE_REFRESH = 102;//下拉刷新
    private AllEvaluateRecycleAdapter adapter;
    private ArrayList<AllEvaluateBean.ResultInfoBean.EvaluateDataListBean> mList;
    private AllEvaluateBean mAllEvaluateBean;
    /**
     * Sent as the grade filter. A tag at position p sets it to p + 1, so the first tag gives 1,
     * and 1 is the only value at which the tag counts are rebuilt from a response.
     */
    private int gradeFlag = 1;
    private String idFlag;
    /**
     * Tag labels built in a fixed order: all, very good, good, bad, with images. That order
     * matches the positions that map to gradeFlag 1 to 5.
     */
    private ArrayList<String> mValus;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_evaluate);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only one tag is selected at a time. The click listener also sets the selected state by
        // hand.
        aFlowLayout.setMultiChecked(false);
        mValus = new ArrayList<>();
        mList = new ArrayList<>();
        // Both extras are sent unchanged on every request, and idFlag also goes to the adapter. A
        // missing extra gives null.
        id = getIntent().getStringExtra("id");
        idFlag = getIntent().getStringExtra("idFlag");
        //初始化评价列表
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter holds mList itself. Later code changes it in place with clear and addAll and
        // then calls notifyDataSetChanged, so the field is never reassigned.
        adapter = new AllEvaluateRecycleAdapter(mActivity, mList, idFlag);
        rvRecyclerView.setAdapter(adapter);
        tr_refresh.setTargetView(rvRecyclerView);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Decides from the latest response, which after a load-more is only that page.
                // Fewer than 10 entries, the page size, means no further page, so the footer
                // closes without a request. For example, 7 entries stop here, while 10 request
                // page pageNum + 1.
                if (mAllEvaluateBean == null || mAllEvaluateBean.result_info == null ||
                        mAllEvaluateBean.result_info.evaluateDataList == null ||
                        mAllEvaluateBean.result_info.evaluateDataList.size() < 10) {
                    tr_refresh.finishLoadmore();
                } else {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                }
            }
        });
        //获取评价列表
        showLoading();
        requestData(CODE_REQUEST_GET_LIST);
    }

    /**
     * 初始化筛选
     */
    private void initFlowLayout() {
        // Runs after the old tag views were removed and mValus refilled. The tag at index 0 starts
        // selected, which matches gradeFlag 1.
        for (int i = 0; i < mValus.size(); i++) {
            View tagItem = View.inflate(mActivity, R.layout.tag_item, null);
            TextView tvTag = (TextView) tagItem.findViewById(R.id.tv_tag);
            tvTag.setText(mValus.get(i));
            if (i == 0) {
                tagItem.setSelected(true);
            }
            aFlowLayout.addView(tagItem);
        }
        // A tap maps the position to gradeFlag (position 2 gives 3), clears the selected state on
        // every tag view, selects the tapped one and reloads from page one. Unless the first tag
        // was tapped, gradeFlag is not 1, so the tag counts stay as they were.
        aFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                gradeFlag = position + 1;
                List<View> views = aFlowLayout.getViews();
                for (int i = 0; i < views.size(); i++) {
                    View v = views.get(i);
                    v.setSelected(false);
                }
                view.setSelected(true);
                pageNum = 1;
                requestData(CODE_REQUEST_GET_LIST);
            }
        });
    }

    /**
     * 网络请求
     */
    private void requestData(int type) {
        // pageSize is fixed at 10, which matches the fewer-than-10 checks that end paging. Every
        // value is sent as a string.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("idFlag", idFlag);
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        params.put("gradeFlag", gradeFlag + "");
        // The type passed here is the requestCode that the callbacks receive.
        post("https://api.shop.example/evaluateController/getEvaluateDetails", params, type);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Each code closes only its own indicator. Load-more also undoes its pageNum increment, so
        // the next pull asks for the same page again.
        switch (requestCode) {
            case CODE_REQUEST_GET_LIST:
                dismissLoading();
                break;
            case CODE_LOAD_MORE:
                pageNum--;
                tr_refresh.finishLoadmore();
                break;
            case CODE_REFRESH:
                tr_refresh.finishRefreshing();
                break;
        }
    }


    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Runs for every response whatever its code, so the first-load spinner closes even when
        // the response is refused below.
        dismissLoading();
        // When JsonUtils refuses the response, refresh and load-more still close their indicators,
        // and load-more rolls back its page. For the list code the current list is left as it was.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_REFRESH) {
                tr_refresh.finishRefreshing();
            } else if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                tr_refresh.finishLoadmore();
            }
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_GET_LIST://获取页面数据
            case CODE_REFRESH://刷新页面数据
                try {
                    // The header is closed before parsing, so an exception further down cannot
                    // leave it spinning.
                    if (requestCode == CODE_REFRESH) {
                        tr_refresh.finishRefreshing();
                    }
                    mAllEvaluateBean = JsonParseUtil.parseObject(response, AllEvaluateBean.class);
                    // Load-more is enabled only when this page came back full with 10 entries.
                    tr_refresh.setEnableLoadmore(mAllEvaluateBean == null || mAllEvaluateBean.result_info == null ||
                            mAllEvaluateBean.result_info.evaluateDataList == null ||
                            mAllEvaluateBean.result_info.evaluateDataList.size() < 10 ? false : true);
                    if (mAllEvaluateBean != null && mAllEvaluateBean.result_info != null &&
                            mAllEvaluateBean.result_info.evaluateDataList != null && mAllEvaluateBean.result_info.evaluateDataList.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        mList.clear();
                        mList.addAll(mAllEvaluateBean.result_info.evaluateDataList);
                        adapter.notifyDataSetChanged();
                        // The list was replaced, so the view returns to the first entry.
                        rvRecyclerView.smoothScrollToPosition(0);
                    } else {
                        // A missing or empty list drops the old entries and shows the placeholder.
                        // llEmpty is hidden again only when a later response has entries.
                        mList.clear();
                        adapter.notifyDataSetChanged();
                        showEmptyPager();
                    }
                    if (mAllEvaluateBean != null) {
                        //刷新筛选按钮 = 默认显示全部
                        if (gradeFlag == 1) {
                            aFlowLayout.removeAllViews();
                            mValus.clear();
                            // Counts from 10000 up are divided by 10000 before formatting,
                            // so 12345 passes "1.2345". A count that is not a decimal integer throws
                            // here and the catch below swallows it. The tag row then stays cleared
                            // and is not rebuilt.
                            if (Integer.parseInt(mAllEvaluateBean.result_info.evaluateSumNum) >= 10000) {
                                int evaluateSumNum = Integer.parseInt(mAllEvaluateBean.result_info.evaluateSumNum);
                                mValus.add("全部(" + StringUtils.formatStr((String.valueOf(evaluateSumNum / 10000.0)), "#.0", "0.0") + "万)");
                            } else {
                                mValus.add("全部(" + mAllEvaluateBean.result_info.evaluateSumNum + ")");
                            }
                            // The other four counts use the same threshold and format. Each one is
                            // parsed separately, so a failure in any of them skips the remaining
                            // counts and initFlowLayout.
                            if (Integer.parseInt(mAllEvaluateBean.result_info.veryGoodNum) >= 10000) {
                                int veryGoodNum = Integer.parseInt(mAllEvaluateBean.result_info.veryGoodNum);
                                mValus.add("好评(" + StringUtils.formatStr((String.valueOf(veryGoodNum / 10000.0)), "#.0", "0.0") + "万)");
                            } else {
                                mValus.add("好评(" + mAllEvaluateBean.result_info.veryGoodNum + ")");
                            }
                            if (Integer.parseInt(mAllEvaluateBean.result_info.goodNum) >= 10000) {
                                int goodNum = Integer.parseInt(mAllEvaluateBean.result_info.goodNum);
                                mValus.add("中评(" + StringUtils.formatStr((String.valueOf(goodNum / 10000.0)), "#.0", "0.0") + "万)");
                            } else {
                                mValus.add("中评(" + mAllEvaluateBean.result_info.goodNum + ")");
                            }
                            if (Integer.parseInt(mAllEvaluateBean.result_info.badGoodNum) >= 10000) {
                                int badGoodNum = Integer.parseInt(mAllEvaluateBean.result_info.badGoodNum);
                                mValus.add("差评(" + StringUtils.formatStr((String.valueOf(badGoodNum / 10000.0)), "#.0", "0.0") + "万)");
                            } else {
                                mValus.add("差评(" + mAllEvaluateBean.result_info.badGoodNum + ")");
                            }
                            if (Integer.parseInt(mAllEvaluateBean.result_info.imgNum) >= 10000) {
                                int imgNum = Integer.parseInt(mAllEvaluateBean.result_info.imgNum);
                                mValus.add("有图(" + StringUtils.formatStr((String.valueOf(imgNum / 10000.0)), "#.0", "0.0") + "万)");
                            } else {
                                mValus.add("有图(" + mAllEvaluateBean.result_info.imgNum + ")");
                            }
                            // Rebuilds the tag views from mValus, which selects the first tag
                            // again.
                            initFlowLayout();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from updating the views is only printed. The
                    // list keeps whatever state it had reached.
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE://加载更多
                try {
                    // The footer is closed before parsing, for the same reason as the header
                    // above.
                    tr_refresh.finishLoadmore();
                    mAllEvaluateBean = JsonParseUtil.parseObject(response, AllEvaluateBean.class);
                    tr_refresh.setEnableLoadmore(mAllEvaluateBean == null || mAllEvaluateBean.result_info == null ||
                            mAllEvaluateBean.result_info.evaluateDataList == null ||
                            mAllEvaluateBean.result_info.evaluateDataList.size() < 10 ? false : true);
                    if (mAllEvaluateBean != null && mAllEvaluateBean.result_info != null && mAllEvaluateBean.result_info.evaluateDataList != null
                            && mAllEvaluateBean.result_info.evaluateDataList.size() > 0) {
                        // Appended without scrolling. mAllEvaluateBean now holds only this page,
                        // so the next onLoadMore decides from this page's size.
                        mList.addAll(mAllEvaluateBean.result_info.evaluateDataList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * 显示空页面
     */
    private void showEmptyPager() {
        // The button is set INVISIBLE rather than GONE, so it keeps its space in the placeholder
        // layout.
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_evaluate);
        tvEmpty.setText("暂无评价");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onCheckedChanged(SingleButtonGroup singleButtonGroup, int checkedIndex) {
        // Maps checkedIndex to gradeFlag the same way a tag tap does (index 0 gives 1). It then
        // reloads page one with the list code, which replaces the list.
        pageNum = 1;
        gradeFlag = checkedIndex + 1;
        requestData(CODE_REQUEST_GET_LIST);
    }
}
