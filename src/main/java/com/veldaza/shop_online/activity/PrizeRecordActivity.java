/*
 * Shows a paged list of the user's prize records, optionally filtered by a discId from the intent,
 * with pull-to-refresh and load-more. The first load, refresh, load-more and retry all go through
 * requestData using the shared pageNum and a request code. onPostResponse and onPostError branch
 * on that code: the first load and refresh replace the list, while load-more appends to it.
 * Load-more is enabled only while the last parsed page reports hasNextPage. The activity registers
 * with EventBus in initView, unregisters in onDestroy, and finishes on the take-prize-continue
 * event.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.PrizeRvAdapter;
import com.veldaza.shop_online.bean.PrizeRecordBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功    能：中奖记录页面
 */

public class PrizeRecordActivity extends BaseActivity {
    /**
     * 请求数据
     */
    private static final int CODE_REQUEST_DATA = 100;
    /**
     * 加载更多
     */
    private static final int CODE_LOAD_MORE = 101;
    /**
     * 刷新
     */
    private static final int CODE_REFRESH = 102;
    /**
     * The most recently parsed page. onLoadMore reads hasNextPage from it to decide whether to
     * request more.
     */
    private PrizeRecordBean mBean;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.rvPrizeRecord)
    RecyclerView rvPrizeRecord;
    @Bind(R.id.rlPrizeRecord)
    TwinklingRefreshLayout rlPrizeRecord;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;
    /**
     * Page index starting at 1. Refresh and retry reset it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int pageNum = 1;
    private PrizeRvAdapter mAdapter;
    /**
     * Shared with PrizeRvAdapter and changed in place, so notifyDataSetChanged shows whatever this
     * list holds.
     */
    private ArrayList<PrizeRecordBean.ResultInfoBean.ListBean> mList;
    private String discId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_prize_record);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // The default title stays unless the intent supplies a non-empty one.
        if (!StringUtils.isEmpty(title)) {
            titleView.setTitle(title);
        }
        discId = getIntent().getStringExtra("discId");
        rlPrizeRecord.setHeaderView(new RefreshHeader());
        rlPrizeRecord.setBottomView(new RefreshFooterView());
        rlPrizeRecord.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset before the request so a refresh always fetches the first page again.
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Before any page is parsed, or when the last page had no next page, the load-more
                // animation is closed without making a request.
                if (mBean == null || mBean.result_info == null || !mBean.result_info.hasNextPage) {
                    rlPrizeRecord.finishLoadmore();
                    return;
                }
                // Raised before the request. A failed load-more lowers it again, so the next
                // attempt asks for the same page.
                pageNum++;
                requestData(CODE_LOAD_MORE);
            }
        });
        mList = new ArrayList<>();
        rvPrizeRecord.setLayoutManager(new LinearLayoutManager(PrizeRecordActivity.this));
        mAdapter = new PrizeRvAdapter(PrizeRecordActivity.this, mList);
        rvPrizeRecord.setAdapter(mAdapter);
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    private void requestData(int code) {
        HashMap<String, String> params = new HashMap<>();
        // Page size is fixed at 10. With pageNum 3 this asks for the third page of ten.
        params.put("pageSize", "10");
        params.put("pageNum", String.valueOf(pageNum));
        // A missing or empty discId is sent as an empty value rather than left out.
        params.put("discId", StringUtils.isEmpty(discId) ? "" : discId);
        post("https://shop-api.example/disc/myprize", params, code);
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
                // For example, onLoadMore raised pageNum from 1 to 2 and the request failed. This
                // brings it back to 1, so the next pull asks for page 2 again.
                pageNum--;
                rlPrizeRecord.finishLoadmore();
                break;
            case CODE_REFRESH:
                // A failed refresh stops the animation and covers the list with the error panel,
                // even if older rows were loaded.
                rlPrizeRecord.finishRefreshing();
                showErrorPager();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            // On a bad reply only the running animation is stopped. For a first load nothing else
            // changes, and load-more undoes its page increment.
            if (requestCode == CODE_REFRESH) {
                rlPrizeRecord.finishRefreshing();
            } else if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                rlPrizeRecord.finishLoadmore();
            }
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_DATA:
            case CODE_REFRESH:
                try {
                    // The animation is stopped before parsing so it also stops when parsing
                    // throws.
                    if (requestCode == CODE_REFRESH) {
                        rlPrizeRecord.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, PrizeRecordBean.class);
                    // The same null-or-no-next-page test as onLoadMore. Load-more is turned off
                    // when the reply lacks result_info or reports no further page.
                    rlPrizeRecord.setEnableLoadmore(!(mBean == null || mBean.result_info == null || !mBean.result_info.hasNextPage));
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        rlHead.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // Both the first load and refresh discard earlier rows, so this list
                        // always starts again from page 1.
                        mList.clear();
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorPager();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The animation is stopped before parsing so an exception cannot leave it
                    // running.
                    rlPrizeRecord.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, PrizeRecordBean.class);
                    rlPrizeRecord.setEnableLoadmore(!(mBean == null || mBean.result_info == null || !mBean.result_info.hasNextPage));
                    // An empty extra page changes nothing on screen, and pageNum keeps its raised
                    // value.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        rlHead.setVisibility(View.VISIBLE);
                        // Appended, not replaced, so earlier pages stay above the new rows.
                        mList.addAll(mBean.result_info.list);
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

    /**
     * 展示奖品记录为空
     */
    private void showEmptyPager() {
        // The list header is hidden together with the list whenever the empty panel is shown.
        rlHead.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_prize);
        tvEmpty.setText("暂无中奖纪录");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示奖品记录错误页面
     */
    private void showErrorPager() {
        rlHead.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry goes back to page 1 as a first load, so a successful reply replaces
                // the list.
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Any other string event is ignored.
        if ("event_take_prize_continue".equals(event)) {
            finish();
        }
    }
}
