/*
 * Shows a paged list of notifications fetched by POST (type 2, 10 per page), with pull-to-refresh
 * and load-more. initData builds the adapter over mList, wires the refresh listener and makes the
 * first request. requestData sends the current pageNum with a request code, and the BaseActivity
 * callbacks onPostResponse and onPostError branch on that code. The listener and the callbacks
 * share pageNum, mBean and mList. A refresh resets pageNum to 1 and replaces mList; a load-more
 * increments pageNum first, appends, and steps it back on failure. No items shows the empty pager,
 * and a failure shows the error pager with a reload button.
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
import com.veldaza.shop_online.bean.NotificationBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.ServiceNotificationHolder;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ServiceNotificationActivity extends BaseActivity {

    /**
     * Request codes are passed to post and come back in onPostResponse and onPostError. They tell
     * the initial load, a load-more and a refresh apart.
     */
    private static final int CODE_GET_NOTIFICATION = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    @Bind(R.id.lvServiceNotification)
    ListView lvServiceNotification;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.rlServiceNotification)
    TwinklingRefreshLayout rlServiceNotification;
    /**
     * mAdapter is built over this list in initData. Page 1 clears and refills it, and load-more
     * appends to it; each change is followed by notifyDataSetChanged.
     */
    private ArrayList<NotificationBean.ResultInfoBean.ListBean> mList;
    private ServiceNotificationAdapter mAdapter;
    /**
     * The last parsed page; onLoadMore uses its list size to decide whether another page may
     * exist.
     */
    private NotificationBean mBean;
    /**
     * A 1-based page index, read by requestData at the moment it builds each request.
     */
    private int pageNum = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_notification);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mList = new ArrayList<>();
        mAdapter = new ServiceNotificationAdapter(mList);
        lvServiceNotification.setAdapter(mAdapter);
        rlServiceNotification.setHeaderView(new RefreshHeader());
        rlServiceNotification.setBottomView(new RefreshFooterView());
        rlServiceNotification.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh starts again from page 1, and onPostResponse then replaces mList
                // instead of appending.
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (null != mBean && null != mBean.result_info && null != mBean.result_info.list) {
                    // A full page of 10, the pageSize that is sent, suggests more data. For
                    // example, a last page of 7 items ends load-more without a request. pageNum is
                    // raised before the call so requestData asks for the next page.
                    if (mBean.result_info.list.size() >= 10) {
                        pageNum++;
                        requestData(CODE_LOAD_MORE);
                    } else {
                        rlServiceNotification.finishLoadmore();
                    }
                } else {
                    rlServiceNotification.finishLoadmore();
                }
            }
        });
        // Paired with dismissLoading at the start of both response callbacks.
        showLoading();
        requestData(CODE_GET_NOTIFICATION);
    }

    /**
     * type and pageSize are fixed. pageSize 10 matches the 10-item threshold used for load-more,
     * and pageNum must already hold the page wanted.
     */
    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        post("https://app.shop.example/information/findInformationReceiveList", params, requestCode);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // When the body is invalid, a failed load-more steps pageNum back so the same page is
        // asked for again. For example, if page 3 fails, pageNum goes back to 2 and the next
        // load-more requests 3.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                rlServiceNotification.finishLoadmore();
            } else {
                // Only a refresh has a header animation to stop; the initial load goes straight to
                // the error pager.
                if (requestCode == CODE_REFRESH) {
                    rlServiceNotification.finishRefreshing();
                }
                showErrorPager();
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_NOTIFICATION:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlServiceNotification.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, NotificationBean.class);
                    // Load-more stays enabled only when this page held a full 10 items. A null
                    // bean, missing result_info or a shorter list disables it.
                    boolean enableLoad = !(null == mBean || null == mBean.result_info || null == mBean.result_info.list || mBean.result_info.list.size() < 10);
                    rlServiceNotification.setEnableLoadmore(enableLoad);
                    // Zero items shows the empty pager. Otherwise the list is replaced, not
                    // appended, because this response is page 1.
                    if (null == mBean || null == mBean.result_info || null == mBean.result_info.list || mBean.result_info.list.size() <= 0) {
                        showEmptyPager();
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parse or view error on the first page shows the same error pager as a bad
                    // response.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    rlServiceNotification.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, NotificationBean.class);
                    boolean enableLoad = !(null == mBean || null == mBean.result_info || null == mBean.result_info.list || mBean.result_info.list.size() < 10);
                    rlServiceNotification.setEnableLoadmore(enableLoad);
                    // An empty extra page adds nothing, and the list keeps what it already shows.
                    if (null != mBean && null != mBean.result_info && null != mBean.result_info.list && mBean.result_info.list.size() > 0) {
                        mList.addAll(mBean.result_info.list);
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
        switch (requestCode) {
            case CODE_GET_NOTIFICATION:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                // Undoes the increment made in onLoadMore, as the invalid-body path does.
                pageNum--;
                rlServiceNotification.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlServiceNotification.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    /**
     * Reuses the llEmpty overlay with the empty-content image and a "no notifications" text, and
     * hides the button.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无通知");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the same overlay with the network image and a failure text. The button reissues the
     * initial request code, so a successful retry replaces mList like page 1.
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
                requestData(CODE_GET_NOTIFICATION);
            }
        });
    }

    /**
     * An adapter over mList; each row's view comes from a ServiceNotificationHolder created with
     * mActivity.
     */
    private class ServiceNotificationAdapter extends BaseListAdapter<NotificationBean.ResultInfoBean.ListBean> {

        public ServiceNotificationAdapter(List<NotificationBean.ResultInfoBean.ListBean> beens) {
            super(beens);
        }

        @Override
        public BaseListHolder<NotificationBean.ResultInfoBean.ListBean> initHolder() {
            return new ServiceNotificationHolder(mActivity);
        }
    }
}
