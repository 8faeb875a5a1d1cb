/*
 * Builds a social feed screen that is set up lazily: on first load it wires the publish and
 * message buttons, puts one LeYouRecommendFragment into the ViewPager and posts a topic-list
 * request. The response either fills a header with up to six topic tiles plus a trailing "more"
 * tile, or hides the header. The publish button opens a full-screen animated dialog whose entries
 * start picture, video or album-template selection; picture and video results are passed on to the
 * publishing screen, and a published item comes back and is prepended to the recommend page.
 * Sticky LeYouMessageEvent posts drive the unread-message entry, keeping only the newest event by
 * createTime.
 */
package com.veldaza.shop_online.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mmin18.widget.RealtimeBlurView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.CameraActivity;
import com.veldaza.shop_online.activity.LeYouMessageActivity;
import com.veldaza.shop_online.activity.PublishTopicDynamicsActivity;
import com.veldaza.shop_online.activity.SelectAlbumTemplateActivity;
import com.veldaza.shop_online.activity.SingleTopicDetailActivity;
import com.veldaza.shop_online.activity.TopicListActivity;
import com.veldaza.shop_online.adapter.SimpleFragmentPagerAdapter;
import com.veldaza.shop_online.bean.AnswerFragmentBean;
import com.veldaza.shop_online.bean.event.LeYouMessageEvent;
import com.veldaza.shop_online.bean.leyou.TopicListBean;
import com.veldaza.shop_online.fragment.leyou.LeYouRecommendFragment;
import com.veldaza.shop_online.utils.CalendarUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.WeakHandler;
import com.veldaza.shop_online.view.IndicatorTextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 乐友圈,这个页面首先要请求一次话题列表,
 * 如果为空就不显示,如果有话题,显示并填入数据,
 * 在最后一个的跳转里添加一个话题列表页面.
 */
public class LeYouQuanFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Codes 20, 11 and 10 go to startActivityForResult and are matched in onActivityResult, while
     * 100 goes to post and is matched in onPostResponse. Code 20 is used both for the
     * album-template screen and for the publishing screen, so both replies land in the same
     * branch.
     */
    private static final int CODE_START_PUBLISH_TOPIC = 20;
    private static final int CODE_SELECT_IMG = 11;
    private static final int CODE_SELECT_VIDEO = 10;
    private static final int CODE_GET_TOPIC_LIST = 100;

    /**
     * The indicator adapter's getCount returns this array's length, and each title index picks its
     * label from it.
     */
    private String[] mTitles = new String[]{"推荐", "最新"};
    /**
     * Used only to delay the dialog dismissal until the closing animation has run.
     */
    private WeakHandler mHandler = new WeakHandler();
    private ArrayList<BaseFragment> fragments;
    private Dialog mPublishDialog;
    /**
     * These dialog views are replaced each time showPublishDialog inflates a new layout, and
     * closePublishDialog animates whichever set was stored last.
     */
    private RelativeLayout rl_yingji, rl_tupian, rl_shipin, rl_top;
    private RealtimeBlurView rb_blur;
    private ImageView iv_closed;

    /**
     * These fields are filled when ButterKnife.bind runs in initView, so they are null before
     * that.
     */
    @Bind(R.id.ivPublish)
    ImageView ivPublish;
    @Bind(R.id.vTopicsHeaderView)
    View vTopicsHeaderView;
    @Bind(R.id.llHeaderGroup)
    LinearLayout llHeaderGroup;
    @Bind(R.id.indicator)
    MagicIndicator indicator;
    @Bind(R.id.vpLeYouQuan)
    ViewPager vpLeYouQuan;
    @Bind(R.id.rlMessage)
    RelativeLayout rlMessage;
    @Bind(R.id.ivUserImg)
    ImageView ivUserImg;
    @Bind(R.id.tvMessageCount)
    TextView tvMessageCount;
    @Bind(R.id.appBar)
    AppBarLayout appBar;

    /**
     * Single-digit months print without a leading zero, while days always print with two digits.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/M/yyyy", Locale.CHINA);
    /**
     * Holds the last accepted message event; its createTime is the bar a newer event must pass.
     * Null means nothing has been accepted yet, or the count was cleared.
     */
    private LeYouMessageEvent mLeYouMessageEvent;

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Views are bound before registration because registering delivers any stored sticky
        // LeYouMessageEvent to onMessageEvent, which writes to the bound views.
        View view = View.inflate(mActivity, R.layout.fragment_leyou_layout, null);
        ButterKnife.bind(this, view);
        // The guard skips registration when this instance is already subscribed, since EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //注册eventbus
        }
        return view;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Both listeners route to onClick, which switches on the view id.
        ivPublish.setOnClickListener(this);
        rlMessage.setOnClickListener(this);

        // onActivityResult and goTop read this list, and it stays null until this method has run.
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(new LeYouRecommendFragment());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        vpLeYouQuan.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments));


        // The loading indicator is closed by dismissLoading at the start of onPostResponse.
        showLoading();
        requestTopicList();
    }

    private void initIndicator() {
        // With adjust mode off, the titles keep their own widths instead of being stretched to
        // fill the bar.
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title wraps an IndicatorTextView in a badge container so that a red dot can
                // sit on its corner.
                BadgePagerTitleView titleView = new BadgePagerTitleView(mActivity);
                // Keeps the badge showing after its tab is selected.
                titleView.setAutoCancelBadge(false);

                IndicatorTextView indicatorTextView = new IndicatorTextView(context);
                titleView.setInnerPagerTitleView(indicatorTextView);

                View badge = View.inflate(mActivity, R.layout.badge_red_point_layout, null);
                // Only the second title (index 1) shows its dot; the badge for index 0 is inflated
                // but kept GONE.
                int visibility = index == 1 ? View.VISIBLE : View.GONE;
                badge.setVisibility(visibility);
                titleView.setBadgeView(badge);
                // Zero offsets pin the dot to the right edge and top edge of the title text.
                titleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtils.dip2px(0)));
                titleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtils.dip2px(0)));

                indicatorTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                indicatorTextView.setNormalColor(getResources().getColor(R.color.color666666));
                indicatorTextView.setSelectedColor(getResources().getColor(R.color.color333333));
                indicatorTextView.setText(mTitles[index]);
                // A tap on a title moves the pager; the ViewPagerHelper.bind call below handles
                // the other direction.
                indicatorTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpLeYouQuan.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws a line of the fixed 26dp width set below, not the width of
                // the title; the line is 3dp high with 8dp rounding.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtils.dip2px(3));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtils.dip2px(26));
                indicator.setRoundRadius(UIUtils.dip2px(8));
                indicator.setColors(getResources().getColor(R.color.colorOrangeLight));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(indicator, vpLeYouQuan);
    }

    private void requestTopicList() {
        // Passes no parameters; the reply reaches onPostResponse with CODE_GET_TOPIC_LIST.
        post("https://api.example/conversationTopic/getTopicList", null, CODE_GET_TOPIC_LIST);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Runs before the JSON check, so the loading indicator closes even when the response is
        // rejected.
        dismissLoading();
        // A response that fails isJsonRight is dropped, which leaves the header in its previous
        // state.
        if (JsonUtils.isJsonRight(response)) {
            switch (requestCode) {
                case CODE_GET_TOPIC_LIST:
                    try {
                        TopicListBean topicListBean = JsonParseUtil.parseObject(response, TopicListBean.class);
                        // A null bean, a null list or an empty list all hide the header.
                        if (topicListBean != null
                                && topicListBean.result_info != null
                                && topicListBean.result_info.size() > 0) {
                            createHeaderItem(topicListBean.result_info);
                        } else {
                            vTopicsHeaderView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Parse or view errors are printed and swallowed, so the header keeps its
                        // previous state.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void createHeaderItem(ArrayList<TopicListBean.ResultInfoBean> topicsInfo) {
        // Clears the tiles from any earlier call, so refreshTopics rebuilds the row instead of
        // appending to it.
        llHeaderGroup.removeAllViewsInLayout();

        // 最多显示6个
        int size = Math.min(topicsInfo.size(), 6);
        // For example, 9 topics give 6 tiles plus the "more" tile, which makes 7 children; 2
        // topics give 3 children.
        for (int i = 0; i < size; i++) {
            // Declared final so that each tile's click listener captures its own topic.
            final TopicListBean.ResultInfoBean resultInfoBean = topicsInfo.get(i);
            View view = View.inflate(mActivity, R.layout.item_leyou_header_layout, null);

            ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
            TextView tvTopic = (TextView) view.findViewById(R.id.tvTopic);

            ImageLoader.display(ivImg, resultInfoBean.coverUrl, R.drawable.wait100);
            // A topic "abc" is shown as "#abc#".
            tvTopic.setText(String.format(Locale.CHINA, "#%s#", resultInfoBean.topic));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SingleTopicDetailActivity.class);
                    // SingleTopicDetailActivity receives the id under the key "topicId".
                    intent.putExtra("topicId", resultInfoBean.topicId);
                    startActivity(intent);
                }
            });

            llHeaderGroup.addView(view);
        }

        // 查看更多
        View view = View.inflate(mActivity, R.layout.item_leyou_header_more_layout, null);
        // This tile is added after the loop, so it is always last and appears even when the topics
        // were cut to six.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, TopicListActivity.class);
                startActivity(intent);
            }
        });
        llHeaderGroup.addView(view);
        // This is the only place that shows the header, so it is visible only after a response
        // with at least one topic.
        vTopicsHeaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Handles clicks from ivPublish and rlMessage, wired in onLazyLoad, and from the dialog
        // views, wired in showPublishDialog.
        switch (v.getId()) {
            case R.id.ivPublish:
                showPublishDialog();
                break;
            case R.id.iv_closed:
                // The close button plays the exit animation and dismisses the dialog later,
                // instead of dismissing it at once.
                closePublishDialog();
                break;
            case R.id.rlMessage:
                Intent intent1 = new Intent(mActivity, LeYouMessageActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_tupian:
                // Selecting an entry dismisses the dialog at once, without the exit animation.
                dismissPublishDialog();
                intent = new Intent(mActivity, CameraActivity.class);
                // A picture selection allows up to 9 items, and its result comes back under
                // CODE_SELECT_IMG.
                intent.putExtra("maxSize", 9);
                intent.putExtra("type", CameraActivity.TYPE_IMG);
                startActivityForResult(intent, CODE_SELECT_IMG);
                break;
            case R.id.rl_shipin:
                dismissPublishDialog();
                intent = new Intent(mActivity, CameraActivity.class);
                // A video selection allows a single item, and its result comes back under
                // CODE_SELECT_VIDEO.
                intent.putExtra("maxSize", 1);
                intent.putExtra("type", CameraActivity.TYPE_VIDEO);
                startActivityForResult(intent, CODE_SELECT_VIDEO);
                break;
            case R.id.rl_yingji:
                dismissPublishDialog();

                Intent intent4 = new Intent(mActivity, SelectAlbumTemplateActivity.class);
                // The template screen replies under CODE_START_PUBLISH_TOPIC, the same branch the
                // publishing screen uses.
                startActivityForResult(intent4, CODE_START_PUBLISH_TOPIC);
                break;
        }
    }

    /**
     * 关闭弹窗动画
     */
    private void closePublishDialog() {
        // The entries leave in a stagger of 500, 600 and 700 ms; the blur, close button and top
        // bar take 800 ms, the longest.
        startAnimation(800, rb_blur, "alpha", 1f, 0f);
        startAnimation(500, rl_shipin, "translationY", 0f, UIUtils.dip2px(1000));
        startAnimation(600, rl_tupian, "translationY", 0f, UIUtils.dip2px(1000));
        startAnimation(700, rl_yingji, "translationY", 0f, UIUtils.dip2px(1000));
        startAnimation(800, iv_closed, "translationY", 0f, UIUtils.dip2px(800));
        // The top bar slides up by 300dp (a negative offset) while the other views slide down.
        startAnimation(800, rl_top, "translationY", 0f, -UIUtils.dip2px(300));
        // The 800 ms delay matches the longest animation, so the dialog closes only after every
        // view has moved out.
        mHandler.postDelayed(() -> dismissPublishDialog(), 800);
    }

    /**
     * 打开弹窗动画
     */
    private void showPublishDialog() {
        // A fresh layout is inflated on each open, and the view fields are reassigned to the new
        // views.
        View view = View.inflate(mActivity, R.layout.dialog_publish_layout, null);
        TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
        TextView tv_xingqi = (TextView) view.findViewById(R.id.tv_xingqi);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        rl_shipin = (RelativeLayout) view.findViewById(R.id.rl_shipin);
        rl_tupian = (RelativeLayout) view.findViewById(R.id.rl_tupian);
        rl_yingji = (RelativeLayout) view.findViewById(R.id.rl_yingji);
        rb_blur = (RealtimeBlurView) view.findViewById(R.id.rb_blur);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        iv_closed = (ImageView) view.findViewById(R.id.iv_closed);

        //初始化点击事件
        rl_tupian.setOnClickListener(this);
        rl_shipin.setOnClickListener(this);
        rl_yingji.setOnClickListener(this);
        iv_closed.setOnClickListener(this);

        //初始化日期（需要检测当前手机年月日）
        tv_day.setText(String.valueOf(CalendarUtils.getYMD(new Date())[2]));
        tv_xingqi.setText(CalendarUtils.getWeekStr());
        // sdf formats the current date as day/month/year.
        tv_date.setText(sdf.format(new Date()));
        mPublishDialog = new Dialog(mActivity, R.style.DialogThemee);
        mPublishDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The size and offset are changed on the window's own attributes and then passed back, so
        // the dialog window takes up the full screen.
        WindowManager.LayoutParams params = mPublishDialog.getWindow().getAttributes();
        params.x = 0;
        params.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mPublishDialog.onWindowAttributesChanged(params);
        // The back key and outside touches cannot end the dialog; only the close button or an
        // entry closes it.
        mPublishDialog.setCancelable(false);
        mPublishDialog.setCanceledOnTouchOutside(false);
        mPublishDialog.show();

        //播放动画
        startAnimation(800, rb_blur, "alpha", 0f, 1f);
        startAnimation(500, rl_shipin, "translationY", UIUtils.dip2px(1000), 0f);
        startAnimation(600, rl_tupian, "translationY", UIUtils.dip2px(1000), 0f);
        startAnimation(700, rl_yingji, "translationY", UIUtils.dip2px(1000), 0f);
        startAnimation(800, iv_closed, "translationY", UIUtils.dip2px(800), 0f);
        startAnimation(800, rl_top, "translationY", -UIUtils.dip2px(300), 0f);
    }

    /**
     * ObjectAnimator resolves the property name to its setter, so "alpha" drives setAlpha and
     * "translationY" drives setTranslationY; values run from the first to the last.
     */
    private void startAnimation(int duration, Object target, String propertyName, float... values) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, propertyName, values);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * 对话框消失
     */
    private void dismissPublishDialog() {
        // The null check covers calls made before any dialog was created, and the isShowing check
        // makes repeat calls harmless.
        if (mPublishDialog != null && mPublishDialog.isShowing()) {
            mPublishDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            // The "bean" extra is used only when it is a ListBean. It is then prepended, through
            // addFirstItem, to each LeYouRecommendFragment in fragments.
            case CODE_START_PUBLISH_TOPIC:
                if (data != null) {
                    Serializable serializableExtra = data.getSerializableExtra("bean");
                    if (serializableExtra instanceof AnswerFragmentBean.ResultInfoBean.ListBean) {
                        AnswerFragmentBean.ResultInfoBean.ListBean listBean = (AnswerFragmentBean.ResultInfoBean.ListBean) serializableExtra;
                        for (BaseFragment fragment : fragments) {
                            if (fragment instanceof LeYouRecommendFragment) {
                                LeYouRecommendFragment leYouRecommendFragment = (LeYouRecommendFragment) fragment;
                                leYouRecommendFragment.addFirstItem(listBean);
                            }
                        }
                    }
                }
                break;
            case CODE_SELECT_IMG:
                // The paths in "imgList" are sent on as "pathList" with TYPE_TOPIC. A missing or
                // empty list ends the chain here.
                if (data != null) {
                    ArrayList<String> imgList = data.getStringArrayListExtra("imgList");
                    if (imgList != null && imgList.size() > 0) {
                        Intent intent = new Intent(mActivity, PublishTopicDynamicsActivity.class);
                        intent.putExtra("type", PublishTopicDynamicsActivity.TYPE_TOPIC);
                        intent.putStringArrayListExtra("pathList", imgList);
                        // Requested with CODE_START_PUBLISH_TOPIC so that the published item
                        // returns to the first case.
                        startActivityForResult(intent, CODE_START_PUBLISH_TOPIC);
                    }
                }
                break;
            case CODE_SELECT_VIDEO:
                if (data != null) {
                    // Works like the picture branch, but reads the "videoList" extra.
                    ArrayList<String> videoList = data.getStringArrayListExtra("videoList");
                    if (videoList != null && videoList.size() > 0) {
                        Intent intent = new Intent(mActivity, PublishTopicDynamicsActivity.class);
                        intent.putExtra("type", PublishTopicDynamicsActivity.TYPE_TOPIC);
                        intent.putStringArrayListExtra("pathList", videoList);
                        startActivityForResult(intent, CODE_START_PUBLISH_TOPIC);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回顶部
     */
    public void goTop() {
        // Expands the app bar first, then scrolls the current page to its top if that page is a
        // LeYouRecommendFragment.
        appBar.setExpanded(true);
        int currentItem = vpLeYouQuan.getCurrentItem();
        // Guards against fragments being null before onLazyLoad and against a pager index past the
        // end of the list.
        if ((fragments != null && currentItem <= (fragments.size() - 1))) {
            BaseFragment baseFragment = fragments.get(currentItem);
            if (baseFragment instanceof LeYouRecommendFragment) {
                ((LeYouRecommendFragment) baseFragment).goTop();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Records a statistics event each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            HashMap<String, String> map = new HashMap<>();
            map.put("momentsNumber", "乐友圈总打开次数");
            StatisticsUtils.addEvent(UIUtils.getContext(), "momentsNumber", map);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);//反注册
    }

    //获取eventbus 消息   在主线程中执行
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeYouMessageEvent newsMessageEvent) {
        // A clear event resets the threshold to null and hides the message entry, since a count of
        // 0 takes the GONE branch.
        if (newsMessageEvent.isClear) {
            mLeYouMessageEvent = null;
            setMessageImgAndCount(0, "");
            return;
        }

        //设置了零界值
        long oldCompareTime = 0;
        // With no stored event the bar is 0. If the stored createTime is 2000, an event at 1500 or
        // at 2000 is ignored, and one at 2500 is accepted.
        if (mLeYouMessageEvent != null) {
            oldCompareTime = mLeYouMessageEvent.createTime;
        }
        if (newsMessageEvent.createTime > oldCompareTime) {
            mLeYouMessageEvent = newsMessageEvent;
            setMessageImgAndCount(newsMessageEvent.infoCount, newsMessageEvent.headPic);
        }
    }

    private void setMessageImgAndCount(int infoCount, String headPic) {
        // A count of 3 shows "3条新消息" together with the head picture, using head48 as the
        // placeholder; a count of zero or less hides the entry.
        if (infoCount > 0) {
            rlMessage.setVisibility(View.VISIBLE);
            tvMessageCount.setText(String.format(Locale.CHINA, "%d条新消息", infoCount));

            ImageLoader.display(ivUserImg, headPic, R.drawable.head48);
        } else {
            rlMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新话题按钮列表
     */
    public void refreshTopics() {
        // Posts the request again without showing the loading indicator, and the response rebuilds
        // the header through createHeaderItem.
        requestTopicList();
    }
}
