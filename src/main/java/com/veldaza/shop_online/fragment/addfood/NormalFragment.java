/*
 * Shows a paged, searchable food list from the findList endpoint, sent without the selfFood flag.
 * It has pull-to-refresh, load-more, an empty or error panel, and tap to open an add dialog.
 * onLazyLoad wires the refresh layout and the adapter over mList, then asks for page one. Each
 * request passes through requestData, and its requestCode selects the branch in onPostResponse or
 * onPostError. pageNum is reset to 1 by refresh, raised before a load-more and lowered again when
 * that load-more fails.
 */
package com.veldaza.shop_online.fragment.addfood;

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
import com.veldaza.shop_online.activity.AddFoodActivity;
import com.veldaza.shop_online.adapter.FoodRvAdapter;
import com.veldaza.shop_online.bean.FoodBean;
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

public class NormalFragment extends BaseFragment implements FoodRvAdapter.OnItemClickListener {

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

    /**
     * Last parsed page. Its hasNextPage decides whether load-more sends a request, and while it is
     * null load-more only closes the footer.
     */
    private FoodBean mBean;
    /**
     * Request codes returned to the reply handlers to tell first load, load-more and refresh
     * apart.
     */
    public static final int CODE_GET_FOOD_LIST = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;
    /**
     * Shared with mAdapter and only cleared or appended in place, never replaced.
     */
    private ArrayList<FoodBean.ResultInfoBean.ListBean> mList;
    private FoodRvAdapter mAdapter;
    /**
     * 1-based page number sent with every request.
     */
    public int pageNum = 1;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_add_food_normal_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        // Uses the views bound in initView, so it must run after that.
        rlNormal.setHeaderView(new RefreshHeader());
        rlNormal.setBottomView(new RefreshFooterView());
        rlNormal.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With no reported next page, the footer closes immediately and no request is
                // sent.
                if (mBean != null && mBean.result_info != null && mBean.result_info.hasNextPage) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlNormal.finishLoadmore();
                }
            }
        });

        mList = new ArrayList<>();
        rvNormal.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FoodRvAdapter(mActivity, mList);
        mAdapter.setType(FoodBean.TYPE_NORMAL);
        mAdapter.setOnItemClickListener(this);
        rvNormal.setAdapter(mAdapter);

        // The loading dialog is closed by whichever reply handler runs.
        showLoading();
        requestData(CODE_GET_FOOD_LIST);
    }

    /**
     * Asks for one page of ten rows matching the host's search key. For example, pageNum 2
     * requests rows after the first ten.
     */
    public void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNum", "" + pageNum);
        params.put("searchKey", getSearchKey());
        post("https://api.shop.example/food/findList", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Every failure closes the dialog. First load and refresh then show the error panel with
        // its retry button.
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_FOOD_LIST:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlNormal.finishRefreshing();
                showErrorPager();
                break;
            // A failed next page keeps the rows already shown, closes the footer and steps the page back.
            case CODE_LOAD_MORE:
                pageNum--;
                rlNormal.finishLoadmore();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // For a malformed reply, load-more steps its page back and keeps the shown rows, while
        // first load and refresh close the header and show the error panel.
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                rlNormal.finishLoadmore();
            } else {
                if (requestCode == CODE_REFRESH) rlNormal.finishRefreshing();
                showErrorPager();
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_FOOD_LIST:
            case CODE_REFRESH:
                try {
                    // The header is closed before parsing so that a parse exception still stops
                    // it.
                    if (requestCode == CODE_REFRESH) rlNormal.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(response, FoodBean.class);
                    // Load-more stays on only after a full page of ten. For example, 4 rows turn
                    // it off.
                    rlNormal.setEnableLoadmore(!(mBean == null || mBean.result_info == null || mBean.result_info.list == null
                            || mBean.result_info.list.size() < 10));
                    // The panel is hidden only when rows exist. An empty reply clears the list and
                    // shows the empty panel.
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        mList.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    // A reply that passed the JSON check but failed to parse shows the error
                    // panel.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The footer is closed before parsing so an exception cannot leave it
                    // spinning.
                    rlNormal.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, FoodBean.class);
                    rlNormal.setEnableLoadmore(!(mBean == null || mBean.result_info == null || mBean.result_info.list == null
                            || mBean.result_info.list.size() < 10));
                    // An empty next page appends nothing and keeps the earlier rows.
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

    /**
     * Shows the no-content panel with its button hidden. Exceptions from the views are printed,
     * not thrown.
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
     * Shows the network-failure panel with a button that repeats the first-load request.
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
                    requestData(CODE_GET_FOOD_LIST);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mList directly, so the adapter and mList must hold the same rows.
        showAddFoodDialog(mList.get(position));
    }

    private void showAddFoodDialog(FoodBean.ResultInfoBean.ListBean bean) {
        DialogUtils utils = new DialogUtils();
        utils.showAddFoodDialog(mActivity, bean, FoodBean.TYPE_NORMAL);
    }

    /**
     * Takes the search text from the host when it is an AddFoodActivity, and otherwise sends an
     * empty key.
     */
    private String getSearchKey() {
        if (mActivity instanceof AddFoodActivity) {
            String result = ((AddFoodActivity) mActivity).getSearchKey();
            return result;
        }
        return "";
    }

}
