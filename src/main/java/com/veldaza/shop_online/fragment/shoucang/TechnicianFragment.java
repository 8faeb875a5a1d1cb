/*
 * Shows the user's collected technicians as a paged list with pull-to-refresh, plus a panel for
 * empty or failed results. onLazyLoad wires the refresh layout and the adapter, then sends the
 * first request. requestData posts the current pageNum, and each reply comes back through
 * onPostResponse or onPostError with the same request code. The first load and a refresh replace
 * the rows in mList, while a load more appends to it. Tapping a row opens the technician detail
 * screen with that row's id.
 */
package com.veldaza.shop_online.fragment.shoucang;

import android.content.Intent;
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
import com.veldaza.shop_online.activity.TechnicianDetailActivity;
import com.veldaza.shop_online.adapter.StoreRecyclerAdapter;
import com.veldaza.shop_online.adapter.TechnicianRecyclerViewAdapter;
import com.veldaza.shop_online.bean.TechnicianBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 收藏技师
 */
public class TechnicianFragment extends BaseFragment implements StoreRecyclerAdapter.OnItemClickListener{

    @Bind(R.id.rvShouCang)
    RecyclerView rvShouCang;
    @Bind(R.id.rlShouCang)
    TwinklingRefreshLayout rlShouCang;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private TechnicianRecyclerViewAdapter mAdapter;
    private TechnicianBean mBean;
    /**
     * Created once and handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same instance.
     */
    private ArrayList<TechnicianBean.ResultInfoBean> mList;
    /**
     * A 1-based page number. It is raised before a load more and lowered again when that load
     * fails, so the next attempt asks for the same page.
     */
    private int pageNum = 1;//当前页码
    /**
     * These request codes let the shared reply callbacks tell which of the three request kinds a
     * reply belongs to.
     */
    private static final int CODE_GET_STAFF_COLLECTLIST = 100;//获取技师收藏列表
    private static final int CODE_LOAD_MORE = 101;//加载更多技师列表
    private static final int CODE_REFRESH = 102;//下拉刷新技师列表


    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_shou_cang_product);
        // Fills the @Bind fields from the inflated layout; onLazyLoad relies on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        rlShouCang.setHeaderView(new RefreshHeader());
        rlShouCang.setBottomView(new RefreshFooterView());
        // A refresh resets to page 1 so its reply replaces the list; a load more advances one page
        // so its reply is appended.
        rlShouCang.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNum++;
                requestData(CODE_LOAD_MORE);
            }
        });
        // mList must exist before the adapter is built, because the adapter is given this exact
        // instance.
        mList = new ArrayList<>();
        rvShouCang.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        mAdapter = new TechnicianRecyclerViewAdapter(mActivity,mList);
        rvShouCang.setAdapter(mAdapter);
        showLoading();
        requestData(CODE_GET_STAFF_COLLECTLIST);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取技师列表
     * @param requestCode
     */
    private void requestData(int requestCode) {
        // The page size is fixed at 10, and onPostResponse compares each page's length against the
        // same 10 to decide whether another page may exist.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("pageSize", "10");
        paramMap.put("pageNum", pageNum + "");
        post("https://app.example/staffCollect/staffCollectList", paramMap, requestCode);
    }

    /**
     * On failure, the first load shows the error pager and a refresh stops its header and shows
     * the error pager. A failed load more stops the footer and puts the page counter back, so the
     * list already shown stays.
     */
    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_STAFF_COLLECTLIST://获取技师列表失败
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlShouCang.finishLoadmore();
                pageNum--;
                break;
            case CODE_REFRESH:
                rlShouCang.finishRefreshing();
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Hides the indicator shown before the first request; it is called for every request code.
        dismissLoading();
        switch (requestCode) {
            case CODE_GET_STAFF_COLLECTLIST://获取技师列表
            case CODE_REFRESH:
                try {
                    // Only a refresh has a pulled header to stop; the first load started without
                    // one.
                    if(requestCode == CODE_REFRESH){
                        rlShouCang.finishRefreshing();
                    }

                    if(JsonUtils.isJsonRight(response)){
                        mBean = JsonParseUtil.parseObject(response,TechnicianBean.class);
                        // Load more stays on only when a full page came back. With 10 items it is
                        // enabled; with 7, or none, it is disabled, because a short page means the
                        // end.
                        rlShouCang.setEnableLoadmore(mBean != null
                                && mBean.result_info != null
                                && mBean.result_info.size() >= 10);
                        if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {//有数据
                            llEmpty.setVisibility(View.INVISIBLE);
                            // The list is cleared before adding, so a refresh replaces the old
                            // rows instead of duplicating them.
                            mList.clear();
                            mList.addAll(mBean.result_info);
                            mAdapter.notifyDataSetChanged();
                        } else {//无数据
                            // An empty result also clears the old rows, so none of them remain
                            // behind the empty panel.
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            showEmptyPager();
                        }
                    } else {
                        showErrorPager();
                    }
                } catch (Exception e) {
                    // A parse failure is treated like a failed request and shows the retry panel.
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE://加载更多
                try {
                    // The footer is stopped first, so its spinner ends whatever the reply holds.
                    rlShouCang.finishLoadmore();
                    if(JsonUtils.isJsonRight(response)){
                        mBean = JsonParseUtil.parseObject(response,TechnicianBean.class);
                        rlShouCang.setEnableLoadmore(mBean != null
                                && mBean.result_info != null
                                && mBean.result_info.size() >= 10);

                        if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {//有数据
                            llEmpty.setVisibility(View.INVISIBLE);
                            // New rows are appended after the ones already shown; a page with no
                            // rows leaves the list as it was.
                            mList.addAll(mBean.result_info);
                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // An invalid reply undoes the pageNum++ from onLoadMore, so the next load
                        // more asks for the same page again.
                        pageNum--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * The empty state hides the button, since there is nothing to retry.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // Retry resets to page 1 and reuses the first-load code, so its reply replaces the whole
        // list.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                requestData(CODE_GET_STAFF_COLLECTLIST);
            }
        });
    }

    @Override
    public void onItemClick(View v, int positon) {
        Intent intent = new Intent(mActivity, TechnicianDetailActivity.class);
        // The position indexes mList, which matches the adapter's rows because the adapter was
        // built on this same list. The id is sent as a string under "staffId".
        intent.putExtra("staffId", mList.get(positon).id+"");
        startActivity(intent);
    }
}
