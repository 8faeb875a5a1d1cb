/*
 * Shows today's step count with distance and calories, a header with challenge counts and ranking
 * avatars, and a paged list of cards below it. initData starts and binds the step service, builds
 * the header as the adapter's header view, then sends two requests: the header detail and the
 * first list page. Every response lands in onPostResponse keyed by request code, which parses into
 * mBean or bean and updates the header or mDatas; onPostError and malformed responses stop the
 * spinners and step pageNum back after a failed load-more. Once the service connects, a runnable
 * polls it every 500 ms and redraws the step views when the count changes.
 */
package com.veldaza.shop_online.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.LeYouRvAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.bean.WalkRecordBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StepUploadUtils;
import com.veldaza.shop_online.utils.StepUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.WeakHandler;
import com.veldaza.shop_online.view.CircleImgMoveView;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;
import com.veldaza.shop_online.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * <p>
 * 描    述：步数记录，沿用体重记录的UI
 * <p>
 */
public class WalkRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These five fields are filled by ButterKnife.bind in initView through the companion binder,
     * so nothing may use them before that call.
     */
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.rvRecord)
    RecyclerView rvRecord;
    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.llTitlePublish)
    LinearLayout llTitlePublish;
    @Bind(R.id.ivTitlePublish)
    ImageView ivTitlePublish;

    /**
     * Wraps mDatas itself, so list changes only appear after notifyDataSetChanged.
     */
    private LeYouRvAdapter mAdapter;
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;
    /**
     * Last parsed list page; its hasNextPage decides whether load-more asks for another page.
     */
    private AnswerFragmentBean bean;
    /**
     * Header views below are assigned in findAndInitHeadViews and are null until initData inflates
     * the header.
     */
    private LinearLayout llPublish;
    private LinearLayout llHint;

    private ImageView ivCloseHint;
    private CircleImgMoveView ivMoveGroup;
    private LinearLayout llRanking;
    private TextView tvRecord;
    private ImageView ivPublish;
    private TextView tvNumberTitle;
    private TextView tvRecordNumber;

    private TextView tvStartTitle;
    private TextView tvStartNumber;
    private TextView tvEndTitle;
    private TextView tvEndNumber;
    /**
     * Header detail response; startPublish needs its topic name and id and shows a toast while it
     * is null.
     */
    private WalkRecordBean mBean;

    private TextView tvRecordPeopleCount;
    private TextView tvCompleteCount;
    private TextView tvRecordDay;
    private LinearLayout ll_Emptycontext;
    /**
     * How far the header's top has scrolled above the list, recomputed on every scroll event.
     */
    private int scrollY;
    private static final int CODE_START_PUBLISH = 11;
    /**
     * Polling period of the step runnable, in milliseconds.
     */
    private static final long TIME_INTERVAL_REFRESH = 500;

    private WeakHandler mHandler = new WeakHandler();
    private TodayStepCounterRunnable mRunnable = new TodayStepCounterRunnable();
    private ISportStepInterface iSportStepInterface;
    /**
     * Last step count read from the service; the runnable redraws only when a new reading differs
     * from it.
     */
    private int mStepSum;
    private ServiceConnection mConnection;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weight_record);
        // Must run here, before initData touches titleView, rvRecord and the other bound fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The connection callback arrives later on the main thread, after this method has found
        // the header views that updateStepCount writes to.
        initStepCounter();

        mDatas = new ArrayList<>();
        titleView.setTitle("步数记录");
        titleView.setRightText("历史数据");
        // The right-hand title text is clickable through its inner tvRightNumber view, which
        // onClick routes to the history screen.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);

        //初始化recyclerView
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LeYouRvAdapter(mActivity, mDatas);
        mAdapter.setType("10");

        View headView = UIUtils.inflate(R.layout.head_weight_record_layout);
        // Must precede the following lines, which set text and visibility on the header views this
        // assigns.
        findAndInitHeadViews(headView);
        llHint.setVisibility(View.VISIBLE);
        tvRecord.setVisibility(View.GONE);
        tvNumberTitle.setText("今日步数");
        tvStartTitle.setText("距离(公里)");
        tvEndTitle.setText("消耗(千卡)");
        // The header becomes adapter position 0, which the scroll listener below relies on.
        mAdapter.addHeaderView(headView);
        rvRecord.setAdapter(mAdapter);
        ivTitlePublish.setOnClickListener(this);
        //滚动时控制title发布栏的隐藏与显示
        rvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // The cast holds because a LinearLayoutManager is set on rvRecord above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                View topView = layoutManager.findViewByPosition(0);
                if (topView != null) {
                    // While the header is on screen its top is zero or negative, so a top of -120
                    // gives scrollY 120.
                    scrollY = -topView.getTop();
                } else {
                    //头布局已滑出屏幕时显示title
                    scrollY = llPublish.getTop() + 1;
                }
                // The title publish bar shows only after the header's own publish row has scrolled
                // past; with llPublish top at 300, scrollY 300 hides it and 301 shows it.
                llTitlePublish.setVisibility(scrollY <= llPublish.getTop() ? View.GONE : View.VISIBLE);
            }
        });

        showLoading();
        //首次进入 请求上面头部数据
        requestData();

        //下拉刷新的设置
        tr_refresh.setNestedScrollingEnabled(false);
        tr_refresh.setTargetView(rvRecord);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
        // Refresh resets to page 1 and reloads both header and list; only the list request carries
        // CODE_REFRESH, so only its reply or failure ends the refresh animation.
        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData();
                requestDataList(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Relies on the last page's hasNextPage; with no further page the indicator is
                // closed and pageNum is left unchanged.
                if (bean != null && bean.result_info != null &&
                        "true".equals(bean.result_info.hasNextPage)) {
                    pageNum++;
                    requestDataList(CODE_LOAD_MORE);
                } else {
                    tr_refresh.finishLoadmore();
                }
            }
        });
        //请求recyclerView下面的数据
        requestDataList(CODE_REQUEST_DATA_LIST);
    }

    /**
     * Page index sent with each list request, starting at 1; load-more raises it before sending
     * and the error paths lower it again so the same page is asked for next time.
     */
    private int pageNum = 1;
    /**
     * Request codes route each reply in onPostResponse and onPostError to the branch that parses
     * it.
     */
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_REQUEST_DATA_LIST = 102;
    private static final int CODE_REFRESH = 103;
    private static final int CODE_LOAD_MORE = 104;

    private void requestDataList(int requestCode) {
        // A fresh map is built on every call with the current pageNum and a fixed page size of 10.
        HashMap map = new HashMap<>();
        map.put("cardType", "1");
        map.put("type", "1");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        map.put("healthType", "4");
        post("https://api.example/card/getCardList", map, requestCode);
    }

    private void requestData() {
        // Sent without parameters; its reply fills mBean and the header statistics.
        post("https://api.example/spet/spetDetail", null, CODE_REQUEST_DATA);
    }


    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        // Only refresh and load-more need cleanup here; a failed header or first list request
        // leaves the shown contents as they were.
        switch (requestCode) {
            case CODE_REFRESH:
                tr_refresh.finishRefreshing();
                break;
            case CODE_LOAD_MORE:
                pageNum--;
                tr_refresh.finishLoadmore();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Runs for every request code, so the loading view closes whichever request finishes
        // first.
        dismissLoading();

        // A malformed response returns before any branch runs, after finishing its refresh or
        // load-more indicator.
        if (!JsonUtils.isJsonRight(response)) {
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
                    mBean = JsonParseUtil.parseObject(response, WalkRecordBean.class);
                    if (mBean != null && mBean.result_info != null) {

                        setWalkData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The first load, a refresh and the reload after publishing all request page 1, so
            // these replies replace the list instead of appending.
            case CODE_REQUEST_DATA_LIST:
            case CODE_REFRESH:
                try {
                    if (requestCode == CODE_REFRESH) {
                        tr_refresh.finishRefreshing();
                    }
                    bean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    // Load-more stays enabled only when the server reports another page; a null or
                    // partial parse turns it off.
                    tr_refresh.setEnableLoadmore(bean != null && bean.result_info != null && "true".equals(bean.result_info.hasNextPage));
                    if (bean != null && bean.result_info != null && bean.result_info.list != null && bean.result_info.list.size() > 0) {
                        ll_Emptycontext.setVisibility(View.GONE);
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
            // Appends to the existing list; the indicator is closed before parsing so it stops
            // even if parsing throws.
            case CODE_LOAD_MORE:
                try {
                    tr_refresh.finishLoadmore();
                    bean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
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

    private void setWalkData() {
        tvRecordPeopleCount.setText(StringUtils.formatStr(mBean.result_info.completedDay, "0.##", "0"));
        tvCompleteCount.setText(StringUtils.formatStr(mBean.result_info.completed, "0.##", "0") + "人已完成");
        tvRecordDay.setText(StringUtils.formatStr(mBean.result_info.completedUser, "0.##", "0"));

        // Collects one avatar URL per ranking entry in ranking order; with no ranking the view
        // gets an empty list before its animation starts.
        ArrayList<String> list = new ArrayList<>();
        list.clear();
        if (mBean.result_info.rankingList != null && mBean.result_info.rankingList.size() > 0) {
            for (WalkRecordBean.ResultInfoBean.RankingListBean rankingListBean : mBean.result_info.rankingList) {
                list.add(rankingListBean.userImg);
            }
        }
        ivMoveGroup.setImages(list);
        ivMoveGroup.startLoadingAnimation();
    }

    /**
     * Stores the header views in fields and wires three of them to onClick; initData calls it
     * once, before the header is added to the adapter.
     */
    private void findAndInitHeadViews(View headView) {
        ivMoveGroup = (CircleImgMoveView) headView.findViewById(R.id.ivMoveGroup);
        llRanking = (LinearLayout) headView.findViewById(R.id.llRanking);
        tvRecord = (TextView) headView.findViewById(R.id.tvRecord);
        ivPublish = (ImageView) headView.findViewById(R.id.ivPublish);
        tvNumberTitle = (TextView) headView.findViewById(R.id.tvNumberTitle);
        tvRecordNumber = (TextView) headView.findViewById(R.id.tvRecordNumber);

        tvStartTitle = (TextView) headView.findViewById(R.id.tvStartTitle);
        tvStartNumber = (TextView) headView.findViewById(R.id.tvStartNumber);
        tvEndTitle = (TextView) headView.findViewById(R.id.tvEndTitle);
        tvEndNumber = (TextView) headView.findViewById(R.id.tvEndNumber);

        tvRecordPeopleCount = (TextView) headView.findViewById(R.id.tvRecordPeopleCount);
        tvCompleteCount = (TextView) headView.findViewById(R.id.tvCompleteCount);
        tvRecordDay = (TextView) headView.findViewById(R.id.tvRecordDay);
        ll_Emptycontext = (LinearLayout) headView.findViewById(R.id.ll_Emptycontext);
        llPublish = (LinearLayout) headView.findViewById(R.id.llPublish);
        llHint = (LinearLayout) headView.findViewById(R.id.llHint);
        ivCloseHint = (ImageView) headView.findViewById(R.id.ivCloseHint);

        ivPublish.setOnClickListener(this);
        llRanking.setOnClickListener(this);
        ivCloseHint.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Header and title publish buttons share startPublish, so both need mBean to be loaded.
        switch (v.getId()) {
            case R.id.ivCloseHint:
                llHint.setVisibility(View.GONE);
                break;
            case R.id.ivPublish:
            case R.id.ivTitlePublish:
                startPublish();
                break;
            case R.id.llRanking:
                Intent intent = new Intent(this, RankingActivity.class);
                // The type extra selects the walking ranking in RankingActivity.
                intent.putExtra("type", RankingActivity.TYPE_WALK);
                startActivity(intent);
                break;
            case R.id.tvRightNumber:
                startActivity(new Intent(this, WalkHistoryActivity.class));
                break;
        }
    }

    private void startPublish() {
        // Publishing needs the topic from the header detail; until that reply has parsed, a toast
        // asks the user to retry.
        if (mBean != null && mBean.result_info != null) {
            Intent intent = new Intent(this, PublishTopicDynamicsActivity.class);
            intent.putExtra("healthType", 4);
            intent.putExtra("type", PublishTopicDynamicsActivity.TYPE_TOPIC);
            intent.putExtra("topic", mBean.result_info.topicName);
            intent.putExtra("topicId", mBean.result_info.topicId);
            // The result comes back to onActivityResult under CODE_START_PUBLISH.
            startActivityForResult(intent, CODE_START_PUBLISH);
        } else {
            ToastUtils.show("获取数据失败，稍后重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish reloads; the list restarts at page 1 and replaces its current
        // contents.
        if (resultCode != RESULT_OK) return;
        if (requestCode == CODE_START_PUBLISH) {
            pageNum = 1;
            showLoading();
            requestDataList(CODE_REQUEST_DATA_LIST);
        }
    }

    private void initStepCounter() {
        Log.e("WalkRecordActivity", "initStepCounter");
        // The manager is initialised before the service is started or bound.
        TodayStepManager.init(getApplication());
        Intent intent = new Intent(this, TodayStepService.class);
        try {
            // From Android O on, a service started from here must go through
            // startForegroundService, which expects the service to call startForeground; a failed
            // start is only logged and binding still goes ahead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

                try {
                    // Reads the count once, shows it and uploads it as text; any failure is logged
                    // and polling is still scheduled.
                    iSportStepInterface = ISportStepInterface.Stub.asInterface(iBinder);
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    updateStepCount();
                    StepUploadUtils.uploadStep(String.valueOf(mStepSum));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //轮询
                mHandler.postDelayed(mRunnable, TIME_INTERVAL_REFRESH);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running; onDestroy undoes this
        // binding.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Polls the step service on mHandler, skipping the read while the interface is still unset.
     */
    class TodayStepCounterRunnable implements Runnable {
        @Override
        public void run() {
            if (iSportStepInterface != null) {
                int currentStep = 0;
                try {
                    currentStep = iSportStepInterface.getCurrentTimeSportStep();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (mStepSum != currentStep) {
                    mStepSum = currentStep;
                    updateStepCount();
                }
            }
            // Reschedules itself every time it runs, so once started polling continues at 500 ms
            // intervals.
            mHandler.postDelayed(mRunnable, TIME_INTERVAL_REFRESH);
        }
    }


    /**
     * Distance and calories are both derived from the same step total through StepUtils, and their
     * results go straight into the header text views.
     */
    private void updateStepCount() {
        tvRecordNumber.setText(String.valueOf(mStepSum));
        tvStartNumber.setText(StepUtils.getDistanceByStep(mStepSum));
        tvEndNumber.setText(StepUtils.getCalorieByStep(mStepSum));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mConnection is set only in initStepCounter, so the check covers a destroy before
        // initData ran.
        if (mConnection != null) {
            unbindService(mConnection);
        }
    }
}
