/*
 * Lists the stores the user has collected in a paged, pull-to-refresh list, and opens a store's
 * details screen when a row is tapped. onLazyLoad sets up the list, adapter and refresh layout and
 * posts page 1. The base class then answers through onPostResponse or onPostError with the request
 * code: a first load or refresh replaces mList, and a load-more appends to it. pageNum is shared
 * state: refresh and retry reset it to 1, load-more raises it and steps it back on failure.
 */
package com.veldaza.shop_online.fragment.shoucang;

import android.content.Intent;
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
import com.veldaza.shop_online.activity.StoreDetailsActivity;
import com.veldaza.shop_online.adapter.StoreRecyclerAdapter;
import com.veldaza.shop_online.bean.StoreBean;
import com.veldaza.shop_online.bean.StoreCollectBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class StoreFragment extends BaseFragment implements StoreRecyclerAdapter.OnItemClickListener{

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
    private StoreRecyclerAdapter mAdapter;
    /**
     * Shared with the adapter and filled in place. onItemClick indexes into it by adapter
     * position, so it must match the rows on screen.
     */
    private ArrayList<StoreBean.ResultInfoBean.ListBean> mList;
    /**
     * Last parsed page, replaced by every successful response.
     */
    private StoreCollectBean mBean;

    /**
     * Request codes echoed back to the callbacks to separate a first load, a load-more and a
     * refresh.
     */
    private static final int CODE_GET_COLLECTION_DEPT = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    /**
     * One-based page index sent with each request.
     */
    private int pageNum = 1;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View v = UIUtils.inflate(R.layout.fragment_shou_cang_product);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void onLazyLoad() {
        mList = new ArrayList<>();
        rvShouCang.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new StoreRecyclerAdapter(mActivity, mList);
        rvShouCang.setAdapter(mAdapter);
        rlShouCang.setHeaderView(new RefreshHeader());
        rlShouCang.setBottomView(new RefreshFooterView());
        rlShouCang.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarting at page 1 makes the refresh response replace the list.
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // No size check is made here. Whether load-more can fire at all is set after each
                // response by setEnableLoadmore. For example, a first page of 10 enables it, and
                // this call then requests page 2.
                pageNum++;
                requestData(CODE_LOAD_MORE);
            }
        });
        // The indicator is dismissed by whichever callback answers first.
        showLoading();
        requestData(CODE_GET_COLLECTION_DEPT);
        // Row taps reach onItemClick below.
        mAdapter.setOnItemClickListener(this);
    }

    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // Fixed page size of 10, the threshold used for setEnableLoadmore.
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        post("https://app.example/collection/getCollectionDept", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_COLLECTION_DEPT:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                // Steps back over the page that failed, so the next load-more asks for it again. A
                // failure on page 4 returns pageNum to 3.
                pageNum--;
                rlShouCang.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlShouCang.finishRefreshing();
                // The error layer covers the list, and the rows already in mList remain.
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_COLLECTION_DEPT:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        // Only a refresh has a pull-down spinner to end. The first load relies on
                        // dismissLoading above.
                        rlShouCang.finishRefreshing();
                    }
                    if (!JsonUtils.isJsonRight(response)) {
                        showErrorPager();
                        return;
                    }
                    mBean = JsonParseUtil.parseObject(response, StoreCollectBean.class);
                    // Load-more stays on only while a page returns at least 10 stores. A shorter
                    // or missing page disables it.
                    rlShouCang.setEnableLoadmore(mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        // Hides any empty or error layer left from an earlier response.
                        llEmpty.setVisibility(View.INVISIBLE);
                        // A first load or refresh replaces the list, while an empty result clears
                        // the old rows and shows the empty page.
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    } else {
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
                    // Ending the footer spinner first means it stops even if the response is
                    // rejected or parsing throws.
                    rlShouCang.finishLoadmore();
                    if (!JsonUtils.isJsonRight(response)) {
                        // The rejected page was not added, so the counter returns to the last
                        // loaded page.
                        pageNum--;
                        return;
                    }
                    mBean = JsonParseUtil.parseObject(response, StoreCollectBean.class);
                    rlShouCang.setEnableLoadmore(mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        // Load-more results are appended after the rows already shown. An empty
                        // page changes nothing.
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A failed parse during load-more is only logged, and the list keeps its rows.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows the no-content image and text and hides the retry button that the error layer may have
     * left visible.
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
        // The listener is replaced each time the error layer appears. Retry requests page 1 as a
        // first load, so its response replaces the list.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                requestData(CODE_GET_COLLECTION_DEPT);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(mActivity, StoreDetailsActivity.class);
        // The position indexes mList, the list the adapter displays, and that row's id goes to the
        // details screen as the "id" extra.
        intent.putExtra("id", mList.get(position).id);
        startActivity(intent);
    }
}
