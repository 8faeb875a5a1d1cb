/*
 * Shows a user's point history as a paged list, with the point total above it. initData wires the
 * RecyclerView adapter to mList and the pull-to-refresh layout, then loads page 1. A refresh
 * resets pageNum to 1 and a load-more advances it, and each calls requestData with its own code.
 * onPostResponse uses that code to finish the matching animation, then replaces or appends rows,
 * and keeps load-more enabled only while the server reports another page.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.PointDetailRvAdapter;
import com.veldaza.shop_online.bean.PointDetailBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述：积分明细
 */

public class PointDetailActivity extends BaseActivity {

    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.rvPointDetail)
    RecyclerView rvPointDetail;
    @Bind(R.id.tvPointNumber)
    TextView tvPointNumber;
    @Bind(R.id.rlPointDetail)
    TwinklingRefreshLayout rlPointDetail;

    /**
     * Request codes passed through post and matched on code in onPostResponse, to tell the first
     * load, a load-more and a refresh apart.
     */
    private static final int CODE_REQUEST_DATA = 100;

    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;

    /**
     * Page to request next, starting at 1. Load-more bumps it before sending and rolls it back
     * when the reply is not valid JSON.
     */
    private int pageNum = 1;
    private ArrayList<PointDetailBean.ResultInfoBean.PageInfoBean.ListBean> mList;
    private PointDetailRvAdapter mAdapter;
    /**
     * Last parsed reply; onLoadMore reads its hasNextPage to decide whether another page exists.
     */
    private PointDetailBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_point_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mList = new ArrayList<>();
        rvPointDetail.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PointDetailRvAdapter(this, mList);
        rvPointDetail.setAdapter(mAdapter);

        rlPointDetail.setHeaderView(new RefreshHeader());
        rlPointDetail.setBottomView(new RefreshFooterView());
        rlPointDetail.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Only asks for the next page when the last reply said one exists. Otherwise the
                // footer is finished at once, since no request will finish it.
                if (mBean != null
                        && mBean.result_info != null
                        && mBean.result_info.pageInfo != null
                        && mBean.result_info.pageInfo.hasNextPage) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlPointDetail.finishLoadmore();
                }
            }
        });

        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * Sends page pageNum with a fixed page size of 10; the reply reaches onPostResponse with
     * requestCode as its code.
     */
    private void requestData(int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(pageNum));
        post("https://api.shop.example/user/selectUserScoreList", map, requestCode);
    }

    @Override
    protected void onPostResponse(String result, int code) {
        super.onPostResponse(result, code);
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) {
            // On a bad reply a load-more undoes its pageNum++ so the same page is asked for next
            // time; for example, 2 goes back to 1 after page 2 fails. The first load only drops
            // the loading dialog.
            if (code == CODE_LOAD_MORE) {
                rlPointDetail.finishLoadmore();
                pageNum--;
            } else if (code == CODE_REFRESH) {
                rlPointDetail.finishRefreshing();
            }
            return;
        }
        switch (code) {
            case CODE_LOAD_MORE:
                try {
                    rlPointDetail.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(result, PointDetailBean.class);

                    // Load-more stays enabled only when every level of the reply is present and
                    // hasNextPage is true; any null turns it off.
                    rlPointDetail.setEnableLoadmore(!(mBean == null
                            || mBean.result_info == null
                            || mBean.result_info.pageInfo == null
                            || !mBean.result_info.pageInfo.hasNextPage));

                    // An empty or missing page appends nothing, and load-more has already been
                    // switched off above if there is no next page.
                    if (mBean != null
                            && mBean.result_info != null
                            && mBean.result_info.pageInfo != null
                            && mBean.result_info.pageInfo.list != null
                            && mBean.result_info.pageInfo.list.size() > 0) {
                        mList.addAll(mBean.result_info.pageInfo.list);
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REFRESH:
            case CODE_REQUEST_DATA:
                try {
                    if (code == CODE_REFRESH) {
                        rlPointDetail.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(result, PointDetailBean.class);

                    rlPointDetail.setEnableLoadmore(!(mBean == null
                            || mBean.result_info == null
                            || mBean.result_info.pageInfo == null
                            || !mBean.result_info.pageInfo.hasNextPage));

                    if (mBean != null
                            && mBean.result_info != null
                            && mBean.result_info.pageInfo != null
                            && mBean.result_info.pageInfo.list != null
                            && mBean.result_info.pageInfo.list.size() > 0) {
                        // A refresh or first load replaces the rows with page 1; when that page is
                        // empty, the earlier rows are left in place.
                        mList.clear();
                        mList.addAll(mBean.result_info.pageInfo.list);
                        mAdapter.notifyDataSetChanged();
                    }
                    // A missing result_info shows 0 points rather than failing.
                    int totalScore = mBean == null
                            || mBean.result_info == null ? 0 : mBean.result_info.totalScore;
                    tvPointNumber.setText(String.valueOf(totalScore));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
