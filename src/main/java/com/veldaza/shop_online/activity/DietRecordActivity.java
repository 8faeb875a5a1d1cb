/*
 * Shows a daily diet screen: a header with today's calorie summary and ranking avatars above a
 * paged list in a RecyclerView. Two requests run independently: requestData() fetches the day's
 * summary and requestData(int) fetches one list page, and both answers arrive in onPostResponse,
 * where the request code decides whether the header is filled, the list replaced or the list
 * extended. pageNum is shared by refresh, load-more and their error paths, which step it back when
 * a page fails. EventBus messages and a successful publish trigger reloads.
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
import com.veldaza.shop_online.bean.DietRecordBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.CircleImgMoveView;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;
import com.veldaza.shop_online.view.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DietRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes tag each post so the shared onPostResponse and onPostError callbacks know
     * which request answered; CODE_START_PUBLISH is only used with startActivityForResult.
     */
    private static final int CODE_REQUEST_DATA_LIST = 101;
    private static final int CODE_LOAD_MORE = 102;
    private static final int CODE_REFRESH = 103;
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_START_PUBLISH = 1;
    /**
     * Formats the current day as an eight-digit year-month-day string for the recordDate parameter
     * of the summary request.
     */
    private static final SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.rvRecord)
    RecyclerView rvRecord;
    @Bind(R.id.llTitlePublish)
    LinearLayout llTitlePublish;
    @Bind(R.id.ivTitlePublish)
    ImageView ivTitlePublish;
    /**
     * Backing list handed to the adapter; refreshes clear and refill it in place and load-more
     * appends, so the adapter keeps seeing the same instance.
     */
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;
    private CircleImgMoveView ivMoveGroup;
    private LinearLayout llRanking;
    private TextView tvRecord;
    private ImageView ivPublish;
    private TextView tvNumberTitle;
    private TextView tvRecordNumber;
    private TextView tvStartTitle;
    private TextView tvStartNumber;
    private TextView tvRecordPeopleCount;
    private TextView tvCompleteCount;
    private TextView tvRecordDay;
    private LinearLayout ll_Emptycontext;
    private TextView tvEndTitle;
    private TextView tvEndNumber;
    /**
     * Last parsed list page; its hasNextPage flag decides whether load-more fetches another page.
     */
    private AnswerFragmentBean bean;
    private LeYouRvAdapter mAdapter;
    /**
     * One-based page index for the list request; reset to 1 on refresh or after a successful
     * publish.
     */
    private int pageNum = 1;
    private LinearLayout llPublish;
    /**
     * Last parsed daily summary; startPublish needs its topic fields, so publishing is refused
     * until it has loaded.
     */
    private DietRecordBean mBean;
    /**
     * Distance the list has scrolled past the top of the header, recomputed on every scroll event.
     */
    private int scrollY;
    private LinearLayout llHeadTypeText;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weight_record);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives record events
        // only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 初始化数据集
        mDatas = new ArrayList<>();
        // 设置标题
        titleView.setTitle("饮食记录");
        titleView.setRightText("历史数据");
        // The title's right-hand text goes to the shared onClick, which opens the history screen.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);


        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // 创建适配器, 并且设置
        mAdapter = new LeYouRvAdapter(mActivity, mDatas);
        mAdapter.setType("8");
        // 添加HeadView
        View headView = UIUtils.inflate(R.layout.head_weight_record_layout);
        findAndInitHeadViews(headView);
        tvRecord.setText("记录饮食");
        // 设置底部的 title
        tvNumberTitle.setText("还可以吃(千卡)");
        tvStartTitle.setText("已摄入(千卡)");
        tvEndTitle.setText("已消耗(千卡)");
        // The scroll listener below treats position 0 as this header, so the header is added
        // before the adapter is attached.
        mAdapter.addHeaderView(headView);
        rvRecord.setAdapter(mAdapter);
        ivTitlePublish.setOnClickListener(this);
        rvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 监听 View 滑动的距离
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // findViewByPosition returns null once position 0 is no longer laid out.
                View firstItem = layoutManager.findViewByPosition(0);
                if (firstItem != null) {
                    scrollY = -firstItem.getTop();
                } else {
                    // With the header gone, scrollY is set one pixel past llPublish so the check
                    // below shows the title bar's publish button.
                    scrollY = llPublish.getTop() + 1;
                }

                // The title publish button appears only after the header's own publish row has
                // scrolled out; e.g. header top at -250 and llPublish top at 200 give scrollY 250
                // > 200, so it becomes visible.
                llTitlePublish.setVisibility(scrollY <= llPublish.getTop() ? View.GONE : View.VISIBLE);
            }
        });
        // The summary and the first list page are requested separately; each response calls
        // dismissLoading.
        showLoading();
        requestData();

        tr_refresh.setNestedScrollingEnabled(false);
        tr_refresh.setTargetView(rvRecord);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
        tr_refresh.setNestedScrollingEnabled(false);
        tr_refresh.setTargetView(rvRecord);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());

        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh restarts at page 1 and reloads both the summary and the list;
                // the CODE_REFRESH answer replaces the list and stops the header animation.
                pageNum = 1;
                requestData();
                requestData(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Another page is fetched only when the last page reported hasNextPage as the
                // exact string "true"; otherwise the footer is stopped at once.
                if (bean != null && bean.result_info != null && "true".equals(bean.result_info.hasNextPage)) {
                    // pageNum is advanced before the request and stepped back in onPostError or on
                    // a rejected response, e.g. 2 goes to 3 and returns to 2 if page 3 fails, so
                    // the next pull asks for page 3 again.
                    pageNum++;
                    requestData(CODE_LOAD_MORE);
                } else {
                    tr_refresh.finishLoadmore();
                }
            }
        });
        showLoading();
        requestData(CODE_REQUEST_DATA_LIST);

    }

    /**
     * Builds the list query for the current pageNum with ten items per page and posts it tagged
     * with requestCode.
     */
    private void requestData(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardType", "1"); //类型
        params.put("type", "1");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("healthType", "2");
        post("https://app.health.example/card/getCardList", params, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        switch (requestCode) {
            case CODE_LOAD_MORE:
                pageNum--;
                tr_refresh.finishLoadmore();
                break;
            case CODE_REFRESH:
                tr_refresh.finishRefreshing();
                break;
        }
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("recordDate", mFormat.format(new Date()));
        post("https://app.health.example/foodRecord/getStatusItem", params, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostResponse(String result, int requestCode) {
        super.onPostResponse(result, requestCode);
        dismissLoading();
        // A body rejected by JsonUtils.isJsonRight is handled like a failed request, so refresh
        // and load-more animations end and the page index is rolled back.
        if (!JsonUtils.isJsonRight(result)) {
            if (requestCode == CODE_REFRESH) {
                tr_refresh.finishRefreshing();
            } else if (requestCode == CODE_LOAD_MORE) {
                pageNum--;
                tr_refresh.finishLoadmore();
            }
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                try {
                    // Parse failures, including a non-numeric remainCalory inside setDietData, are
                    // caught below and leave the header unchanged.
                    mBean = JsonParseUtil.parseObject(result, DietRecordBean.class);

                    if (mBean != null && mBean.result_info != null) {
                        setDietData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_DATA_LIST:
            case CODE_REFRESH:
                try {
                    // Initial load and refresh share this branch; only a refresh has an animation
                    // to end.
                    if (requestCode == CODE_REFRESH) {
                        tr_refresh.finishRefreshing();
                    }
                    bean = JsonParseUtil.parseObject(result, AnswerFragmentBean.class);
                    // Disables the load-more footer when the server reports no next page, which
                    // also covers a null parse result.
                    tr_refresh.setEnableLoadmore(bean != null && bean.result_info != null && "true".equals(bean.result_info.hasNextPage));
                    if (bean != null && bean.result_info != null && bean.result_info.list != null && bean.result_info.list.size() > 0) {
                        ll_Emptycontext.setVisibility(View.GONE);
                        // A non-empty first page replaces the whole list; otherwise showEmpty is
                        // called and mDatas is not touched.
                        mDatas.clear();
                        mDatas.addAll(bean.result_info.list);

                        mAdapter.notifyDataSetChanged();
                    } else {
                        showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // Load-more appends the new page to the existing items; an empty page adds
                    // nothing but still updates the footer state.
                    tr_refresh.finishLoadmore();
                    bean = JsonParseUtil.parseObject(result, AnswerFragmentBean.class);

                    tr_refresh.setEnableLoadmore(bean != null && bean.result_info != null && "true".equals(bean.result_info.hasNextPage));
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

    private void showEmpty() {
    }

    private void setDietData() {
        // A negative remaining value means intake is over budget, so the title switches, the
        // number turns red and its absolute value is shown, e.g. a parsed -120.5 appears as 120.5
        // in red under the over-limit label.
        double calory = Double.parseDouble(StringUtils.formatNumber(mBean.result_info.remainCalory));
        tvNumberTitle.setText(calory >= 0 ? "还可以吃(千卡)" : "你已吃超(千卡)");
        tvRecordNumber.setTextColor(Color.parseColor(calory >= 0 ? "#333333" : "#fd8970"));
        tvRecordNumber.setText(StringUtils.formatStr(String.valueOf(Math.abs(calory)), "0.##", "--"));
        tvStartNumber.setText(StringUtils.formatStr(mBean.result_info.eatCalory, "0.##", "--"));
        tvEndNumber.setText(StringUtils.formatStr(mBean.result_info.sportsCalory, "0.##", "--"));
        tvRecordPeopleCount.setText(StringUtils.formatStr(mBean.result_info.recordNum, "0.##", "0"));
        tvCompleteCount.setText(StringUtils.formatStr(mBean.result_info.totalNum, "0.##", "0") + "人已完成");
        tvRecordDay.setText(StringUtils.formatStr(mBean.result_info.persistDate, "0.##", "0"));

        //获取头像数据
        ArrayList<String> url = new ArrayList<>();
        url.clear();
        if (mBean.result_info.rankingList != null && mBean.result_info.rankingList.size() > 0) {
            for (DietRecordBean.ResultInfoBean.RankingListBean bean : mBean.result_info.rankingList) {
                url.add(bean.userImg);
            }
        }
        ivMoveGroup.setImages(url);
        ivMoveGroup.startLoadingAnimation();
    }

    /**
     * Looks up the header's child views by id; this must run before setDietData or onPostResponse,
     * which write to these fields.
     */
    private void findAndInitHeadViews(View view) {
        ivMoveGroup = (CircleImgMoveView) view.findViewById(R.id.ivMoveGroup);
        llRanking = (LinearLayout) view.findViewById(R.id.llRanking);
        tvRecord = (TextView) view.findViewById(R.id.tvRecord);
        ivPublish = (ImageView) view.findViewById(R.id.ivPublish);
        tvNumberTitle = (TextView) view.findViewById(R.id.tvNumberTitle);
        tvRecordNumber = (TextView) view.findViewById(R.id.tvRecordNumber);
        tvStartTitle = (TextView) view.findViewById(R.id.tvStartTitle);
        tvStartNumber = (TextView) view.findViewById(R.id.tvStartNumber);
        tvRecordPeopleCount = (TextView) view.findViewById(R.id.tvRecordPeopleCount);
        tvCompleteCount = (TextView) view.findViewById(R.id.tvCompleteCount);
        tvRecordDay = (TextView) view.findViewById(R.id.tvRecordDay);
        ll_Emptycontext = (LinearLayout) view.findViewById(R.id.ll_Emptycontext);
        tvEndTitle = (TextView) view.findViewById(R.id.tvEndTitle);
        tvEndNumber = (TextView) view.findViewById(R.id.tvEndNumber);
        llPublish = (LinearLayout) view.findViewById(R.id.llPublish);
        llHeadTypeText = (LinearLayout) view.findViewById(R.id.llHeadTypeText);

        //添加监听
        llRanking.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        ivPublish.setOnClickListener(this);
        llHeadTypeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves the header views, the title's right text and the title publish
        // button, routing each id to ranking, history or publish.
        switch (view.getId()) {
            case R.id.llRanking: //进Ranking
                Intent intentRanking = new Intent(this, RankingActivity.class);
                intentRanking.putExtra("type", RankingActivity.TYPE_DIET);
                startActivity(intentRanking);
                break;
            case R.id.tvRecord:
            case R.id.llHeadTypeText:
            case R.id.tvRightNumber:
                // 查看历史数据
                Intent intentHistoryData = new Intent(this, DietHistoryActivity.class);
                startActivity(intentHistoryData);
                break;
            case R.id.ivPublish:
            case R.id.ivTitlePublish:
                startPublish();
                break;
        }
    }

    private void startPublish() {
        // Topic name and id come from the summary, so publishing is refused with a toast until
        // that request has succeeded.
        if (mBean != null && mBean.result_info != null) {
            Intent intent = new Intent(this, PublishTopicDynamicsActivity.class);
            intent.putExtra("healthType", 2);
            intent.putExtra("type", PublishTopicDynamicsActivity.TYPE_TOPIC);
            intent.putExtra("topic", mBean.result_info.topicName);
            intent.putExtra("topicId", mBean.result_info.topicId);
            // The outcome returns to onActivityResult under CODE_START_PUBLISH.
            startActivityForResult(intent, CODE_START_PUBLISH);
        } else {
            ToastUtils.show("获取数据失败，稍后重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled publish leaves the list untouched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CODE_START_PUBLISH:
                // After a successful post the list is reloaded from page 1 as an initial load,
                // replacing the items without the refresh animation.
                pageNum = 1;
                showLoading();
                requestData(CODE_REQUEST_DATA_LIST);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("event_record_today_food".equals(event)
                || "event_record_today_sport".equals(event)) {
            requestData();
        }
    }

}
