/*
 * Screen for body-girth measurements: a header above a pageable RecyclerView of cards. initData
 * wires the header and sends two requests through the base class post. A detail call's response
 * fills the six measurements, the RFM value and the ranking avatars. A card-list call's pages load
 * into mDatas. Every reply reaches onPostResponse or onPostError tagged with the CODE_ constant it
 * was sent with, and that tag picks the handling, including finishing the refresh or load-more
 * gesture and rolling back pageNum. Tapping a measurement opens a value dialog and posts the
 * value, after which the detail is requested again; a publish returning OK reloads the list from
 * page one.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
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
import com.veldaza.shop_online.bean.AroundRecordBean;
import com.veldaza.shop_online.utils.AroundUtils;
import com.veldaza.shop_online.utils.DialogUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.RFMUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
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

/**
 * 围度记录页面
 */

public class AroundRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request ids passed to post and handed back as id to onPostResponse and onPostError, where
     * the switch uses them to tell detail, insert and list replies apart; CODE_REFRESH and
     * CODE_LOAD_MORE mark list requests started by the refresh layout so its gesture can be
     * finished.
     */
    public static final int CODE_GRITH_DETAIL = 100;
    private static final int CODE_INSERT_GRITH = 101;
    private static final int CODE_REQUEST_DATA_LIST = 102;
    private static final int CODE_REFRESH = 103;
    private static final int CODE_LOAD_MORE = 104;

    /**
     * Request code for the publish screen; only a RESULT_OK coming back with this code reloads the
     * list.
     */
    private static final int CODE_START_PUBLISH = 11;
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
    private LeYouRvAdapter mAdapter;
    private TextView tvRecord;
    private CircleImgMoveView ivMoveGroup;
    private LinearLayout llRanking;
    private ImageView ivPublish;
    private TextView tvNumberTitle;
    private TextView tvRecordNumber;
    private TextView tvStartTitle;
    private TextView tvStartNumber;
    private TextView tvEndTitle;
    private TextView tvEndNumber;
    /**
     * Backing list shared with mAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<AnswerFragmentBean.ResultInfoBean.ListBean> mDatas;
    /**
     * One-based page of the card list sent as pageNum; reset to 1 on refresh and after publishing,
     * incremented before a load-more and decremented again if that load fails.
     */
    private int pageNum = 1;

    /**
     * Last parsed card-list page; onLoadMore reads its hasNextPage string to decide whether
     * another page exists.
     */
    private AnswerFragmentBean bean;
    private LinearLayout ll_Emptycontext;
    private int scrollY;
    private LinearLayout llHeadTypeText;
    private LinearLayout llHeadTypeAround;
    private TextView tvRecordPeopleCount;
    private TextView tvRecordDay;
    /**
     * Latest grith detail, null until the first detail reply parses; startPublish checks it before
     * reading its topic fields.
     */
    private AroundRecordBean mBean;
    private TextView tvBiWei;
    private TextView tvTunWei;
    private TextView tvXiaoTuiWei;
    private TextView tvXiongWei;
    private TextView tvYaoWei;
    private TextView tvDaTuiWei;
    private TextView tvCompleteCount;
    private LinearLayout llPublish;
    /**
     * Measurement kinds passed to the input dialog and to AroundUtils to pick the default value
     * and the request key.
     */
    public static final int TYPE_BI_WEI = 1;
    public static final int TYPE_TUN_WEI = 2;
    public static final int TYPE_XIAO_TUI = 3;
    public static final int TYPE_XIONG_WEI = 4;
    public static final int TYPE_YAO_WEI = 5;
    public static final int TYPE_DA_TUI = 6;
    /**
     * Value chosen in the dialog, held here for insertAround to send.
     */
    private float mAround;
    private View vRFMLine;
    private TextView tvRFMValue;
    private ImageView ivRFMHint;
    private ImageView ivGenderPicture;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weight_record);
        // Binding needs the content view set first so findRequiredView can locate the annotated
        // ids.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; delivers onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created before the adapter, which keeps this same list.
        mDatas = new ArrayList<>();
        titleView.setTitle("围度记录");
        titleView.setRightText("历史数据");
        // The title's right-hand text view is looked up by id so its tap reaches onClick as
        // tvRightNumber, which opens the history screen.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LeYouRvAdapter(mActivity, mDatas);
        mAdapter.setType("9");
        View view = UIUtils.inflate(R.layout.head_weight_record_layout);
        // Fills the header fields; must run before the visibility calls below and before any
        // response handler touches them.
        findAndInitHeadViews(view);

        tvRecord.setVisibility(View.GONE);
        llHeadTypeText.setVisibility(View.GONE);
        llHeadTypeAround.setVisibility(View.VISIBLE);
        // A gender of "2" selects the woman drawable; any other value selects the man drawable.
        ivGenderPicture.setImageResource("2".equals(UserUtils.getUser().result_info.gender) ? R.drawable.woman_small : R.drawable.man_small);

        // The header is added before setAdapter so it sits at position 0, which the scroll
        // listener measures.
        mAdapter.addHeaderView(view);
        rvRecord.setAdapter(mAdapter);
        ivTitlePublish.setOnClickListener(this);
        rvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                View firstView = layoutManager.findViewByPosition(0);
                if (firstView != null) {
                    // While the header is attached, its negated top is how far the list has
                    // scrolled, e.g. a top of -240 gives scrollY 240.
                    scrollY = -firstView.getTop();
                } else {
                    // Once the header has left the screen it is no longer found at position 0, so
                    // scrollY is forced one past llPublish's top to keep the title button shown.
                    scrollY = llPublish.getTop() + 1;
                }
                // Show the title publish button once the header's publish row has scrolled away
                llTitlePublish.setVisibility(scrollY > llPublish.getTop() ? View.VISIBLE : View.GONE);
            }
        });
        // Each of the two initial replies, valid or not, dismisses this loading view, so whichever
        // arrives first ends it.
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
                // A refresh reloads both the header detail and page one of the list; only the list
                // request carries CODE_REFRESH, so the spinner stops when the list answers.
                pageNum = 1;
                requestData();
                requestDataList(CODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Without a parsed page whose hasNextPage is the string "true", the gesture is
                // ended and no request is sent.
                if (bean == null || bean.result_info == null || !("true".equals(bean.result_info.hasNextPage))) {
                    tr_refresh.finishLoadmore();
                } else {
                    // pageNum is advanced before sending; a failed load undoes this in onPostError
                    // or onPostResponse.
                    pageNum++;
                    requestDataList(CODE_LOAD_MORE);
                }
            }
        });
        // The initial list request uses CODE_REQUEST_DATA_LIST, so its reply does not try to
        // finish a refresh gesture.
        requestDataList(CODE_REQUEST_DATA_LIST);
    }

    /**
     * Posts one card-list page of pageSize 10 for pageNum; requestCode only tags the reply so
     * onPostResponse can choose between replacing and appending.
     */
    private void requestDataList(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cardType", "1");
        params.put("type", "1");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("healthType", "3");
        post("https://api.shop.example/card/getCardList", params, requestCode);
    }

    /**
     * Asks for the grith detail with no parameters; its reply fills the header through
     * setAroundData.
     */
    private void requestData() {
        post("https://api.shop.example/grith/grithDetail", null, CODE_GRITH_DETAIL);
    }

    @Override
    protected void onPostError(Call call, Exception e, int id) {
        super.onPostError(call, e, id);
        dismissLoading();
        switch (id) {
            case CODE_REFRESH:
                tr_refresh.finishRefreshing();
                break;
            case CODE_LOAD_MORE:
                pageNum--;
                tr_refresh.finishLoadmore();
        }
    }

    @Override
    protected void onPostResponse(String response, int id) {
        super.onPostResponse(response, id);
        // A reply that fails JsonUtils.isJsonRight is handled like a network failure, mirroring
        // onPostError.
        if (!JsonUtils.isJsonRight(response)) {
            dismissLoading();
            if (id == CODE_REFRESH) {
                tr_refresh.finishRefreshing();
            } else if (id == CODE_LOAD_MORE) {
                pageNum--;
                tr_refresh.finishLoadmore();
            }
            return;
        }
        switch (id) {
            // The stored value is not read from this reply; the detail is requested again to
            // refresh the header, and that reply dismisses the loading view started in
            // insertAround.
            case CODE_INSERT_GRITH:
                requestData();
                break;
            case CODE_GRITH_DETAIL:
                try {
                    dismissLoading();
                    mBean = JsonParseUtil.parseObject(response, AroundRecordBean.class);
                    // Without a result, the measurement texts keep their previous values and only
                    // the RFM value is hidden.
                    if (mBean == null || mBean.result_info == null) {
                        hideRFMValue();
                        return;
                    }
                    setAroundData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_DATA_LIST:
            case CODE_REFRESH:
                try {
                    dismissLoading();
                    if (id == CODE_REFRESH) {
                        tr_refresh.finishRefreshing();
                    }
                    bean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    // Load-more is enabled only when the page reports hasNextPage as "true"; e.g.
                    // a last page answering "false" disables it.
                    tr_refresh.setEnableLoadmore(bean != null && bean.result_info != null && "true".equals(bean.result_info.hasNextPage));
                    if (bean == null || bean.result_info == null || bean.result_info.list == null || bean.result_info.list.size() <= 0) {
                        showEmpty();
                        return;
                    }
                    ll_Emptycontext.setVisibility(View.GONE);
                    // Page-one replies replace the rows, so after a refresh only the first page is
                    // shown.
                    mDatas.clear();
                    mDatas.addAll(bean.result_info.list);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_LOAD_MORE:
                try {
                    // The gesture is finished first so it ends even if parsing throws below.
                    tr_refresh.finishLoadmore();
                    bean = JsonParseUtil.parseObject(response, AnswerFragmentBean.class);
                    tr_refresh.setEnableLoadmore(bean != null && bean.result_info != null && "true".equals(bean.result_info.hasNextPage));
                    if (bean == null || bean.result_info == null || bean.result_info.list == null || bean.result_info.list.size() <= 0) {
                        return;
                    }
                    // Later pages are appended, e.g. page 2's rows follow page 1's.
                    mDatas.addAll(bean.result_info.list);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void setAroundData() {
        // Each measurement shows its value in centimetres or, when missing or not positive, its
        // add prompt.
        tvBiWei.setText(getRecordStr(mBean.result_info.upperArm, "添加臂围"));
        tvTunWei.setText(getRecordStr(mBean.result_info.hip, "添加臀围"));
        tvXiaoTuiWei.setText(getRecordStr(mBean.result_info.shank, "添加小腿围"));
        tvXiongWei.setText(getRecordStr(mBean.result_info.bust, "添加胸围"));
        tvYaoWei.setText(getRecordStr(mBean.result_info.waistline, "添加腰围"));
        tvDaTuiWei.setText(getRecordStr(mBean.result_info.thigh, "添加大腿围"));
        // The RFM value is shown only for a positive waistline; zero or a negative value shows the
        // separator line instead.
        double waistline = Double.parseDouble(StringUtils.formatNumber(mBean.result_info.waistline));
        if (waistline > 0) {
            showRFMValue();
            tvRFMValue.setText(RFMUtils.getRFMValue(waistline));
        } else {
            hideRFMValue();
        }
        // Counts are formatted with pattern 0.## and fall back to "0".
        tvRecordPeopleCount.setText(StringUtils.formatStr(mBean.result_info.completedDay, "0.##", "0"));
        tvCompleteCount.setText(StringUtils.formatStr(mBean.result_info.completed, "0.##", "0") + "人已完成");
        tvRecordDay.setText(StringUtils.formatStr(mBean.result_info.completedUser, "0.##", "0"));
        // Ranking avatar URLs are collected in order; with no ranking list an empty list is still
        // passed before the animation starts.
        ArrayList<String> list = new ArrayList<>();
        list.clear();
        if (mBean.result_info.rankingList != null && mBean.result_info.rankingList.size() > 0) {
            for (AroundRecordBean.ResultInfoBean.RankingListBean item : mBean.result_info.rankingList) {
                list.add(item.userImg);
            }
        }
        ivMoveGroup.setImages(list);
        ivMoveGroup.startLoadingAnimation();
    }

    /**
     * Returns s for an empty value or one that parses to 0 or less, e.g. "0" or "-3"; otherwise
     * returns the value formatted with 0.## followed by the centimetre suffix. A non-numeric value
     * makes Double.parseDouble throw NumberFormatException to the caller.
     */
    private String getRecordStr(String value, String s) {
        if (StringUtils.isEmpty(value) || Double.parseDouble(value) <= 0) {
            return s;
        }
        return StringUtils.formatStr(value, "0.##", s) + "厘米";
    }

    /**
     * showRFMValue and hideRFMValue each make one of the RFM value text and the separator line
     * visible and hide the other.
     */
    private void showRFMValue() {
        tvRFMValue.setVisibility(View.VISIBLE);
        vRFMLine.setVisibility(View.GONE);
    }

    private void hideRFMValue() {
        tvRFMValue.setVisibility(View.GONE);
        vRFMLine.setVisibility(View.VISIBLE);
    }

    /**
     * Looks views up in the inflated header rather than the activity, because the header is not
     * yet attached; every tappable header view routes to this activity's onClick.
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
        tvEndTitle = (TextView) view.findViewById(R.id.tvEndTitle);
        tvEndNumber = (TextView) view.findViewById(R.id.tvEndNumber);
        llHeadTypeText = (LinearLayout) view.findViewById(R.id.llHeadTypeText);
        llHeadTypeAround = (LinearLayout) view.findViewById(R.id.llHeadTypeAround);
        tvRecordPeopleCount = (TextView) view.findViewById(R.id.tvRecordPeopleCount);
        tvCompleteCount = (TextView) view.findViewById(R.id.tvCompleteCount);
        tvRecordDay = (TextView) view.findViewById(R.id.tvRecordDay);
        tvBiWei = (TextView) view.findViewById(R.id.tvBiWei);
        tvTunWei = (TextView) view.findViewById(R.id.tvTunWei);
        tvXiaoTuiWei = (TextView) view.findViewById(R.id.tvXiaoTuiWei);
        tvXiongWei = (TextView) view.findViewById(R.id.tvXiongWei);
        tvYaoWei = (TextView) view.findViewById(R.id.tvYaoWei);
        tvDaTuiWei = (TextView) view.findViewById(R.id.tvDaTuiWei);
        ll_Emptycontext = (LinearLayout) view.findViewById(R.id.ll_Emptycontext);
        ivGenderPicture = (ImageView) view.findViewById(R.id.ivGenderPicture);
        llPublish = (LinearLayout) view.findViewById(R.id.llPublish);
        vRFMLine = view.findViewById(R.id.vRFMLine);
        tvRFMValue = (TextView) view.findViewById(R.id.tvRFMValue);
        ivRFMHint = (ImageView) view.findViewById(R.id.ivRFMHint);
        llRanking.setOnClickListener(this);
        ivPublish.setOnClickListener(this);
        tvBiWei.setOnClickListener(this);
        tvTunWei.setOnClickListener(this);
        tvXiaoTuiWei.setOnClickListener(this);
        tvXiongWei.setOnClickListener(this);
        tvYaoWei.setOnClickListener(this);
        tvDaTuiWei.setOnClickListener(this);
        llHeadTypeAround.setOnClickListener(this);
        ivRFMHint.setOnClickListener(this);
    }

    private void showEmpty() {
    }

    @Override
    public void onClick(View v) {
        // The title's right text and the measurement block both open the history; both publish
        // buttons share startPublish.
        switch (v.getId()) {
            case R.id.tvRightNumber:
            case R.id.llHeadTypeAround:
                Intent intent = new Intent(this, AroundHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.llRanking:
                Intent rankingIntent = new Intent(this, RankingActivity.class);
                rankingIntent.putExtra("type", RankingActivity.TYPE_AROUND);
                startActivity(rankingIntent);
                break;
            case R.id.ivPublish:
            case R.id.ivTitlePublish:
                startPublish();
                break;
            // Each measurement text opens the dialog for its own TYPE_ constant.
            case R.id.tvBiWei:
                showInsertAroundDialog(TYPE_BI_WEI);
                break;

            case R.id.tvTunWei:
                showInsertAroundDialog(TYPE_TUN_WEI);
                break;

            case R.id.tvXiaoTuiWei:
                showInsertAroundDialog(TYPE_XIAO_TUI);
                break;

            case R.id.tvXiongWei:
                showInsertAroundDialog(TYPE_XIONG_WEI);
                break;

            case R.id.tvYaoWei:
                showInsertAroundDialog(TYPE_YAO_WEI);
                break;

            case R.id.tvDaTuiWei:
                showInsertAroundDialog(TYPE_DA_TUI);
                break;
            case R.id.ivRFMHint:
                RFMUtils.showRFMDialog(this);
                break;
        }
    }

    private void showInsertAroundDialog(final int type) {
        // The dialog's starting value comes from AroundUtils for this type and the current detail.
        float defaultAround = AroundUtils.getDefaultAround(mBean, type);
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.createDialog(this, type, defaultAround, new DialogUtils.OnSelectedListener() {
            @Override
            public void onSelected(float around) {
                // Stored in the field before the request because insertAround reads mAround rather
                // than taking the value as an argument.
                mAround = around;
                insertAround(type);
            }
        });
    }

    private void insertAround(int type) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // datestamp is the current time in epoch milliseconds; the value goes under the key
        // AroundUtils maps this type to, e.g. 62.5f is sent as "62.5".
        params.put("datestamp", String.valueOf(new Date().getTime()));
        params.put(AroundUtils.getAroundParamsKey(type), String.valueOf(mAround));
        post("https://api.shop.example/grith/insertGrith", params, CODE_INSERT_GRITH);
    }

    private void startPublish() {
        // The topic name and id come from the detail, so publishing is refused with a toast until
        // it has loaded.
        if (mBean == null || mBean.result_info == null) {
            ToastUtils.show("获取数据失败，稍后重试");
            return;
        }
        Intent intent = new Intent(this, PublishTopicDynamicsActivity.class);
        // healthType 3 matches the value the card-list request filters on.
        intent.putExtra("healthType", 3);
        intent.putExtra("type", PublishTopicDynamicsActivity.TYPE_TOPIC);
        intent.putExtra("topic", mBean.result_info.topicName);
        intent.putExtra("topicId", mBean.result_info.topicId);
        startActivityForResult(intent, CODE_START_PUBLISH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed publishes leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_START_PUBLISH) {
            // A successful publish reloads page one with CODE_REQUEST_DATA_LIST because no refresh
            // gesture is running.
            pageNum = 1;
            showLoading();
            requestDataList(CODE_REQUEST_DATA_LIST);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Delivered on the main thread; only this event string requests the detail again, and any
        // other String event is ignored.
        if ("event_record_today_around".equals(event)) {
            requestData();
        }
    }

    @Override
    public boolean isNeedDismiss() {
        return false;
    }
}
