/*
 * Shows a paged list of logistics notifications, fetched ten at a time, with pull-to-refresh and
 * load-more. Each request carries one of three request codes, and onPostResponse and onPostError
 * branch on that code: the first load and a refresh replace the list, while load-more appends to
 * it. pageNum tracks the page last requested and is rolled back when a load-more fails. mBean
 * keeps only the latest page, so onLoadMore can tell whether more may exist. An empty or error
 * panel replaces the list when there is nothing to show or the request fails.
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
import com.veldaza.shop_online.bean.LogisticsNotificationBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.LogisticsNotificationHolder;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

// 物流通知
public class LogisticsNotificationActivity extends BaseActivity {

    private static final int CODE_GET_NOTIFICATION = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;

    @Bind(R.id.lvNotification)
    ListView lvNotification;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.rlNotification)
    TwinklingRefreshLayout rlNotification;

    /**
     * Backing list shared with the adapter. It is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<LogisticsNotificationBean.ResultInfoBean> mList;
    private LogisticsNotificationBean mBean;
    private LogisticsNotificationAdapter mAdapter;

    /**
     * Page number sent with each request, starting from 1.
     */
    private int pageNum = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_logistics_notification);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mList = new ArrayList<>();
        mAdapter = new LogisticsNotificationAdapter(mList);
        lvNotification.setAdapter(mAdapter);
        rlNotification.setHeaderView(new RefreshHeader());
        rlNotification.setBottomView(new RefreshFooterView());
        // A refresh always restarts from page 1, while load-more advances only if the last page
        // was full.
        rlNotification.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A page with fewer than ten items is treated as the last, so the footer closes
                // without a request. For example, a first page of 7 items stops here.
                if (mBean == null || mBean.result_info == null || mBean.result_info.size() < 10) {
                    rlNotification.finishLoadmore();
                    return;
                }
                // Incremented before the request so requestData asks for the next page; a failure
                // undoes the increment.
                pageNum++;
                requestData(CODE_LOAD_MORE);
            }
        });
        showLoading();
        requestData(CODE_GET_NOTIFICATION);
    }

    private void requestData(int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        // The page size is fixed at 10, matching the full-page checks in onLoadMore and
        // onPostResponse.
        map.put("pageNum", pageNum + "");
        get("https://app.shop.example/information/deliveryMsgs", map, requestCode);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // The loading overlay is dismissed for every response, whatever the request code.
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_LOAD_MORE) {
                // A bad load-more reply rolls pageNum back, so the next attempt asks for the same
                // page.
                pageNum--;
                rlNotification.finishLoadmore();
            } else if (requestCode == CODE_REFRESH) {
                rlNotification.finishRefreshing();
                showErrorPager();
            } else if (requestCode == CODE_GET_NOTIFICATION) {
                showErrorPager();
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_NOTIFICATION:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlNotification.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, LogisticsNotificationBean.class);
                    // Load-more stays allowed only while the latest page is full. With 10 items it
                    // stays on; with 9 or fewer it turns off.
                    rlNotification.setEnableLoadmore(mBean != null && mBean.result_info != null
                                                             && mBean.result_info.size() >= 10);
                    if (mBean == null || mBean.result_info == null || mBean.result_info.size() <= 0) {
                        showEmptyPager();
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                        // Replaces rather than appends, because both of these codes request from
                        // page 1.
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    rlNotification.finishLoadmore();
                    // An empty page leaves the list unchanged, but load-more has already been
                    // switched off on the next line.
                    mBean = JsonParseUtil.parseObject(response, LogisticsNotificationBean.class);
                    rlNotification.setEnableLoadmore(mBean != null && mBean.result_info != null
                                                             && mBean.result_info.size() >= 10);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_NOTIFICATION:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                // Same rollback as for a bad load-more reply.
                pageNum--;
                rlNotification.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlNotification.finishRefreshing();
                showErrorPager();
                break;
            default:
                break;
        }
    }

    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无通知");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // Retry sends a first-load request with the current pageNum, and its reply replaces the
        // list and hides this panel.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(CODE_GET_NOTIFICATION);
            }
        });
    }

    private class LogisticsNotificationAdapter extends BaseListAdapter<LogisticsNotificationBean.ResultInfoBean> {
        LogisticsNotificationAdapter(List<LogisticsNotificationBean.ResultInfoBean> list) {
            super(list);
        }

        @Override
        public BaseListHolder<LogisticsNotificationBean.ResultInfoBean> initHolder() {
            // Each row is drawn by a LogisticsNotificationHolder created with mActivity.
            return new LogisticsNotificationHolder(mActivity);
        }
    }
}
