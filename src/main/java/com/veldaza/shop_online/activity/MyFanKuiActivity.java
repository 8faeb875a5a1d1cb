/*
 * Shows a paged list of the user's feedback entries, each followed by its replies, with
 * pull-to-refresh and load-more. initData sets up the refresh layout and adapter and fires the
 * first request. requestData posts the current pageNum, and the code passed to post comes back as
 * requestCode in onPostResponse or onPostError. Those callbacks replace the list, append to it or
 * roll pageNum back. mBean keeps the last parsed page so onLoadMore can check hasNextPage. Empty
 * and failure states share one panel.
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
import com.veldaza.shop_online.adapter.MyFanKuiRvAdapter;
import com.veldaza.shop_online.bean.MyFanKuiBean;
import com.veldaza.shop_online.bean.MyFanKuiListBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyFanKuiActivity extends BaseActivity {

    /**
     * The request codes tell the callbacks which action to finish: the first load, the next page
     * or a pull-to-refresh.
     */
    private static final int CODE_GET_DATA = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    @Bind(R.id.rvFanKui)
    RecyclerView rvFanKui;
    @Bind(R.id.rlFanKui)
    TwinklingRefreshLayout rlFanKui;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * This is the 1-based page to fetch. Load-more increments it before requesting, and a failed
     * load-more takes it back: if page 3 fails, it returns to 2.
     */
    private int pageNum = 1;

    private MyFanKuiRvAdapter mAdapter;
    private ArrayList<MyFanKuiListBean> mList;
    /**
     * Holds the most recent parsed page and is replaced on each successful parse. While it is
     * null, onLoadMore only stops the footer.
     */
    private MyFanKuiBean mBean;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_fan_kui);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rlFanKui.setHeaderView(new RefreshHeader());
        rlFanKui.setBottomView(new RefreshFooterView());
        rlFanKui.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts from the first page, and its response replaces mList instead of
                // appending to it.
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Another page is requested only when the last response reported one. Otherwise
                // the footer is finished here so the load-more gesture still ends.
                if (mBean != null && mBean.result_info != null && mBean.result_info.hasNextPage) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlFanKui.finishLoadmore();
                }

            }
        });

        mList = new ArrayList<MyFanKuiListBean>();
        mAdapter = new MyFanKuiRvAdapter(this, mList);
        rvFanKui.setLayoutManager(new LinearLayoutManager(this));
        rvFanKui.setAdapter(mAdapter);
        showLoading();
        requestData(CODE_GET_DATA);
    }

    private void requestData(int code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        // Each request asks for 10 feedback entries. The list can show more than 10 rows because
        // replies become rows of their own.
        map.put("pageSize", "10");
        post("https://api.example/feedBackController/getFeedBackList", map, code);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // A response that fails JsonUtils.isJsonRight is handled like a network failure. The
        // matching spinner is stopped and a failed load-more rolls pageNum back. Only the first
        // load or a refresh shows the error panel, so a failed append leaves the current rows in
        // view.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_REFRESH) {
                rlFanKui.finishRefreshing();
            }
            if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                rlFanKui.finishLoadmore();
            }
            if (requestCode == CODE_GET_DATA || requestCode == CODE_REFRESH) {
                showErrorPager();
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_DATA:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlFanKui.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, MyFanKuiBean.class);
                    //判断是否可以继续加载更多
                    rlFanKui.setEnableLoadmore(!(mBean == null || mBean.result_info == null || !mBean.result_info.hasNextPage));
                    // An empty or missing list shows the empty panel but leaves mList as it was,
                    // so the adapter keeps its old rows.
                    if (mBean == null || mBean.result_info == null || mBean.result_info.list == null || mBean.result_info.list.size() <= 0) {
                        showEmptyPager();
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        mList.clear();
                        mList.addAll(getItemBeanList(mBean.result_info.list));
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    rlFanKui.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, MyFanKuiBean.class);
                    //判断是否可以继续加载更多
                    rlFanKui.setEnableLoadmore(!(mBean == null || mBean.result_info == null || !mBean.result_info.hasNextPage));
                    // Only a non-empty page is appended. An empty page changes nothing, although
                    // the load-more state still follows hasNextPage.
                    if (!(mBean == null || mBean.result_info == null || mBean.result_info.list == null || mBean.result_info.list.size() <= 0)) {
                        mList.addAll(getItemBeanList(mBean.result_info.list));
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        // Network errors follow the bad-JSON branch: the first load shows the error panel,
        // load-more undoes its increment and stops the footer, and refresh stops the header and
        // shows the error panel.
        switch (requestCode) {
            case CODE_GET_DATA:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                pageNum--;
                rlFanKui.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlFanKui.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The retry button resets to page 1 and repeats the first-load request. The panel is hidden
     * again only when a response fills the list.
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                requestData(CODE_GET_DATA);
            }
        });
    }

    /**
     * Flattens each entry into one type-1 row followed by one type-2 row per reply, in order. An
     * entry with two replies yields three rows, and an entry with no replies yields one. A null or
     * empty input gives an empty list.
     */
    private ArrayList<MyFanKuiListBean> getItemBeanList(List<MyFanKuiBean.ResultInfoBean.ListBean> list) {
        ArrayList<MyFanKuiListBean> items = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MyFanKuiBean.ResultInfoBean.ListBean bean = list.get(i);
                // type 1: the user's feedback, type 2: a reply to it
                items.add(new MyFanKuiListBean(1, bean.createTime, bean.feedbkCont));
                if (bean.replyList != null && bean.replyList.size() > 0) {
                    for (int j = 0; j < bean.replyList.size(); j++) {
                        MyFanKuiBean.ResultInfoBean.ReplyListBean replyBean = bean.replyList.get(j);
                        items.add(new MyFanKuiListBean(2, replyBean.createTime, replyBean.replyContent));
                    }
                }
            }
        }

        return items;
    }
}
