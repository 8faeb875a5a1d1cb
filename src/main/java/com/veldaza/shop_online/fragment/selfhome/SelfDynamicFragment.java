/*
 * Shows a paged feed for the personal home page, ten items per page, fetched from a card-list
 * endpoint. initView only inflates and binds the views; the list, adapter and refresh layout are
 * set up in onLazyLoad, which also sends the first request. Responses and failures come back to
 * onPostResponse and onPostError keyed by request code. A first load or refresh replaces the list,
 * a load-more appends to it, and the server's hasNextPage flag decides whether more pages are
 * offered. Each non-empty page also passes its total to a hosting SelfHomeActivity.
 */
package com.veldaza.shop_online.fragment.selfhome;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.veldaza.shop_online.activity.SelfHomeActivity;
import com.veldaza.shop_online.adapter.LeYouRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 个人主页 动态
 */
public class SelfDynamicFragment extends BaseFragment {

    /**
     * Request codes are handed to post and returned to the callbacks to choose the handling for a
     * first load, a load-more or a refresh.
     */
    private static final int CODE_REQUEST_DATA = 101;

    private static final int CODE_REQUEST_LOAD_MORE = 102;

    private static final int CODE_REFRESH = 103;

    /**
     * One-based page index: raised before each load-more, lowered again when that load-more
     * fails, and reset to 1 only in onRefresh.
     */
    private int pageNum = 1;

    @Bind(R.id.rvSelfDynamic)
    RecyclerView rvSelfDynamic;

    @Bind(R.id.rlSelfDynamic)
    TwinklingRefreshLayout rlSelfDynamic;

    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;

    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;

    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private LeYouRvAdapter mAdapter;

    /**
     * The adapter shares this list instance, so the rows change only when it changes and
     * notifyDataSetChanged follows.
     */
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Inflated with no parent, then bound so the @Bind fields exist before onLazyLoad runs.
        View view = View.inflate(mActivity, R.layout.fragment_self_dynamic_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();


        rvSelfDynamic.setLayoutManager(new LinearLayoutManager(mActivity));
        mDatas = new ArrayList<>();
        mAdapter = new LeYouRvAdapter(mActivity, mDatas);
        rvSelfDynamic.setAdapter(mAdapter);

        rlSelfDynamic.setHeaderView(new RefreshHeader());
        rlSelfDynamic.setBottomView(new RefreshFooterView());
        // Pull-to-refresh is switched off, leaving only the footer's load-more gesture active in
        // this setup.
        rlSelfDynamic.setEnableRefresh(false);
        rlSelfDynamic.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // hasNextPage is compared as the string "true". Any other value, null included,
                // ends paging without a request.
                if (mBean==null||mBean.result_info==null||!("true".equals(mBean.result_info.hasNextPage))){
                    rlSelfDynamic.finishLoadmore();
                }else {
                    pageNum++;
                    requestData(CODE_REQUEST_LOAD_MORE);
                }
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }
        });
        // This first request calls no showLoading, though both callbacks still call
        // dismissLoading.
        requestData(CODE_REQUEST_DATA);
    }

    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // The filter values are fixed; only pageNum changes between requests.
        params.put("cardType", "3");
        params.put("type", "0");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        post("https://app.shop.example/card/getCardList", params, requestCode);
    }

    /**
     * The most recently parsed response; onLoadMore reads its hasNextPage flag.
     */
    private AnswerFragmentBean mBean;

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_REQUEST_LOAD_MORE) {
                // Stepping back lets a retry ask for the same page. For example, a failed page 2
                // leaves pageNum at 1, and the next load-more requests page 2 again.
                pageNum--;
                rlSelfDynamic.finishLoadmore();
            } else {
                if (requestCode == CODE_REFRESH) {
                    rlSelfDynamic.finishRefreshing();
                }
                showErrorPager();
            }
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_DATA:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlSelfDynamic.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    // Load-more stays enabled only while the server reports a next page.
                    if (mBean==null||mBean.result_info==null||!("true".equals(mBean.result_info.hasNextPage))){
                        rlSelfDynamic.setEnableLoadmore(false);
                    }else {
                        rlSelfDynamic.setEnableLoadmore(true);
                    }
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        // The total count is pushed to the host only when the page has items; an
                        // empty result leaves the host's count as it was.
                        refreshDynamicCount();
                        // Restores the list, which showEmptyPager hides with GONE.
                        rlSelfDynamic.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // Clearing first makes the page replace the previous contents.
                        mDatas.clear();
                        mDatas.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    // If parsing throws on a first load or refresh, the error overlay is shown.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_LOAD_MORE:
                try {
                    // The footer is stopped before parsing, so it ends even if the parse throws.
                    rlSelfDynamic.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    if (mBean==null||mBean.result_info==null||!("true".equals(mBean.result_info.hasNextPage))){
                        rlSelfDynamic.setEnableLoadmore(false);
                    }else {
                        rlSelfDynamic.setEnableLoadmore(true);
                    }
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        // The host count is refreshed again on each non-empty load-more.
                        refreshDynamicCount();
                        mDatas.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Does something only when mBean has a result and the fragment sits in a SelfHomeActivity.
     * getActivity returns null after detach, and instanceof is then false.
     */
    private void refreshDynamicCount() {
        if (mBean!=null&&mBean.result_info!=null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SelfHomeActivity){
                SelfHomeActivity homeActivity= (SelfHomeActivity) activity;
                homeActivity.refreshDynamicCount(mBean.result_info.total);
            }
        }
    }

    /**
     * A failed first load or refresh shows the error page; a failed load-more only stops the
     * footer and steps pageNum back.
     */
    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                showErrorPager();
                break;
            case CODE_REQUEST_LOAD_MORE:
                pageNum--;
                rlSelfDynamic.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlSelfDynamic.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    private void showEmptyPager() {
        try {
            // Hides the list so only the overlay shows; the success path makes the list visible
            // again.
            rlSelfDynamic.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            llEmpty.setBackgroundColor(Color.WHITE);
            ivEmpty.setImageResource(R.drawable.empty_evaluate);
            tvEmpty.setText("暂无动态");
            tvEmptyButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            llEmpty.setBackgroundColor(Color.WHITE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            // Retry resends a first-load request using the current pageNum.
            tvEmptyButton.setOnClickListener(view -> {
                requestData(CODE_REQUEST_DATA);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
