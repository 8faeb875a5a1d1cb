/*
 * Shows the customer service page: a list of questions, a grid of question categories, and entries
 * for feedback, online chat, phone support and search. `initData` wires the adapters and listeners
 * and then sends two requests: one for the first page of questions and one for the first page of
 * categories. Both answers come back through `onPostResponse` or `onPostError`, keyed by request
 * code. The list is replaced on each answer. The grid is replaced on refresh and appended to on
 * load more, with `pageGridNum` and `mGridBean` tracking paging. The empty-state view appears only
 * when both lists are empty. Tapping the phone entry shows a dialog and then checks the call
 * permission before dialing.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qiyukf.unicorn.api.Unicorn;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.CustomerServiceGridViewAdapter;
import com.veldaza.shop_online.adapter.CustomerServiceListAdapter;
import com.veldaza.shop_online.bean.CustomerServiceGridviewBean;
import com.veldaza.shop_online.bean.CustomerServiceListBean;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.view.MyGridView;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 客户服务页面
 */

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The fields marked with Bind are filled by the generated binder in `initView`, so they are
     * null before that call.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;


    @Bind(R.id.ll_phone_customerservice)
    LinearLayout ll_phone_customerservice;

    @Bind(R.id.ll_online_customerservice)
    RelativeLayout ll_online_customerservice;
    @Bind(R.id.ll_feedback)
    RelativeLayout ll_feedback;


    /**
     * Both adapters keep a reference to `mListDatas` and `mGridDatas` respectively. That is why
     * responses change those lists in place and then notify the adapter.
     */
    private CustomerServiceListAdapter listadapter;
    private CustomerServiceGridViewAdapter gridViewAdapter;


    /**
     * Not bound by ButterKnife because it lives in the list's footer layout; `initData` finds it
     * there.
     */
    MyGridView gv_gridview;
    private ArrayList<CustomerServiceListBean
            .ResultInfoBean> mListDatas;
    private ArrayList<CustomerServiceGridviewBean
            .ResultInfoBean> mGridDatas;

    private static final int CODE_REQUEST_CALL_PHONE = 100;

    private static final int CODE_REQUEST_LIST_DATA = 101;
    private static final int CODE_REQUEST_GRIDVIEW_DATA = 102;
    /**
     * These three codes travel with each post and come back to `onPostResponse` and `onPostError`.
     * `CODE_REQUEST_GRIDVIEW_DATA_MORE` is the only code treated as a load more.
     */
    private static final int CODE_REQUEST_GRIDVIEW_DATA_MORE = 103;
    private CustomerServiceListBean mListBean;
    /**
     * Holds the latest grid page parsed. `onLoadMore` reads its size to decide whether another
     * page can exist.
     */
    private CustomerServiceGridviewBean mGridBean;
    private int pageNum = 1;
    /**
     * One-based page of the grid request. Refresh resets it to 1, load more raises it before
     * sending, and a failed load more lowers it again.
     */
    private int pageGridNum = 1;

    /**
     * Header row of the list; `rl_headview` is hidden when the question list comes back empty.
     */
    private View headview;
    private RelativeLayout rl_headview;

    private View mView;
    /**
     * Parts of the list footer that surround the grid, hidden when their section has no data.
     */
    private RelativeLayout rl_mView;
    @Bind(R.id.lv_listView)
    ListView lv_listView;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Badge showing the unread chat count, refreshed on every resume.
     */
    @Bind(R.id.oval)
    TextView oval;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customerservice_layout);
        // Must follow `setContentView`, because the binder looks views up in the layout just set.
        ButterKnife.bind(this);
        tvEmptyButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            int unReadCount = Unicorn.getUnreadCount();
            // Caps the text at three characters, for example 150 shows "99+" and 7 shows "7". A
            // count of 0 hides the badge instead.
            oval.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
            oval.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created before the adapters, which keep these same list objects.
        mListDatas = new ArrayList<CustomerServiceListBean.ResultInfoBean>();
        mGridDatas = new ArrayList<CustomerServiceGridviewBean.ResultInfoBean>();
        tvTitle.setText("客户服务");
        ivBack.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_online_customerservice.setOnClickListener(this);
        ll_phone_customerservice.setOnClickListener(this);
        rl_search.setOnClickListener(this);

        headview = View.inflate(mActivity, R.layout.customerservice_headview_layout, null);
        rl_headview = (RelativeLayout) headview.findViewById(R.id.rl_headview);
        View mBottomLayout = View.inflate(mActivity, R.layout.customer_service_bottom_layout, null);
        rl_mView = (RelativeLayout) mBottomLayout.findViewById(R.id.rl_mView);
        mView = mBottomLayout.findViewById(R.id.mView);
        gv_gridview = (MyGridView) mBottomLayout.findViewById(R.id.gv_gridview);
        listadapter = new CustomerServiceListAdapter(mActivity, mListDatas);
        // The header and footer go in before `setAdapter`. This puts the header at position 0, the
        // questions at 1 to n, and the footer with the grid at n + 1.
        lv_listView.addHeaderView(headview);
        lv_listView.addFooterView(mBottomLayout);
        lv_listView.setAdapter(listadapter);


        gridViewAdapter = new CustomerServiceGridViewAdapter(mActivity, mGridDatas);
        gv_gridview.setAdapter(gridViewAdapter);


        tr_refresh.setNestedScrollingEnabled(false);
        // The refresh layout handles the pull gestures for the list. The grid scrolls with the
        // list because it sits in the list's footer.
        tr_refresh.setTargetView(lv_listView);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Only the grid is paged. The list request always asks for page 1, so a refresh
                // restarts the grid paging only.
                pageGridNum = 1;
                requestListData(CODE_REQUEST_LIST_DATA);
                requestGridData(CODE_REQUEST_GRIDVIEW_DATA);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A page with fewer than 10 items is taken as the last page. For example, a last
                // page of 7 just closes the load-more spinner without sending a request.
                if (mGridBean == null || mGridBean.result_info == null || mGridBean.result_info.size() < 10) {
                    tr_refresh.finishLoadmore();
                } else {
                    pageGridNum++;
                    requestGridData(CODE_REQUEST_GRIDVIEW_DATA_MORE);
                }
            }
        });


        // listview条目的点击事件（跳过头部和底部）
        lv_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips the header and footer rows. With 3 questions, position 0 is the header and
                // 4 is the footer, while position 2 opens `mListDatas.get(1)`.
                if (position != 0 && position != mListDatas.size() + 1) {
                    // 搜索页面
                    Intent searchIntent = new Intent(mActivity, SearchAnswerActivity.class);
                    searchIntent.putExtra("questionId", mListDatas.get(position - 1).questionId);
                    startActivity(searchIntent);
                }
            }
        });


        // gridview条目的点击事件
        gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到二级分类的详情界面
                Intent essentialsIntent = new Intent(mActivity, OrderClassActivity.class);
                // Grid positions map straight onto `mGridDatas` because the grid has no header.
                essentialsIntent.putExtra("questionTypeId", mGridDatas.get(position).paraId);
                essentialsIntent.putExtra("title", mGridDatas.get(position).paraValues);
                startActivity(essentialsIntent);
            }
        });


        // The first load uses the refresh codes, so its answers replace both lists.
        requestListData(CODE_REQUEST_LIST_DATA);
        requestGridData(CODE_REQUEST_GRIDVIEW_DATA);


    }


    /**
     * 请求网络展示GridView的数据
     */
    private void requestGridData(int code) {
        HashMap<String, String> mParams = new HashMap<String, String>();
        // The size of 10 matches the thresholds that `onLoadMore` and `setEnableLoadmore` use to
        // tell a full page from the last one.
        mParams.put("pageSize", "10");
        mParams.put("pageNum", pageGridNum + "");
        post("https://app.shop.example/customerQuestion/typeList", mParams, code);
    }

    /**
     * 获取网络展示Listview的数据
     */
    private void requestListData(int code) {
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("pageSize", "10");
        // Always the first 10 questions of type 1; this request takes no page number.
        mParams.put("pageNum", "1");
        mParams.put("type", "1");
        post("https://app.shop.example/customerQuestion/list", mParams, code);
    }


    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        // Network failures go through the same cleanup as answers that fail the JSON check.
        finishFailedRequest(requestCode);
    }

    /**
     * Closes the spinner of a failed request and steps back the grid page a failed load more asked for.
     */
    private void finishFailedRequest(int requestCode) {
        if (requestCode == CODE_REQUEST_GRIDVIEW_DATA_MORE) {
            tr_refresh.finishLoadmore();
            pageGridNum--;
        } else {
            tr_refresh.finishRefreshing();
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // A response that fails the JSON check returns before any branch, after closing its
        // spinner and stepping back a load-more page.
        if (!JsonUtils.isJsonRight(response)) {
            finishFailedRequest(requestCode);
            return;
        }
        // Each branch catches its own exceptions and only logs them, so a parse failure leaves the
        // current lists on screen.
        switch (requestCode) {
            case CODE_REQUEST_LIST_DATA:
                try {
                    // Closes the spinner whether this answer came from the first load or from a
                    // pull to refresh.
                    tr_refresh.finishRefreshing();
                    mListBean = JsonParseUtil.parseObject(response, CustomerServiceListBean.class);
                    // 只需要提示条目为空就应该显示暂无内容然后隐藏头条
                    if (mListBean != null && mListBean.result_info != null && mListBean.result_info.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        // Clearing before adding makes a refresh replace the questions instead of
                        // appending duplicates.
                        mListDatas.clear();
                        mListDatas.addAll(mListBean.result_info);
                        listadapter.notifyDataSetChanged();
                    } else {
                        // An empty question list hides the header and the footer's `mView`, but
                        // the grid stays on screen.
                        mView.setVisibility(View.GONE);
                        rl_headview.setVisibility(View.GONE);
                        // The two requests can answer in either order. An empty list that arrives
                        // first shows the empty state, and a non-empty grid arriving later hides
                        // it again at `llEmpty`.
                        if (mListDatas.isEmpty() && mGridDatas.isEmpty()) {
                            showEmpty();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case CODE_REQUEST_GRIDVIEW_DATA:
                try {
                    mGridBean = JsonParseUtil.parseObject(response, CustomerServiceGridviewBean.class);
                    // Load more stays on only after a full page, for example 10 items enables it
                    // and 9 disables it.
                    tr_refresh.setEnableLoadmore(mGridBean != null && mGridBean.result_info != null && mGridBean.result_info.size() >= 10);
                    if (mGridBean != null && mGridBean.result_info != null && mGridBean.result_info.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        mGridDatas.clear();
                        mGridDatas.addAll(mGridBean.result_info);
                        gridViewAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page of categories hides the whole footer block around
                        // the grid.
                        rl_mView.setVisibility(View.GONE);
                        rl_mView.setBackgroundColor(mActivity.getResources().getColor(R.color.contentBackground));
                        if (mListDatas.isEmpty() && mGridDatas.isEmpty()) {
                            showEmpty();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case CODE_REQUEST_GRIDVIEW_DATA_MORE:
                try {
                    tr_refresh.finishLoadmore();
                    mGridBean = JsonParseUtil.parseObject(response, CustomerServiceGridviewBean.class);
                    tr_refresh.setEnableLoadmore(mGridBean != null && mGridBean.result_info != null && mGridBean.result_info.size() >= 10);
                    if (mGridBean != null && mGridBean.result_info != null && mGridBean.result_info.size() > 0) {
                        // Appends the new page, for example a second page of 10 items takes the
                        // grid from 10 to 20 items. An empty page leaves the grid as it was and
                        // turns load more off.
                        mGridDatas.addAll(mGridBean.result_info);
                        gridViewAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Fills the shared empty-state view with the no-content image and text. Callers decide when
     * both lists are empty.
     */
    private void showEmpty() {
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_content);
        tvEmpty.setText("暂无内容");


    }

    @Override
    public void onClick(View v) {
        // Only the feedback and search branches set this intent; the other branches start their
        // own screens or dialogs.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.ll_feedback://意见反馈
                intent = new Intent(mActivity, FanKuiActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_online_customerservice://在线客服
                HashMap<String, String> kfMap = new HashMap<String, String>();
                kfMap.put("customService", "我的IM咨询");
                // Records a statistics event before the chat opens.
                StatisticsUtils.addEvent(mActivity, "kf", kfMap);
                startTalk();
                break;
            case R.id.ll_phone_customerservice: //电话客服
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(" customService", " 我的电话咨询");
                StatisticsUtils.addEvent(mActivity, "kf", map);
                showCallPhoneDialog();
                break;
            case R.id.rl_search: // 搜索页面
                intent = new Intent(mActivity, SearchCustomerServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转在线客服
     */
    private void startTalk() {
        TalkUtils.startCustomerService(this);
    }

    /**
     * 显示打电话的对话框
     */
    private void showCallPhoneDialog() {
        // The dialog shows the service number string. Only the positive button does anything,
        // which is to move on to the permission check.
        new DialogController().createDialog(mActivity
                , StringUtils.getStringId(R.string.service_number)
                , "取消"
                , "呼叫"
                , new DialogController.OnDialogClickListener() {
                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onPositiveClick() {
                        checkPermissionAndCallPhone();
                    }
                });
    }

    /**
     * 检查权限后拨打电话
     */
    private void checkPermissionAndCallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Dashes are removed before building the tel URI, so a number written as 12-34 is dialed
        // as 1234.
        Uri data = Uri.parse("tel:" + StringUtils.getStringId(R.string.service_number).replaceAll("-", ""));
        intent.setData(data);
        // Without the CALL_PHONE permission, this only asks for the permission, tagged with
        // `CODE_REQUEST_CALL_PHONE`, and no call is placed here. The intent is started only when
        // the permission is already granted.
        if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest.permission.CALL_PHONE}, CODE_REQUEST_CALL_PHONE);
        } else {
            startActivity(intent);
        }
    }
}
