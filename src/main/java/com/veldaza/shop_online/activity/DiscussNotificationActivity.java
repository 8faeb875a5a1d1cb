/*
 * Shows a paged list of comment notifications fetched from the server, ten items per page, with
 * pull-to-refresh and load-more. initData wires the adapter to the shared list mList, sets up the
 * refresh layout and sends the first request. requestData posts the page number together with a
 * request code, and onPostResponse and onPostError switch on that code. A first load or refresh
 * replaces the list, a load-more appends to it, and failures show an error pager or close the
 * spinner. pageNum is raised before a load-more and lowered again when that request fails, so the
 * next attempt asks for the same page.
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
import com.veldaza.shop_online.bean.DiscussNotificationBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.DiscussNotificationHolder;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class DiscussNotificationActivity extends BaseActivity {


    @Bind(R.id.lvDiscussNotification)
    ListView lvDiscussNotification;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.rlDiscussNotification)
    TwinklingRefreshLayout rlDiscussNotification;
    private DiscussNotificationAdapter mAdapter;
    /**
     * The same list instance the adapter renders; it is only cleared and refilled, never replaced,
     * so the adapter keeps seeing current data.
     */
    private ArrayList<DiscussNotificationBean.ResultInfoBean> mList;
    /**
     * Last parsed page; onLoadMore reads its size to decide whether another page can exist.
     */
    private DiscussNotificationBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_discuss_notification);
        // Must run after setContentView so the annotated ids resolve against the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created before the adapter because the adapter is built around this exact instance.
        mList = new ArrayList<>();
        mAdapter = new DiscussNotificationAdapter(mList);
        lvDiscussNotification.setAdapter(mAdapter);
        rlDiscussNotification.setHeaderView(new RefreshHeader());
        rlDiscussNotification.setBottomView(new RefreshFooterView());
        rlDiscussNotification.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts paging at page 1; the response then replaces the whole list.
                pageNum = 1;
                requestData(CODE_REFRESH);
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A page with fewer than 10 items is taken as the last page. For example, if the
                // last page returned 7 items, the spinner closes at once and no request is sent.
                if (mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlDiscussNotification.finishLoadmore();
                }
            }
        });
        // The loading view is closed by dismissLoading in both the success and error callbacks.
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * Request codes passed through post and handed back to the callbacks to tell the three kinds
     * of request apart.
     */
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private int pageNum = 1;

    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // The page size of 10 must match the size checks in onLoadMore and onPostResponse.
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        post("https://api.shop.example/information/findCommentMessageList", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                // Undoes the increment from onLoadMore. For example, if page 3 fails, pageNum
                // returns to 2 and the next load-more asks for page 3 again.
                pageNum--;
                rlDiscussNotification.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlDiscussNotification.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String result, int requestCode) {
        super.onPostResponse(result, requestCode);
        dismissLoading();
        // Responses that fail the JSON check close the indicators like a failed request.
        if (!JsonUtils.isJsonRight(result)) {
            if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                rlDiscussNotification.finishLoadmore();
            } else {
                if (requestCode == CODE_REFRESH) {
                    rlDiscussNotification.finishRefreshing();
                }
                showErrorPager();
            }
            return;
        }

        // A first load and a refresh are handled the same way, except that a refresh must also
        // close its header.
        switch (requestCode) {
            case CODE_REQUEST_DATA:
            case CODE_REFRESH: {
                if (requestCode == CODE_REFRESH) {
                    rlDiscussNotification.finishRefreshing();
                }
                try {
                    mBean = JsonParseUtil.parseObject(result, DiscussNotificationBean.class);
                    // Load-more stays enabled only after a full page. With 10 items it is enabled;
                    // with 9 items, null or a parse result without items it is turned off.
                    rlDiscussNotification.setEnableLoadmore(!(mBean == null || mBean.result_info == null || mBean.result_info.size() < 10));
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        // Hides the empty or error pager left over from an earlier empty or failed
                        // response.
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showEmptyPager();
                    }

                } catch (Exception e) {
                    // A parse failure on a first load or refresh is shown as the network error
                    // pager.
                    e.printStackTrace();
                    showErrorPager();
                }
            }
            break;
            case CODE_LOAD_MORE: {
                // Closes the footer before parsing, so it also closes when parsing throws.
                rlDiscussNotification.finishLoadmore();
                try {
                    mBean = JsonParseUtil.parseObject(result, DiscussNotificationBean.class);
                    rlDiscussNotification.setEnableLoadmore(!(mBean == null || mBean.result_info == null || mBean.result_info.size() < 10));
                    // An empty or missing next page appends nothing and leaves the current list as
                    // is.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    // A parse failure here is only logged; the list and pageNum stay unchanged.
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Reuses the llEmpty block for the no-data state, with the empty-content image and the retry
     * button hidden.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("\u6682\u65e0\u8bc4\u8bba");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the same block as a network error with a visible retry button. The button re-sends a
     * first-load request using the current pageNum.
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("\u91CD\u65B0\u52A0\u8F7D");
        tvEmptyButton.setOnClickListener(v -> requestData(CODE_REQUEST_DATA));
    }

    /**
     * Supplies the base list adapter with a DiscussNotificationHolder, built from mActivity, for
     * rendering each row.
     */
    private class DiscussNotificationAdapter extends BaseListAdapter<DiscussNotificationBean.ResultInfoBean> {


        DiscussNotificationAdapter(List<DiscussNotificationBean.ResultInfoBean> datum) {
            super(datum);
        }

        @Override
        public BaseListHolder<DiscussNotificationBean.ResultInfoBean> initHolder() {
            return new DiscussNotificationHolder(mActivity);
        }
    }

}
