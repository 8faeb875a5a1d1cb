/*
 * Shows a paged list of ReplyBean entries for one of two types, TYPE_PING_LUN or TYPE_HUI_DA, in a
 * RecyclerView inside a TwinklingRefreshLayout. newInstance stores the type, initView reads it
 * back and binds the views, and onLazyLoad wires the refresh callbacks and the adapter, then sends
 * the first request. Every request goes through requestData and comes back in onPostResponse or
 * onPostError, which tell the three loads apart by request code. pageNum and mBean, the last
 * parsed page, are shared between the load-more callback and those handlers. The llEmpty panel
 * serves as both the empty state and the error state, which has a retry button.
 */
package com.veldaza.shop_online.fragment.selfhome;

import android.graphics.Color;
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

public class SelfReplyFragment extends BaseFragment {

    /**
     * post carries these request codes and hands them back to the response and error callbacks, so
     * each callback knows which load it is finishing.
     */
    private static final int CODE_GET_REQUEST_DATA = 100;
    private static final int CODE_REFRESH = 101;
    private static final int CODE_LOAD_MORE = 102;

    /**
     * requestData sends "1" for TYPE_PING_LUN and "2" for every other value.
     */
    public static final int TYPE_PING_LUN = 1;
    public static final int TYPE_HUI_DA = 2;

    private int mType;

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
    private ArrayList<ReplyBean.ResultInfoBean> mList;
    private ReplyRvAdapter mAdapter;
    /**
     * This is the 1-based page sent with each request. It is raised before a load-more request and
     * lowered again when that request fails, so the same page is asked for on the next load more.
     */
    private int pageNum = 1;
    /**
     * This is the last parsed page. onLoadMore checks its size to decide whether another page may
     * exist.
     */
    private ReplyBean mBean;
    @Override
    protected View initView(Bundle savedInstanceState) {
        // Without arguments mType stays 0, which requestData treats the same as TYPE_HUI_DA.
        if (getArguments() != null)
            mType = getArguments().getInt("type");
        View view = UIUtils.inflate(R.layout.fragment_reply_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The type travels in the arguments bundle so that initView can read it back when the fragment
     * is created.
     */
    public static SelfReplyFragment newInstance(int type){
        SelfReplyFragment fragment = new SelfReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        rlReply.setHeaderView(new RefreshHeader());
        rlReply.setBottomView(new RefreshFooterView());
        // Pull-down refresh is switched off, so the list normally grows only through load more.
        // The refresh callback below still resets to page 1 if it fires.
        rlReply.setEnableRefresh(false);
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
                // A page counts as full at 10 items, matching pageSize, and only a full last page
                // suggests more data. Example: page 1 returns 10 items, so pageNum becomes 2 and
                // page 2 is requested; if that returns 4 items, they are appended and load more is
                // turned off. Any other case closes the footer at once without a request.
                if (mBean!=null&&mBean.result_info!=null&& mBean.result_info.size()>= 10){
                    pageNum ++;
                    requestData(CODE_LOAD_MORE);
                }  else
                    rlReply.finishLoadmore();
            }
        });

        // The adapter holds this same list, so the handlers change mList in place and then notify
        // instead of replacing it.
        mList = new ArrayList<>();
        rvReply.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ReplyRvAdapter(mActivity, mList);
        mAdapter.setType(mType);
        rvReply.setAdapter(mAdapter);
        // showLoading is matched by dismissLoading at the top of both the response callback and
        // the error callback.
        showLoading();
        requestData(CODE_GET_REQUEST_DATA);
    }

    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", mType == TYPE_PING_LUN ? "1" : "2");
        params.put("pageNum", String.valueOf(pageNum));
        // The load-more checks compare against this same count of 10, so change them together.
        params.put("pageSize", "10");
        post("https://shop.example/resourceComment/myComment", params, requestCode);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // For an invalid response only a load-more request is undone, by closing the footer and
        // rolling the page back. The first load and a refresh leave the view as it is.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_LOAD_MORE) {
                rlReply.finishLoadmore();
                pageNum--;
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_REQUEST_DATA:
            case CODE_REFRESH:
                try {
                    // The first load and a refresh both replace the list; only a refresh has a
                    // header that needs closing.
                    if (requestCode == CODE_REFRESH)
                        rlReply.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(response, ReplyBean.class);
                    // Load more stays enabled only when this page held at least 10 items.
                    rlReply.setEnableLoadmore(!(mBean==null||mBean.result_info==null||mBean.result_info.size()< 10));
                    // A missing or empty result shows the empty panel. Otherwise the panel is
                    // hidden and the list is replaced.
                    if (mBean!=null&&mBean.result_info!=null&&mBean.result_info.size()>0){
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }else
                        showEmptyPager();
                }catch (Exception e){
                    // If parsing fails, the error panel appears with its retry button.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer is closed before parsing, so it does not stay open if parsing
                    // throws.
                    rlReply.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, ReplyBean.class);
                    rlReply.setEnableLoadmore(!(mBean==null||mBean.result_info==null||mBean.result_info.size()< 10));

                    // This appends instead of replacing. An empty page adds nothing, and the check
                    // above has already turned load more off for it.
                    if (mBean!=null&&mBean.result_info!=null&&mBean.result_info.size()>0){
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        // On a network error, the first load and a refresh show the error panel. A failed load
        // more only closes the footer and rolls pageNum back, so the same page is requested next
        // time.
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
     * This reuses the error panel's views but shows the empty-content image and hides the retry
     * button.
     */
    private void showEmptyPager(){
        try {
            llEmpty.setVisibility(View.VISIBLE);
            llEmpty.setBackgroundColor(Color.WHITE);
            ivEmpty.setImageResource(R.drawable.empty_content);
            tvEmpty.setText("暂无回复");
            tvEmptyButton.setVisibility(View.INVISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showErrorPager(){
        try {
            llEmpty.setVisibility(View.VISIBLE);
            llEmpty.setBackgroundColor(Color.WHITE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            // Retry repeats the first-load request with the current pageNum and does not show the
            // loading indicator.
            tvEmptyButton.setOnClickListener(view -> requestData(CODE_GET_REQUEST_DATA));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
