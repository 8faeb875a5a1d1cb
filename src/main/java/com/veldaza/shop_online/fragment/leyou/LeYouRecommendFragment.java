/*
 * Shows a paged list of cards fetched by POST, with pull-to-refresh and load-more. onLazyLoad
 * creates the list and adapter, hooks both gestures and asks for page one. requestData sends the
 * current pageNum tagged with a request code, and results return through onPostResponse and
 * onPostError. Those callbacks use the code to close the right indicator and either replace or
 * append rows. pageNum and the last parsed bean are shared between the listeners and these
 * callbacks, while goTop and addFirstItem let other code scroll the list or insert a card at its
 * head.
 */
package com.veldaza.shop_online.fragment.leyou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.LeYouRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.LeYouQuanFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LeYouRecommendFragment extends BaseFragment {
    /**
     * The three codes tell first load, pull refresh and load-more apart in the callbacks; the
     * first load has no indicator to close.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_LOAD_MORE = 103;

    @Bind(R.id.rvLeYou)
    RecyclerView rvLeYou;
    @Bind(R.id.rlLeYou)
    SmartRefreshLayout rlLeYou;
    /**
     * One-based page sent with each request; load-more raises it before sending and the failure
     * paths lower it again, so a retry asks for the same page.
     */
    private int pageNum = 1;

    private LeYouRvAdapter mAdapter;
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mList;
    /**
     * Latest parsed response; the load-more listener reads its hasNextPage before fetching
     * anything.
     */
    private AnswerFragmentBean mBean;

    @Override
    protected View initView(Bundle b) {
        View mView = View.inflate(mActivity, R.layout.fragment_leyou_recommend_layout, null);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mList = new ArrayList<>();
        mAdapter = new LeYouRvAdapter(mActivity, mList);
        mAdapter.setType("0");
        rvLeYou.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLeYou.setAdapter(mAdapter);
        // A refresh also tells a LeYouQuanFragment parent to reload its topics, then restarts
        // paging at page 1.
        rlLeYou.setOnRefreshListener(refreshLayout -> {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof LeYouQuanFragment) {
                LeYouQuanFragment fragment = (LeYouQuanFragment) parentFragment;
                fragment.refreshTopics();
            }
            pageNum = 1;
            requestData(CODE_REFRESH);
        });
        rlLeYou.setOnLoadMoreListener(refreshLayout -> {
            // hasNextPage is a string; anything other than "true", or no response yet, closes the
            // footer without a request.
            if (mBean == null || mBean.result_info == null || !"true".equals(mBean.result_info.hasNextPage)) {
                rlLeYou.finishLoadMore();
            } else {
                pageNum++;
                requestData(CODE_LOAD_MORE);
            }
        });
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * Only pageNum varies between calls; the filters and the page size of 10 are fixed.
     */
    private void requestData(int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("cardType", "1");
        params.put("type", "0");
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        params.put("healthType", "0");
        post("https://app.example/card/getCardList", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                break;
            case CODE_REFRESH:
                rlLeYou.finishRefresh();
                break;
            case CODE_LOAD_MORE:
                // Undo the increment made by the load-more listener, e.g. a failed request for
                // page 3 leaves pageNum at 2.
                pageNum--;
                rlLeYou.finishLoadMore();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Invalid JSON closes the active indicator and, for load-more, steps pageNum back; on the
        // first load it changes nothing.
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_REFRESH) {
                rlLeYou.finishRefresh();
            } else if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                rlLeYou.finishLoadMore();
            }
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_DATA:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlLeYou.finishRefresh();
                    }
                    mBean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    boolean pageEnable = mBean != null && mBean.result_info != null && "true".equals(mBean.result_info.hasNextPage);
                    rlLeYou.setEnableLoadMore(pageEnable);
                    // Rows are replaced only when the page has items, so an empty refresh keeps
                    // the old rows on screen.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        mList.clear();
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    rlLeYou.finishLoadMore();
                    mBean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    boolean pageEnable = mBean != null && mBean.result_info != null && "true".equals(mBean.result_info.hasNextPage);
                    rlLeYou.setEnableLoadMore(pageEnable);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        // Load-more appends instead of clearing.
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void goTop() {
        RecyclerView.LayoutManager layoutManager = rvLeYou.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // When the last fully visible row is 10 or less, the list animates straight to the
            // top; from deeper, e.g. row 50, it first jumps to row 10 so the animation covers only
            // about ten rows.
            int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (position <= 10) {
                rvLeYou.smoothScrollToPosition(0);
            } else {
                rvLeYou.scrollToPosition(10);
                rvLeYou.smoothScrollToPosition(0);
            }
        }
    }

    public void addFirstItem(AnswerFragmentBean.ResultInfoBean.ListBean bean) {
        // Before onLazyLoad has built the list and adapter the call is ignored; afterwards the
        // card becomes row 0 and the whole list is redrawn.
        if (mList != null && mAdapter != null) {
            mList.add(0, bean);
            mAdapter.notifyDataSetChanged();
        }
    }
}
