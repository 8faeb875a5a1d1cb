/*
 * Shows a paged list of notifications fetched by POST, with pull-to-refresh, load-more and an
 * overlay for empty or failed states. initData builds the adapter over mList, wires the refresh
 * layout and sends the first request. Replies come back through onPostResponse or onPostError,
 * keyed by request code: the first load and refresh replace the list, while load-more appends to
 * it. pageNum and mBean are shared by these paths. pageNum is advanced before a load-more request
 * and stepped back when it fails, and the last parsed mBean decides whether another page exists.
 */
package com.veldaza.shop_online.activity;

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
import com.veldaza.shop_online.adapter.BaseListAdapter;
import com.veldaza.shop_online.bean.NotificationBean;
import com.veldaza.shop_online.holder.ActiveNotificationHolder;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ActiveNotificationActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {
    /**
     * Request codes tell the shared response callbacks which of the three flows a reply belongs
     * to.
     */
    private static final int CODE_GET_NOTIFICATION = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    @Bind(R.id.lvActiveNotification)
    ListView lvActiveNotification;
    @Bind(R.id.rlActiveNotification)
    TwinklingRefreshLayout rlActiveNotification;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * One-based page index sent with every request; reset to 1 on refresh.
     */
    private int pageNum = 1;
    private ArrayList<NotificationBean.ResultInfoBean.ListBean> mList;
    private ActiveNotificationAdapter mAdapter;
    /**
     * Last parsed page; onLoadMore reads its hasNextPage flag before asking for more.
     */
    private NotificationBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_active_notification);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // mList is the adapter's backing list; later code mutates it in place and calls
        // notifyDataSetChanged, so it is never reassigned.
        mList = new ArrayList<>();
        mAdapter = new ActiveNotificationAdapter(mList);
        lvActiveNotification.setAdapter(mAdapter);
        lvActiveNotification.setOnItemLongClickListener(this);

        rlActiveNotification.setHeaderView(new RefreshHeader());
        rlActiveNotification.setBottomView(new RefreshFooterView());
        rlActiveNotification.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With nothing parsed yet, or no next page, the spinner is closed at once and no
                // request is sent.
                if (mBean == null || mBean.result_info == null || !mBean.result_info.hasNextPage) {
                    rlActiveNotification.finishLoadmore();
                    return;
                }
                // Incremented before requestData so the request carries the next page, e.g. 2
                // becomes 3. Both failure paths decrement it again so a retry asks for the same
                // page.
                pageNum++;
                requestData(CODE_LOAD_MORE);
            }
        });

        showLoading();
        requestData(CODE_GET_NOTIFICATION);
    }

    /**
     * 请求数据
     */
    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // Request body: type "3", pages of 10 items, and the current pageNum as a string.
        params.put("type", "3");
        params.put("pageSize", "10");
        params.put("pageNum", "" + pageNum);
        post("https://api.shop.example/information/findInformationReceiveList", params, requestCode);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Runs for every request code, including refresh and load-more, which never called
        // showLoading.
        dismissLoading();
        // On an invalid JSON reply, close the indicator that matches the request and roll back
        // pageNum for load-more. The first load only dismisses the loading dialog here.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_REFRESH) {
                rlActiveNotification.finishRefreshing();
            } else if (requestCode == CODE_LOAD_MORE) {
                rlActiveNotification.finishLoadmore();
                pageNum--;
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_NOTIFICATION:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlActiveNotification.finishRefreshing();
                    }
                    // A parse failure is caught below and shows the error overlay.
                    mBean = JsonParseUtil.parseObject(response, NotificationBean.class);
                    // Load-more stays enabled only while the server reports a next page.
                    rlActiveNotification.setEnableLoadmore(
                            mBean != null
                                    && mBean.result_info != null
                                    && mBean.result_info.hasNextPage);
                    // The empty overlay is shown without touching mList, so the items already
                    // present stay in the adapter underneath it.
                    if (mBean == null || mBean.result_info == null || mBean.result_info.list == null || mBean.result_info.list.size() <= 0) {
                        showEmptyPager();
                    } else {
                        //数据不为空
                        llEmpty.setVisibility(View.INVISIBLE);
                        // Refresh and first load replace the whole list with page 1.
                        mList.clear();
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The spinner is closed before parsing so it stops even if parsing throws.
                    rlActiveNotification.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, NotificationBean.class);
                    rlActiveNotification.setEnableLoadmore(
                            mBean != null
                                    && mBean.result_info != null
                                    && mBean.result_info.hasNextPage);
                    // An empty or missing page appends nothing. A parse failure is only logged,
                    // and pageNum keeps its advanced value.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPostError(Call call, Exception error, int requestCode) {
        super.onPostError(call, error, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_NOTIFICATION:
                showErrorPager();
                break;
            // Undoes the increment made in onLoadMore.
            case CODE_LOAD_MORE:
                rlActiveNotification.finishLoadmore();
                pageNum--;
                break;
            case CODE_REFRESH:
                rlActiveNotification.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    /**
     * The empty state has no retry button, unlike the error state.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无通知");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // The retry request uses CODE_GET_NOTIFICATION with the current pageNum, so its reply
        // replaces the list rather than appending to it.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(CODE_GET_NOTIFICATION);
            }
        });
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The dialog's negative callback removes the item; the positive callback does nothing.
        new DialogController().createDialog(this, "确定删除该消息？", "确认", "取消", new DialogController.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {
                // The item is removed from the local list only; no request is sent. position is
                // captured when the press happens.
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
                // Deleting the last remaining item switches to the empty overlay.
                if(mList.size() == 0){
                    showEmptyPager();
                }
            }

            @Override
            public void onPositiveClick() {

            }
        });
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    /**
     * Adapter over the shared mList; every row uses an ActiveNotificationHolder.
     */
    private class ActiveNotificationAdapter extends BaseListAdapter<NotificationBean.ResultInfoBean.ListBean> {
        ActiveNotificationAdapter(List<NotificationBean.ResultInfoBean.ListBean> list) {
            super(list);
        }

        @Override
        public BaseListHolder<NotificationBean.ResultInfoBean.ListBean> initHolder() {
            return new ActiveNotificationHolder(mActivity);
        }
    }
}
