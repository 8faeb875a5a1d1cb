/*
 * Shows one tab of the user's orders as a paged, pull-to-refresh list filtered by order status.
 * newInstance stores the tab type, initView reads it, and onLazyLoad wires the refresh layout and
 * adapter before the first request. requestData fetches a page, and processResponse either
 * replaces the list (first load, refresh, retry) or appends to it (load more). A full page of 10
 * items decides whether more pages may exist. A one-second handler loop counts down each order's
 * remaining payment time while the list is non-empty, and bus events reload page 1 or mark one
 * order as commented.
 */
package com.veldaza.shop_online.fragment.myorder;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.BaseListAdapter;
import com.veldaza.shop_online.bean.OrderBean;
import com.veldaza.shop_online.bean.event.OrderEvent;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.OrderHolder;
import com.veldaza.shop_online.utils.EventUtil;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.WeakHandler;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class MyOrderFragment extends BaseFragment {
    /**
     * Tab types double as indexes into orderStatus, so they must stay within 0 to 5.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_WAIT_PAY = 1;
    public static final int TYPE_WAIT_SEND = 2;
    public static final int TYPE_WAIT_RECEIVED = 3;
    public static final int TYPE_COMPLETE = 4;
    public static final int TYPE_CANCEL = 5;
    /**
     * Request codes tell the shared handlers whether to replace the list, append to it, or close
     * the refresh header.
     */
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private int mType;

    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.lvMyOrder)
    ListView lvMyOrder;
    @Bind(R.id.rlMyOrder)
    TwinklingRefreshLayout rlMyOrder;
    /**
     * Maps tab type to the status sent to the server; there is no "2", so TYPE_WAIT_SEND (index 2)
     * sends "3" and TYPE_CANCEL sends "6".
     */
    private String[] orderStatus = {"0", "1", "3", "4", "5", "6"};
    private ArrayList<OrderBean.ResultInfoBean> mList;
    /**
     * One-based page to request next; load more increments it first and rolls it back when that
     * request fails.
     */
    private int pageNum = 1;
    private OrderAdapter mAdapter;
    private OrderBean mBean;
    /**
     * Drives the countdown loop; its callbacks are removed in onDestroy.
     */
    private WeakHandler mHandler = new WeakHandler();
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick subtracts 1000 ms from every loaded order's remainingPaymentTime and
            // reposts itself, so an empty list ends the loop until startCountDownTimer runs again.
            if (mList != null && mList.size() > 0) {
                for (OrderBean.ResultInfoBean bean : mList) {
                    bean.remainingPaymentTime -= DateUtils.SECOND_IN_MILLIS;
                }
                mHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            }
        }
    };

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Without arguments mType keeps its default 0, which is TYPE_ALL.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        View view = UIUtils.inflate(R.layout.fragment_my_order_layout);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    public static MyOrderFragment newInstance(int type) {
        MyOrderFragment tempFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tempFragment.setArguments(bundle);
        return tempFragment;
    }

    /**
     * The request handlers use mList and mAdapter, so this setup must run before any request is
     * made.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        rlMyOrder.setHeaderView(new RefreshHeader());
        rlMyOrder.setBottomView(new RefreshFooterView());
        rlMyOrder.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more on an empty list just closes the footer instead of asking for the next
                // page.
                if (mList != null && mList.size() > 0) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlMyOrder.finishLoadmore();
                }
            }
        });
        // List and adapter exist before the first request because processResponse clears and fills
        // mList.
        mList = new ArrayList<>();
        mAdapter = new OrderAdapter(mList);
        lvMyOrder.setAdapter(mAdapter);
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    private void requestData(final int requestCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(pageNum));
        // For example mType 3 sends status "4".
        params.put("orderStatus", orderStatus[mType]);
        NetUtils.get("https://app.shop.example/order/myOrders", params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure the first load shows the error panel. Load more undoes its
                // page increment, so a failing page 3 returns pageNum to 2 and the next pull
                // retries 3. Refresh closes its header and shows the error panel.
                dismissLoading();
                switch (requestCode) {
                    case CODE_REQUEST_DATA: // 请求数据
                        showErrorPager();
                        break;
                    case CODE_LOAD_MORE: // 加载更多
                        pageNum--;
                        rlMyOrder.finishLoadmore();
                        break;
                    case CODE_REFRESH: // 刷新
                        rlMyOrder.finishRefreshing();
                        showErrorPager();
                        break;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                processResponse(response, requestCode);
            }
        });
    }

    private void processResponse(String response, int requestCode) {
        // A response that fails the JSON check is handled like a network error for each request
        // code.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                rlMyOrder.finishLoadmore();
            } else {
                if (requestCode == CODE_REFRESH) {
                    rlMyOrder.finishRefreshing();
                }
                showErrorPager();
            }
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_DATA: // 请求数据
            case CODE_REFRESH: // 刷新
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlMyOrder.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, OrderBean.class);
                    // Load more stays enabled only when the page held at least 10 orders; 7
                    // orders, for example, means the last page and turns it off.
                    rlMyOrder.setEnableLoadmore(!(mBean == null || mBean.result_info == null
                            || mBean.result_info.size() < 10));
                    // An empty or missing result clears the old list before the empty panel shows,
                    // so a refresh leaves no stale orders.
                    if (mBean == null || mBean.result_info == null || mBean.result_info.size() <= 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmptyPager();
                    } else {
                        // With data present the panel is hidden and the list replaced by this
                        // page.
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Restarted after every successful parse so countdowns continue for the new
                    // data.
                    startCountDownTimer();
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE: // 加载更多
                try {
                    rlMyOrder.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, OrderBean.class);
                    rlMyOrder.setEnableLoadmore(!(mBean == null || mBean.result_info == null
                            || mBean.result_info.size() < 10));
                    // Load more appends only non-empty pages, keeping earlier pages in place.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                    startCountDownTimer();
                } catch (Exception e) {
                    // Load-more parse errors are only logged.
                    e.printStackTrace();
                }
                break;
        }
    }

    private void startCountDownTimer() {
        // Removing pending callbacks first keeps a single countdown chain; without it each
        // response would add another chain and orders would lose more than a second per second.
        mHandler.removeCallbacks(mCountDownRunnable);
        mHandler.postDelayed(mCountDownRunnable, DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * Both panel methods reuse the same four views; the empty state hides the button that the
     * error state shows.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_order);
        tvEmpty.setText("暂无订单");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // Retry resets to page 1 and reloads as a first load, so the result replaces the list.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
            }
        });
    }

    /**
     * Adapter whose rows are drawn by OrderHolder with the fragment's activity.
     */
    class OrderAdapter extends BaseListAdapter<OrderBean.ResultInfoBean> {
        public OrderAdapter(List<OrderBean.ResultInfoBean> list) {
            super(list);
        }

        @Override
        public BaseListHolder<OrderBean.ResultInfoBean> initHolder() {
            return new OrderHolder(mActivity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderEvent orderEvent) {
        // Order events of type 20, 21 or 22 reload page 1; other types are ignored.
        switch (orderEvent.getType()) {
            case 20:
            case 21:
            case 22:
                pageNum = 1;
                requestData(CODE_REQUEST_DATA);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        // Only the payment-success message reloads from page 1; other strings posted on the bus
        // are ignored.
        if ("event_finish_pay_success".equals(msg)) {
            pageNum = 1;
            requestData(CODE_REQUEST_DATA);
        }
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The message carries a
     * list position as text; an out-of-range position is ignored, otherwise that order is marked
     * commented and the rows redrawn.
     */
    @Subscribe
    public void onEvent(EventUtil event) {
        int pos = Integer.parseInt(event.getMsg());
        if (mList == null || mAdapter == null || pos < 0 || pos >= mList.size()) return;
        mList.get(pos).isComment = "1";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here ends the loop that would otherwise keep reposting itself
        // while the list is non-empty.
        if (mHandler != null) {
            mHandler.removeCallbacks(mCountDownRunnable);
        }
    }
}
