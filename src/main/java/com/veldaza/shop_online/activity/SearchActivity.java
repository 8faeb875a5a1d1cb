/*
 * Search screen that lets the user pick one of three result kinds (products, stores, staff), type
 * a keyword and page through results fetched by POST requests. A search from the keyboard or a tap
 * on a history entry stores the keyword in shared preferences and requests page 1. Pull-to-refresh
 * requests page 1 again and pull-up requests the next page, each tagged with a request code that
 * onPostResponse and onPostError switch on. The response for the current type is parsed into a
 * bean and its items are copied into that type's list; a first page gets a new adapter, while a
 * later page notifies the existing one. initLayoutStatus switches between the history list, the
 * result list, the empty/error panel or nothing, and mSearchType, searchWords and pageNum are the
 * shared state that every request is built from.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.ProjectRecyclerViewAdapter;
import com.veldaza.shop_online.adapter.StoreRecyclerAdapter;
import com.veldaza.shop_online.adapter.TechnicianRecyclerViewAdapter;
import com.veldaza.shop_online.bean.BaseHomeBean;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.StoreBean;
import com.veldaza.shop_online.bean.TechnicianBean;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.manager.LocationManager;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.FixPopupWindow;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Uses the inherited members sp, mActivity, post and dismissLoading, and overrides the response
 * and error callbacks that receive the request code passed to post.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to post and matched in onPostResponse and onPostError: a fresh first
     * page, an appended next page, and a pull-to-refresh reload of page 1.
     */
    private static final int CODE_REQUEST_GET_LIST = 100;
    private static final int CODE_LOAD_MORE = 101;
    private static final int CODE_REFRESH = 102;

    /**
     * Panel states for initLayoutStatus: each value other than TAG_NONE makes exactly one panel
     * visible.
     */
    private static final int TAG_NONE = 1;//隐藏所有控件
    private static final int TAG_EMPTY = 2;//显示空页面
    private static final int TAG_SEARCH = 3;//显示recyclerview

    private static final int TAG_HISTORY = 4;//显示历史记录

    @Bind(R.id.tvSearchType)
    TextView tvSearchType;//搜索的类型
    @Bind(R.id.ivIconSearch)
    ImageView ivIconSearch;
    @Bind(R.id.etSearch)
    EditText etSearch;//输入框
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.llTitle)
    LinearLayout llTitle;

    @Bind(R.id.lvSearchHistory)
    ListView lvSearchHistory;

    @Bind(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @Bind(R.id.rlSearch)
    TwinklingRefreshLayout rlSearch;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivClear)
    ImageView ivClear;

    /**
     * Defaults to 0 (products) and is changed only by the three popup rows. It is read when each
     * request is built, so a change applies to the next request.
     */
    private int mSearchType;//搜索的类型 0商品 1门店 2管家

    /**
     * Kept between requests so that refresh, load-more and retry all reuse the last searched
     * keyword.
     */
    private String searchWords = "";//搜索的关键字
    /**
     * Incremented before a load-more request and decremented again if that request fails; reset to
     * 1 for every first-page, refresh or retry request.
     */
    private int pageNum = 1;//分页加载 page默认为1

    private ArrayList<BaseHomeBean> mProductBeanList;//商品列表
    private ArrayList<StoreBean.ResultInfoBean.ListBean> mStoreList;//门店列表
    private ArrayList<TechnicianBean.ResultInfoBean> mTechnicianList;//技师/管家列表

    /**
     * Last parsed response of each type. onLoadMore reads these to decide whether another page
     * exists, so they always reflect the most recent page received.
     */
    private StoreBean mStoreBean;
    private ProductBean mProductBean;
    private TechnicianBean mTechnicianBean;
    /**
     * Adapter for the current result list: replaced on every first-page response and only notified
     * when a later page is appended to the list it wraps.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Type-selection popup, built on first use and reused afterwards.
     */
    private FixPopupWindow mPopWindow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, which looks the annotated ids up
        // in it.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        tvCancel.setOnClickListener(this);
        tvSearchType.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        //EditText输入状态变化的监听
        etSearch.addTextChangedListener(new OnTextChangedListener() {
            // Recomputed on every edit from the whole text, so clearing through ivClear (setText
            // of an empty string) hides the button again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                //内容不为空 显示清空的按钮
                ivClear.setVisibility(TextUtils.isEmpty(etSearch.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });

        //刷新布局的头部和尾部
        rlSearch.setHeaderView(new RefreshHeader());
        rlSearch.setBottomView(new RefreshFooterView());

        // The three lists are created once and reused: first pages clear and refill them, later
        // pages append to them, and the adapters hold references to them.
        mProductBeanList = new ArrayList<>();
        mStoreList = new ArrayList<>();
        mTechnicianList = new ArrayList<>();

        //设置RecyclerView的布局样式
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));

        // Refresh always restarts at page 1 with the current type and keyword; load-more first
        // checks whether the previous response was the last page.
        rlSearch.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestSearchData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                boolean isLoadMore = true;
                //判断是否是最后一页
                switch (mSearchType) {
                    case 0:
                        if (mProductBean == null || mProductBean.result_info == null || mProductBean.result_info.isLastPage)
                            isLoadMore = false;
                        break;
                    case 1:
                        if (mStoreBean == null || mStoreBean.result_info == null || mStoreBean.result_info.isLastPage)
                            isLoadMore = false;
                        break;
                    case 2:
                        if (mTechnicianBean == null || mTechnicianBean.result_info == null ||
                                mTechnicianBean.result_info.size() < 10)
                            isLoadMore = false;
                        break;
                }
                // pageNum is advanced before the request so that requestSearchData sends the next
                // page number. When there is nothing more, the footer animation is stopped right
                // away, since no response will stop it.
                if (isLoadMore) {
                    pageNum++;
                    requestSearchData(CODE_LOAD_MORE);
                } else {
                    rlSearch.finishLoadmore();
                }
            }
        });

        // Runs once during setup so that a stored history is visible before any search.
        showSearchHistory();//显示搜索历史

        //点击软键盘上的搜索键
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves the
                // default editor handling in place.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();

                    //隐藏软键盘
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                    im.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        // Tapping the input field reopens the history panel through onClick.
        etSearch.setOnClickListener(this);
    }

    private void showSearchHistory() {
        // History is one comma-separated string under this key, most recent first, written by
        // storageSearchWords.
        String historyRecords = sp.getString("sp_search_history", "");
        if (TextUtils.isEmpty(historyRecords)) {//没有历史记录 不显示任何内容
            initLayoutStatus(TAG_NONE);
        } else {//有历史记录 显示
            initLayoutStatus(TAG_HISTORY);

            // The list handed to HistoryAdapter has a title at index 0 and a clear-history row at
            // the last index. For example, stored "b,a" gives four rows (title, b, a, clear row),
            // and only b and a start a search.
            List<String> list = new ArrayList<>();
            String[] split = historyRecords.split(",");//转成集合
            list.add("历史搜索");
            for (String aSplit : split) {
                list.add(aSplit);
            }
            list.add("清空历史记录");
            lvSearchHistory.setAdapter(new HistoryAdapter(list));
        }
    }

    /**
     * For example, TAG_SEARCH shows rlSearch and hides llEmpty and lvSearchHistory, while TAG_NONE
     * hides all three.
     */
    private void initLayoutStatus(int tag) {
        //空布局的显示隐藏
        llEmpty.setVisibility(tag == TAG_EMPTY ? View.VISIBLE : View.GONE);
        //搜索结果
        rlSearch.setVisibility(tag == TAG_SEARCH ? View.VISIBLE : View.GONE);
        //历史结果
        lvSearchHistory.setVisibility(tag == TAG_HISTORY ? View.VISIBLE : View.GONE);
    }

    private void search() {
        // Every new search starts at page 1.
        pageNum = 1;
        searchWords = etSearch.getText().toString();
        // Whitespace-only input counts as empty and only shows a toast. Otherwise the untrimmed
        // text is stored in the history and sent.
        if (TextUtils.isEmpty(searchWords.trim())) {
            ToastUtils.show("搜索内容为空");
        } else {
            storageSearchWords(searchWords);
            requestSearchData(CODE_REQUEST_GET_LIST);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the screen's own views and the three rows of the type popup, which register this
        // activity as their listener.
        switch (v.getId()) {
            case R.id.etSearch:
                //显示历史记录
                showSearchHistory();
                break;
            case R.id.tvCancel: //取消搜索
                finish();
                break;
            case R.id.tvSearchType://点击搜索的类型
                showSearchTypeDialog();
                break;
            case R.id.ivClear://清除输入框内的内容
                etSearch.setText("");
                break;
            // Each type choice closes the popup and updates the label, hint and mSearchType
            // without searching again, so the new type takes effect on the next request.
            case R.id.llProduct://选择搜索的类型是商品
                dismissMenu();
                tvSearchType.setText("商品");
                etSearch.setHint("商品名称");
                mSearchType = 0;
                break;
            case R.id.llStore://选择搜索的类型是门店
                dismissMenu();
                tvSearchType.setText("门店");
                etSearch.setHint("门店名称");
                mSearchType = 1;
                break;
            case R.id.llTechnician://选择搜索的类型是技师
                dismissMenu();
                tvSearchType.setText("管家");
                etSearch.setHint("管家名称");
                mSearchType = 2;
                break;
        }
    }

    /**
     * Does nothing when the popup has not been built or is already hidden.
     */
    private void dismissMenu() {
        if (mPopWindow != null && mPopWindow.isShowing())
            mPopWindow.dismiss();
    }

    /**
     * 显示搜索的类型
     */
    private void showSearchTypeDialog() {
        // The popup view and window are created only on the first call; later calls reuse them.
        if (mPopWindow == null) {
            View pop = UIUtils.inflate(R.layout.pop_search_type_layout);
            pop.findViewById(R.id.llProduct).setOnClickListener(this);
            pop.findViewById(R.id.llStore).setOnClickListener(this);
            pop.findViewById(R.id.llTechnician).setOnClickListener(this);
            // A tap on the popup's own background also closes it.
            pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissMenu();
                }
            });
            mPopWindow = new FixPopupWindow(pop,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Focusable, plus outside-touchable with a background drawable, lets a touch outside
            // the popup close it.
            mPopWindow.setFocusable(true);
            mPopWindow.setTouchable(true);
            mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopWindow.setOutsideTouchable(true);
        }

        //PopupWindow消失的时候恢复向下的箭头
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvSearchType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_search_bottom, 0);
            }
        });

        // Opening is skipped when the popup is already showing. The dismiss listener set above
        // restores the down arrow however the popup closes.
        if (!mPopWindow.isShowing()) {
            //显示时切换为向上的箭头
            tvSearchType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_search_top, 0);
            mPopWindow.showAsDropDown(tvSearchType, 0, 0);
        }
    }

    /**
     * 查询数据
     */
    private void requestSearchData(int requestCode) {
        // Every request sends pageSize 10, the threshold that the response and load-more code
        // compare page sizes against, plus the current pageNum as text.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNum", "" + pageNum);
        String url = "";
        // The keyword goes under a different parameter name for each type. The store search adds
        // coordinates only for a GPS or network fix (longitude as xCoordinate, latitude as
        // yCoordinate); otherwise it sends the keyword alone.
        switch (mSearchType) {
            case 0://商品
                params.put("name", searchWords);
                url = "https://api.shop.example/comm/commlist";
                break;
            case 1://门店
                BDLocation location = LocationManager.getInstance().getLocation();
                if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation ||
                        location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                    params.put("xCoordinate", "" + location.getLongitude());
                    params.put("yCoordinate", "" + location.getLatitude());
                }
                params.put("appSearch", searchWords);
                url = "https://api.shop.example/storefront/getAppStorefrontList";
                break;
            case 2://技师 管家
                params.put("searchName", searchWords);
                url = "https://api.shop.example/staff/searchStaffList";
                break;
        }
        // The request code travels with the call so that the response or error handler can tell
        // first page, refresh and load-more apart.
        post(url, params, requestCode);
    }

    @Override
    protected void onPostResponse(String data, int requestCode) {
        super.onPostResponse(data, requestCode);
        // CODE_REFRESH has no break: after stopping the refresh animation it falls through to the
        // first-page handling, so a refresh replaces the list just as a new search does.
        switch (requestCode) {
            case CODE_REFRESH:
                rlSearch.finishRefreshing();
            case CODE_REQUEST_GET_LIST:
                // A response that JsonUtils rejects is dropped without changing the panels or
                // lists.
                if (!JsonUtils.isJsonRight(data)) return;
                if (mSearchType == 0) {//商品
                    try {
                        mProductBean = JsonParseUtil.parseObject(data, ProductBean.class);
                        // Load-more stays enabled only while a full page of 10 or more items came
                        // back; for example, 10 products enable it and 4 disable it.
                        rlSearch.setEnableLoadmore(mProductBean != null && mProductBean.result_info != null &&
                                mProductBean.result_info.list != null && mProductBean.result_info.list.size() >= 10);
                        // A non-empty page switches to the result panel and replaces the list. A
                        // null bean, result or list, or an empty list, shows the empty panel
                        // instead.
                        if (mProductBean != null && mProductBean.result_info != null &&
                                mProductBean.result_info.list != null && mProductBean.result_info.list.size() > 0) {
                            initLayoutStatus(TAG_SEARCH);
                            mProductBeanList.clear();
                            for (ProductBean.ResultInfoBean.ListBean product : mProductBean.result_info.list) {
                                // Each product is tagged TYPE_PRODUCT as it goes into the
                                // BaseHomeBean list that the product adapter is built on.
                                product.setItemType(BaseHomeBean.TYPE_PRODUCT);
                                mProductBeanList.add(product);
                            }
                            // A new adapter is set for each first page, and later pages append to
                            // this same list.
                            mAdapter = new ProjectRecyclerViewAdapter(SearchActivity.this, mProductBeanList);
                            rvSearchResult.setAdapter(mAdapter);
                        } else {//无数据页面
                            showEmptyPager();
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or binding shows the network-error panel
                        // with its retry button.
                        showErrorPager();
                        e.printStackTrace();
                    }
                } else if (mSearchType == 1) {//门店
                    try {
                        mStoreBean = JsonParseUtil.parseObject(data, StoreBean.class);
                        rlSearch.setEnableLoadmore(mStoreBean != null && mStoreBean.result_info != null &&
                                mStoreBean.result_info.list != null && mStoreBean.result_info.list.size() >= 10);
                        if (mStoreBean != null && mStoreBean.result_info != null &&
                                mStoreBean.result_info.list != null && mStoreBean.result_info.list.size() > 0) {
                            initLayoutStatus(TAG_SEARCH);
                            mStoreList.clear();
                            mStoreList.addAll(mStoreBean.result_info.list);
                            mAdapter = new StoreRecyclerAdapter(SearchActivity.this, mStoreList);
                            ((StoreRecyclerAdapter) mAdapter).setOnItemClickListener(new StoreRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int postion) {
                                    // The position indexes mStoreList at click time, so rows
                                    // appended by later pages resolve correctly.
                                    Intent intent = new Intent(mActivity, StoreDetailsActivity.class);
                                    intent.putExtra("id", mStoreList.get(postion).id);
                                    startActivity(intent);
                                }
                            });
                            rvSearchResult.setAdapter(mAdapter);
                        } else {//无数据页面
                            showEmptyPager();
                        }
                    } catch (Exception e) {
                        showErrorPager();
                        e.printStackTrace();
                    }
                } else if (mSearchType == 2) {//技师 管家
                    try {
                        mTechnicianBean = JsonParseUtil.parseObject(data, TechnicianBean.class);
                        // Staff results are a plain list, so its size is compared directly with
                        // the page size of 10.
                        rlSearch.setEnableLoadmore(mTechnicianBean != null && mTechnicianBean.result_info != null &&
                                mTechnicianBean.result_info.size() >= 10);
                        if (mTechnicianBean != null && mTechnicianBean.result_info != null &&
                                mTechnicianBean.result_info.size() > 0) {
                            initLayoutStatus(TAG_SEARCH);
                            mTechnicianList.clear();
                            mTechnicianList.addAll(mTechnicianBean.result_info);
                            mAdapter = new TechnicianRecyclerViewAdapter(SearchActivity.this, mTechnicianList);
                            ((TechnicianRecyclerViewAdapter) mAdapter).setOnItemClickListener(new StoreRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int postion) {
                                    Intent intent = new Intent(mActivity, TechnicianDetailActivity.class);
                                    // Unlike the store detail extra named id, the staff id is sent
                                    // as a string under staffId.
                                    intent.putExtra("staffId", "" + mTechnicianList.get(postion).id);
                                    startActivity(intent);
                                }
                            });
                            rvSearchResult.setAdapter(mAdapter);
                        } else {//无数据页面
                            showEmptyPager();
                        }
                    } catch (Exception e) {
                        showErrorPager();
                        e.printStackTrace();
                    }
                }
                break;
            case CODE_LOAD_MORE:
                // The footer animation is stopped first, so it ends even when parsing below fails.
                rlSearch.finishLoadmore();
                // Later pages only append to the list the current adapter wraps and then notify
                // it; an empty page or a parse failure leaves the list and panels as they are.
                if (mSearchType == 0) {//商品
                    try {
                        mProductBean = JsonParseUtil.parseObject(data, ProductBean.class);
                        rlSearch.setEnableLoadmore(mProductBean != null && mProductBean.result_info != null &&
                                mProductBean.result_info.list != null && mProductBean.result_info.list.size() >= 10);
                        if (mProductBean != null && mProductBean.result_info != null &&
                                mProductBean.result_info.list != null && mProductBean.result_info.list.size() > 0) {
                            for (ProductBean.ResultInfoBean.ListBean product : mProductBean.result_info.list) {
                                product.setItemType(BaseHomeBean.TYPE_PRODUCT);
                                mProductBeanList.add(product);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mSearchType == 1) {//门店
                    try {
                        mStoreBean = JsonParseUtil.parseObject(data, StoreBean.class);
                        rlSearch.setEnableLoadmore(mStoreBean != null && mStoreBean.result_info != null &&
                                mStoreBean.result_info.list != null && mStoreBean.result_info.list.size() >= 10);
                        if (mStoreBean != null && mStoreBean.result_info != null &&
                                mStoreBean.result_info.list != null && mStoreBean.result_info.list.size() > 0) {
                            mStoreList.addAll(mStoreBean.result_info.list);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mSearchType == 2) {//技师 管家
                    try {
                        mTechnicianBean = JsonParseUtil.parseObject(data, TechnicianBean.class);
                        rlSearch.setEnableLoadmore(mTechnicianBean != null && mTechnicianBean.result_info != null &&
                                mTechnicianBean.result_info.size() >= 10);
                        if (mTechnicianBean != null && mTechnicianBean.result_info != null &&
                                mTechnicianBean.result_info.size() > 0) {
                            mTechnicianList.addAll(mTechnicianBean.result_info);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        // Errors on a first page or a refresh show the error page with a retry button. A failed
        // load-more stops the footer animation, steps pageNum back and keeps the current list.
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_REQUEST_GET_LIST:
                showErrorPager();
                break;
            case CODE_REFRESH:
                rlSearch.finishRefreshing();
                showErrorPager();
                break;
            case CODE_LOAD_MORE:
                rlSearch.finishLoadmore();
                pageNum--;
                break;
        }
    }

    /**
     * 显示空页面
     */
    private void showEmptyPager() {
        // Used when a response parses but holds no items.
        initLayoutStatus(TAG_EMPTY);
        ivEmpty.setImageResource(R.drawable.empty_search);
        tvEmpty.setText("没有找到相关内容，换个搜索词试试");
        // INVISIBLE rather than GONE hides the button while keeping its space in the layout.
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示有错误的空页面
     */
    private void showErrorPager() {
        // Uses the same panel as showEmptyPager, but with the network image, a failure message and
        // a visible retry button.
        initLayoutStatus(TAG_EMPTY);
        ivEmpty.setImageResource(R.drawable.empty_wifi);
        tvEmpty.setText("网络请求失败");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("重新加载");
        // The retry listener is set again on each call and reruns page 1 with the current type and
        // keyword.
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                requestSearchData(CODE_REQUEST_GET_LIST);
            }
        });
    }

    /**
     * 本地存储搜索记录
     */
    private void storageSearchWords(String searchWords) {
        // Reads the stored comma-separated history, moves the keyword to the front and writes back
        // at most six entries.
        String history = sp.getString("sp_search_history", "");

        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            String[] records = history.split(",");
            for (String word : records) {
                list.add(word);
            }
        }

        //存储历史记录
        if (list.contains(searchWords)) {
            list.remove(searchWords);
        }
        list.add(0, searchWords);//将最近搜索的内容放在第一位

        StringBuilder stringBuilder = new StringBuilder();
        // Only the first six entries are joined, so with six words already stored a new one pushes
        // out the oldest. A comma goes between entries only, never before the first.
        for (int i = 0; i < list.size() && i < 6; i++) {//只存储6条记录
            if (i == 0) {
                stringBuilder.append(list.get(i));
            } else {
                stringBuilder.append("," + list.get(i));
            }
        }
        // apply updates the in-memory preferences at once, so a later showSearchHistory in this
        // activity reads the new value.
        sp.edit().putString("sp_search_history", stringBuilder.toString()).apply();
    }

    /**
     * 显示清空历史记录的弹窗
     */
    private void showClearHistoryDialog() {
        // Only the positive button clears: it hides the history list and removes the stored key,
        // so the next showSearchHistory finds nothing and shows no panel.
        new DialogController().createDialog(this, "确定清空历史记录？", "取消", "确定", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                //清空搜索记录
                lvSearchHistory.setVisibility(View.GONE);
                sp.edit().remove("sp_search_history").apply();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * 历史记录的适配器
     */
    class HistoryAdapter extends BaseAdapter {
        /**
         * Rows as built by showSearchHistory: title first, clear-history row last, keywords in
         * between.
         */
        private List<String> datas;

        public HistoryAdapter(List<String> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // A null list counts as no rows.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each of the three row layouts needs a tvContent TextView, since its text is set from
            // the list for every position.
            View view;
            // The row kind depends on position alone: 0 is the title, the last index is the
            // clear-history row, and every other index is a keyword. With four rows, for example,
            // positions 1 and 2 are keywords.
            if (position == 0) { //第一项的布局
                view = View.inflate(mActivity, R.layout.item_search_history_title, null);
            } else if (position == datas.size() - 1) { //最后一个布局
                view = View.inflate(mActivity, R.layout.item_search_history_bottom, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清空搜索记录
                        showClearHistoryDialog();
                    }
                });
            } else {//中间的布局
                view = View.inflate(mActivity, R.layout.item_search_history_center, null);
                // A tapped keyword is searched directly: it moves to the front of the history,
                // appears in the input with the cursor at its end, and page 1 is requested. The
                // result panel appears when the response arrives.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //开始搜索
                        pageNum = 1;
                        lvSearchHistory.setVisibility(View.GONE);
                        searchWords = ((TextView) v.findViewById(R.id.tvContent)).getText().toString();
                        storageSearchWords(searchWords);
                        etSearch.setText(searchWords);
                        etSearch.setSelection(searchWords.length());
                        requestSearchData(CODE_REQUEST_GET_LIST);
                    }
                });
            }
            ((TextView) view.findViewById(R.id.tvContent)).setText(datas.get(position));
            return view;
        }
    }
}
