/*
 * Shows praise notifications in a ListView with pull-to-refresh, load-more, and one panel that
 * serves as both the empty view and the network-error view. initData sets up the adapter over
 * mList and the refresh listener, then requests page 1. Every request goes through requestData and
 * returns in onPostResponse or onPostError tagged with its request code. Since the reply carries
 * no page flag, a full page of 10 items is taken to mean more may follow.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.BaseListAdapter;
import com.veldaza.shop_online.bean.PraiseNotificationBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.PraiseNotificationHolder;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述：点赞通知界面
 */

public class PraiseNotificationActivity extends BaseActivity {

    @Bind(R.id.lvPraiseNotification)
    ListView lvPraiseNotification;
    @Bind(R.id.rlPraiseNotification)
    TwinklingRefreshLayout rlPraiseNotification;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Page to request next. Load-more increments it before sending, and both failure callbacks
     * decrement it on a failed load-more, so the same page is asked for again.
     */
    private int pageNum = 1;

    //网络请求标识
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;

    /**
     * Rows the adapter shows; a first load or refresh replaces them, and a load-more appends to
     * them.
     */
    private ArrayList<PraiseNotificationBean.ResultInfoBean> mList;
    private PraiseNotificationAdapter mAdapter;
    private PraiseNotificationBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_praise_notification);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mList = new ArrayList<>();
        mAdapter = new PraiseNotificationAdapter(mList);
        lvPraiseNotification.setAdapter(mAdapter);

        rlPraiseNotification.setHeaderView(new RefreshHeader());
        rlPraiseNotification.setBottomView(new RefreshFooterView());
        rlPraiseNotification.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A reply with fewer than 10 items was the last page: with 10 items the next page
                // is fetched, with 7 the footer is just stopped.
                if (mBean != null
                        && mBean.result_info != null
                        && mBean.result_info.size() >= 10) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlPraiseNotification.finishLoadmore();
                }
            }
        });

        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * Requests the current pageNum with page size 10, the same 10 that the load-more checks
     * compare against.
     */
    private void requestData(int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", pageNum + "");
        post("https://api.shop.example/information/findPointessageList", map, requestCode);
    }

    @Override
    protected void onPostError(final Call call, final Exception e, final int code) {
        super.onPostError(call, e, code);
        dismissLoading();
        // A load-more failure only restores pageNum and stops the footer, keeping the rows already
        // shown. A first-load or refresh failure shows the error panel with its retry button.
        switch (code) {
            case CODE_LOAD_MORE:
                pageNum--;
                rlPraiseNotification.finishLoadmore();
                break;
            case CODE_REQUEST_DATA:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlPraiseNotification.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String result, int code) {
        super.onPostResponse(result, code);
        dismissLoading();
        // A reply that is not valid JSON stops the running animation and, for load-more, restores
        // pageNum; unlike onPostError, it shows no error panel.
        if (!JsonUtils.isJsonRight(result)) {
            if (code == CODE_REFRESH) {
                rlPraiseNotification.finishRefreshing();
            } else if (code == CODE_LOAD_MORE) {
                pageNum--;
                rlPraiseNotification.finishLoadmore();
            }
            return;
        }
        switch (code) {
            case CODE_REFRESH:
                rlPraiseNotification.finishRefreshing();
                // fall through: a refresh is handled like the first request
            case CODE_REQUEST_DATA:
                try {
                    mBean = JsonParseUtil.parseObject(result, PraiseNotificationBean.class);

                    // Load-more is enabled only for a full page of 10; for example, 10 items
                    // enable it, while 4 items or a null list disable it.
                    rlPraiseNotification.setEnableLoadmore(!(mBean == null
                            || mBean.result_info == null
                            || mBean.result_info.size() < 10));

                    if (mBean != null
                            && mBean.result_info != null
                            && mBean.result_info.size() > 0) {
                        // Hiding the panel when data arrives undoes an earlier empty or error
                        // panel.
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info);

                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page shows the empty panel without touching mList.
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed counts as a failed load and offers the retry
                    // button.
                    showErrorPager();
                }
                break;
            case CODE_LOAD_MORE:
                // The footer is finished before parsing, so a parse failure cannot leave it
                // running.
                rlPraiseNotification.finishLoadmore();
                try {
                    mBean = JsonParseUtil.parseObject(result, PraiseNotificationBean.class);

                    rlPraiseNotification.setEnableLoadmore(!(mBean == null
                            || mBean.result_info == null
                            || mBean.result_info.size() < 10));

                    if (mBean != null
                            && mBean.result_info != null
                            && mBean.result_info.size() > 0) {
                        // Appends after the rows already shown; nothing is added for an empty
                        // page.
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
     * 显示空页面
     */
    private void showEmptyPager() {
        // Uses the same panel as showErrorPager, and hides the retry button an error panel may
        // have shown.
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无点赞");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示异常页面
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // Retry reloads with the current pageNum as a first load, so its reply replaces the rows;
        // no loading dialog is shown for it.
        tvEmptyButton.setOnClickListener(view -> requestData(CODE_REQUEST_DATA));
    }

    /**************************************************************
     * ******************* 点赞通知界面的Adapter *********************
     **************************************************************/
    private class PraiseNotificationAdapter extends BaseListAdapter<PraiseNotificationBean.ResultInfoBean> {

        /**
         * Feeds mList to BaseListAdapter, and initHolder creates a PraiseNotificationHolder to
         * draw each row.
         */
        PraiseNotificationAdapter(List<PraiseNotificationBean.ResultInfoBean> list) {
            super(list);
        }

        @Override
        public BaseListHolder<PraiseNotificationBean.ResultInfoBean> initHolder() {
            //返回点赞通知的Holder
            return new PraiseNotificationHolder(mActivity);
        }
    }
}
