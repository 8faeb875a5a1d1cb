/*
 * Shows sport search results in a pull-to-refresh list and opens an add-sport dialog when a row is
 * tapped. onLazyLoad sets up the list and sends the first request. The reply comes back through
 * BaseFragment to onPostResponse or onPostError with the same request code, and the code decides
 * whether the refresh spinner must be stopped. A successful reply replaces mList and notifies the
 * adapter, while failures swap in the llEmpty overlay.
 */
package com.veldaza.shop_online.fragment.addsport;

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
import com.veldaza.shop_online.activity.AddSportsActivity;
import com.veldaza.shop_online.adapter.SportRvAdapter;
import com.veldaza.shop_online.bean.SportBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.DialogUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class SportNormalFragment extends BaseFragment implements SportRvAdapter.OnItemClickListener {

    /**
     * These codes only route the callbacks. Their values match those in SportCustomFragment.
     */
    public static final int CODE_GET_SPORT_LIST = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    private SportRvAdapter mAdapter;
    private int pageNum = 1;
    private ArrayList<SportBean.ResultInfoBean> mList;
    @Bind(R.id.rvNormal)
    RecyclerView rvNormal;
    @Bind(R.id.rlNormal)
    TwinklingRefreshLayout rlNormal;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private SportBean mBean;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_add_food_normal_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Load-more is switched off below, so pull-down refresh is the layout's only way to send a
     * request.
     */
    @Override
    protected void onLazyLoad() {
        rlNormal.setHeaderView(new RefreshHeader());
        rlNormal.setBottomView(new RefreshFooterView());
        rlNormal.setEnableLoadmore(false);
        rlNormal.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }
        });
        mList = new ArrayList<>();
        rvNormal.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SportRvAdapter(mActivity, mList);
        // TYPE_NORMAL is the same value passed to showAddSportDialog below. SportCustomFragment uses
        // TYPE_CUSTOM in both places.
        mAdapter.setType(SportBean.TYPE_NORMAL);
        mAdapter.setOnItemClickListener(this);
        rvNormal.setAdapter(mAdapter);
        // dismissLoading at the start of both callbacks hides this indicator on success and on
        // failure.
        showLoading();
        requestData(CODE_GET_SPORT_LIST);
    }

    public void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // The request sends only the keyword, with no selfSport entry, unlike
        // SportCustomFragment's request to the same endpoint.
        params.put("keyWord", getSearchKey());
        post("https://service.example/sports/findList", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception error, int requestCode) {
        super.onPostError(call, error, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_SPORT_LIST:
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlNormal.finishLoadmore();
                break;
            case CODE_REFRESH:
                rlNormal.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // A body rejected by isJsonRight changes nothing except stopping a refresh spinner.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_REFRESH) rlNormal.finishRefreshing();
            return;
        }
        switch (requestCode) {
            case CODE_GET_SPORT_LIST:
            case CODE_REFRESH:
                try {
                    // The spinner is stopped before parsing, so a parse exception does not leave
                    // it running.
                    if (requestCode == CODE_REFRESH) rlNormal.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(response, SportBean.class);
                    // Only a non-empty result_info fills the list. An empty or missing one
                    // clears the list and shows the empty pager.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    // Any exception here replaces the list view with the retry overlay.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows the overlay with the generic empty image and text and hides the button, so empty
     * results offer no retry.
     */
    private void showEmptyPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_content);
            tvEmpty.setText("暂无内容");
            tvEmptyButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the network image and a retry button, which sends the initial-load request again. A
     * successful answer to that request hides the overlay.
     */
    private void showErrorPager() {
        try {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            tvEmptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestData(CODE_GET_SPORT_LIST);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position must index mList, the list the adapter was built with.
        showAddSportDialog(mList.get(position));
    }

    /**
     * 展示添加运动对话框
     */
    private void showAddSportDialog(SportBean.ResultInfoBean sportInfo) {
        DialogUtils utils = new DialogUtils();
        utils.showAddSportDialog(mActivity, sportInfo,SportBean.TYPE_NORMAL);
    }

    /**
     * 获取搜索关键词
     *
     * @return 搜索关键词
     */
    private String getSearchKey() {
        // Uses the search key held by the host AddSportsActivity. Any other host searches with an
        // empty keyword.
        if (mActivity instanceof AddSportsActivity) {
            AddSportsActivity activity = (AddSportsActivity) mActivity;
            return activity.getSearchKey();
        }
        return "";
    }

}
