/*
 * Lists either the user's posts or their questions, chosen by the type that newInstance stores in
 * the arguments, as a paged pull-to-refresh list with an empty or error panel. initView reads the
 * type, binds the views and registers with EventBus. initData wires the refresh layout and
 * adapter, then sends the first request. Replies come back through onPostResponse or onPostError,
 * keyed by request code: the first load and a refresh replace mList, and a load more appends to
 * it. A ListBean posted on the bus removes that item from the list, and onDestroyView undoes the
 * registration.
 */
package com.veldaza.shop_online.fragment.speak;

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
import com.veldaza.shop_online.adapter.SpeakRvAdapter;
import com.veldaza.shop_online.bean.SpeakBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话·帖子
 */

public class SpeakFragment extends BaseFragment {

    private static final int CODE_GET_REQUEST_DATA = 100;//获取帖子/提问列表
    private static final int CODE_REFRESH = 101;//下拉刷新
    private static final int CODE_LOAD_MORE = 102;//加载更多
    public static final int TYPE_TIE_ZI = 1;//帖子
    public static final int TYPE_TI_WEN = 2;//提问

    @Bind(R.id.rvSpeak)
    RecyclerView rvSpeak;
    @Bind(R.id.rlSpeak)
    TwinklingRefreshLayout rlSpeak;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * This stays 0 when no arguments were set; requestData then sends cardType "2".
     */
    private int mType;//进来的是帖子或提问，1：帖子 2：提问
    private int pageNum = 1;//当前页码
    private SpeakRvAdapter mAdapter;
    private SpeakBean mBean;
    private ArrayList<SpeakBean.ResultInfoBean.ListBean> mList;

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        View view = UIUtils.inflate(R.layout.fragment_speak_layout);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the bus stops delivering to a view that
        // has been destroyed.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * The type is stored in the arguments, which Android keeps when it re-creates the fragment,
     * and initView reads it from there.
     */
    public static SpeakFragment newInstance(int type) {
        SpeakFragment fragment = new SpeakFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rlSpeak.setHeaderView(new RefreshHeader());
        rlSpeak.setBottomView(new RefreshFooterView());
        rlSpeak.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // No request is sent once the last reply says there is no next page. The footer is
                // finished at once so it does not keep spinning.
                if (mBean == null || mBean.result_info == null
                        || !mBean.result_info.hasNextPage) {
                    rlSpeak.finishLoadmore();
                    return;
                }
                pageNum++;
                requestData(CODE_LOAD_MORE);
            }
        });
        mList = new ArrayList<>();
        rvSpeak.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SpeakRvAdapter(mActivity, mList);
        // The type is set before the adapter is attached, so the rows are drawn for posts or
        // questions from the start.
        mAdapter.setType(mType);
        rvSpeak.setAdapter(mAdapter);
        showLoading();
        requestData(CODE_GET_REQUEST_DATA);
    }

    /**
     * 请求列表数据
     */
    private void requestData(int requestCode) {
        HashMap<String, String> paramMap = new HashMap<>();
        // TYPE_TIE_ZI (1) sends "1"; TYPE_TI_WEN (2), or an unset 0, sends "2".
        paramMap.put("cardType", mType == TYPE_TIE_ZI ? "1" : "2");
        paramMap.put("pageNum", pageNum + "");
        paramMap.put("pageSize", "10");
        post("https://app.example/card/getCardListByUserId", paramMap, requestCode);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // An invalid reply is handled once, before the switch. A load more undoes its page step
        // and keeps the rows; the other codes show the retry panel.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_LOAD_MORE) {
                rlSpeak.finishLoadmore();
                pageNum--;
            } else {
                if (requestCode == CODE_REFRESH) {
                    rlSpeak.finishRefreshing();
                }
                showErrorPager();
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_REQUEST_DATA://获取帖子/提问列表
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlSpeak.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, SpeakBean.class);
                    // Unlike the page-length check on the technician list, load more here follows
                    // the server's hasNextPage flag.
                    rlSpeak.setEnableLoadmore(mBean != null
                            && mBean.result_info != null
                            && mBean.result_info.hasNextPage);

                    if (mBean != null && mBean.result_info != null
                            && mBean.result_info.list != null
                            && mBean.result_info.list.size() > 0) {//有数据
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        // The rows are replaced, not appended, so a refresh does not duplicate
                        // items.
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    } else {//无数据
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE://加载更多
                try {
                    // The footer is stopped before parsing, so it ends even if parsing throws.
                    rlSpeak.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, SpeakBean.class);
                    rlSpeak.setEnableLoadmore(mBean != null
                            && mBean.result_info != null
                            && mBean.result_info.hasNextPage);

                    if (mBean != null && mBean.result_info != null
                            && mBean.result_info.list != null
                            && mBean.result_info.list.size() > 0) {//有数据
                        // The new page is appended to the rows already shown.
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A parse failure during load more is only logged, and the list stays as it
                    // was.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_REQUEST_DATA://获取帖子/提问列表
                showErrorPager();
                break;
            case CODE_REFRESH://刷新
                rlSpeak.finishRefreshing();
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                // A failed load more steps pageNum back, so the next pull asks for the same page.
                rlSpeak.finishLoadmore();
                pageNum--;
                break;
        }
    }

    private void showEmptyPager() {
        // Any exception while updating the panel is logged and swallowed.
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_content);
            tvEmpty.setText("暂无内容");
            tvEmptyButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            // Retry reuses the first-load code, so its reply replaces the list.
            tvEmptyButton.setOnClickListener(view -> requestData(CODE_GET_REQUEST_DATA));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 从列表中移除收到的帖子
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpeakBean.ResultInfoBean.ListBean bean) {
        // ThreadMode.MAIN delivers the event on the main thread, so the adapter can be notified
        // here. The item is matched with ListBean's equals; if nothing matches, the list is
        // unchanged.
        mList.remove(bean);
        mAdapter.notifyDataSetChanged();
        // Once the last item has been removed, the empty panel is shown in place of the empty
        // list.
        if (mList.size() == 0) {
            showEmptyPager();
        }
    }

}
