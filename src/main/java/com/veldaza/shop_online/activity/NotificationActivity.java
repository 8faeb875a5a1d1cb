/*
 * Shows a paged list of received notifications with pull-to-refresh and load-more, and puts an
 * empty or error panel in place of the list when needed. initData builds the adapter over mList,
 * wires the refresh layout and sends the first request. requestData posts the current pageNum with
 * a request code, and onPostResponse or onPostError switch on that code to replace the list,
 * append to it, or roll back the page. The listener callbacks and the response handlers share
 * pageNum, mBean and mList, so the page counter and the last parsed page decide whether more can
 * be loaded.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.view.View;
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
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.NotificationHolder;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class NotificationActivity extends BaseActivity {


    /**
     * Request codes are passed through post and handed back to the response and error callbacks,
     * so each handler knows which request it is answering; the first load and a refresh both
     * replace the list, and load-more appends to it.
     */
    private static final int CODE_GET_NOTIFICATION = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    @Bind(R.id.lvNotification)
    ListView lvNotification;
    private NotificationAdapter mAdapter;
    private ArrayList<NotificationBean.ResultInfoBean.ListBean> mList;
    /**
     * One-based page index sent with every request; refresh resets it to 1, load-more increments
     * it before requesting, and both failure paths step it back.
     */
    private int pageNum = 1;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * Most recently parsed page, from either the first load or a load-more; onLoadMore checks its
     * list size to decide whether another page can exist.
     */
    private NotificationBean mBean;
    @Bind(R.id.rlNotification)
    TwinklingRefreshLayout rlNotification;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mList = new ArrayList<>();
        mAdapter = new NotificationAdapter(mList);
        lvNotification.setAdapter(mAdapter);

        rlNotification.setHeaderView(new RefreshHeader());
        rlNotification.setBottomView(new RefreshFooterView());
        rlNotification.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A page with fewer than 10 items (the pageSize sent in requestData) is taken as
                // the last one. With 7 items the footer is just closed; with 10 the counter goes
                // from 1 to 2 and the next page is requested.
                if (mBean != null && mBean.result_info != null && mBean.result_info.list != null
                        && mBean.result_info.list.size() >= 10) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                }else {
                    rlNotification.finishLoadmore();
                }
            }
        });

            showLoading();
            requestData(CODE_GET_NOTIFICATION);


    }

    private void requestData(int code) {

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        post("https://erpcapp.shop.example/information/findInformationReceiveList", params, code);
    }

    @Override
    protected void onPostResponse(String response, int code) {
        super.onPostResponse(response, code);
        dismissLoading();
        // On an unreadable response the matching spinner must be closed, or the layout stays stuck
        // refreshing or loading. A failed load-more only undoes its page increment and keeps the
        // loaded rows, while the other two codes show the error panel.
        if (!JsonUtils.isJsonRight(response)) {
            if (code == CODE_REFRESH) {
                rlNotification.finishRefreshing();
            }
            if (code == CODE_LOAD_MORE) {
                rlNotification.finishLoadmore();
                pageNum--;
            } else {
                showErrorPager();
            }
            return;
        }
        switch (code) {
            case CODE_GET_NOTIFICATION:
            case CODE_REFRESH:
                try {
                    if(code == CODE_REFRESH){
                        rlNotification.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, NotificationBean.class);

                    // Load-more is enabled only when this page came back full, with at least 10
                    // items; a missing result or a short list turns it off.
                    rlNotification.setEnableLoadmore((mBean == null || mBean.result_info == null || mBean.result_info.list == null
                            || mBean.result_info.list.size() < 10)?false: true );


                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        // Clearing before adding makes a refresh replace the rows instead of
                        // appending a second copy of page one.
                        mList.clear();
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    rlNotification.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, NotificationBean.class);
                    rlNotification.setEnableLoadmore((mBean == null || mBean.result_info == null || mBean.result_info.list == null
                            || mBean.result_info.list.size() < 10)?false: true );

                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {

                        // Appends without clearing, so rows build up across pages; an empty page
                        // changes nothing.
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
    protected void onPostError(Call call, Exception e, int code) {
        super.onPostError(call, e, code);
        dismissLoading();

        // Network failures mirror the bad-response branch: the first load and refresh show the
        // error panel, and load-more closes its footer and restores pageNum.
        switch (code) {
            case CODE_GET_NOTIFICATION:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlNotification.finishRefreshing();
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlNotification.finishLoadmore();
                pageNum--;
                break;
        }

    }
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
        // The retry button resends with the first-load code, so a successful retry goes through
        // the replace path and hides the panel again.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(CODE_GET_NOTIFICATION);
            }
        });
    }
    /**
     * Supplies NotificationHolder as the row holder for the list built over mList in initData.
     */
    private class NotificationAdapter extends BaseListAdapter<NotificationBean.ResultInfoBean.ListBean>{

        NotificationAdapter(List<NotificationBean.ResultInfoBean.ListBean> list) {
            super(list);
        }

        @Override
        public BaseListHolder<NotificationBean.ResultInfoBean.ListBean> initHolder() {
            return new NotificationHolder(mActivity);
        }
    }


}
