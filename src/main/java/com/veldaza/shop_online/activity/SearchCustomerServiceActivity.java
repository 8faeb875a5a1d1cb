/*
 * Runs a customer-service question search screen made of a text box, a list of past search terms
 * kept in shared preferences, and a pull-to-refresh list of results fetched by POST. initData
 * wires the views bound in initView and shows any saved history. A search, started from the
 * keyboard's search action or from a history row, stores the term, switches to the result list and
 * calls requestData; the answer arrives in onPostResponse or onPostError, matched by
 * CODE_REQUEST_DATA. Results fill the shared mDatas list shown by SearchContentAdapter, an empty
 * answer switches to a message linking to the feedback screen, and tapping a result opens
 * SearchAnswerActivity with its questionId.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.veldaza.shop_online.adapter.SearchContentAdapter;
import com.veldaza.shop_online.bean.CustomerServiceListBean;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.SpanUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * The bound fields are left package-visible so the view binder in the same package can assign
 * them.
 */
public class SearchCustomerServiceActivity extends BaseActivity
        implements View.OnClickListener {

    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.iv_deleSearch)
    ImageView iv_deleSearch;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.lv_listview)
    ListView lv_listview;//搜索结果
    @Bind(R.id.lvSearchHistory)
    ListView lvSearchHistory;//搜索历史
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;

    private SearchContentAdapter mAdapter;
    /**
     * Request id passed to post and switched on in both response callbacks to tell this request
     * apart from others.
     */
    private static final int CODE_REQUEST_DATA = 0x65;
    private CustomerServiceListBean mBean;
    /**
     * Sent as the page parameter. A pull-to-refresh resets it to 1.
     */
    private int pageNum = 1;

    /**
     * The adapter keeps this same list, so results must be changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<CustomerServiceListBean.ResultInfoBean> mDatas;
    /**
     * Values accepted by initLayoutStatus.
     */
    private static final int TAG_NONE = 1;
    private static final int TAG_EMPTY = 2;
    private static final int TAG_HISTORY = 3;
    private static final int TAG_RESULT = 4;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_searchcustomerservice_layout);
        // Binding must follow setContentView, because the lookups search the layout that was just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created before the adapter so the adapter receives this exact list instance.
        mDatas = new ArrayList<>();
        ivBack.setOnClickListener(this);
        tvTitle.setText("客户服务");
        // Shows the saved history, if any, before the result adapter is attached.
        initDest();
        mAdapter = new SearchContentAdapter(mActivity, mDatas);
        lv_listview.setAdapter(mAdapter);
        et_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_deleSearch.setOnClickListener(this);
        // The result list has no header rows, so position indexes mDatas directly.
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, SearchAnswerActivity.class);
                intent.putExtra("questionId", mDatas.get(position).questionId);
                intent.putExtra("text", "哈哈哈哈");
                startActivity(intent);
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The clear icon is visible only while the box holds text. The same check runs again
            // after the change completes.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // search() reads the searchWords field, so it must be set before the call.
                    searchWords = et_search.getText().toString();
                    search();
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_search, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shared by search, requestData and history-row taps. Each request sends whatever value this
     * holds at the moment it is built.
     */
    private String searchWords;//搜索内容
    private void search() {
        // Whitespace-only input counts as empty. The trim is used only for this check: " tea " is
        // stored and sent with its spaces.
        if (TextUtils.isEmpty(searchWords.trim())) {
            ToastUtils.show("搜索内容为空");
        } else {
            // Old results are cleared at once so they are not shown while the new request is
            // loading.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            storageSearchWords(searchWords);
            lvSearchHistory.setVisibility(View.GONE);
            lv_listview.setVisibility(View.VISIBLE);
            // The refresh layout is pointed at the result list and given its header and footer on
            // every search.
            tr_refresh.setNestedScrollingEnabled(false);
            tr_refresh.setTargetView(lv_listview);
            tr_refresh.setHeaderView(new RefreshHeader());
            tr_refresh.setBottomView(new RefreshFooterView());
            tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Pull-to-refresh restarts at page 1 and repeats the query with the current
                    // searchWords.
                    pageNum = 1;
                    requestData(CODE_REQUEST_DATA);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                }
            });
            requestData(CODE_REQUEST_DATA);
        }
    }


    /**
     * 请求数据
     *
     * @param requestCode
     */
    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        // The page size of 10 matches the full-page check in onPostResponse.
        params.put("pageSize", "10");
        params.put("type", "3");
        params.put("searchMsg", searchWords);
        post("https://api.example/customerQuestion/list", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int id) {
        super.onPostError(call, e, id);
        switch (id) {
            case CODE_REQUEST_DATA:
                // The spinner is stopped on a network error. The current list is left unchanged.
                tr_refresh.finishRefreshing();
                ToastUtils.show("网络异常");
                break;
        }
    }

    @Override
    protected void onPostResponse(String result, int id) {
        super.onPostResponse(result, id);
        // On a response that fails the JSON check, only the spinner is stopped, and the list keeps
        // its previous contents.
        if (!JsonUtils.isJsonRight(result)) {
            tr_refresh.finishRefreshing();
            return;
        }
        switch (id) {
            case CODE_REQUEST_DATA:
                try {
                    tr_refresh.finishRefreshing();
                    // A parse failure here falls through to the catch below, so the list is left
                    // as it was while the spinner is already stopped.
                    mBean = JsonParseUtil.parseObject(result,
                            CustomerServiceListBean.class);
                    // Load-more is enabled only when a full page came back. For example, 10 items
                    // enable it and 7 disable it.
                    tr_refresh.setEnableLoadmore(mBean != null && mBean.result_info != null
                            && mBean.result_info.size() >= 10);
                    // A null bean, a null list or a list of size 0 all lead to the empty view.
                    if (mBean == null || mBean.result_info == null
                            || mBean.result_info.size() <= 0) {
                        showEmpty();
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        // Clearing before addAll replaces the shown page instead of appending to
                        // it.
                        mDatas.clear();
                        mDatas.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
        }
    }

    //空的情况
    private void showEmpty() {
        // Hides both lists and the empty-view button, then shows the illustration and a message
        // whose tail is a tappable link.
        lv_listview.setVisibility(View.GONE);
        lvSearchHistory.setVisibility(View.GONE);
        tvEmptyButton.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_search);
        SpanUtils spanUtils = new SpanUtils();
        // The literal backslash-n in the text is turned into a real newline, so the message wraps
        // at that point.
        spanUtils.append("未找到相关结果，请更换\\n搜索词重试或向我们".replace("\\n", "\n"))
                .setForegroundColor(mActivity.getResources().getColor(R.color.colorTagNormal))
                .append("直接反馈").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the feedback screen and closes this one, so going back from feedback skips
                // the search screen.
                startActivity(new Intent(mActivity, FanKuiActivity.class));
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources()
                        .getColor(R.color.colorAccent));
                // The link is drawn in the accent color without the default underline.
                ds.setUnderlineText(false);
            }
        });
        tvEmpty.setText(spanUtils.create());
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. The transparent
        // highlight hides the colored box shown while the link is pressed.
        tvEmpty.setMovementMethod(LinkMovementMethod.getInstance());
        tvEmpty.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 存储搜索词
     *
     * @param searchWords
     */
    private void storageSearchWords(String searchWords) {
        // The history is one comma-joined string under a single key. A term that contains a comma
        // therefore comes back as several entries when read.
        String searchNames = sp.getString("sp_searchcustomerservice_name", "");
        ArrayList<String> currentList = new ArrayList<>();
        if (!TextUtils.isEmpty(searchNames)) {
            String[] names = searchNames.split(",");
            for (String name : names) {
                currentList.add(name);
            }
        }
        // An existing copy is removed first, so repeating a term moves it to the front instead of
        // duplicating it.
        if (currentList.contains(searchWords)) {
            currentList.remove(searchWords);
        }
        currentList.add(0, searchWords);//保存在第一位
        StringBuilder currentConent = new StringBuilder();
        // At most 6 terms are kept. For example, with six saved terms and a new one, the new term
        // goes first and the oldest is dropped; if the term was already saved, none is dropped.
        for (int i = 0; i < currentList.size(); i++) {
            if (i < 6) {
                currentConent.append(i == 0 ? currentList.get(i) : "," + currentList.get(i));
            } else {
                break;
            }
        }
        sp.edit().putString("sp_searchcustomerservice_name", currentConent.toString()).apply();

    }

    /**
     * Rows for the history list: a title row, the saved terms, then a clear-all row.
     */
    ArrayList<String> historys = new ArrayList<>();

    /**
     * 初始搜索历史
     */
    private void initDest() {
        String searchNames = sp.getString("sp_searchcustomerservice_name", "");

        // With no saved history, nothing is changed and both lists keep their current visibility.
        if (!TextUtils.isEmpty(searchNames)) {
            historys.clear();
            lvSearchHistory.setVisibility(View.VISIBLE);
            lv_listview.setVisibility(View.GONE);
            initLayoutStatus(TAG_HISTORY);
            String[] names = searchNames.split(",");
            // The title and clear-all entries occupy the first and last positions, and getView
            // chooses the row layout from those positions.
            historys.add("搜索历史");
            for (String name : names) {
                historys.add(name);
            }
            historys.add("清空历史记录");
            SearchHistoryAdapter adapter = new SearchHistoryAdapter(historys);
            lvSearchHistory.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner class so its rows can reach the activity's fields. It holds the same list instance
     * as historys, so clearing that list empties the adapter.
     */
    private class SearchHistoryAdapter extends BaseAdapter {
        private ArrayList<String> historys;

        public SearchHistoryAdapter(ArrayList<String> historys) {
            this.historys = historys;
        }

        @Override
        public int getCount() {
            return historys.size();
        }

        @Override
        public Object getItem(int position) {
            return historys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused. Each call inflates one of three row layouts depending on
            // the position.
            View view = null;
            if (position == 0) {
                view = View.inflate(mActivity, R.layout.item_search_history_title, null);
            } else if (position == historys.size() - 1) {
                view = View.inflate(mActivity, R.layout.item_search_history_bottom, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showClearHistoryDialog();
                    }
                });
            } else {
                view = View.inflate(mActivity, R.layout.item_search_history_center, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The term is read back from the row's TextView, which is filled from
                        // historys below.
                        searchWords = ((TextView) v.findViewById(R.id.tvContent))
                                .getText().toString();
                        search();
                        // The text is set after the search starts. The text watcher then shows the
                        // clear icon.
                        et_search.setText(searchWords);
                    }
                });
            }
            ((TextView) view.findViewById(R.id.tvContent)).setText(historys.get(position));
            return view;
        }

        /**
         * 清空历史搜索记录
         */
        private void showClearHistoryDialog() {
            new DialogController().createDialog(mActivity,
                    "确定清空历史记录？", "取消", "确认",
                    new DialogController.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // Clearing the shared list and deleting the key empties the history.
                            // After notifyDataSetChanged the list shows no rows, including the
                            // title and clear-all rows.
                            lvSearchHistory.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                            historys.clear();
                            sp.edit().remove("sp_searchcustomerservice_name").apply();
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }
    }

    /**
     * 1 无内容
     * 2 空
     * 3 历史
     * 4 结果
     *
     * @param status
     */
    private void initLayoutStatus(int status) {
        // Status 3 (TAG_HISTORY) shows the history list and status 4 (TAG_RESULT) shows results.
        // Any other value hides both lists.
        lvSearchHistory.setVisibility(status == TAG_HISTORY ?
                View.VISIBLE : View.GONE);
        lv_listview.setVisibility(status == TAG_RESULT ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The back icon and the search label both close the screen. Tapping the text box shows the
        // saved history again.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_deleSearch:
                // Emptying the box hides the clear icon through the text watcher. Results already
                // shown stay on screen.
                et_search.setText(null);
                break;
            case R.id.tv_search:
                finish();
                break;
            case R.id.et_search:
                initDest();
                break;
        }
    }
}
