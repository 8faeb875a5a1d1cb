/*
 * Shows one discussion topic: a collapsible header with its cover, title, description and read and
 * discussion counts, above four tabbed post lists. initView sets the layout, binds the views and
 * makes room for the status bar. initData finds the topic id, builds the tabs and pages, and sends
 * a detail request. The reply reaches onPostResponse, which fills the header and switches between
 * the post lists and an empty state. The parsed reply is kept so the publish and empty buttons can
 * open PublishTopicDynamicsActivity for this topic. onOffsetChanged fades in the title bar as the
 * app bar collapses.
 */
package com.veldaza.shop_online.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.SingleTopicHeadBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.fragment.SingleTopicFragment;
import com.veldaza.shop_online.utils.ColorUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TintUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.IndicatorTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SingleTopicDetailActivity extends BaseActivity implements View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener {
    /**
     * Passed to post in requestData and checked in onPostResponse, so only the topic detail reply
     * is parsed as a SingleTopicHeadBean.
     */
    private static final int CODE_REQUEST_DATA = 100;
    @Bind(R.id.vState)
    View vState;
    @Bind(R.id.tvPagerTitle)
    TextView tvPagerTitle;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.vTitleLine)
    View vTitleLine;
    @Bind(R.id.llPagerTitle)
    LinearLayout llPagerTitle;
    @Bind(R.id.ivHeaderBg)
    ImageView ivHeaderBg;
    @Bind(R.id.ivTopicImg)
    RoundedImageView ivTopicImg;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;

    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpSingleTopic)
    ViewPager vpSingleTopic;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.appBar)
    AppBarLayout appBar;
    @Bind(R.id.tvPublish)
    TextView tvPublish;

    /**
     * Tab labels for positions 0 to 3, matching the SingleTopicFragment types 1 to 4 created in
     * initData.
     */
    private String[] mTitles = new String[]{"热门", "最新", "图片", "视频"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_single_topic_detail);
        ButterKnife.bind(this);
        // From KitKat on, the status bar is transparent, so vState is sized to the status bar
        // height to push the title bar below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            ViewGroup.LayoutParams layoutParams = vState.getLayoutParams();
            layoutParams.height = UIUtils.getStatusBarHeight();
            int paddingH = layoutParams.height + UIUtils.dip2px(44);
            // The header keeps at least the status bar height plus 44dp, so when collapsed it
            // still leaves room for the back icon and title bar.
            rlHead.setMinimumHeight(paddingH);
        }
    }

    private ArrayList<BaseFragment> fragments;
    private String mTopicId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The intent extra takes priority; the URI query parameter is read only when the extra is
        // empty and the activity was opened with a data URI.
        mTopicId = getIntent().getStringExtra("topicId");
        Uri data = getIntent().getData();
        //topicId也可能在Uri参数里
        if (StringUtils.isEmpty(mTopicId) && data != null) {
            mTopicId = data.getQueryParameter("topicId");
        }
        ivBack.setOnClickListener(this);
        // Scrolling the app bar calls onOffsetChanged, which drives the title bar's fade.
        appBar.addOnOffsetChangedListener(this);
        tvPublish.setOnClickListener(this);
        tvEmptyButton.setOnClickListener(this);
        initIndicator();
        // Four pages with a limit of 3 keeps every tab's fragment alive while the user swipes.
        vpSingleTopic.setOffscreenPageLimit(3);
        fragments = new ArrayList<>();
        fragments.clear();
        // Types 1 to 4 are given in tab order, and each page receives the same topic id.
        fragments.add(SingleTopicFragment.newInstance(1,mTopicId));
        fragments.add(SingleTopicFragment.newInstance(2,mTopicId));
        fragments.add(SingleTopicFragment.newInstance(3,mTopicId));
        fragments.add(SingleTopicFragment.newInstance(4,mTopicId));
        vpSingleTopic.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // If no topic id was found, concatenating null gives the string "null" as the parameter
        // value.
        params.put("topicId", mTopicId + "");
        post("https://app.example/conversationTopic/getTopicDetail", params, CODE_REQUEST_DATA);
    }

    private SingleTopicHeadBean singleTopicHeadBean;
    @Override
    protected void onPostResponse(String result, int requestCode) {
        super.onPostResponse(result, requestCode);
        // The loading indicator is dismissed for every response, before the content is checked.
        dismissLoading();
        // Only a reply that JsonUtils accepts is parsed, and any exception while parsing or
        // filling the header is caught and printed, leaving the header as it was.
        if (JsonUtils.isJsonRight(result)) {
            try {
                if (requestCode == CODE_REQUEST_DATA) {
                    // Kept in a field because onClick later reads the topic name and id from it.
                    singleTopicHeadBean =
                            JsonParseUtil.parseObject(result, SingleTopicHeadBean.class);
                    if (singleTopicHeadBean != null && singleTopicHeadBean.result_info != null) {
                        setHeadData(singleTopicHeadBean.result_info);
                        // A topic with status "0" still has its header filled, and a toast then
                        // says it has been taken down.
                        if ("0".equals(singleTopicHeadBean.result_info.status)){
                            ToastUtils.show("此话题已下架");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setHeadData(SingleTopicHeadBean.ResultInfoBean resultInfoBean) {
        tvPagerTitle.setText(resultInfoBean.topic);
        ImageLoader.display(ivTopicImg, resultInfoBean.coverUrl, R.drawable.wait100);
        ImageLoader.display(ivHeaderBg, resultInfoBean.coverUrl, R.color.color333333);
        tvTitle.setText(resultInfoBean.topic);
        tvContent.setText(resultInfoBean.describe);
        // Read and discussion counts go through StringUtils.getCountStr and are joined with a
        // full-width space.
        tvCount.setText(String.format(Locale.CHINA, "阅读%s　讨论%s",
                StringUtils.getCountStr(resultInfoBean.readNum),
                StringUtils.getCountStr(resultInfoBean.cardNum)));
        // Long.parseLong throws if the formatted count is not a plain integer; onPostResponse
        // catches that, so the visibility and statistics steps below are skipped.
        long cardNum = Long.parseLong(StringUtils.formatNumber(resultInfoBean.cardNum));
        // Publishing needs at least one existing post and status "1"; INVISIBLE keeps the button's
        // space in the layout.
        tvPublish.setVisibility(cardNum > 0 && "1".equals(resultInfoBean.status)?View.VISIBLE:View.INVISIBLE);
        // The empty-state button works only when the topic is not deleted ("0") and is live ("1").
        tvEmptyButton.setEnabled("0".equals(resultInfoBean.deleted) && "1".equals(resultInfoBean.status));
        //判断是否有数据
        llEmpty.setVisibility(cardNum > 0 ? View.GONE : View.VISIBLE);
        vpSingleTopic.setVisibility(cardNum > 0 ? View.VISIBLE : View.GONE);
        indicator.setVisibility(cardNum > 0 ? View.VISIBLE : View.GONE);
        //统计
        HashMap<String, String> params = new HashMap<>();
        params.put("topicNumber",resultInfoBean.topic+"");
        // Records a statistics event keyed "topicNumber" whose parameter is the topic name.
        StatisticsUtils.addEvent(UIUtils.getContext(),"topicNumber",params);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the four titles evenly across the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is grey when not selected and dark when selected; the captured index
                // lets a tap jump straight to that page.
                IndicatorTextView textView = new IndicatorTextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                textView.setNormalColor(getResources().getColor(R.color.color999999));
                textView.setSelectedColor(getResources().getColor(R.color.color333333));
                textView.setText(mTitles[index]);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpSingleTopic.setCurrentItem(index);
                    }
                });
                return textView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(2));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // With a 2dp line, a 100px radius fully rounds both ends of the underline.
                indicator.setRoundRadius(100f);
                indicator.setColors(getResources().getColor(R.color.color333333));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links the strip to the pager so swiping moves the underline and updates title colors.
        ViewPagerHelper.bind(indicator, vpSingleTopic);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ivBack:
                finish();
                break;
            // Both buttons share one path, which needs the topic detail to have loaded; before
            // that, or after a failed reply, a toast asks the user to retry.
            case R.id.tvPublish:
            case R.id.tvEmptyButton:
                if (singleTopicHeadBean == null || singleTopicHeadBean.result_info == null) {
                    ToastUtils.show("获取话题为空,稍后重试");
                    return;
                }
                SingleTopicHeadBean.ResultInfoBean resultInfoBean = singleTopicHeadBean.result_info;
                Intent intent = new Intent(this, PublishTopicDynamicsActivity.class);
                // The topic name and id come from the server reply rather than mTopicId, so the
                // publish screen receives the values the server returned.
                intent.putExtra("healthType", 0);
                intent.putExtra("type", PublishTopicDynamicsActivity.TYPE_TOPIC);
                intent.putExtra("topic", resultInfoBean.topic);
                intent.putExtra("topicId", resultInfoBean.topicId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    private static final int CODE_START_PUBLISH_TOPIC = 11;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int absI = Math.abs(i);
        // A scroll range of 0 is replaced by 1 to avoid dividing by zero, and the offset is
        // clamped so percent stays between 0 and 1.
        if (totalScrollRange <= 0) {
            totalScrollRange = 1;
        }
        if (absI > totalScrollRange) {
            absI = totalScrollRange;
        }
        // For example, a range of 400 and an offset of -100 give a percent of 0.25, so the title
        // is a quarter visible.
        float percent = absI * 1.0f / totalScrollRange;
        tvPagerTitle.setAlpha(percent);
        //同步设置返回返回和title的背景颜色
        TintUtils.setImgTint(ivBack,
                ColorUtils.getCurrentColor(percent, Color.WHITE, Color.BLACK));
        // The title bar background runs from 0x00, which is fully transparent, to colorPrimaryDark
        // when fully collapsed.
        int currentColor = ColorUtils.getCurrentColor(percent,
                0x00,
                getResources().getColor(R.color.colorPrimaryDark)
        );
        llPagerTitle.setBackgroundColor(currentColor);
        //隐藏底部线条
        vTitleLine.setVisibility(percent >= 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
