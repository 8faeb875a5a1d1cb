/*
 * Shows pages of the user's appointment list in a pull-to-refresh ListView, and each subclass
 * chooses which list through getFlag. refresh, the login check in onStart, the retry button and
 * the refresh and load-more listeners all go through requestData. The request code comes back in
 * onPostResponse or onPostError and decides whether the list is replaced, appended to, or swapped
 * for an empty, error or logged-out panel. pageNum is shared state: it is reset to 1 for first
 * loads and refreshes, raised before each load-more and stepped back when one fails. EventBus
 * registration in initView is paired with unregister in onDestroyView.
 */
package com.veldaza.shop_online.fragment.appointment;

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
import com.veldaza.shop_online.bean.AppointmentBean;
import com.veldaza.shop_online.bean.AppointmentListBean;
import com.veldaza.shop_online.bean.event.CancelServiceEvent;
import com.veldaza.shop_online.fragment.AppointmentFragment;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.holder.AppointmentHolder;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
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
 * 预约基类
 */
public abstract class BaseAppointmentFragment extends BaseFragment {

    /**
     * Request codes passed to get and handed back to onPostResponse and onPostError: 100 is a
     * first load or retry and shows the error page on failure, 101 appends a page, and 102 is a
     * pull-down refresh that replaces the list.
     */
    private static final int CODE_GET_BESPEAK_SERVE_DATA = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    /**
     * Each subclass returns one entry from getFlag, and it is sent as the flag request parameter;
     * showPoint tests index 1 and onMessageEvent tests index 0.
     */
    public static final String[] flags = {"00", "01", "02"}; // 待服务, 待评价, 交易成功
    /**
     * One-based page number sent with each request.
     */
    protected int pageNum = 1;

    @Bind(R.id.lvAppointment)
    ListView lvAppointment;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.rlAppointment)
    TwinklingRefreshLayout rlAppointment;
    @Bind(R.id.llUnLogin)
    LinearLayout llUnLogin;
    @Bind(R.id.tvUnloginButton)
    TextView tvUnloginButton;

    /**
     * The adapter is built on this list, and every change to it is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AppointmentBean.ResultInfoBean> mList;
    /**
     * Last parsed page; onLoadMore reads its isLastPage to decide whether another page is fetched.
     */
    private AppointmentListBean mBean;
    private AppointmentAdapter mAdapter;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.appointment_base_layout);
        ButterKnife.bind(this, view);
        // Registered on every view creation and unregistered in onDestroyView, so each
        // registration has exactly one matching unregister.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        llEmpty.setClickable(false);

        rlAppointment.setHeaderView(new RefreshHeader());
        rlAppointment.setBottomView(new RefreshFooterView());
        rlAppointment.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts from the first page, and its reply replaces the whole list.
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With no parsed page yet, or with the last page already loaded, the footer
                // spinner is closed without a request and pageNum stays unchanged.
                if (mBean == null || mBean.result_info == null || mBean.result_info.isLastPage) {
                    rlAppointment.finishLoadmore();
                } else {
                    // Raised before the request and stepped back if it fails; for example, from
                    // page 2 this asks for page 3, and a failure returns pageNum to 2.
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                }
            }
        });

        mList = new ArrayList<>();
        mAdapter = new AppointmentAdapter(mList);
        lvAppointment.setAdapter(mAdapter);
        // Keeps the parent's indicator hidden until data arrives.
        showPoint(false);
    }

    /**
     * 请求预约服务列表
     */
    private void requestData(int code) {
        // Nothing is requested without a logged-in user.
        if (null == UserUtils.getUser()) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("flag", getFlag());
        params.put("pageNum", "" + pageNum);
        // Page size 10 matches the test that enables load-more: only a full page of 10 allows
        // asking for the next one.
        params.put("pageSize", "10");
        get("https://erp.shop.example/bespeakServeController/getBespeakServeData", params, code);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        // Each failure undoes its own step: a first load shows the retry page, a load-more returns
        // pageNum to the page already shown and closes the footer, and a refresh closes the header
        // before showing the retry page.
        switch (requestCode) {
            case CODE_GET_BESPEAK_SERVE_DATA:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                pageNum--;
                rlAppointment.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlAppointment.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String responseBody, int requestCode) {
        super.onPostResponse(responseBody, requestCode);
        dismissLoading();
        // Replies that fail the JSON check are dropped: a running refresh or load-more spinner is
        // finished, and a failed load-more steps pageNum back.
        if (!JsonUtils.isJsonRight(responseBody)) {
            if (requestCode == CODE_REFRESH) rlAppointment.finishRefreshing();
            if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                rlAppointment.finishLoadmore();
            }
            return;
        }

        switch (requestCode) {
            case CODE_GET_BESPEAK_SERVE_DATA:
            case CODE_REFRESH:
                try {
                    // Only a refresh has a header spinner to close; a first load from refresh() or
                    // the retry button does not.
                    if (requestCode == CODE_REFRESH)
                        rlAppointment.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(responseBody, AppointmentListBean.class);

                    // Load-more is allowed only when the page came back full; for example, 10
                    // items enables it and 7 disables it.
                    rlAppointment.setEnableLoadmore(
                            mBean != null && mBean.result_info != null
                                    && mBean.result_info.list != null
                                    && mBean.result_info.list.size() >= 10);

                    // An empty or missing list clears the parent's indicator and shows the empty
                    // panel instead of the list.
                    if (mBean == null || mBean.result_info == null
                            || mBean.result_info.list == null || mBean.result_info.list.size() <= 0) {
                        showPoint(false);
                        showEmptyPager();
                        break;
                    }

                    rlAppointment.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    llUnLogin.setVisibility(View.GONE);
                    // The list is replaced rather than appended to, because both a first load and
                    // a refresh start at page 1.
                    mList.clear();
                    mList.addAll(mBean.result_info.list);
                    mAdapter.notifyDataSetChanged();
                    showPoint(true);
                } catch (Exception e) {
                    showPoint(false);
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    rlAppointment.finishLoadmore();
                    // mBean now holds the newest page, so the next onLoadMore checks this page's
                    // isLastPage.
                    mBean = JsonParseUtil.parseObject(responseBody, AppointmentListBean.class);

                    rlAppointment.setEnableLoadmore(
                            mBean != null && mBean.result_info != null
                                    && mBean.result_info.list != null
                                    && mBean.result_info.list.size() >= 10);

                    // An empty extra page leaves the rows already shown as they are.
                    if (mBean == null || mBean.result_info == null
                            || mBean.result_info.list == null || mBean.result_info.list.size() <= 0)
                        break;

                    // New rows are appended after the rows already shown.
                    mList.addAll(mBean.result_info.list);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * 待评价页面控制父页面的提示点
     */
    private void showPoint(boolean isShow) {
        try {
            // Only the flags[1] subclass touches the parent. A failed cast, or a missing parent,
            // is caught and printed.
            if (flags[1].equals(getFlag())) {
                ((AppointmentFragment)getParentFragment()).showPoint(isShow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无数据
     */
    private void showEmptyPager() {
        try {
            rlAppointment.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_content);
            tvEmpty.setText("暂无内容");
            // INVISIBLE keeps the button's space in the layout, but no retry is offered for an
            // empty result.
            tvEmptyButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求失败
     */
    private void showErrorPager() {
        try {
            rlAppointment.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            // The retry uses the first-load code, so a second failure shows this same page again.
            tvEmptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 重新请求
                    requestData(CODE_GET_BESPEAK_SERVE_DATA);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有登录
     */
    private void showUnLoginPager() {
        // Both other panels are hidden so only the login prompt shows; its button passes the
        // activity to UIUtils.isLogin.
        rlAppointment.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
        llUnLogin.setVisibility(View.VISIBLE);
        tvUnloginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.isLogin(mActivity);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; without it, the bus would keep delivering
        // events to this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 取消服务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancelServiceEvent event) {
        // Only the flags[0] list removes the row at the event's position, and that position must
        // lie within mList or remove throws.
        if (flags[0].equals(getFlag())) {
            mList.remove(event.getPosition());
            mAdapter.notifyDataSetChanged();
        }
        // An empty list, in any subclass, switches to the empty panel.
        if (mList.size() == 0)
            showEmptyPager();
    }

    /**
     * Public entry that reloads from page 1 with the first-load code; without a user, it only
     * clears the parent's indicator.
     */
    public void refresh() {
        if (null == UserUtils.getUser()) {
            showPoint(false);
            return;
        }
        pageNum = 1;
        requestData(CODE_GET_BESPEAK_SERVE_DATA);
    }

    /**
     * 获取页面的标记
     */
    protected abstract String getFlag();

    /**
     * Each row holder gets the activity and this page's flag, so one adapter class serves all
     * three subclasses.
     */
    class AppointmentAdapter extends BaseListAdapter<AppointmentBean.ResultInfoBean> {

        public AppointmentAdapter(List<AppointmentBean.ResultInfoBean> list) {
            super(list);
        }

        @Override
        public BaseListHolder<AppointmentBean.ResultInfoBean> initHolder() {
            return new AppointmentHolder(mActivity, getFlag());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (null != UserUtils.getUser()) {
            // With a user, the list is reloaded only if the logged-out panel was showing, that is,
            // after a fresh login; otherwise the current list is kept.
            if(llUnLogin.getVisibility() == View.VISIBLE){
                llUnLogin.setVisibility(View.GONE);
                pageNum = 1;
            requestData(CODE_GET_BESPEAK_SERVE_DATA);
            }
        } else if (null == UserUtils.getUser()) {
            // Without a user, the login prompt replaces the list.
            showUnLoginPager();
        }
    }

}
