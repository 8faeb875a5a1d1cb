/*
 * newInstance stores the contract type in the arguments, initView reads it back, and onLazyLoad
 * wires the refresh layout, the adapter and the row clicks before the first request. requestData
 * posts type, pageNum and pageSize, and the two callbacks use the request code to pick which
 * indicator to stop and whether to replace or append rows. pageNum is shared by refresh, load more
 * and retry: it is raised before a load-more request and lowered again when that page fails, so
 * the next try asks for the same page.
 */
package com.veldaza.shop_online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.ServiceDetailActivity;
import com.veldaza.shop_online.adapter.BaseListAdapter;
import com.veldaza.shop_online.bean.MyServiceBean;
import com.veldaza.shop_online.holder.BaseListHolder;
import com.veldaza.shop_online.holder.MyServiceHolder;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的服务: the user's service contracts, type 0 those in service (正在服务) and type 1 the
 * completed ones (已完成), 10 per page. A row opens the contract's ServiceDetailActivity; the
 * "转至线下" button of a row is handled by the host activity (MyServiceHolder hands it the click).
 */
public class MyServiceFragment extends BaseFragment {

    /**
     * The first load, pull to refresh and load more each have their own code. Only the load-more
     * code appends rows and stops the footer; the other two replace rows and stop the header.
     */
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_REFRESH = 101;
    private static final int CODE_LOAD_MORE = 102;

    private TwinklingRefreshLayout rlList;
    private ListView lvList;
    private LinearLayout llEmpty;
    private ImageView ivEmpty;
    private TextView tvEmpty;
    private TextView tvEmptyButton;

    /**
     * 0 or 1 as passed to newInstance; it is sent as the request's type and picks the empty text.
     */
    private int type;
    private ArrayList<MyServiceBean.ResultInfoBean> mList = new ArrayList<>();
    private BaseListAdapter<MyServiceBean.ResultInfoBean> mAdapter;
    /**
     * The last parsed page, read only to decide whether load more may fetch another page.
     */
    private MyServiceBean mBean;
    private int pageNum = 1;

    public static MyServiceFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MyServiceFragment fragment = new MyServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Without arguments, type stays 0 and the in-service list is requested.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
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
                // Only a full page of 10 may have more behind it. A last page of 10 rows asks for
                // page 2, while 7 rows just closes the footer.
                if (mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlList.finishLoadmore();
                }
            }
        });
        // Each row is drawn by a MyServiceHolder built with the host activity.
        mAdapter = new BaseListAdapter<MyServiceBean.ResultInfoBean>(mList) {
            @Override
            public BaseListHolder<MyServiceBean.ResultInfoBean> initHolder() {
                return new MyServiceHolder(mActivity);
            }
        };
        lvList.setAdapter(mAdapter);
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The list has no header views, so the clicked position indexes mList directly.
            MyServiceBean.ResultInfoBean bean = mList.get(position);
            Intent intent = new Intent(mActivity, ServiceDetailActivity.class);
            intent.putExtra("contractCode", bean.contractCode);
            intent.putExtra("serviceType", bean.serviceType);
            startActivity(intent);
        });
        // Only the first load shows the loading view; refresh and load more rely on the layout's
        // header and footer.
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "10");
        post("https://api.shop.example/contract/myContractList", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        if (requestCode == CODE_LOAD_MORE) {
            // Undoes the increment made in onLoadMore.
            pageNum--;
            rlList.finishLoadmore();
        } else {
            rlList.finishRefreshing();
            // The error page only replaces an empty list; a failed refresh over existing rows
            // keeps them.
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
            // On a malformed answer the rows already shown stay, and a failed load more rolls
            // pageNum back.
            if (requestCode == CODE_LOAD_MORE) pageNum--;
            return;
        }
        mBean = JsonParseUtil.parseObject(response, MyServiceBean.class);
        boolean hasData = mBean != null && mBean.result_info != null && mBean.result_info.size() > 0;
        // Load more stays off when a page has fewer than 10 rows, so 10 rows enable it and 3 rows
        // or none disable it.
        rlList.setEnableLoadmore(hasData && mBean.result_info.size() >= 10);
        // Page 1 with 10 rows and then page 2 with 4 rows give 14 rows, while a refresh starts
        // again from the fresh page 1.
        if (requestCode != CODE_LOAD_MORE) {
            mList.clear();
        }
        if (hasData) {
            mList.addAll(mBean.result_info);
        }
        mAdapter.notifyDataSetChanged();
        // This runs after both replace and append, so an empty first page or an empty refresh
        // shows the empty view.
        if (mList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_service);
            tvEmpty.setText(type == 0 ? "暂无正在进行的服务" : "暂无已完成的服务");
            tvEmptyButton.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // A retry starts again from page 1 with the first-load code, so the loading view returns
        // and the rows are replaced.
        tvEmptyButton.setOnClickListener(v -> {
            llEmpty.setVisibility(View.GONE);
            showLoading();
            pageNum = 1;
            requestData(CODE_REQUEST_DATA);
        });
    }
}
