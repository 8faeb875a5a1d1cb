/*
 * Shows a paged message list in a RecyclerView inside a pull-to-refresh layout. The first load, a
 * pull-down refresh and a load-more all go through requestData with pageNum and a request code.
 * onPostResponse and onPostError use that code to stop the right spinner and to decide whether to
 * replace the list or append to it. pageNum goes up before a load-more and back down when it
 * fails, so the next attempt asks for the same page again.
 */
package com.veldaza.shop_online.activity;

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
import com.veldaza.shop_online.adapter.LeYouMessageRvAdapter;
import com.veldaza.shop_online.bean.LeYouMessageBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.LeYouMessageUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class LeYouMessageActivity extends BaseActivity {

    @Bind(R.id.rvMessage)
    RecyclerView rvMessage;
    @Bind(R.id.rlMessage)
    TwinklingRefreshLayout rlMessage;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Backs mAdapter; after initData it is cleared and refilled in place, never reassigned.
     */
    private ArrayList<LeYouMessageBean.ResultInfoBean.ListBean> mList;
    private LeYouMessageRvAdapter mAdapter;
    private LeYouMessageBean mBean;
    /**
     * 1-based page to request next; it is requested with a page size of 10.
     */
    private int pageNum = 1;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_le_you_message);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rlMessage.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                requestData(CODE_LOAD_MORE);
            }
        });
        mList = new ArrayList<>();
        mAdapter = new LeYouMessageRvAdapter(this, mList);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(mAdapter);
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * Request codes passed with post and matched again in the response and error callbacks.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REFRESH = 102;
    private static final int CODE_LOAD_MORE = 103;

    private void requestData(int code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNum", String.valueOf(pageNum));
        post("https://api.example/information/findMessageList", params, code);
    }

    @Override
    protected void onPostError(Call call, Exception e, int code) {
        super.onPostError(call, e, code);
        switch (code) {
            case CODE_REFRESH:
                rlMessage.finishRefreshing();
                break;
            case CODE_LOAD_MORE:
                rlMessage.finishLoadmore();
                // Undoes the increment from onLoadMore, e.g. a failed request for page 3 leaves
                // pageNum at 2.
                pageNum--;
                break;
        }
    }

    @Override
    protected void onPostResponse(String result, int code) {
        super.onPostResponse(result, code);
        dismissLoading();
        // A response that fails the JSON check is handled like an error: the spinner stops and,
        // for load-more, pageNum rolls back.
        if (!JsonUtils.isJsonRight(result)) {
            if (code == CODE_REFRESH) {
                rlMessage.finishRefreshing();
            }
            if (code == CODE_LOAD_MORE) {
                rlMessage.finishLoadmore();
                pageNum--;
            }
            return;
        }
        switch (code) {
            case CODE_REQUEST_DATA:
            case CODE_REFRESH:
            case CODE_LOAD_MORE:
                try {
                    if (code == CODE_REFRESH) {
                        rlMessage.finishRefreshing();
                    }
                    if (code == CODE_LOAD_MORE) {
                        rlMessage.finishLoadmore();
                    }
                    // The unread message count is cleared on the first load and on refresh, before
                    // parsing, so it is cleared even if parsing then throws.
                    if (code != CODE_LOAD_MORE) {
                        LeYouMessageUtils.clearLeYouMessageCount();
                    }
                    mBean = JsonParseUtil.parseObject(result, LeYouMessageBean.class);
                    // Load-more stays enabled only while the result reports hasNextPage; a null
                    // bean or result_info turns it off.
                    rlMessage.setEnableLoadmore(mBean != null && mBean.result_info != null && mBean.result_info.hasNextPage);
                    // The first load and a refresh replace the list, while a load-more appends to
                    // it.
                    if (code != CODE_LOAD_MORE) {
                        mList.clear();
                    }
                    // An empty page shows the empty state only when the list is being replaced; an
                    // empty load-more page leaves the rows already shown.
                    if (mBean == null || mBean.result_info == null || mBean.result_info.list == null || mBean.result_info.list.size() <= 0) {
                        if (code != CODE_LOAD_MORE) {
                            showEmptyPager();
                        }
                    } else {
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parse failure during a load-more keeps the current rows instead of
                    // covering them with the error view.
                    if (code != CODE_LOAD_MORE) {
                        showErrorPager();
                    }
                    e.printStackTrace();
                }
                break;
        }
    }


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
        // Retry starts over from page 1 as a first load; the listener is set again each time the
        // error view is shown.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
            }
        });
    }
}
