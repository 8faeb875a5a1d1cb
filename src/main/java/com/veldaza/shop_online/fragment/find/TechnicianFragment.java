/*
 * Shows a paged technician list driven by one request method and three request codes.
 * CODE_REQUEST_DATA covers the first load, a keyboard search and retry, each with the loading
 * dialog. CODE_REFRESH covers pull-down and CODE_LOAD_MORE the next page. pageNum and mBean are
 * the shared state: pageNum is reset to 1 or incremented before each request and stepped back when
 * a load-more fails. mBean holds the last parsed page, which decides whether more pages exist.
 * Views are found in initView, and every listener and the first request are set up in onLazyLoad,
 * so it must come after. Responses replace mList, except load-more, which appends to it.
 */
package com.veldaza.shop_online.fragment.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.TechnicianDetailActivity;
import com.veldaza.shop_online.adapter.TechnicianRecyclerViewAdapter;
import com.veldaza.shop_online.bean.TechnicianBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyBoardUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 技师页面: the technician list with a name search, 10 per page with pull to refresh and load more,
 * the store list's counterpart (StoreFragment). A row opens TechnicianDetailActivity.
 */
public class TechnicianFragment extends BaseFragment {

    /**
     * The code tells the callbacks which spinner to stop and whether to append. Only non-load-more
     * failures show the error page.
     */
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;

    private EditText etSearch;
    private ImageView ivClear;
    private RecyclerView rvTechnician;
    private TwinklingRefreshLayout rlTechnician;
    private LinearLayout llEmpty;
    private ImageView ivEmpty;
    private TextView tvEmpty;
    private TextView tvEmptyButton;

    /**
     * Shared with the adapter; a row click reads the technician id from mList at the clicked
     * position.
     */
    private ArrayList<TechnicianBean.ResultInfoBean> mList = new ArrayList<>();
    private TechnicianRecyclerViewAdapter mAdapter;
    /**
     * Last parsed page. A full page of 10 is taken to mean there may be another one.
     */
    private TechnicianBean mBean;
    /**
     * 1-based number of the page being requested.
     */
    private int pageNum = 1;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_find_technician_layout);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        ivClear = (ImageView) view.findViewById(R.id.ivClear);
        rvTechnician = (RecyclerView) view.findViewById(R.id.rvTechnician);
        rlTechnician = (TwinklingRefreshLayout) view.findViewById(R.id.rlTechnician);
        llEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        ivEmpty = (ImageView) view.findViewById(R.id.ivEmpty);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        tvEmptyButton = (TextView) view.findViewById(R.id.tvEmptyButton);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        // Clearing the text does not re-query; a new list comes only from a search action, refresh
        // or retry.
        ivClear.setOnClickListener(v -> etSearch.setText(""));
        etSearch.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The clear button shows only while the box has text.
                ivClear.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // The keyboard's search action starts a new first-page query with the typed name.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false leaves other editor actions to their default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            KeyBoardUtils.closeKeybord(etSearch, mActivity);
            pageNum = 1;
            showLoading();
            requestData(CODE_REQUEST_DATA);
            return true;
        });
        rlTechnician.setTargetView(rvTechnician);
        rlTechnician.setHeaderView(new RefreshHeader());
        rlTechnician.setBottomView(new RefreshFooterView());
        rlTechnician.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // For example, if the last page held 7 rows, the loader stops without a request.
                // If it held 10, pageNum moves on to the next page.
                if (mBean != null && mBean.result_info != null && mBean.result_info.size() >= 10) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlTechnician.finishLoadmore();
                }
            }
        });
        rvTechnician.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mAdapter = new TechnicianRecyclerViewAdapter(mActivity, mList);
        mAdapter.setOnItemClickListener((v, position) -> {
            Intent intent = new Intent(mActivity, TechnicianDetailActivity.class);
            // Appending to "" turns the id into the String extra "staffId".
            intent.putExtra("staffId", mList.get(position).id + "");
            startActivity(intent);
        });
        rvTechnician.setAdapter(mAdapter);
        showLoading();
        // First page with the loading dialog; pageNum is still 1 here.
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * The same search the technician screen sends, by name only (no area), in the default order.
     */
    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        // The 10 here must match the size checks in onLoadMore and onPostResponse, or paging would
        // stop early or ask for pages that do not exist.
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        params.put("provinceId", "");
        params.put("cityId", "");
        // Reads the box at send time, so refresh and load-more use whatever is typed now, even if
        // it was never submitted with the search key.
        params.put("searchName", etSearch.getText().toString());
        params.put("sortType", "1");
        post("https://api.shop.example/staff/searchStaffList", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Undoing the increment makes the next pull ask for the same page again, and the rows
        // already shown stay. Other failures end the refresh and cover the list with the error
        // page.
        if (requestCode == CODE_LOAD_MORE) {
            pageNum--;
            rlTechnician.finishLoadmore();
        } else {
            rlTechnician.finishRefreshing();
            showErrorPager();
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Stops only the animation that this request's code started.
        dismissLoading();
        if (requestCode == CODE_LOAD_MORE) {
            rlTechnician.finishLoadmore();
        } else {
            rlTechnician.finishRefreshing();
        }
        if (!JsonUtils.isJsonRight(response)) {
            // A bad load-more response rolls the page back. For other codes the list is left as it
            // was, with no error page.
            if (requestCode == CODE_LOAD_MORE) pageNum--;
            return;
        }
        mBean = JsonParseUtil.parseObject(response, TechnicianBean.class);
        boolean hasData = mBean != null && mBean.result_info != null && mBean.result_info.size() > 0;
        // For example, 10 rows keep load-more on and 6 rows switch it off; an empty or unparsable
        // page switches it off too.
        rlTechnician.setEnableLoadmore(hasData && mBean.result_info.size() >= 10);
        // Refresh, search and retry replace the list, while load-more appends.
        if (requestCode != CODE_LOAD_MORE) {
            mList.clear();
        }
        if (hasData) {
            mList.addAll(mBean.result_info);
        }
        mAdapter.notifyDataSetChanged();
        // An empty result shows the search empty state with no retry button.
        if (mList.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.empty_search);
            tvEmpty.setText("暂无技师");
            tvEmptyButton.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * The retry button hides this page and starts over from page 1 with the loading dialog.
     */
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
