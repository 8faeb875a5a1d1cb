/*
 * Shows a paged list of the user's comments or answers, ten items per page, fetched from a POST
 * endpoint. newInstance stores the type in the arguments, and initView reads it back and binds the
 * views. initData then wires the pull-to-refresh layout, the list and its adapter, and sends the
 * first request. Each response or failure returns to onPostResponse or onPostError with its
 * request code. A first load or refresh replaces the list, a load-more appends to it, and an
 * overlay shows the empty or error state. pageNum, mBean and mList are shared between the refresh
 * callbacks and these handlers.
 */
package com.veldaza.shop_online.fragment.reply;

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
import com.veldaza.shop_online.adapter.ReplyRvAdapter;
import com.veldaza.shop_online.bean.ReplyBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的评论和回答 碎片页
 */
public class ReplyFragment extends BaseFragment {

    /**
     * Request codes are passed to post and handed back to the callbacks, where they pick the
     * handling for a first load, a pull-to-refresh or a load-more.
     */
    private static final int CODE_GET_REQUEST_DATA = 100;

    private static final int CODE_REFRESH = 101;

    private static final int CODE_LOAD_MORE = 102;

    /**
     * requestData sends "1" for TYPE_PING_LUN and "2" for any other value.
     */
    public static final int TYPE_PING_LUN = 1;

    public static final int TYPE_HUI_DA = 2;

    @Bind(R.id.rvReply)
    RecyclerView rvReply;

    @Bind(R.id.rlReply)
    TwinklingRefreshLayout rlReply;

    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;

    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;

    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * The page index is one-based. It rises before each load-more, drops back when that load-more
     * fails, and returns to 1 only on refresh.
     */
    private int pageNum = 1;

    private ReplyRvAdapter mAdapter;


    /**
     * The adapter holds this same list instance, so the rows change only when this list changes
     * and notifyDataSetChanged follows.
     */
    private ArrayList<ReplyBean.ResultInfoBean> mList;


    /**
     * Stays 0 when the fragment has no arguments, and requestData then sends "2".
     */
    private int mType;

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        View view = UIUtils.inflate(R.layout.fragment_reply_layout);
        // Fills the @Bind fields before initData, which uses them straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    public static ReplyFragment newInstance(int type) {
        ReplyFragment fragment = new ReplyFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rlReply.setHeaderView(new RefreshHeader());
        rlReply.setBottomView(new RefreshFooterView());
        rlReply.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A page with fewer than 10 items counts as the last page, because pageSize is 10.
                // For example, if the last response held 7 items, the footer stops without sending
                // a request. A null or missing result stops it too.
                if (mBean==null||mBean.result_info==null||mBean.result_info.size()<10){
                    rlReply.finishLoadmore();
                }else {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                }
            }
        });
        mList = new ArrayList<>();
        rvReply.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ReplyRvAdapter(mActivity, mList);
        mAdapter.setType(mType);
        rvReply.setAdapter(mAdapter);
        // Matched by the dismissLoading call at the start of both callbacks.
        showLoading();
        requestData(CODE_GET_REQUEST_DATA);
    }

    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", mType == TYPE_PING_LUN ? "1" : "2");
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        post("https://app.shop.example/resourceComment/myComment", params, requestCode);
    }

    /**
     * Holds the most recently parsed page; the load-more check in onLoadMore reads its size.
     */
    private ReplyBean mBean;

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            // When the JSON check fails on a load-more, the page index is stepped back. For
            // example, a failed page 3 returns pageNum to 2, so the next load-more asks for page 3
            // again.
            if (requestCode == CODE_LOAD_MORE) {
                rlReply.finishLoadmore();
                pageNum--;
            } else {
                if (requestCode == CODE_REFRESH) {
                    rlReply.finishRefreshing();
                }
                showErrorPager();
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_REQUEST_DATA:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlReply.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, ReplyBean.class);
                    // Load-more is enabled only after a full page of 10 items.
                    if (mBean==null||mBean.result_info==null||mBean.result_info.size()<10){
                        rlReply.setEnableLoadmore(false);
                    }else {
                        rlReply.setEnableLoadmore(true);
                    }
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        // INVISIBLE hides the overlay but keeps its space in the layout.
                        llEmpty.setVisibility(View.INVISIBLE);
                        // Clearing first makes a refresh replace the list rather than add to it.
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer is stopped before parsing, so it ends even if the parse throws.
                    rlReply.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, ReplyBean.class);
                    if (mBean==null||mBean.result_info==null||mBean.result_info.size()<10){
                        rlReply.setEnableLoadmore(false);
                    }else {
                        rlReply.setEnableLoadmore(true);
                    }
                    // An empty page appends nothing. Load-more is already off here, because 0 is
                    // less than 10.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A failed first load or refresh shows the error page; a failed load-more stops the footer,
     * steps pageNum back and keeps the list.
     */
    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_REQUEST_DATA:
                showErrorPager();
                break;

            case CODE_REFRESH:
                rlReply.finishRefreshing();
                showErrorPager();
                break;

            case CODE_LOAD_MORE:
                rlReply.finishLoadmore();
                pageNum--;
                break;
        }
    }

    /**
     * Shows the overlay with the empty image and text, and hides the retry button.
     */
    private void showEmptyPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_content);
            tvEmpty.setText("暂无内容");
            tvEmptyButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            // Retry resends a first-load request with the current pageNum. The overlay is hidden
            // later, by the success path, once items arrive.
            tvEmptyButton.setOnClickListener(view -> {
                requestData(CODE_GET_REQUEST_DATA);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
