/*
 * Shows a paged list of collected articles inside a pull-to-refresh layout and opens an article's
 * details when a row is tapped. onLazyLoad sets up the refresh layout, the adapter and the click
 * handler, then asks for page 1 through requestData, which posts pageNum and a fixed page size of
 * 10. BaseFragment reports the result to onPostResponse or onPostError with the same request code.
 * A first-page result replaces mDatas and a load-more result appends to it. pageNum is shared by
 * all of these: refresh resets it to 1, load-more raises it before the request, and every failed
 * load-more lowers it again.
 */
package com.veldaza.shop_online.fragment.shoucang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.KePuDetailsActivity;
import com.veldaza.shop_online.adapter.KufuListAdapter;
import com.veldaza.shop_online.bean.KePuFragmentsBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CollectKePuFragment extends BaseFragment {
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.lv_listview)
    ListView lv_listview;
    @Bind(R.id.rlCollectKePuList)
    TwinklingRefreshLayout rlCollectKePuList;
    /**
     * 1-based page index sent with each request. It is raised before a load-more request and
     * lowered again when that request fails.
     */
    private int pageNum = 1;

    /**
     * Request codes handed to post and passed back to the callbacks, so they can tell a first-page
     * load from an append.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_LOAD_MORE = 102;
    /**
     * Last parsed page. onLoadMore reads it to decide whether another page may exist.
     */
    private KePuFragmentsBean mBean;
    private KufuListAdapter adapter;
    /**
     * Given to the adapter when it is created and changed only in place here (clear/addAll, then
     * notifyDataSetChanged). The click handler also reads it by row position.
     */
    private ArrayList<KePuFragmentsBean.ResultInfoBean.ListBean> mDatas;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View v = UIUtils.inflate(R.layout.fragment_collectkepu_layout);
        // Fills the @Bind fields through the generated ViewBinder. Every view field is null until
        // this has run.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void onLazyLoad() {
        // Created before the adapter and the click handler, because both take this same list
        // instance.
        mDatas = new ArrayList<>();

        rlCollectKePuList.setNestedScrollingEnabled(false);
        rlCollectKePuList.setTargetView(lv_listview);
        rlCollectKePuList.setHeaderView(new RefreshHeader());
        rlCollectKePuList.setBottomView(new RefreshFooterView());
        rlCollectKePuList.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A last page with fewer than 10 items means there is nothing more to fetch. In
                // that case the footer spinner is stopped and no request is sent. For example, if
                // the last page returned 7 items, no request is made.
                if (mBean == null
                        || mBean.result_info == null
                        || mBean.result_info.list.size() < 10) {
                    rlCollectKePuList.finishLoadmore();
                } else {
                    // Raised before the request. onPostResponse and onPostError lower it again if
                    // this page fails.
                    pageNum++;
                    requestData(CODE_REQUEST_LOAD_MORE);
                }

            }
        });

        adapter = new KufuListAdapter(mActivity, mDatas, "1");
        lv_listview.setAdapter(adapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                // position indexes mDatas directly, because the ListView has no header rows.
                intent.putExtra("articleId", mDatas.get(position).articleId);
                startActivity(intent);
            }
        });

        // Dismissed by both onPostResponse and onPostError, whatever the outcome.
        showLoading();

        requestData(CODE_REQUEST_DATA);
    }

    private void requestData(int whichRequest) {
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", "" + pageNum);
        // The page size of 10 matches the threshold of 10 that the callbacks use to enable
        // load-more.
        param.put("pageSize", "10");
        post("https://api.shop.example/article/getArticleCollectionList", param, whichRequest);

    }


    @Override
    protected void onPostResponse(String response, int whichRequest) {
        super.onPostResponse(response, whichRequest);
        dismissLoading();
        // For a response that is not valid JSON, the matching spinner is stopped. For a load-more,
        // the page increment is undone so that the next attempt asks for the same page again.
        if (!JsonUtils.isJsonRight(response)) {
            if (whichRequest == CODE_REQUEST_LOAD_MORE) {
                pageNum--;
                rlCollectKePuList.finishLoadmore();
            } else {
                rlCollectKePuList.finishRefreshing();
            }
            return;
        }

        switch (whichRequest) {
            case CODE_REQUEST_DATA:
                try {
                    rlCollectKePuList.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(response, KePuFragmentsBean.class);
                    // Load-more stays enabled only after a full page. If the server returns 10
                    // items, load-more is enabled; if it returns 9, load-more is disabled.
                    rlCollectKePuList.setEnableLoadmore(mBean == null
                            || mBean.result_info == null
                            || mBean.result_info.list == null
                            || mBean.result_info.list.size() < 10 ? false : true);
                    // An empty first page shows the placeholder and clears mDatas.
                    if (mBean == null
                            || mBean.result_info == null
                            || mBean.result_info.list == null
                            || mBean.result_info.list.size() <= 0) {
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                        showEmptyPager();
                    } else {

                        // The placeholder may be showing from an earlier empty result, so it is
                        // hidden here before the list is replaced with the fresh first page.
                        llEmpty.setVisibility(View.INVISIBLE);
                        mDatas.clear();
                        mDatas.addAll(mBean.result_info.list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Parse or UI errors are printed and swallowed. The spinner has already been
                    // stopped before parsing starts.
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_LOAD_MORE:
                try {
                    rlCollectKePuList.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, KePuFragmentsBean.class);
                    rlCollectKePuList.setEnableLoadmore(mBean == null
                            || mBean.result_info == null
                            || mBean.result_info.list == null
                            || mBean.result_info.list.size() < 10 ? false : true);
                    // An empty load-more page leaves the list as it is.
                    if (mBean == null
                            || mBean.result_info == null
                            || mBean.result_info.list == null
                            || mBean.result_info.list.size() <= 0) {
                    } else {

                        // Appends the new page after the items already loaded.
                        mDatas.addAll(mBean.result_info.list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPostError(Call call, Exception e, int whichRequest) {
        super.onPostError(call, e, whichRequest);
        dismissLoading();
        // On a first-page failure the refresh spinner is stopped. On a load-more failure pageNum
        // is stepped back so that the same page is requested again.
        switch (whichRequest) {
            case CODE_REQUEST_DATA:
                rlCollectKePuList.finishRefreshing();
                showErrorPager();
                break;
            case CODE_REQUEST_LOAD_MORE:
                pageNum--;
                rlCollectKePuList.finishLoadmore();
                break;
        }
    }

    /**
     * Switches the placeholder into its "no content" state, with its image and text set and its
     * button hidden.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        tvEmptyButton.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
    }

    private void showErrorPager() {
    }
}
