/*
 * Shows a paged list of collected cards in a RecyclerView inside a pull-to-refresh layout.
 * onLazyLoad sets up the layout manager, the adapter and the refresh listeners, then requests page
 * 1. requestData posts pageNum with a page size of 10. BaseFragment delivers the result to
 * onPostResponse or onPostError together with the request code. A first-page result replaces
 * mDatas and a load-more result appends to it. Whether load-more is allowed is decided twice: the
 * footer is enabled only after a full page of 10, and onLoadMore also requires the server's
 * hasNextPage flag to be "true".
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
import com.veldaza.shop_online.adapter.LeYouRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class PostFragment extends BaseFragment {
    /**
     * Request codes passed to post and returned in the callbacks, so they can tell a first-page
     * load from an append.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_LOAD_MORE = 102;
    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.rl_recyView)
    RecyclerView rl_recyView;
    private LeYouRvAdapter adapter;
    /**
     * Last parsed page. onLoadMore reads its hasNextPage value.
     */
    private AnswerFragmentBean mBean;
    /**
     * Handed to the adapter when it is created and changed only in place here, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;
    /**
     * 1-based page index. Refresh resets it, load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View v = UIUtils.inflate(R.layout.fragment_post_layout);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void onLazyLoad() {
        mDatas = new ArrayList<>();

        // A RecyclerView lays out no items without a layout manager, so one is set before the
        // adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rl_recyView.setLayoutManager(layoutManager);
        adapter = new LeYouRvAdapter(mActivity, mDatas);
        rl_recyView.setAdapter(adapter);

        tr_refresh.setNestedScrollingEnabled(false);
        tr_refresh.setTargetView(rl_recyView);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Only the exact string "true" allows another page. A missing page, or a flag such
                // as "false" or null, stops the footer spinner without sending a request.
                if (mBean == null || mBean.result_info == null
                        || !("true").equals(mBean.result_info.hasNextPage)) {
                    tr_refresh.finishLoadmore();
                    return;
                } else {
                    // Raised before the request. Both failure callbacks undo this.
                    pageNum++;
                    requestData(CODE_REQUEST_LOAD_MORE);
                }

            }
        });

        // Dismissed in both onPostResponse and onPostError.
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }


    private void requestData(int whichRequest) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", "" + pageNum);
        param.put("pageSize", "10");
        post("https://api.shop.example/card/getCardCollectionList", param, whichRequest);
    }

    @Override
    protected void onPostError(Call call, Exception e, int whichRequest) {
        super.onPostError(call, e, whichRequest);
        dismissLoading();
        switch (whichRequest) {
            case CODE_REQUEST_DATA:
                tr_refresh.finishRefreshing();
                break;
            case CODE_REQUEST_LOAD_MORE:
                tr_refresh.finishLoadmore();
                pageNum--;
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int whichRequest) {
        super.onPostResponse(response, whichRequest);
        dismissLoading();
        // For a response that is not valid JSON, the matching spinner is stopped, and for a
        // load-more the page increment is undone.
        if (!JsonUtils.isJsonRight(response)) {
            if (whichRequest == CODE_REQUEST_LOAD_MORE) {
                tr_refresh.finishLoadmore();
                pageNum--;
            } else {
                tr_refresh.finishRefreshing();
            }
            return;
        }
        switch (whichRequest) {
            case CODE_REQUEST_DATA:
                tr_refresh.finishRefreshing();
                mBean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                // Load-more is enabled only after a full page. With 10 items it stays enabled;
                // with 4 items it is disabled.
                tr_refresh.setEnableLoadmore(mBean == null
                        || mBean.result_info == null
                        || mBean.result_info.list == null
                        || mBean.result_info.list.size() < 10 ? false : true);
                if (mBean == null
                        || mBean.result_info == null
                        || mBean.result_info.list == null
                        || mBean.result_info.list.size() <= 0) {

                    // mDatas is not cleared on this path. The RecyclerView is only hidden, and its
                    // earlier items remain in the adapter.
                    showEmpty();
                } else {
                    // Shows the list again, which undoes an earlier showEmpty.
                    rl_recyView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    mDatas.clear();
                    mDatas.addAll(mBean.result_info.list);
                    adapter.notifyDataSetChanged();
                }
                break;
            case CODE_REQUEST_LOAD_MORE:
                tr_refresh.finishLoadmore();
                mBean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                tr_refresh.setEnableLoadmore(mBean == null
                        || mBean.result_info == null
                        || mBean.result_info.list == null
                        || mBean.result_info.list.size() < 10 ? false : true);
                // An empty load-more page leaves the list as it is.
                if (mBean == null
                        || mBean.result_info == null
                        || mBean.result_info.list == null
                        || mBean.result_info.list.size() <= 0) {

                } else {
                    // Appends the new page after the items already shown.
                    mDatas.addAll(mBean.result_info.list);
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * Hides the RecyclerView and shows the placeholder with its image and text, with the
     * placeholder's button hidden.
     */
    private void showEmpty() {
        rl_recyView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmptyButton.setVisibility(View.GONE);
        tvEmpty.setText("暂无内容");
    }

}
