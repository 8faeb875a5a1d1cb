/*
 * Shows a weight screen with two parts: a list header holding the user's current, starting and
 * changed weight plus an avatar strip, and below it a paged list of posted cards. initData builds
 * the header, sets up the pull-to-refresh layout and fires two posts, one for the weight detail
 * and one for the first card page. Every reply comes back through onPostResponse or onPostError,
 * routed by the request code given to post. Recording a weight runs the ruler dialog and posts the
 * value, then reloads the detail with isShowCompareDialog set so the compare dialog opens once
 * fresh data arrives. pageNum is shared by refresh, load-more and the reload after publishing.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.veldaza.shop_online.adapter.LeYouRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.bean.WeightRecordBean;
import com.veldaza.shop_online.utils.DialogUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.CircleImgMoveView;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeightRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes handed to post and echoed back to onPostResponse and onPostError to tell
     * replies apart; they must stay distinct from each other.
     */
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_INSERT_WEIGHT = 101;
    private static final int CODE_REQUEST_DATA_LIST = 102;
    private static final int CODE_LOAD_MORE = 103;
    private static final int CODE_REFRESH = 104;
    /**
     * Request code for startActivityForResult, matched in onActivityResult rather than in the
     * network callbacks.
     */
    private static final int CODE_START_PUBLISH = 0x1;
    /**
     * Latest parsed weight detail; null until a CODE_REQUEST_DATA reply parses, and startPublish
     * and showRulerDialog refuse to act while it or its result_info is null.
     */
    private WeightRecordBean mBean;

    @Bind(R.id.titleView)
    TitleView titleView;

    @Bind(R.id.rvRecord)
    RecyclerView rvRecord;
    private LeYouRvAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: cleared and refilled on the first load and on refresh,
     * appended to on load-more, with the adapter notified after each change.
     */
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;
    private LinearLayout llRanking;
    private TextView tvRecord;
    private ImageView ivPublish;
    private LinearLayout llHeadTypeText;
    private TextView tvRecordNumber;
    private TextView tvStartNumber;
    private TextView tvEndNumber;
    private TextView tvEndTitle;
    private TextView tvRecordPeopleCount;
    private TextView tvCompleteCount;
    private TextView tvRecordDay;
    private LinearLayout ll_Emptycontext;
    /**
     * Set when an insert reply arrives so the next detail reply opens the compare dialog; cleared
     * as soon as it is used so later detail reloads don't reopen it.
     */
    private boolean isShowCompareDialog;
    /**
     * These three are captured in the ruler dialog callback and read later by showCompareDialog,
     * after the insert and detail round trips.
     */
    private float mLastWeight;
    private float mRecordWeight;
    private int mRecordDay;
    private LinearLayout llPublish;

    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    /**
     * Last parsed card page; its hasNextPage decides whether onLoadMore fetches another page.
     */
    private AnswerFragmentBean bean;
    /**
     * Page index sent with requestDataList, starting at 1; refresh and publish reset it to 1, and
     * load-more increments it before posting.
     */
    private int pageNum = 1;
    @Bind(R.id.llTitlePublish)
    LinearLayout llTitlePublish;
    @Bind(R.id.ivTitlePublish)
    ImageView ivTitlePublish;
    /**
     * How far the header has scrolled off the top, recomputed on every scroll event.
     */
    private int scrollY;
    private float mWeight;
    private CircleImgMoveView ivMoveGroup;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weight_record);
        // Fills the @Bind fields; they stay null until this call.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onMessageEvent only receives events while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDatas = new ArrayList<>();
        titleView.setRightText("历史数据");
        // The title view's right text is clicked through its tvRightNumber child, which onClick
        // handles together with the header's llHeadTypeText.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LeYouRvAdapter(mActivity, mDatas);
        //普通方式添加有类型
        mAdapter.setType("7");
        // The header is inflated and its views looked up before being attached, because
        // setWeightData and the scroll listener use those views.
        View head = UIUtils.inflate(R.layout.head_weight_record_layout);
        findAndInitHeadViews(head);
        mAdapter.addHeaderView(head);
        rvRecord.setAdapter(mAdapter);
        ivTitlePublish.setOnClickListener(this);
        rvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While position 0 (the header) is still laid out, its negated top is the scroll
                // distance, e.g. a top of -250 gives 250. Once the header has been recycled,
                // scrollY is forced to one past llPublish's top so the title publish button stays
                // visible.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View headerView = layoutManager.findViewByPosition(0);
                if (headerView != null) {
                    scrollY = -headerView.getTop();
                } else {
                    scrollY = llPublish.getTop() + 1;
                }
                // The title bar's publish button shows only once the header's own publish row has
                // scrolled past; e.g. llPublish top 400 and scrollY 401 shows it, scrollY 400
                // hides it.
                llTitlePublish.setVisibility(scrollY > llPublish.getTop() ? View.VISIBLE : View.GONE);
            }
        });
        isShowCompareDialog = false;
        // The loading indicator is dismissed by the first reply or error of any request.
        showLoading();
        requestData();
        tr_refresh.setNestedScrollingEnabled(false);
        tr_refresh.setTargetView(rvRecord);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts at page 1 and also reloads the header detail; the CODE_REFRESH
                // list reply then replaces mDatas.
                pageNum = 1;
                requestData();
                requestDataList(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Fetches another page only when the last page's hasNextPage is exactly the string
                // "true"; otherwise it just ends the load-more animation.
                if (bean != null && bean.result_info != null && "true".equals(bean.result_info.hasNextPage)) {
                    pageNum++;
                    requestDataList(CODE_LOAD_MORE);
                } else {
                    tr_refresh.finishLoadmore();
                }
            }
        });
        // The first list load uses its own code, so its reply doesn't try to finish a refresh that
        // never started.
        requestDataList(CODE_REQUEST_DATA_LIST);
    }

    /**
     * 获取发布动态列表
     */
    private void requestDataList(int code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardType", "1");
        params.put("type", "1");
        // Page size is fixed at 10; the other params are fixed filters sent on every page.
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("healthType", "1");
        post("https://app.healthshop.example/card/getCardList", params, code);
    }

    private void requestData() {
        post("https://app.healthshop.example/weight/weightDetail", null, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostError(Call call, Exception e, int code) {
        super.onPostError(call, e, code);
        // Every failure dismisses the loading indicator; only the paged codes need extra cleanup.
        dismissLoading();
        switch (code) {
            case CODE_LOAD_MORE:
                // Undoes the increment from onLoadMore so a retry asks for the same page: page 3
                // fails, pageNum drops back to 2, and the next load-more raises it to 3 again.
                pageNum--;
                tr_refresh.finishLoadmore();
                break;
            case CODE_REFRESH:
                tr_refresh.finishRefreshing();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int code) {
        super.onPostResponse(response, code);
        dismissLoading();
        // A reply that fails the JSON check is handled like an error for the paged codes and
        // silently dropped for the rest, so a bad insert reply never reloads the detail.
        if (!JsonUtils.isJsonRight(response)) {
            if (code == CODE_LOAD_MORE) {
                pageNum--;
                tr_refresh.finishLoadmore();
            } else if (code == CODE_REFRESH) {
                tr_refresh.finishRefreshing();
            }
            return;
        }
        switch (code) {
            case CODE_REQUEST_DATA:
                try {
                    mBean = JsonParseUtil.parseObject(response, WeightRecordBean.class);
                    if (mBean != null && mBean.result_info != null) {
                        setWeightData();
                    }
                    // Runs after setWeightData, so the compare dialog sees the refreshed detail;
                    // showCompareDialog itself handles a null mBean.
                    if (isShowCompareDialog) {
                        isShowCompareDialog = false;
                        showCompareDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_INSERT_WEIGHT:
                // The insert reply body is not parsed; it only triggers a detail reload, whose
                // reply then opens the compare dialog.
                isShowCompareDialog = true;
                requestData();
                break;
            case CODE_REQUEST_DATA_LIST:
            case CODE_REFRESH:
                try {
                    if (code == CODE_REFRESH) {
                        tr_refresh.finishRefreshing();
                    }
                    bean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    // Load-more stays enabled only while the returned page says hasNextPage is
                    // "true".
                    tr_refresh.setEnableLoadmore(bean != null && bean.result_info != null && "true".equals(bean.result_info.hasNextPage));
                    // A missing or empty page leaves the current list untouched.
                    if (bean == null || bean.result_info == null || bean.result_info.list == null || bean.result_info.list.size() <= 0) {
                        showEmpty();
                    } else {
                        ll_Emptycontext.setVisibility(View.GONE);
                        // Replaces rather than appends, since both the first load and refresh
                        // fetch page 1.
                        mDatas.clear();
                        mDatas.addAll(bean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    tr_refresh.finishLoadmore();
                    bean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    tr_refresh.setEnableLoadmore(bean != null && bean.result_info != null && "true".equals(bean.result_info.hasNextPage));
                    // An empty load-more page adds nothing, but the footer was already finished
                    // above.
                    if (bean != null && bean.result_info != null && bean.result_info.list != null && bean.result_info.list.size() > 0) {
                        mDatas.addAll(bean.result_info.list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setWeightData() {
        // The sign of lessWeight picks the title and color: zero or above takes the first pair,
        // below zero the second. The number shown is the absolute value, e.g. -1.5 displays 1.5
        // with the second title. A parse failure here is caught by the try in onPostResponse.
        double number = Double.parseDouble(StringUtils.formatNumber(mBean.result_info.lessWeight));
        tvEndTitle.setText(number >= 0 ? "已减重(公斤)" : "已增重(公斤)");
        tvEndNumber.setTextColor(Color.parseColor(number >= 0 ? "#333333" : "#fd8970"));
        tvRecordNumber.setText(StringUtils.formatStr(mBean.result_info.weight, "0.0", "--"));
        tvStartNumber.setText(StringUtils.formatStr(mBean.result_info.initWeight, "0.0", "--"));
        tvEndNumber.setText(StringUtils.formatStr(String.valueOf(Math.abs(number)), "0.0", "--"));
        tvRecordPeopleCount.setText(StringUtils.formatStr(mBean.result_info.completedDay, "0.##", "0"));
        tvCompleteCount.setText(StringUtils.formatStr(mBean.result_info.completed, "0.##", "0") + "人已完成");
        tvRecordDay.setText(StringUtils.formatStr(mBean.result_info.completedUser, "0.##", "0"));

        ArrayList<String> list = new ArrayList<>();
        list.clear();
        // Collects ranking avatar URLs in list order; with no ranking the empty list is still
        // passed on and the animation still started.
        if (mBean.result_info.rankingList != null && mBean.result_info.rankingList.size() > 0) {
            for (WeightRecordBean.ResultInfoBean.RankingListBean rankingListBean : mBean.result_info.rankingList) {
                list.add(rankingListBean.userImg);
            }
        }
        ivMoveGroup.setImages(list);
        ivMoveGroup.startLoadingAnimation();

    }

    private void findAndInitHeadViews(View head) {
        ivMoveGroup = (CircleImgMoveView) head.findViewById(R.id.ivMoveGroup);
        llRanking = (LinearLayout) head.findViewById(R.id.llRanking);
        tvRecord = (TextView) head.findViewById(R.id.tvRecord);
        ivPublish = (ImageView) head.findViewById(R.id.ivPublish);
        tvRecordNumber = (TextView) head.findViewById(R.id.tvRecordNumber);
        tvStartNumber = (TextView) head.findViewById(R.id.tvStartNumber);
        tvEndNumber = (TextView) head.findViewById(R.id.tvEndNumber);
        tvRecordPeopleCount = (TextView) head.findViewById(R.id.tvRecordPeopleCount);
        tvCompleteCount = (TextView) head.findViewById(R.id.tvCompleteCount);
        tvRecordDay = (TextView) head.findViewById(R.id.tvRecordDay);
        ll_Emptycontext = (LinearLayout) head.findViewById(R.id.ll_Emptycontext);
        tvEndTitle = (TextView) head.findViewById(R.id.tvEndTitle);
        llPublish = (LinearLayout) head.findViewById(R.id.llPublish);
        llHeadTypeText = (LinearLayout) head.findViewById(R.id.llHeadTypeText);
        // All four header controls share this activity's onClick.
        llRanking.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPublish.setOnClickListener(this);
        llHeadTypeText.setOnClickListener(this);

    }

    private void showEmpty() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llRanking:
                Intent intent = new Intent(this, RankingActivity.class);
                intent.putExtra("type", RankingActivity.TYPE_WEIGHT);
                startActivity(intent);
                break;
            case R.id.tvRecord:
                showRulerDialog();
                break;
            case R.id.ivPublish:
            // The header's publish icon and the title bar's copy of it do the same thing.
            case R.id.ivTitlePublish:
                startPublish();
                break;
            case R.id.tvRightNumber:
            case R.id.llHeadTypeText:
                Intent intent1 = new Intent(this, WeightHistoryActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void startPublish() {
        // Publishing needs topicName and topicId from the weight detail, so it waits until that
        // has loaded.
        if (mBean != null && mBean.result_info != null) {
            Intent publish = new Intent(WeightRecordActivity.this, PublishTopicDynamicsActivity.class);
            publish.putExtra("healthType", 1);
            publish.putExtra("type", PublishTopicDynamicsActivity.TYPE_TOPIC);
            publish.putExtra("topic", mBean.result_info.topicName);
            publish.putExtra("topicId", mBean.result_info.topicId);
            startActivityForResult(publish, CODE_START_PUBLISH);
        } else {
            ToastUtils.show("获取数据失败，稍后重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child activity changes nothing here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_START_PUBLISH:
                //发布动态后刷新数据
                pageNum = 1;
                showLoading();
                requestDataList(CODE_REQUEST_DATA_LIST);
                break;
        }
    }

    /**
     * 弹出标尺dialog
     */
    private void showRulerDialog() {
        if (mBean == null || mBean.result_info == null) {
            ToastUtils.show("数据为空，请稍后再试!");
            return;
        }
        // The ruler starts at the current weight, or 0 when none is known.
        mWeight = Float.parseFloat(StringUtils.formatStr(mBean.result_info.weight, "0.0", "0"));
        String s = TimeUtils.getTodayDate("" + new Date().getTime());
        String text = s + "今天";
        new DialogUtils().createDialog(this, text, mWeight, recordWeight -> {
            // The previous weight is initWeight minus lessWeight, e.g. 70.0 − 2.5 = 67.5. It is
            // taken from the detail as it stood before the insert, for the compare dialog to show
            // against the new value.
            mLastWeight = Float.parseFloat(StringUtils.formatStr(mBean.result_info.initWeight, "0.0", "0.0"))
                    - Float.parseFloat(StringUtils.formatStr(mBean.result_info.lessWeight, "0.0", "0.0"));
            mRecordWeight = recordWeight;
            mRecordDay = Integer.parseInt(StringUtils.formatNumber(mBean.result_info.completedUser));
            submitRecord();
        });
    }

    /**
     * 提交记录
     */
    private void submitRecord() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // The float is sent as its default string form, e.g. 65.5f becomes "65.5".
        params.put("weight", mRecordWeight + "");
        params.put("source", "1");
        // Stamped with the current time in epoch milliseconds.
        params.put("datestamp", String.valueOf(new Date().getTime()));
        post("https://app.healthshop.example/weight/insertWeight", params, CODE_INSERT_WEIGHT);
    }

    /**
     * 对比对话框
     */
    private void showCompareDialog() {
        if (mBean == null || mBean.result_info == null) {
            ToastUtils.show("数据为空，请稍后再试");
            return;
        }
        // The compare dialog's action leads straight into startPublish.
        new DialogUtils().createDialog(WeightRecordActivity.this, mLastWeight, mRecordWeight,
                mRecordDay, this::startPublish);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only this exact event string reloads the detail; any other String event is ignored.
        // Delivery happens on the main thread, so views can be updated from here.
        if ("event_record_today_weight".equals(event)) {
            requestData();
        }
    }
}
