/*
 * Shows a paged, searchable product list with a category menu, a sort menu and a switch between a
 * one-column list and a two-column grid. requestData builds every request from shared state
 * (pageNum, the search text and the two menu positions) and tags it with one of three request
 * codes. onPostResponse and onPostError branch on that code to replace the list, append a page, or
 * undo a page step. Both adapters wrap the same mList, so filling it feeds whichever layout is
 * active. Views are bound in initView before initData wires the listeners and sends the first
 * request.
 */
package com.veldaza.shop_online.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.HomeRecyclerViewAdapter;
import com.veldaza.shop_online.adapter.ProjectRecyclerViewAdapter;
import com.veldaza.shop_online.adapter.SingleMenuRvAdapter;
import com.veldaza.shop_online.bean.BaseHomeBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyBoardUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.FixPopupWindow;
import com.veldaza.shop_online.view.ProjectDecoration;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class ProjectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These codes tell the response handlers whether a reply replaces the list (first load or new
     * filter), ends a pull-to-refresh and replaces the list, or appends a further page.
     */
    private static final int CODE_GET_SERV_LIST = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;

    @Bind(R.id.ivChangeView)
    ImageView ivChangeView;
    @Bind(R.id.rvProject)
    RecyclerView rvProject;
    @Bind(R.id.rlProject)
    TwinklingRefreshLayout rlProject;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.tvMenuLeft)
    TextView tvMenuLeft;
    @Bind(R.id.llMenuLeft)
    LinearLayout llMenuLeft;
    @Bind(R.id.tvMenuRight)
    TextView tvMenuRight;
    @Bind(R.id.llMenuRight)
    LinearLayout llMenuRight;

    /**
     * When true, the screen shows a linear list with mSingleAdapter; when false, a two-column grid
     * with mDoubleAdapter. Tapping ivChangeView flips it.
     */
    private boolean isSingle = true;
    private ProjectRecyclerViewAdapter mSingleAdapter;
    private HomeRecyclerViewAdapter mDoubleAdapter;
    /**
     * This is the shared backing list of both adapters. The handlers change it in place rather
     * than replacing it, which is what lets notifyAdapter refresh either adapter.
     */
    private ArrayList<BaseHomeBean> mList;
    private ProjectDecoration mDecoration;
    /**
     * The 1-based page sent with each request. It is reset to 1 for every fresh query and stepped
     * back after a failed load-more.
     */
    private int pageNum = 1;
    private PopupWindow mPopupWindow;
    private View mPopView;
    /**
     * The latest parsed reply; its hasNextPage flag decides whether onLoadMore fetches another
     * page.
     */
    private ProductBean mBean;
    private String[] leftMenus = {"全部商品", "美容", "减肥", "局减", "魅力", "保健产品"};
    private String[] rightMenus = {"综合排序", "最新上架", "销量从高到低", "价格从高到低", "价格从低到高"};
    /**
     * These arrays are parallel to leftMenus and rightMenus by index, so one position picks both
     * the label shown and the value sent. For example, rightPosition 4 shows the last sort label
     * and sends order=sellPriceAces. Reordering one array without the other breaks the match.
     */
    private String[] leftParams = {"", "1", "2", "3", "4", "5"};
    private String[] rightParams = {"createTime", "shelvesTime", "salesCount", "sellPriceDesc", "sellPriceAces"};
    private int leftPosition;
    private int rightPosition;
    /**
     * Records which header opened the popup, so showMenu and its item click use the right array
     * and position.
     */
    private boolean isLeft;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivChangeView.setOnClickListener(this);
        llMenuLeft.setOnClickListener(this);
        llMenuRight.setOnClickListener(this);

        // Only the search IME action starts a new query from page 1 with the current text. Other
        // actions return false so the editor handles them normally.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(etSearch, mActivity);
                pageNum = 1;
                requestData(CODE_GET_SERV_LIST);
                return true;
            }
            return false;
        });

        rlProject.setHeaderView(new RefreshHeader());
        rlProject.setBottomView(new RefreshFooterView());
        rlProject.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A page is fetched only when the last reply reported another one. Otherwise the
                // footer is closed at once so its loading state ends.
                if (mBean != null && mBean.result_info != null && mBean.result_info.hasNextPage) {
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    rlProject.finishLoadmore();
                }
            }
        });

        // mList must exist before initStyle, because the adapters are constructed with it and keep
        // that reference.
        mList = new ArrayList<>();
        initStyle();
        showLoading();
        requestData(CODE_GET_SERV_LIST);
    }

    /**
     * Applies the isSingle mode. It sets the toggle icon and layout manager, and adds the grid
     * decoration only in grid mode, removing it on the switch back so it is not stacked. Each
     * adapter is created lazily on first use and attached only when there are items, so the
     * recycler stays empty before the first successful load.
     */
    private void initStyle() {
        if (isSingle) {
            ivChangeView.setImageResource(R.drawable.icon_single);
            rvProject.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            if (mDecoration != null) {
                rvProject.removeItemDecoration(mDecoration);
                mDecoration = null;
            }
            if (mSingleAdapter == null) {
                mSingleAdapter = new ProjectRecyclerViewAdapter(this, mList);
            }
            if (mList != null && mList.size() > 0) {
                rvProject.setAdapter(mSingleAdapter);
            }
        } else {
            ivChangeView.setImageResource(R.drawable.icon_change_view);
            rvProject.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
            if (mDecoration == null) {
                mDecoration = new ProjectDecoration();
                rvProject.addItemDecoration(mDecoration);
            }
            if (mDoubleAdapter == null) {
                mDoubleAdapter = new HomeRecyclerViewAdapter(this, mList);
            }
            if (mList != null && mList.size() > 0) {
                rvProject.setAdapter(mDoubleAdapter);
            }
        }
    }

    /**
     * Builds the query from current state with 10 items per page. For example, page 2, search text
     * x, leftPosition 1 and rightPosition 0 send pageNum=2, name=x, spuCatalogue=1 and
     * order=createTime. The code travels with the request so the response handler knows which
     * branch to run.
     */
    private void requestData(int CODE) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", pageNum + "");
        map.put("name", etSearch.getText().toString());
        map.put("spuCatalogue", leftParams[leftPosition]);
        map.put("order", rightParams[rightPosition]);
        post("https://api.shop.example/first/commlist", map, CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivChangeView:
                // Flipping the mode reruns initStyle, which swaps the layout manager and adapter
                // over the same mList, so no new request is sent.
                isSingle = !isSingle;
                initStyle();
                break;

            case R.id.llMenuLeft:
                // While its popup is open, the header is highlighted with an up arrow; the popup's
                // dismiss listener resets both headers.
                tvMenuLeft.setTextColor(getResources().getColor(R.color.colorOrangeLight));
                tvMenuLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_green_top, 0);
                isLeft = true;
                showMenu();
                break;

            case R.id.llMenuRight:
                tvMenuRight.setTextColor(getResources().getColor(R.color.colorOrangeLight));
                tvMenuRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_green_top, 0);
                isLeft = false;
                showMenu();
                break;
        }
    }

    /**
     * Builds a fresh full-screen popup each time, listing the left or right menu and passing in
     * the current choice. Picking an item stores its position, shows its label in the header,
     * closes the popup and restarts from page 1 with the new filter. Tapping the background only
     * closes the popup.
     */
    private void showMenu() {
        mPopView = UIUtils.inflate(R.layout.pop_menu_single_layout);
        RecyclerView rvSingle = (RecyclerView) mPopView.findViewById(R.id.rvSingle);
        LinearLayout llBackground = (LinearLayout) mPopView.findViewById(R.id.llBackground);
        llBackground.setOnClickListener(view -> dismissPopupWindow());
        SingleMenuRvAdapter adapter = new SingleMenuRvAdapter(this,
                isLeft ? leftMenus : rightMenus, isLeft ? leftPosition : rightPosition);
        adapter.setOnItemClickListener((view, position) -> {
            if (isLeft) {
                leftPosition = position;
                tvMenuLeft.setText(leftMenus[position]);
            } else {
                rightPosition = position;
                tvMenuRight.setText(rightMenus[position]);
            }
            dismissPopupWindow();
            pageNum = 1;
            requestData(CODE_GET_SERV_LIST);
        });
        rvSingle.setLayoutManager(new LinearLayoutManager(this));
        rvSingle.setAdapter(adapter);
        mPopupWindow = new FixPopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> {
            tvMenuLeft.setTextColor(Color.parseColor("#333333"));
            tvMenuLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_project_bottom, 0);
            tvMenuRight.setTextColor(Color.parseColor("#333333"));
            tvMenuRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_project_bottom, 0);
        });
        if (!mPopupWindow.isShowing()) {
            // Both menus are anchored below the left header, offset 1 pixel down.
            mPopupWindow.showAsDropDown(llMenuLeft, 0, 1);
        }
    }

    private void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(response)) {
            if (requestCode == CODE_LOAD_MORE) {
                rlProject.finishLoadmore();
                pageNum--;
            } else {
                if (requestCode == CODE_REFRESH) {
                    rlProject.finishRefreshing();
                }
                showErrorPager();
            }
            return;
        }
        switch (requestCode) {
            case CODE_GET_SERV_LIST:
            case CODE_REFRESH:
                // First load and refresh share this path; refresh also closes the header. A
                // non-empty list clears mList and refills it, tagging each item as a product row.
                // The adapter for the current mode is then attached, which covers the case where
                // initStyle skipped attaching it and also redraws the data. An empty or missing
                // list shows the empty page.
                try {
                    if (requestCode == CODE_REFRESH) {
                        rlProject.finishRefreshing();
                    }
                    mBean = JsonParseUtil.parseObject(response, ProductBean.class);
                    // Load-more stays enabled only while the server reports a further page.
                    rlProject.setEnableLoadmore(mBean != null && mBean.result_info != null
                            && mBean.result_info.hasNextPage);
                    if (mBean != null && mBean.result_info != null
                            && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        mList.clear();
                        for (ProductBean.ResultInfoBean.ListBean listBean : mBean.result_info.list) {
                            listBean.setItemType(BaseHomeBean.TYPE_PRODUCT);
                            mList.add(listBean);
                        }
                        if (isSingle) {
                            rvProject.setAdapter(mSingleAdapter);
                        } else {
                            rvProject.setAdapter(mDoubleAdapter);
                        }
                    } else {
                        showEmptyPager();
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;

            // Appends the new page to mList and notifies the active adapter. An empty page changes
            // nothing, and a parse failure is only logged, so the items already shown stay.
            case CODE_LOAD_MORE:
                try {
                    rlProject.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(response, ProductBean.class);
                    rlProject.setEnableLoadmore(mBean != null && mBean.result_info != null
                            && mBean.result_info.hasNextPage);
                    if (mBean != null && mBean.result_info != null
                            && mBean.result_info.list != null && mBean.result_info.list.size() > 0) {
                        for (ProductBean.ResultInfoBean.ListBean listBean : mBean.result_info.list) {
                            listBean.setItemType(BaseHomeBean.TYPE_PRODUCT);
                            mList.add(listBean);
                        }
                        notifyAdapter();
                    }
                } catch (Exception e) {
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
            case CODE_GET_SERV_LIST:
                showErrorPager();
                break;

            case CODE_REFRESH:
                rlProject.finishRefreshing();
                showErrorPager();
                break;

            case CODE_LOAD_MORE:
                rlProject.finishLoadmore();
                pageNum--;
                break;
        }
    }

    /**
     * Only the adapter for the current mode is notified; the other reads the shared mList when
     * initStyle attaches it later.
     */
    private void notifyAdapter() {
        if (isSingle) {
            mSingleAdapter.notifyDataSetChanged();
        } else {
            mDoubleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reuses the llEmpty overlay with the no-content image and hides the retry button, which
     * showErrorPager may have left visible.
     */
    private void showEmptyPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the same overlay with the network image and a retry button that restarts from page 1
     * with the current filters and search text.
     */
    private void showErrorPager() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                requestData(CODE_GET_SERV_LIST);
            }
        });
    }
}
