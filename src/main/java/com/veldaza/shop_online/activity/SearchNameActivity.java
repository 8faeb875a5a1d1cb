/*
 * Runs the article search screen. The user types or picks a term, the term is saved to a short
 * recent-history list in shared preferences, and matching articles are fetched page by page into a
 * pull-to-refresh list. Control enters through initData, which wires the listeners and shows the
 * history via initDest. search() then resets the results, records the term and calls requestData,
 * whose reply comes back through onPostResponse or onPostError, keyed by request code. searchWords
 * must be set before search() runs, and mDatas is the very list the result adapter displays.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.KufuListAdapter;
import com.veldaza.shop_online.bean.KePuFragmentsBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/** 搜索页面
 *
 */
public class SearchNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes are passed to post and echoed back to onPostResponse/onPostError. This lets
     * each reply be told apart as a fresh first-page load or an appended page.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_LOAD_MORE = 102;
    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_deleSearch)
    ImageView iv_deleSearch;
    @Bind(R.id.lvSearchHistory)
    ListView lvSearchHistory;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.lv_listview)
    ListView lv_listview;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    /**
     * Term used by the next request; it is set from the edit box or from a history row right
     * before search() is called.
     */
    private String searchWords;
    private KufuListAdapter mAdapter;
    /**
     * Most recent parsed reply; onLoadMore reads its hasNextPage flag to decide whether another
     * page is requested.
     */
    private KePuFragmentsBean mBean;
    /**
     * Backing list shared with mAdapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<KePuFragmentsBean.ResultInfoBean.ListBean> mDatas;
    /**
     * 1-based page index sent as pageNum. It is bumped before a load-more request and rolled back
     * if that request fails.
     */
    private int pageNum = 1;
    /**
     * Layout states for initLayoutStatus. Only TAG_HISTORY shows the history list and only
     * TAG_RESULT shows the results; any other value hides both.
     */
    private final static int TAG_NONE = 1;
    private final static int TAG_EMPTY = 2;
    private final static int TAG_HISTORY = 3;
    private final static int TAG_RESULT = 4;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_searchname_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mDatas has to exist before any response or list click can reach it.
        mDatas = new ArrayList<>();
        initDest();

        iv_back.setOnClickListener(this);
        et_search.setOnClickListener(this);
        iv_deleSearch.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        // Both onTextChanged and afterTextChanged show the clear icon only while the box holds
        // text, and hide it when the box is empty.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框为空则隐藏叉号,否则显示
                if ("".equals(et_search.getText().toString())) {
                    iv_deleSearch.setVisibility(View.GONE);
                } else {
                    iv_deleSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(et_search.getText().toString())) {
                    iv_deleSearch.setVisibility(View.GONE);
                } else {
                    iv_deleSearch.setVisibility(View.VISIBLE);
                }

            }
        });
        //搜索框的键盘回车
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled: returning true consumes it, and
                // any other action falls through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWords = et_search.getText().toString();
                    search();
                    // The soft keyboard is shown and then hidden against the box's window token,
                    // which leaves it closed after the search is submitted.
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.showSoftInput(et_search, InputMethodManager.SHOW_FORCED);
                    imm1.hideSoftInputFromWindow(et_search.getWindowToken(), 0); //强制隐藏键盘
                    return true;
                }
                return false;
            }
        });
        //listview点击事件
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into mDatas, so the list must display mDatas in the
                // same order.
                Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
                intent.putExtra("articleId", mDatas.get(position).articleId);
                startActivity(intent);
            }
        });
    }

    //点击搜索
    private void search() {
        // The blank check uses the trimmed text, but the untrimmed searchWords is what gets saved
        // and sent. A term of only spaces just shows a toast.
        if (TextUtils.isEmpty(searchWords.trim())) {
            ToastUtils.show("搜索内容为空");
        } else {
            // Clearing and notifying first removes the old results from the screen before the new
            // reply arrives.
            mDatas.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            storageSearchWords(searchWords);
            lvSearchHistory.setVisibility(View.GONE);
            lv_listview.setVisibility(View.VISIBLE);
            tr_refresh.setNestedScrollingEnabled(false);
            tr_refresh.setTargetView(lv_listview);
            tr_refresh.setHeaderView(new RefreshHeader());
            tr_refresh.setBottomView(new RefreshFooterView());
            // The refresh listener is set again on every search. onRefresh restarts at page 1,
            // while onLoadMore only asks for another page when the last reply's hasNextPage is the
            // string "true"; otherwise it stops the footer and shows a toast.
            tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    pageNum = 1;
                    requestData(CODE_REQUEST_DATA);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    if (mBean != null && mBean.result_info != null && "true".equals(mBean.result_info.hasNextPage)) {
                        if (mBean == null || mBean.result_info == null || mBean.result_info.list.size() <= 0) {
                            tr_refresh.finishLoadmore();
                        } else {
                            // Incrementing before the request is why onPostError has to step
                            // pageNum back when this request fails.
                            pageNum++;
                            requestData(CODE_REQUEST_LOAD_MORE);
                        }
                    } else {
                        tr_refresh.finishLoadmore();
                        ToastUtils.show("没有更多数据");
                    }
                }
            });
            requestData(CODE_REQUEST_DATA);
        }
    }

    /**
     * Sends one page request. The pageSize of 10 matches the size threshold onPostResponse uses to
     * enable load-more. The reply arrives in onPostResponse or onPostError carrying this
     * requestCode.
     */
    private void requestData(int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", "10");
        map.put("module", "1");
        map.put("classification", "0");
        map.put("searchMsg", searchWords);
        post("https://api.shop.example/article/getArticleList",map,requestCode);

    }

    //存在本地
    private void storageSearchWords(String searchWords) {
        // History is stored as one comma-joined string under the key "searchname". A term that
        // itself contains a comma therefore comes back as separate entries on the next read.
        String searchNames = sp.getString("searchname", "");
        ArrayList<String> temporaryData = new ArrayList<>();
        if (!TextUtils.isEmpty(searchNames)) {
            String[] split = searchNames.split(",");
            for (String o : split) {
                temporaryData.add(o);
            }
        }
        //本地去重并且保存数据，每次点击都会放在第一位
        if (temporaryData.contains(searchWords)) {
            temporaryData.remove(searchWords);
        }
        // The newest term always goes first. Example: with "a,b,c" stored, searching "b" gives
        // [a,c] after removal, then [b,a,c], which is saved as "b,a,c".
        temporaryData.add(0, searchWords);
        StringBuilder builder = new StringBuilder();
        // Only the first 6 entries are written back. If 6 terms are already saved, adding a new
        // one drops the oldest.
        for (int i = 0; i < temporaryData.size(); i++) {
            if (i == 6) {
                break;
            }
            if (i == 0) {
                builder.append(temporaryData.get(i));
            } else {
                builder.append("," + temporaryData.get(i));
            }
        }
        sp.edit().putString("searchname", builder.toString()).apply();
    }

    /**
     * Shows the saved history, or hides both lists when none is saved. It runs at startup and
     * again each time the search box is tapped.
     */
    private void initDest() {
        //得到缓存的搜索历史
        String searchNames = sp.getString("searchname", "");
        if (TextUtils.isEmpty(searchNames)) {
            initLayoutStatus(TAG_NONE);
        } else {
            lvSearchHistory.setVisibility(View.VISIBLE);
            lv_listview.setVisibility(View.GONE);
            initLayoutStatus(TAG_HISTORY);
            // Rows are a header, one row per saved term, then a clear-history footer. For example,
            // "b,a,c" yields 5 rows, and SearchHistoryAdapter tells them apart purely by position.
            String[] split = searchNames.split(",");
            ArrayList<String> data = new ArrayList<>();
            data.add("搜索历史");
            for (String names : split) {
                data.add(names);
            }
            data.add("清空历史记录");
            SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(data);
            lvSearchHistory.setAdapter(searchHistoryAdapter);
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }

    /*根据状态切换历史记录与搜索结果列表，两个布局是互斥的*/
    private void initLayoutStatus(int status) {
        lvSearchHistory.setVisibility(status == TAG_HISTORY ? View.VISIBLE : View.GONE);
        lv_listview.setVisibility(status == TAG_RESULT ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        try {
            if (requestCode == CODE_REQUEST_DATA) {
                if (requestCode == CODE_REQUEST_DATA) {
                    // The refresh indicator is stopped before parsing, so it ends even if the
                    // parsing below throws.
                    tr_refresh.finishRefreshing();
                }
                if (JsonUtils.isJsonRight(response)) {
                    mBean = JsonParseUtil.parseObject(response, KePuFragmentsBean.class);
                    // Load-more is enabled only when a full page of 10 or more items came back. A
                    // reply with 7 items means the last page was reached, so pulling up does
                    // nothing.
                    tr_refresh.setEnableLoadmore((mBean != null && mBean.result_info != null && mBean.result_info.list != null
                            && mBean.result_info.list.size() >= 10));
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null
                            && mBean.result_info.list.size() > 0) {
                        llEmpty.setVisibility(View.INVISIBLE);
                        // A first-page reply replaces the whole list. The adapter is built once
                        // around mDatas and is only notified after that.
                        mDatas.clear();
                        mDatas.addAll(mBean.result_info.list);
                        if (mAdapter == null) {
                            mAdapter = new KufuListAdapter(this.mActivity, mDatas, "0");
                            lv_listview.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A reply with no items hides the result list and shows the empty panel
                        // instead.
                        showEmpty();
                    }
                }
            } else if (requestCode == CODE_REQUEST_LOAD_MORE) {

                // The load-more footer is stopped before parsing, for the same reason as the
                // refresh indicator above.
                tr_refresh.finishLoadmore();
                if (JsonUtils.isJsonRight(response)) {
                    mBean = JsonParseUtil.parseObject(response, KePuFragmentsBean.class);
                    tr_refresh.setEnableLoadmore((mBean != null && mBean.result_info != null && mBean.result_info.list != null
                            && mBean.result_info.list.size() >= 10));
                    if (mBean != null && mBean.result_info != null && mBean.result_info.list != null
                            && mBean.result_info.list.size() > 0) {
                        // Later pages are appended to the list. This path relies on mAdapter
                        // already having been created by an earlier first-page reply.
                        mDatas.addAll(mBean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

        } catch (Exception e) {
            // Any exception while handling the reply is only printed, and the screen is not
            // updated further.
            e.printStackTrace();
        }
    }

    /**
     * The empty state hides the result list and shows the placeholder image and text, with its
     * action button hidden.
     */
    private void showEmpty() {
        lv_listview.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");
        tvEmptyButton.setVisibility(View.INVISIBLE);
    }

    /**
     * On failure, the matching indicator is stopped. A failed load-more also steps pageNum back,
     * e.g. from 3 to 2, so the next pull asks for page 3 again.
     */
    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        if (requestCode == CODE_REQUEST_DATA) {
            tr_refresh.finishRefreshing();
        } else if (requestCode == CODE_REQUEST_LOAD_MORE) {
            tr_refresh.finishLoadmore();
            pageNum--;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_deleSearch:
                // Clearing the text fires the TextWatcher, which hides the clear icon.
                et_search.setText(null);
                break;
            case R.id.tv_search:
                searchWords = et_search.getText().toString();
                search();
                break;
            // Tapping the box switches back to the history view through initDest.
            case R.id.et_search:
                initDest();
                break;
        }
    }

    /**
     * 搜索历史的adapter
     */
    public class SearchHistoryAdapter extends BaseAdapter {
        /**
         * Rows exactly as built by initDest: the header first, the clear footer last, and the
         * saved terms in between.
         */
        private ArrayList<String> datas;

        public SearchHistoryAdapter(ArrayList<String> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is inflated on each call. Position 0 gets the title layout, the last position
         * gets the footer, and every other position gets a term row with its click action.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View item;
            if (position == 0) {
                item = View.inflate(mActivity, R.layout.item_search_history_title, null);
            } else if (position == datas.size() - 1) {
                item = View.inflate(mActivity, R.layout.item_search_history_bottom, null);
                // Tapping the footer hides the history list, then hands off to
                // showClearHistoryDialog.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lvSearchHistory.setVisibility(View.GONE);
                        showClearHistoryDialog();
                    }
                });
            } else {
                item = View.inflate(mActivity, R.layout.item_search_history_center, null);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The term is read back from the row's own text. Setting the edit box
                        // after search() also makes the TextWatcher show the clear icon.
                        String content = ((TextView) v.findViewById(R.id.tvContent)).getText().toString();
                        searchWords = content;
                        search();
                        et_search.setText(searchWords);
                    }
                });
            }
            ((TextView) item.findViewById(R.id.tvContent)).setText(datas.get(position));
            return item;
        }
    }

    private void showClearHistoryDialog() {
        ToastUtils.show("哈哈哈 弹框");


    }
}
