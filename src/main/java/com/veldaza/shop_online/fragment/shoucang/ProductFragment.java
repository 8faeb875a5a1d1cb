/*
 * Shows the user's collected products as a paged list with pull-to-refresh, and swaps in an empty
 * or error layer when there is nothing to show. onLazyLoad builds the list, adapter and refresh
 * layout, then posts the first page. requestData posts the current pageNum, and the base class
 * answers through onPostResponse or onPostError with the request code, which decides whether the
 * page replaces the list or is appended to it. pageNum, mBean and mList are shared by these paths:
 * a refresh or retry resets pageNum to 1, and load-more advances it and steps it back when the
 * request fails.
 */
package com.veldaza.shop_online.fragment.shoucang;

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
import com.veldaza.shop_online.adapter.ProjectRecyclerViewAdapter;
import com.veldaza.shop_online.bean.BaseHomeBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ProductCollectBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class ProductFragment extends BaseFragment {

    @Bind(R.id.rvShouCang)
    RecyclerView rvShouCang;
    @Bind(R.id.rlShouCang)
    TwinklingRefreshLayout rlShouCang;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private ProjectRecyclerViewAdapter mAdapter;
    /**
     * Backing list shared with the adapter. It is filled in place and not reassigned after
     * onLazyLoad, so the adapter shows every change once notifyDataSetChanged runs.
     */
    private ArrayList<BaseHomeBean> mList;
    /**
     * Holds the most recently parsed page, whether it came from a first load, a refresh or a
     * load-more, and onLoadMore reads its size.
     */
    private ProductCollectBean mBean;

    /**
     * Request codes go out with post and come back in the callbacks, where they tell a first load,
     * a load-more and a refresh apart.
     */
    private static final int CODE_GET_PRODUCT_COLLECT = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    /**
     * One-based page index sent to the server.
     */
    private int pageNum = 1;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View v = UIUtils.inflate(R.layout.fragment_shou_cang_product);
        // The views must be bound here, because onLazyLoad and every callback use the bound
        // fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void onLazyLoad() {
        mList = new ArrayList<>();
        rvShouCang.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ProjectRecyclerViewAdapter(mActivity, mList);
        mAdapter.setCollection(true);
        rvShouCang.setAdapter(mAdapter);
        rlShouCang.setHeaderView(new RefreshHeader());
        rlShouCang.setBottomView(new RefreshFooterView());
        rlShouCang.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh starts over at page 1, and its response replaces the whole list
                // instead of being appended.
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Only a full page suggests more data on the server
                if (mBean != null) {
                    if (mBean.result_info != null) {
                        // Example: if the last page had 10 items, pageNum goes from 1 to 2 and
                        // page 2 is requested. If it had 7, the footer spinner is stopped and no
                        // request is made.
                        if (mBean.result_info.size() == 10) {
                            pageNum++;
                            requestData(CODE_LOAD_MORE);
                        } else {
                            rlShouCang.finishLoadmore();
                        }
                    } else {
                        rlShouCang.finishLoadmore();
                    }
                } else {
                    rlShouCang.finishLoadmore();
                }
            }
        });
        // Whichever callback answers dismisses this indicator.
        showLoading();
        requestData(CODE_GET_PRODUCT_COLLECT);
    }

    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // The page size is fixed at 10, the same number that onLoadMore and setEnableLoadmore
        // compare against.
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        post("https://app.example/comm/collect", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_PRODUCT_COLLECT:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                // The failed page was never added, so the counter steps back. With pageNum 3
                // failing, it returns to 2, and the next load-more asks for page 3 again.
                pageNum--;
                rlShouCang.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlShouCang.finishRefreshing();
                // A failed refresh puts the error layer over the list and leaves the existing rows
                // in mList.
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_PRODUCT_COLLECT:
            case CODE_REFRESH:
                try {
                    // Only a refresh has a pull-down spinner to stop. The first load used
                    // showLoading, which was already dismissed above.
                    if (requestCode == CODE_REFRESH) {
                        rlShouCang.finishRefreshing();
                    }
                    if (!JsonUtils.isJsonRight(response)) {
                        showErrorPager();
                        return;
                    }
                    mBean = JsonParseUtil.parseObject(response, ProductCollectBean.class);
                    // Load-more is enabled only when the page came back with at least 10 items. A
                    // shorter page, or none, turns it off.
                    rlShouCang.setEnableLoadmore(mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        // Hides an empty or error layer that an earlier response may have left
                        // visible.
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        for (ProductBean.ResultInfoBean.ListBean bean : mBean.result_info) {
                            // Every item is tagged with TYPE_PRODUCT before it joins the shared
                            // list.
                            bean.itemType = BaseHomeBean.TYPE_PRODUCT;
                            mList.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or missing result clears the old rows and shows the empty page.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer spinner is stopped before anything else, so it ends even when the
                    // response is rejected or fails to parse.
                    rlShouCang.finishLoadmore();
                    if (!JsonUtils.isJsonRight(response)) {
                        // The page was not loaded, so the counter steps back and the same page
                        // number is requested next time.
                        pageNum--;
                        return;
                    }
                    mBean = JsonParseUtil.parseObject(response, ProductCollectBean.class);
                    rlShouCang.setEnableLoadmore(mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10);
                    // An empty page adds nothing. mBean now holds that empty page, so the next
                    // onLoadMore finds fewer than 10 items and makes no request.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        for (ProductBean.ResultInfoBean.ListBean bean : mBean.result_info) {
                            bean.itemType = BaseHomeBean.TYPE_PRODUCT;
                            mList.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parse failure during load-more is only logged, and the rows already shown
                    // stay.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows the no-content image and message and hides the retry button, which the error layer may
     * have made visible.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // A fresh listener is attached each time the error layer appears. Retry sends the
        // first-load request for page 1, so its response replaces the list.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                requestData(CODE_GET_PRODUCT_COLLECT);
            }
        });
    }
}
