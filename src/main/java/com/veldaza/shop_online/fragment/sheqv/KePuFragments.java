/*
 * Shows one classification of articles as a paged, pull-to-refresh list and opens a details screen
 * when an item is tapped. newInstance stores the position, and initData reads it into currType,
 * wires the click and refresh listeners, attaches the adapter to mDatas and requests the first
 * page. requestData posts the paging parameters with a request code that comes back in
 * onPostResponse or onPostError. That code decides whether a page replaces the list or is appended
 * to it. pageNum and mBean carry paging state between the listener callbacks and these responses.
 */
package com.veldaza.shop_online.fragment.sheqv;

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

public class KePuFragments extends BaseFragment{
    /**
     * Request codes that route a response: DATA covers the first page and pull-to-refresh,
     * LOAD_MORE covers the following pages.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_LOAD_MORE = 102;

    @Bind(R.id.rlKePuList)
    TwinklingRefreshLayout rlKePuList;
    @Bind(R.id.lv_listview)
    ListView lv_listview;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;

    /**
     * The most recently parsed page. onLoadMore reads its hasNextPage and list size to decide
     * whether another page may be fetched.
     */
    private KePuFragmentsBean mBean;
    /**
     * Backing list shared by the adapter and the click handler, which indexes it by the tapped
     * position.
     */
    private ArrayList<KePuFragmentsBean.ResultInfoBean.ListBean> mDatas;
    private KufuListAdapter adapter;
    /**
     * 1-based page index. Refresh resets it to 1, load-more raises it before requesting, and a
     * failed load-more lowers it again.
     */
    private int pageNum = 1;
    private int currType; //标识那个界面的

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_kepu_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Expects the bundle set by newInstance; Bundle.getInt returns 0 if the key is absent.
        currType = getArguments().getInt("position");

        mDatas = new ArrayList<>();
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                intent.putExtra("articleId", mDatas.get(position).articleId);
                startActivity(intent);
            }
        });
        rlKePuList.setNestedScrollingEnabled(false);
        rlKePuList.setTargetView(lv_listview);
        rlKePuList.setHeaderView(new RefreshHeader());
        rlKePuList.setBottomView(new RefreshFooterView());
        rlKePuList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh starts again at page 1, and its DATA response replaces the whole list.
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // More pages are requested only when the last response said hasNextPage exactly
                // "true" and held at least 10 items. A page of 7 items ends paging. Otherwise
                // finishLoadmore stops the footer animation without a request.
                if(mBean != null && mBean.result_info != null && "true".equals(mBean.result_info.hasNextPage)){
                    if (mBean == null || mBean.result_info == null || mBean.result_info.list.size() < 10) {
                        rlKePuList.finishLoadmore();
                        return;
                    }
                    // Incremented before the request so it carries the next page number, for
                    // example 2 after the first page.
                    pageNum++;
                    requestData(CODE_REQUEST_LOAD_MORE);
                }else{
                    rlKePuList.finishLoadmore();
                }


            }
        });

        // The classification is passed to the adapter as a string.
        adapter = new KufuListAdapter(mActivity, mDatas,currType+"");
        lv_listview.setAdapter(adapter);

        // The loading indicator is dismissed in both onPostResponse and onPostError.
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * A page size of 10 matches the 10-item threshold used to enable load-more. The code argument
     * only selects the response branch.
     */
    private void requestData(int CODE_REQUEST) {
        String url = "https://api.shop.example/article/getArticleList";
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("module", "1");
        params.put("classification", String.valueOf(currType));
        post(url, params, CODE_REQUEST);
    }

    @Override
    protected void onPostError(Call call, Exception e, int CODE_REQUEST) {
        super.onPostError(call, e, CODE_REQUEST);
        dismissLoading();
        switch (CODE_REQUEST) {
            case CODE_REQUEST_DATA:
                rlKePuList.finishRefreshing();
                showErrorPager();
                break;
            case CODE_REQUEST_LOAD_MORE:
                rlKePuList.finishLoadmore();
                if (pageNum > 1) {
                    pageNum--;
                }
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int CODE_REQUEST) {
        super.onPostResponse(response, CODE_REQUEST);
        dismissLoading();
        switch (CODE_REQUEST) {
            case CODE_REQUEST_DATA:
                try {
                    // Runs before the JSON check so the header stops even when an invalid response
                    // returns early and leaves the list unchanged.
                    rlKePuList.finishRefreshing();
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    mBean = JsonParseUtil.parseObject(response, KePuFragmentsBean.class);
                    // Load-more is enabled only for a full page: 10 items enables it, while 9
                    // items or a null list disables it.
                    rlKePuList.setEnableLoadmore(mBean == null || mBean.result_info == null || mBean.result_info.list==null|| mBean.result_info.list.size() < 10 ? false : true);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list!=null && mBean.result_info.list.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        // Clearing first makes a refresh replace the list instead of appending
                        // duplicates of page 1.
                        mDatas.clear();
                        mDatas.addAll(mBean.result_info.list);
                        adapter.notifyDataSetChanged();
                    } else {
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_LOAD_MORE:
                try {
                    rlKePuList.finishLoadmore();
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    // Replacing mBean with the newest page means the next onLoadMore checks that
                    // page's hasNextPage.
                    mBean = JsonParseUtil.parseObject(response, KePuFragmentsBean.class);
                    rlKePuList.setEnableLoadmore(mBean == null || mBean.result_info == null ||mBean.result_info.list == null || mBean.result_info.list.size() < 10 ? false : true);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list !=null && mBean.result_info.list.size() > 0) {
                        // Appends to the existing items. An empty page adds nothing and shows no
                        // empty pager.
                        mDatas.addAll(mBean.result_info.list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * The error and empty pagers share the llEmpty overlay and differ only in image and text. Both
     * hide the button.
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.networkeror);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the position in the arguments, where initData reads it back as currType, the
     * classification sent with each request.
     */
    public static KePuFragments newInstance(int position) {
        KePuFragments fragments = new KePuFragments();
        Bundle args = new Bundle();
        args.putInt("position",position);
        fragments.setArguments(args);
        return fragments;
    }
}
