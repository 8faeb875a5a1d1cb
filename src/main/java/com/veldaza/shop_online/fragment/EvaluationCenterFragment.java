package com.veldaza.shop_online.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.EvaluationListAdapter;
import com.veldaza.shop_online.bean.ToEvaluationListBean;
import com.veldaza.shop_online.utils.EventUtil;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 待评价: the user's purchases still waiting for an evaluation, 10 per page with pull to refresh
 * and load more. HaveEvaluationCenterFragment shows the evaluated ones the same way. Both lists
 * reload when an evaluation was written (EventUtil with the list position) or changed
 * ("modify_good"), and then tell the host activity.
 */
public class EvaluationCenterFragment extends BaseFragment {

    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_REFRESH = 101;
    private static final int CODE_LOAD_MORE = 102;

    private TwinklingRefreshLayout rlList;
    private ListView lvList;
    private LinearLayout llEmpty;
    private ImageView ivEmpty;
    private TextView tvEmpty;
    private TextView tvEmptyButton;

    private ArrayList<ToEvaluationListBean.ResultInfoBean> mList = new ArrayList<>();
    private EvaluationListAdapter mAdapter;
    private ToEvaluationListBean mBean;
    private int pageNum = 1;

    /**
     * Implemented by the host; process is called with the list position whose evaluation changed
     * (-1 when unknown) after the list was reloaded.
     */
    public interface FragmentInteraction {
        void process(int position);
    }

    /**
     * 1 for the pending list, 2 for the evaluated one; it is both EvaluationListAdapter's tag and
     * the request's type.
     */
    protected int getListType() {
        return 1;
    }

    protected void notifyHost(int position) {
        if (mActivity instanceof FragmentInteraction) {
            ((FragmentInteraction) mActivity).process(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_refresh_list_layout);
        rlList = (TwinklingRefreshLayout) view.findViewById(R.id.rlList);
        lvList = (ListView) view.findViewById(R.id.lvList);
        llEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        ivEmpty = (ImageView) view.findViewById(R.id.ivEmpty);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        tvEmptyButton = (TextView) view.findViewById(R.id.tvEmptyButton);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        rlList.setTargetView(lvList);
        rlList.setHeaderView(new RefreshHeader());
        rlList.setBottomView(new RefreshFooterView());
        rlList.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Only a full last page of 10 may have more behind it.
                if (mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlList.finishLoadmore();
                }
            }
        });
        mAdapter = new EvaluationListAdapter(mActivity, mList, getListType());
        lvList.setAdapter(mAdapter);
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(getListType()));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        post("https://api.shop.example/order/commentListByUserId", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        if (requestCode == CODE_LOAD_MORE) {
            // The page was not loaded, so the next try asks for it again.
            pageNum--;
            rlList.finishLoadmore();
        } else {
            rlList.finishRefreshing();
            if (mList.isEmpty()) {
                showErrorPager();
            }
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        if (requestCode == CODE_LOAD_MORE) {
            rlList.finishLoadmore();
        } else {
            rlList.finishRefreshing();
        }
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_LOAD_MORE) {
                // The page was not loaded, so the next try asks for it again.
                pageNum--;
            }
            return;
        }
        mBean = JsonParseUtil.parseObject(response, ToEvaluationListBean.class);
        boolean hasData = mBean != null && mBean.result_info != null && mBean.result_info.size() > 0;
        rlList.setEnableLoadmore(hasData && mBean.result_info.size() >= 10);
        // A first page replaces the list, a further page is appended.
        if (requestCode != CODE_LOAD_MORE) {
            mList.clear();
        }
        if (hasData) {
            mList.addAll(mBean.result_info);
        }
        mAdapter.notifyDataSetChanged();
        if (mList.isEmpty()) {
            showEmptyPager();
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Posted after an evaluation was written or added; msg is the list position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUtil event) {
        int position = -1;
        try {
            position = Integer.parseInt(event.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
        reload(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if ("modify_good".equals(message)) {
            reload(-1);
        }
    }

    private void reload(int position) {
        // Before the first load there is nothing to bring up to date.
        if (mAdapter == null) return;
        pageNum = 1;
        requestData(CODE_REFRESH);
        notifyHost(position);
    }

    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_evaluate);
        tvEmpty.setText(getListType() == 1 ? "暂无待评价的商品" : "暂无已评价的商品");
        tvEmptyButton.setVisibility(View.GONE);
    }

    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        tvEmptyButton.setOnClickListener(v -> {
            llEmpty.setVisibility(View.GONE);
            showLoading();
            pageNum = 1;
            requestData(CODE_REQUEST_DATA);
        });
    }
}
