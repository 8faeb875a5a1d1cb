/*
 * Shows one paged, pull-to-refresh list of cards for a given type and topic id, with empty and
 * network-error panels in place of the list. newInstance stores type and topicId as arguments,
 * initView reads them back, and onLazyLoad builds the adapter, wires refresh and load-more to
 * requestData and starts the first load. Every request posts to the same card-list endpoint tagged
 * with a request code, and onPostResponse or onPostError receive that code as id so they stop the
 * matching spinner. pageNum and mBean are shared across calls: refresh resets the page to 1, and
 * load-more advances it only when the last parsed response reported another page.
 */
package com.veldaza.shop_online.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.LeYouRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 单个话题列表
 */
public class SingleTopicFragment extends BaseFragment {


    /**
     * Each post carries one of these codes, and it returns as the id in the callbacks, telling a
     * first load, a pull-to-refresh and a load-more apart.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_LOAD_MORE = 103;
    @Bind(R.id.rvLeYou)
    RecyclerView rvLeYou;
    @Bind(R.id.rlLeYou)
    SmartRefreshLayout rlLeYou;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private LeYouRvAdapter mAdapter;
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mList;
    /**
     * One-based page number sent with each request. It is stepped forward before a load-more and
     * stepped back when that load gets an invalid-JSON response or a request error.
     */
    private int pageNum = 1;
    private int mType;
    private String mTopicId;
    /**
     * Last parsed response; its hasNextPage decides whether the next load-more sends a request at
     * all.
     */
    private AnswerFragmentBean mBean;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_single_topic_layout);
        ButterKnife.bind(this, view);
        // Without arguments, mType stays 0 and mTopicId stays null.
        Bundle bundle = getArguments();
        if(null != bundle){
            mType = bundle.getInt("type");
            mTopicId = bundle.getString("topicId");
        }
        return view;
    }

    public static SingleTopicFragment newInstance(int type, String topicId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("topicId", topicId);
        SingleTopicFragment fragment = new SingleTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mList = new ArrayList<>();
        mAdapter = new LeYouRvAdapter(mActivity, mList);
        mAdapter.setPagerType(mType);
        mAdapter.setType(String.valueOf(mType));
        mAdapter.setTopicId(mTopicId);
        // Only type 1 passes true to setReMen; every other type passes false.
        mAdapter.setReMen(mType==1);
        // A one-column grid lays the items out as a vertical list.
        rvLeYou.setLayoutManager(new GridLayoutManager(mActivity, 1));
        rvLeYou.setAdapter(mAdapter);
        rlLeYou.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                requestData(CODE_REFRESH);
            }
        });
        rlLeYou.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // hasNextPage is compared with the string "true", so a missing bean, a missing
                // result_info or any other value ends the load-more at once without a request.
                if (null != mBean && null != mBean.result_info && "true".equals(mBean.result_info.hasNextPage)) {
                    pageNum = pageNum + 1;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlLeYou.finishLoadMore();
                }
            }
        });
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    private void requestData(int code) {

        HashMap<String, String> params = new HashMap<>();
        params.put("cardType", "1");
        params.put("type", String.valueOf(mType));
        // pageSize is fixed at 10. For example, two load-mores after a refresh send pageNum 2 and
        // then 3.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("healthType", "0");
        // String concatenation turns a null mTopicId into the text "null" instead of leaving the
        // parameter out.
        params.put("topicIds", mTopicId+"");
        post("https://api.shop.example/card/getCardList", params, code);
    }

    @Override
    protected void onPostResponse(String result, int id) {
        super.onPostResponse(result, id);
        dismissLoading();
        // When the response fails the JSON check, the spinner for that request is stopped and a
        // load-more undoes its page step, so the next load-more asks for the same page again. A
        // first load gets no empty or error panel here.
        if (!JsonUtils.isJsonRight(result)) {
            if (id == CODE_REFRESH) {
                rlLeYou.finishRefresh();
            }
            if (id == CODE_LOAD_MORE) {
                rlLeYou.finishLoadMore();
                pageNum = pageNum - 1;
            }
            return;
        }
        switch (id) {
            case CODE_REQUEST_DATA:
            case CODE_REFRESH:
            case CODE_LOAD_MORE:

                try {
                    if (id == CODE_REFRESH) {
                        rlLeYou.finishRefresh();
                    }
                    if (id == CODE_LOAD_MORE) {
                        rlLeYou.finishLoadMore();
                    }
                    // The spinners are stopped before parsing, so a parse exception still leaves
                    // the header and footer finished.
                    mBean = JsonParseUtil.parseObject(result, AnswerFragmentBean.class);
                    //设置是否开启加载更多
                    rlLeYou.setEnableLoadMore(null != mBean && null != mBean.result_info && "true".equals(mBean.result_info.hasNextPage));
                    // Only a load-more appends. A first load or a refresh replaces the whole list
                    // with the page just fetched.
                    if (id != CODE_LOAD_MORE) {
                        mList.clear();
                    }
                    if (null != mBean && null != mBean.result_info && null != mBean.result_info.list && mBean.result_info.list.size()>0) {
                        // 从空界面或错误界面恢复列表显示
                        rlLeYou.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more page keeps the items already shown, while an empty
                        // first load or refresh swaps the list for the empty panel.
                        if (id != CODE_LOAD_MORE) {
                            showEmptyPager();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or updating shows the error panel, except on
                    // load-more, where the current list stays on screen.
                    if (id != CODE_LOAD_MORE) {
                        showErrorPager();
                    }
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPostError(Call call, Exception e, int id) {
        super.onPostError(call, e, id);
        dismissLoading();
        // A first-load error shows the error pager. A refresh error also stops the header. A
        // load-more error stops the footer and steps pageNum back.
        switch (id) {
            case CODE_REQUEST_DATA:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlLeYou.finishRefresh();
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlLeYou.finishLoadMore();
                pageNum = pageNum - 1;
                break;
        }
    }

    /**
     * 显示空界面
     */
    private void showEmptyPager() {
        // Each panel switch is wrapped in try, so a failure while setting these views is only
        // logged.
        try {
            rlLeYou.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_evaluate);
            tvEmpty.setText("暂无内容");
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            tvEmptyButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示网络错误界面
     */
    private void showErrorPager() {
        try {
            rlLeYou.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            // Retry sends a first-load request with the current pageNum and without showLoading.
            // Each time the error panel is shown, a new listener replaces the previous one.
            tvEmptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData(CODE_REQUEST_DATA);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
