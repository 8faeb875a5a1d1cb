/*
 * Lists customer questions of one question type, in pages of 10 with pull-to-refresh and
 * load-more; the type id and the screen title come in through the intent. initData wires the list,
 * adapter and refresh layout and sends the first request. requestData posts pageNum and
 * questionTypeId, and onPostResponse or onPostError use the request code to replace the list,
 * append to it, or undo a page. Tapping a row opens SearchAnswerActivity for that question, and
 * onClick handles the back and go-to-top icons.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.OrderClassListAdapter;
import com.veldaza.shop_online.bean.CustomerServiceListBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class OrderClassActivity extends BaseActivity implements View.OnClickListener {
    private OrderClassListAdapter adapter;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.lv_listview)
    ListView lv_listview;
    /**
     * Request codes are echoed back to the callbacks; the first load and every pull-to-refresh
     * share CODE_REQUEST_DATA, so both replace the list.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_LOAD_MORE = 102;
    private int pageNum = 1;
    private ArrayList<CustomerServiceListBean.ResultInfoBean> mDatas;
    /**
     * Last parsed page; after a load-more it holds only that page, which is what onLoadMore
     * measures.
     */
    private CustomerServiceListBean mListBean;
    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.iv_gotop)
    ImageView iv_gotop;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderclass_layout);
        ButterKnife.bind(this);
    }
    /**
     * Read once from the intent in initData and sent with every request; if the extra is absent it
     * stays null and goes into the params as null.
     */
    private String questionTypeId;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDatas = new ArrayList<>();
        Intent intent = getIntent();
        questionTypeId = intent.getStringExtra("questionTypeId");
        tvTitle.setText(intent.getStringExtra("title"));
        ivBack.setOnClickListener(this);
        iv_gotop.setOnClickListener(this);
        adapter = new OrderClassListAdapter(mActivity,mDatas);
        lv_listview.setAdapter(adapter);
        tr_refresh.setNestedScrollingEnabled(false);
        tr_refresh.setTargetView(lv_listview);

        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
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
                // Only a full last page can be followed by another one: 10 items move pageNum from
                // 1 to 2 and request page 2, while 6 items just close the footer.
                if (mListBean != null && mListBean.result_info != null
                        && mListBean.result_info.size() >= 10) {
                    pageNum++;
                    requestData(CODE_REQUEST_LOAD_MORE);
                } else {
                    tr_refresh.finishLoadmore();
                }
            }
        });
        showLoading();
        requestData(CODE_REQUEST_DATA);

        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mDatas directly, the list the adapter was built on, so the
                // question id sent belongs to the tapped row; no header views are added to this
                // list here.
                Intent i = new Intent(mActivity,SearchAnswerActivity.class);
                i.putExtra("questionId",mDatas.get(position).questionId);
                startActivity(i);
            }
        });
    }
    private void requestData(int code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNum", pageNum + "");
        params.put("type", "2");
        params.put("questionTypeId", questionTypeId);
        post("https://erpcapp.shop.example/customerQuestion/list", params, code);
    }
    @Override
    protected void onPostError(Call call, Exception e, int code) {
        super.onPostError(call, e, code);
        dismissLoading();
        // On a network failure only the spinners are closed, so the list and empty panel keep
        // their current state; a failed load-more gives back its page number.
        switch (code) {
            case CODE_REQUEST_DATA:
                tr_refresh.finishRefreshing();
                break;
            case CODE_REQUEST_LOAD_MORE:
                pageNum--;
                tr_refresh.finishLoadmore();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int code) {
        super.onPostResponse(response, code);
        dismissLoading();
        // An unreadable body is treated like a failure: the right spinner is closed and, for
        // load-more, pageNum steps back so the next pull asks for the same page again.
        if (!JsonUtils.isJsonRight(response)) {
            if (code == CODE_REQUEST_LOAD_MORE) {
                pageNum--;
                tr_refresh.finishLoadmore();
            } else if (code == CODE_REQUEST_DATA) {
                tr_refresh.finishRefreshing();
            }
            return;
        }
        switch (code) {
            case CODE_REQUEST_DATA:
                try {
                    tr_refresh.finishRefreshing();
                    mListBean = JsonParseUtil.parseObject(response, CustomerServiceListBean.class);
                    // Load-more stays enabled only after a page of at least 10 items.
                    tr_refresh.setEnableLoadmore((mListBean == null || mListBean.result_info == null
                            || mListBean.result_info.size() < 10) ? false : true);
                    if (mListBean != null && mListBean.result_info != null && mListBean.result_info.size() > 0) {
                        // Restores the list and the go-to-top icon, which showEmpty hides, before
                        // the old rows are replaced by this page.
                        llEmpty.setVisibility(View.GONE);
                        lv_listview.setVisibility(View.VISIBLE);
                        iv_gotop.setVisibility(View.VISIBLE);
                        mDatas.clear();
                        mDatas.addAll(mListBean.result_info);
                        adapter.notifyDataSetChanged();
                    }else{
                        showEmpty();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_LOAD_MORE:
                try {
                    tr_refresh.finishLoadmore();
                    mListBean = JsonParseUtil.parseObject(response, CustomerServiceListBean.class);
                    tr_refresh.setEnableLoadmore((mListBean == null || mListBean.result_info == null
                            || mListBean.result_info.size() < 10) ? false : true);
                    if (mListBean != null && mListBean.result_info != null && mListBean.result_info.size() > 0) {
                        // Appends to the rows already shown; an empty page adds nothing, and
                        // load-more was just turned off above.
                        mDatas.addAll(mListBean.result_info);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Swaps the list for the empty panel and hides the go-to-top icon, which would have nothing to
     * scroll.
     */
    private void showEmpty() {
        llEmpty.setVisibility(View.VISIBLE);
        lv_listview.setVisibility(View.GONE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        iv_gotop.setVisibility(View.GONE);
        tvEmpty.setText("暂无数据");
    }
    @Override
    public void onClick(View v) {
        // Both icons share this listener, so the view id tells them apart: back closes the screen
        // and go-to-top scrolls smoothly to the first row.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_gotop:
                lv_listview.smoothScrollToPosition(0);
                break;
        }


    }
}
