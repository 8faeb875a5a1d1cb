/*
 * Shows one article with its comment list: the article body comes from a detail request and is
 * rendered in a WebView inside the list header, and the comments below it load in pages of ten.
 * initData reads the article id from the intent, posts the detail request, and the detail response
 * fills the header, stores resourceId and only then asks for the first comment page, which needs
 * that id. Every network result returns through onPostResponse, dispatched on a request code,
 * where the like, collect, comment and paging paths update the shared state fields. A JavaScript
 * bridge named player lets page script report video positions and taps so a native VideoView can
 * be laid over the page, and a text-to-speech engine reads the article text aloud.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.suke.widget.SwitchButton;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.KepuDetailsContentsAdapter;
import com.veldaza.shop_online.bean.DetailsContentsBean;
import com.veldaza.shop_online.bean.VideoBean;
import com.veldaza.shop_online.utils.BottomShareUtils;
import com.veldaza.shop_online.utils.FastClickUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.KeyMapDailog;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.ShareDialogUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.WebUtils;
import com.veldaza.shop_online.utils.ZanPopUtils;
import com.veldaza.shop_online.view.CenterImageSpan;
import com.veldaza.shop_online.view.MyWebView;
import com.veldaza.shop_online.view.RefreshFooterView;
import com.veldaza.shop_online.view.RefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description:科普文章详情类
 */
public class KePuDetailsActivity extends BaseActivity implements View.OnClickListener, TextToSpeech.OnInitListener {

    /**
     * These fields are assigned by the binder during ButterKnife.bind in initView, so they are
     * null until then and cannot be private.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivSetting)
    ImageView ivSetting;
    @Bind(R.id.tr_refresh)
    TwinklingRefreshLayout tr_refresh;
    @Bind(R.id.lv_listview)
    ListView lv_listview;
    @Bind(R.id.ivFontSetting)
    ImageView ivFontSetting;
    @Bind(R.id.ivSoundPlay)
    ImageView ivSoundPlay;
    @Bind(R.id.rlEdit)
    RelativeLayout rlEdit;
    @Bind(R.id.llZan)
    LinearLayout llZan;
    @Bind(R.id.llFenXiang)
    LinearLayout llFenXiang;
    @Bind(R.id.tvZan)
    TextView tvZan;
    @Bind(R.id.tvFenXiang)
    TextView tvFenXiang;
    @Bind(R.id.ivZan)
    ImageView ivZan;
    @Bind(R.id.ivFenXiang)
    ImageView ivFenXiang;
    /**
     * Created on the first matching video tap and reused for later videos, as a child of the
     * WebView placed over the tapped element.
     */
    private VideoView mVideoView;
    /**
     * These views come from the list header inflated in initData, not from the activity layout.
     */
    private LinearLayout llEmpty;
    private TextView tv_title, tv_name, tv_time, tv_pl_number;
    private TextView tvLookNumber;
    private MyWebView webView;
    private KepuDetailsContentsAdapter mAdapter;

    /**
     * Reset to 1 on a full reload and raised before each load-more. A failed load-more lowers it
     * again, so the next attempt asks for the same page.
     */
    private int pageNum = 1; //当前页码
    /**
     * Each request code passed to post comes back to onPostResponse or onPostError to pick the
     * handler, so the codes must be distinct.
     */
    private static final int CODE_REQUEST_DATA = 101; //请求数据
    private static final int CODE_REQUEST_LOAD_MORE = 102; //请求加载更多数据
    private static final int CODE_REQUEST_DATA_HEAD = 103; //请求加载头部数据
    private static final int CODE_REQUEST_ADD_PINGLUN = 104; // 请求添加评论
    private static final int CODE_REQUEST_WENZHANG_ZAN = 105; // 请求文章点赞
    private static final int CODE_REQUEST_COLLECTION = 106;//收藏或取消收藏

    private String articleId;
    /**
     * Filled from the detail response's articleId. The comment, like and share requests all use
     * it, so it stays null until the detail request succeeds.
     */
    private String resourceId; // 评论中需要的资源id
    /**
     * Sent as-is as the like request's type; the like response then flips it between "0" and "1".
     */
    private String type; // 点赞状态 1为已点赞 0为未点赞
    /**
     * Sent unchanged by initHttpCollection; the collection response flips it.
     */
    private String typeCollection; // 1为收藏 0为取消收藏

    private DetailsContentsBean mBean;
    /**
     * Shared with the adapter. It is cleared and refilled on a first-page load and appended to on
     * load-more, each followed by notifyDataSetChanged.
     */
    private ArrayList<DetailsContentsBean.ResultInfoBean> mDatas;
    private KeyMapDailog dialogBottom;

    /**
     * Video rectangles reported by page script through addVideo. Cleared at each onPageFinished
     * before the script reports them again.
     */
    private ArrayList<VideoBean> videos = new ArrayList<>();
    /**
     * Url of the video currently overlaid. A tap on the same url toggles play and pause instead of
     * rebuilding the overlay.
     */
    private String lastUrl;
    /**
     * Like count as a decimal string from the detail response, changed by one on each accepted
     * like or unlike.
     */
    private String goodNum;
    /**
     * Plain article text from contentTemp, used for speech and as share text. It stays empty until
     * the detail response arrives, so the sound button does nothing before then.
     */
    private String content = "";
    private TextToSpeech mTextToSpeech;
    /**
     * Set only in onInit when the engine accepts Locale.CHINA; it decides whether the font popup
     * shows the voice switch.
     */
    private boolean isSupportTextToSpeech;
    private String title;
    /**
     * Step index of the first-run guide, from 0 to 3 while the guide is shown.
     */
    private int splashPosition;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kepudetails_layout);
        // ButterKnife.bind reads the bound views from this layout, so it must follow
        // setContentView. The EventBus registration is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Any posted String "refresh" reloads the first comment page on the main thread; other
        // strings are ignored.
        if ("refresh".equals(message)) {
            pageNum = 1;
            requestData(CODE_REQUEST_DATA);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The guide overlay is attached to the window's decor view, so it covers the whole screen.
        showSplashIfNeeded();
        // Speech setup finishes asynchronously; onInit later decides whether the sound button
        // appears.
        initTextToSpeech();
        HashMap<String, String> map = new HashMap<>();
        map.put("detailNumber", "文章详情");
        StatisticsUtils.addEvent(UIUtils.getContext(), "detailNumber", map);
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        Uri parse = intent.getData();
        // A launch Uri's articleId query parameter takes precedence over the extra. If the Uri
        // lacks that parameter, getQueryParameter yields null.
        if (parse != null) {
            articleId = parse.getQueryParameter("articleId");
        }
        // The header holds the title, meta rows, the empty placeholder and the WebView, and it
        // scrolls with the comments because it is a list header.
        View headview = View.inflate(mActivity, R.layout.details_kepu_headview_layout, null);
        llEmpty = (LinearLayout) headview.findViewById(R.id.llEmpty);
        tv_title = (TextView) headview.findViewById(R.id.tv_title);
        tv_name = (TextView) headview.findViewById(R.id.tv_name);
        webView = (MyWebView) headview.findViewById(R.id.wv_webview);
        tv_time = (TextView) headview.findViewById(R.id.tv_time);
        tv_pl_number = (TextView) headview.findViewById(R.id.tv_pl_number);
        tvLookNumber = (TextView) headview.findViewById(R.id.tvLookNumber);

        mDatas = new ArrayList<>();
        mAdapter = new KepuDetailsContentsAdapter(this, mDatas);

        // addHeaderView runs before setAdapter, which older platform ListViews require.
        lv_listview.addHeaderView(headview);
        lv_listview.setAdapter(mAdapter);
        llZan.setOnClickListener(this);
        llFenXiang.setOnClickListener(this);
        findViewById(R.id.llPingLun).setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivSoundPlay.setOnClickListener(this);
        ivFontSetting.setOnClickListener(this);
        tr_refresh.setNestedScrollingEnabled(false);
        tr_refresh.setTargetView(lv_listview);
        tr_refresh.setHeaderView(new RefreshHeader());
        tr_refresh.setBottomView(new RefreshFooterView());
        // Pull-to-refresh stays off. Load-more stays off until a comment response returns a full
        // page of ten.
        tr_refresh.setEnableRefresh(false);
        tr_refresh.setEnableLoadmore(false);
        // The loading indicator stays up through the detail response, which skips dismissLoading,
        // and the first comment response closes it.
        showLoading();
        initHeadHttp();
        tr_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // A page shorter than ten means there are no more pages. For example, seven
                // comments in mBean ends the load-more instead of asking for page pageNum+1.
                if (mBean == null || mBean.result_info == null || mBean.result_info.size() < 10) {
                    tr_refresh.finishLoadmore();
                } else {
                    pageNum++;
                    requestData(CODE_REQUEST_LOAD_MORE);
                }
            }
        });
        WebSettings settings = webView.getSettings();
        // The stored scale factor becomes a percent zoom: 1.5 gives 150, and the default of 1
        // gives 100.
        settings.setTextZoom((int) (100 * SpUtils.getInstance().getFloat("sp_kepu_font_size", 1)));
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes this activity's @JavascriptInterface methods, addVideo and play, to page script
        // as window.player.
        webView.addJavascriptInterface(this, "player");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    WebUtils.openInBrowser(KePuDetailsActivity.this, url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Resets the video state on each load. The script then reports, for every element
                // with class movie_edt, its data-src, position and size through addVideo.
                lastUrl = "";
                videos.clear();
                webView.removeAllViewsInLayout();
                webView.loadUrl("javascript:var movies = document.getElementsByClassName('movie_edt');" +
                        "for (var i=0;i<movies.length;i++){var temp = movies[i];" +
                        "var rect = temp.getBoundingClientRect();" +
                        "window.player.addVideo(temp.getAttribute('data-src'),movies.length,rect.left,rect.top,temp.width,temp.height);}");
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the WebView's own long-press handling
                // does not run.
                return true;
            }
        });
        webView.setOnLoadFinishListener(new MyWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                // After MyWebView signals that loading has finished, page script reports the
                // body's scroll height back through the player bridge.
                webView.loadUrl("javascript:window.player.getWebHeight(document.body.scrollHeight);");
            }
        });
    }

    /**
     * 引导闪屏
     */
    private void showSplashIfNeeded() {
        // The guide is shown until the user completes it once. The flag is written only after the
        // last step, so leaving early shows the guide again next time.
        if (!SpUtils.getInstance().getBoolean("sp_show_kepu_splash", false)) {
            ViewGroup root = (ViewGroup) getWindow().getDecorView();
            View view = View.inflate(this, R.layout.ke_pu_splash_layout, null);
            View vState = view.findViewById(R.id.vState);
            ImageView ivStep = (ImageView) view.findViewById(R.id.ivStep);
            TextView tvNext = (TextView) view.findViewById(R.id.tvNext);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KITKAT and above, the top spacer is sized to the status bar height.
                vState.getLayoutParams().height = UIUtils.getStatusBarHeight();
            }
            ivStep.setImageResource(R.drawable.step1);
            splashPosition = 0;
            // Each tap advances one step. Taps 1 to 3 show step2 to step4, and the third tap also
            // relabels the button. The fourth tap removes the overlay and saves the flag.
            tvNext.setOnClickListener(v -> {
                splashPosition++;
                if (splashPosition >= 4) {
                    root.removeView(view);
                    SpUtils.getInstance().put("sp_show_kepu_splash", true);
                } else {
                    ivStep.setImageResource(splashPosition == 1 ?
                            R.drawable.step2 : (splashPosition == 2 ?
                            R.drawable.step3 : R.drawable.step4));
                    tvNext.setText(splashPosition == 3 ? "我知道啦" : "下一步");
                }
            });
            root.addView(view);
        }
    }

    /**
     * 初始化文本转语音
     */
    private void initTextToSpeech() {
        // The activity itself is the init listener, so onInit runs once the engine is ready.
        mTextToSpeech = new TextToSpeech(this, this);
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(String utteranceId) {
                // Progress callbacks can arrive off the main thread, so the reset to the play icon
                // is posted to the UI thread when speech ends.
                runOnUiThread(() -> ivSoundPlay.setImageResource(R.drawable.sound_play));
            }

            @Override
            public void onError(String utteranceId) {

            }

        });
    }

    @JavascriptInterface
    public void addVideo(String url, int lenght, int left, int top, int width, int height) {
        // Called from page script once per movie_edt element. The coordinates are CSS pixels
        // relative to the viewport; play later scales them by display density. The length argument
        // is not stored.
        videos.add(new VideoBean(url, left, top, width, height));
    }

    @JavascriptInterface
    public void play(String url) {
        // Bridge calls arrive on a thread other than the UI thread, and views may only be touched
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("视频播放异常,稍后再试");
                    return;
                }
                // A new url, or a tap with no current video, clears earlier overlays and falls
                // through to build one. A repeat tap on the current url only toggles play and
                // pause.
                if (!url.equals(lastUrl) || TextUtils.isEmpty(lastUrl)) {
                    webView.removeAllViewsInLayout();
                } else {
                    if (mVideoView != null && mVideoView.isPlaying()) {
                        mVideoView.pause();
                    } else if (mVideoView != null && !mVideoView.isPlaying()) {
                        mVideoView.start();
                    }
                    return;
                }
                for (VideoBean item : videos) {
                    // Only a recorded element with this url and a width above 100 gets an overlay;
                    // if none matches, nothing plays. Sizes are scaled by density: a width of 320
                    // at density 2 becomes 640 pixels, placed at twice the reported left and top.
                    if (url.equals(item.url) && item.width > 100) {
                        if (mVideoView == null) {
                            mVideoView = new VideoView(mActivity);
                        }
                        float scaledDensity = getResources().getDisplayMetrics().density;
                        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
                                (int) (item.width * scaledDensity),
                                (int) (item.height * scaledDensity),
                                (int) (item.left * scaledDensity),
                                (int) (item.top * scaledDensity)
                        );
                        mVideoView.setLayoutParams(lp);
                        lastUrl = url;
                        mVideoView.setVideoPath(url);
                        if (mVideoView.isPlaying()) {
                            mVideoView.pause();
                        } else if (mVideoView != null && !mVideoView.isPlaying()) {
                            mVideoView.start();
                        }
                        // WebView is an AbsoluteLayout, so the AbsoluteLayout parameters set above
                        // position the VideoView over the page element.
                        webView.addView(mVideoView);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 初始化头部数据请求
     */
    private void initHeadHttp() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Appending "" turns a null id into the text "null" instead of failing.
        map.put("articleId", articleId + "");
        post("https://shop.example/article/getArticleDetail", map, CODE_REQUEST_DATA_HEAD);
    }

    /**
     * 数据请求
     *
     * @param requestCode 请求码
     */
    private void requestData(int requestCode) {
        // Asks for page pageNum of ten comments on resource type 1. The request code decides in
        // onPostResponse whether the page replaces mDatas or extends it.
        HashMap<String, String> map = new HashMap<>();
        map.put("resourceType", "1");
        map.put("resourceId", resourceId);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        post("https://shop.example/resourceComment/getComment", map, requestCode);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        // Only a failed load-more needs undoing: pageNum steps back, and the footer is closed.
        switch (requestCode) {
            case CODE_REQUEST_LOAD_MORE:
                pageNum--;
                tr_refresh.finishLoadmore();
                break;
        }
    }

    @Override
    protected void onPostResponse(String json, int requestCode) {
        super.onPostResponse(json, requestCode);
        // The detail response keeps the loading indicator up because it chains into the first
        // comment request.
        if (requestCode != CODE_REQUEST_DATA_HEAD) {
            dismissLoading();
        }
        // A response that fails the JSON check stops here for every request code, so no state
        // flips.
        if (!JsonUtils.isJsonRight(json)) {
            dismissLoading();
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_WENZHANG_ZAN:
                try {
                    // The like state flips only after the server accepts the request. From "0" the
                    // count goes up by one (goodNum 9 becomes 10); otherwise it goes down by one.
                    // A non-numeric goodNum makes parseInt throw, which the catch below absorbs.
                    if ("0".equals(type)) {
                        ivZan.setImageResource(R.drawable.zan_big_s);
                        goodNum = String.valueOf((Integer.parseInt(goodNum) + 1));
                        tvZan.setText(getNumber(goodNum, 0));
                        type = "1";
                        HashMap<String, String> map = new HashMap<>();
                        map.put("startNumber", "文章点赞数");
                        StatisticsUtils.addEvent(UIUtils.getContext(), "startNumber", map);
                    } else {
                        ivZan.setImageResource(R.drawable.zan_big_n);
                        goodNum = String.valueOf((Integer.parseInt(goodNum) - 1));
                        tvZan.setText(getNumber(goodNum, 0));
                        type = "0";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_ADD_PINGLUN:
                try {
                    // After a comment is accepted, the dialog closes and the list reloads from
                    // page 1 with the loading indicator shown.
                    if (dialogBottom != null) {
                        dialogBottom.dismiss();
                    }
                    ToastUtils.show("评论成功");
                    pageNum = 1;
                    showLoading();
                    requestData(CODE_REQUEST_DATA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_COLLECTION:     //收藏或取消收藏
                try {
                    // A typeCollection other than "0" or "1" is left as it is.
                    if ("0".equals(typeCollection)) {
                        ivSetting.setImageResource(R.drawable.kp_collection);
                        typeCollection = "1";
                    } else if ("1".equals(typeCollection)) {
                        ivSetting.setImageResource(R.drawable.kp_nocollection);
                        typeCollection = "0";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_DATA_HEAD:
                try {
                    // A missing key makes getString throw. The catch below then dismisses loading,
                    // and no comments are requested.
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject result_info = jsonObject.getJSONObject("result_info");
                    String ifCollection = result_info.getString("ifCollection");
                    title = result_info.getString("title");
                    content = result_info.getString("contentTemp");

                    // Only the exact string "false" counts as not collected; any other value shows
                    // the collected icon.
                    if ("false".equals(ifCollection)) {
                        ivSetting.setImageResource(R.drawable.kp_nocollection);
                        typeCollection = "0";
                    } else {
                        ivSetting.setImageResource(R.drawable.kp_collection);
                        typeCollection = "1";
                    }
                    // 标题
                    String bianJiName = result_info.getString("boutique");
                    // For boutique "1", the title gains a one-character prefix plus a space, and
                    // an image span replaces that first character.
                    if ("1".equals(bianJiName)) {
                        String s1 = "图 " + result_info.getString("title").trim();
                        SpannableString spannableString = new SpannableString(s1);
                        CenterImageSpan span = new CenterImageSpan(mActivity, R.drawable.big_qualitygoods);
                        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_title.setText(spannableString);
                    } else {
                        tv_title.setText(result_info.getString("title"));
                    }

                    tv_name.setText(result_info.getString("source"));
                    resourceId = result_info.getString("articleId");
                    mAdapter.setResourceId(resourceId);
                    // The content field is loaded as HTML with no base URL. onPageFinished then
                    // scans it for videos.
                    webView.loadDataWithBaseURL(null, result_info.getString("content"), "text/html", "utf-8", null);
                    //时间
                    tv_time.setText(TimeUtils.getDate(result_info.getString("createTime")));
                    tv_pl_number.setText("全部评论" + "（" + result_info.getString("commentNum") + "）");
                    if ("false".equals(result_info.getString("ifGood"))) {
                        ivZan.setImageResource(R.drawable.zan_big_n);
                        type = "0";
                    } else {
                        ivZan.setImageResource(R.drawable.zan_big_s);
                        type = "1";
                    }
                    tvLookNumber.setText("浏览" + result_info.getString("readNum") + "次");
                    goodNum = result_info.getString("goodNum");
                    tvZan.setText(getNumber(goodNum, 0));
                    // A count of zero or less shows a label instead of a number; see getNumber.
                    tvFenXiang.setText(getNumber(result_info.getString("transmitNum"), 2));

                    // The bottom bar appears only once the header is filled. The first comment
                    // page is requested only now because it needs resourceId.
                    rlEdit.setVisibility(View.VISIBLE);
                    requestData(CODE_REQUEST_DATA);
                } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_LOAD_MORE:
                try {
                    tr_refresh.finishLoadmore();
                    mBean = JsonParseUtil.parseObject(json, DetailsContentsBean.class);
                    // Load-more stays on only while pages come back full: 10 items keeps it on,
                    // while 0 to 9 items or a null result turns it off. This branch appends rows
                    // and never touches the empty view.
                    tr_refresh.setEnableLoadmore(!(mBean == null || mBean.result_info == null || mBean.result_info.size() < 10));
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        mDatas.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_DATA:
                try {
                    tr_refresh.finishRefreshing();
                    mBean = JsonParseUtil.parseObject(json, DetailsContentsBean.class);
                    tr_refresh.setEnableLoadmore(!(mBean == null || mBean.result_info == null || mBean.result_info.size() < 10));
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        // A non-empty first page replaces the rows. An empty one shows the
                        // placeholder and keeps any rows already in mDatas.
                        llEmpty.setVisibility(View.GONE);
                        mDatas.clear();
                        mDatas.addAll(mBean.result_info);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isNeedDismiss() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSoundPlay:
                // While speaking, the button stops speech and restores the play icon. Otherwise it
                // speaks content from the start, flushing the queue, with an utterance id so that
                // onDone fires.
                if (mTextToSpeech.isSpeaking()) {
                    ivSoundPlay.setImageResource(R.drawable.sound_play);
                    mTextToSpeech.stop();
                } else {
                    // Nothing is spoken before the detail response has supplied content.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    ivSoundPlay.setImageResource(R.drawable.sound_pause);
                    HashMap<String, String> map = new HashMap();
                    map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "TextToSpeech");
                    mTextToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, map);
                }
                break;
            case R.id.ivFontSetting:
                showFontPopupWindow();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSetting:
                // Collect, like and comment act only when UIUtils.isLogin passes. Share checks
                // resourceId first and checks login only after a channel is picked.
                if (UIUtils.isLogin(mActivity)) {
                    initHttpCollection();
                }
                break;
            case R.id.llZan:
                if (UIUtils.isLogin(mActivity)) {
                    // A tap that FastClickUtils.isFastClick reports within the 1000 window is
                    // dropped, so a burst of taps sends one like request.
                    if (FastClickUtils.isFastClick(llZan, 1000)) {
                        return;
                    }
                    // The pop animation plays only when liking, not when unliking, and before the
                    // server answers.
                    if ("0".equals(type)) {
                        new ZanPopUtils().showBigZanPop(this, ivZan, 0, -UIUtils.dip2px(42));
                    }
                    httpZan();
                }
                break;
            case R.id.llFenXiang:
                if (StringUtils.isEmpty(resourceId)) {
                    ToastUtils.show("分享数据异常,请稍后再试");
                } else {
                    showShare();
                }
                break;
            case R.id.llPingLun:
                if (UIUtils.isLogin(mActivity)) {
                    initPjDialog("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示字号调节PopWindow
     */
    private void showFontPopupWindow() {
        View contentView = View.inflate(this, R.layout.pop_kepu_font_layout, null);
        LinearLayout llSoundGroup = (LinearLayout) contentView.findViewById(R.id.llSoundGroup);
        // The voice switch row is shown only if onInit accepted the language.
        llSoundGroup.setVisibility(isSupportTextToSpeech ? View.VISIBLE : View.GONE);
        RadioGroup rgFontGroup = (RadioGroup) contentView.findViewById(R.id.rgFontGroup);
        SwitchButton switchButton = (SwitchButton) contentView.findViewById(R.id.switchButton);
        RadioButton rbSmall = (RadioButton) contentView.findViewById(R.id.rbSmall);
        RadioButton rbCenter = (RadioButton) contentView.findViewById(R.id.rbCenter);
        RadioButton rbBig = (RadioButton) contentView.findViewById(R.id.rbBig);
        float fontSize = SpUtils.getInstance().getFloat("sp_kepu_font_size", 1);
        // The stored factor checks one button: up to 1 checks small, above 1 up to 1.5 checks
        // center, and above 1.5 checks big, so 1.75 checks big.
        rbSmall.setChecked(fontSize <= 1);
        rbCenter.setChecked(fontSize > 1 && fontSize <= 1.5);
        rbBig.setChecked(fontSize > 1.5);
        switchButton.setChecked(SpUtils.getInstance().getBoolean("sp_kepu_voice_on", false));
        // Toggling voice saves the choice and shows or hides the sound button at once; onInit
        // reads the same key on later launches.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            SpUtils.getInstance().put("sp_kepu_voice_on", isChecked);
            ivSoundPlay.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        });
        // Each choice is saved and applied at once: big gives 175, center 150 and anything else
        // 100 percent zoom.
        rgFontGroup.setOnCheckedChangeListener((group, checkedId) -> {
            float size;
            switch (checkedId) {
                case R.id.rbBig:
                    size = 1.75f;
                    break;
                case R.id.rbCenter:
                    size = 1.5f;
                    break;
                default:
                    size = 1.0f;
                    break;
            }
            SpUtils.getInstance().put("sp_kepu_font_size", size);
            webView.getSettings().setTextZoom((int) (size * 100));
        });
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Measuring with unspecified sizes gives the content's natural width before the popup is
        // shown, so the offset below can use that width.
        contentView.measure(0, 0);
        // The x offset puts the popup's right edge at the middle of the font button: a 300-pixel
        // popup and a 60-pixel button give -270. The y offset lifts the popup 3 dp.
        window.showAsDropDown(ivFontSetting, -contentView.getMeasuredWidth() + ivFontSetting.getMeasuredWidth() / 2, -UIUtils.dip2px(3));
    }

    /**
     * 统计分享文章
     */
    private void statisticsShare(String articleId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("articleId", articleId + "");
        // The count request is posted with null as its callback. An analytics event for the share
        // follows.
        NetUtils.post("https://shop.example/article/setTransmitArticle",
                map, null);
        HashMap<String, String> mapMta = new HashMap<>();
        mapMta.put("sharedNumber", "文章分享");
        StatisticsUtils.addEvent(UIUtils.getContext(), "sharedNumber", mapMta);
    }

    /**
     * 分享数据
     */
    private void showShare() {
        // The lambda's type parameter is the channel index, not the like state field. Index 0
        // calls shareWx with false and 3 with true, 1, 2 and 4 call the other share methods, and
        // other values do nothing. The share counter is posted before the share runs.
        new ShareDialogUtils().showShare(mActivity, type -> {
            if (!UIUtils.isLogin(mActivity)) {
                return;
            }
            statisticsShare(resourceId);
            String url = "https://shop.example/article/shareResource" + "?resourceId=" + resourceId + "&type=1";
            switch (type) {
                case 0:
                    BottomShareUtils.getInstance().shareWx(mActivity, "", url, title, content, false);
                    break;
                case 1:
                    BottomShareUtils.getInstance().shareQQSpace(mActivity, "", url, title, content);
                    break;
                case 2:
                    BottomShareUtils.getInstance().shareWeiBo(mActivity, "", url, title, content);
                    break;
                case 3:
                    BottomShareUtils.getInstance().shareWx(mActivity, "", url, title, content, true);
                    break;
                case 4:
                    BottomShareUtils.getInstance().shareQQ(mActivity, "", url, title, content);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Opens the comment box; a sent comment is posted under the article.
     */
    private void initPjDialog(String s) {
        // The send callback posts the text as a comment on resourceId. The dialog is kept in
        // dialogBottom so the success handler can close it.
        dialogBottom = new KeyMapDailog(s, "写评论...", (sendMsg, checkNum) -> requestAbout(sendMsg, CODE_REQUEST_ADD_PINGLUN, resourceId));
        dialogBottom.show(getSupportFragmentManager(), "comment");
    }

    /**
     * about is the comment text. The loading indicator shown here is closed when the response or
     * the error returns.
     */
    private void requestAbout(String about, int requestCode, String resourceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("resourceType", "1");
        map.put("resourceId", resourceId);
        map.put("content", about);
        showLoading();
        post("https://shop.example/resourceComment/addComment", map, requestCode);
    }

    /**
     * 文章的收藏和取消收藏
     */
    private void initHttpCollection() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Sends the current collection state; the response handler then flips typeCollection and
        // the icon.
        map.put("articleId", articleId);
        map.put("type", typeCollection);
        post("https://shop.example/article/setCollectArticle",
                map, CODE_REQUEST_COLLECTION);
    }

    /**
     * 发起文章点赞接口
     */
    private void httpZan() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Sends resourceId and the current like state; onPostResponse flips type only after a
        // valid response.
        map.put("articleId", resourceId);
        map.put("type", type);
        post("https://shop.example/article/setGoodArticle",
                map, CODE_REQUEST_WENZHANG_ZAN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Video playback, the EventBus registration and the speech engine are all released here.
        // After shutdown the engine cannot be used again.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        // A failed init status changes nothing. A missing or unsupported Chinese voice hides the
        // button and leaves isSupportTextToSpeech false. Otherwise the button appears only if the
        // user has turned voice on.
        if (status == TextToSpeech.SUCCESS) {
            int i = mTextToSpeech.setLanguage(Locale.CHINA);
            if (i == TextToSpeech.LANG_MISSING_DATA || i == TextToSpeech.LANG_NOT_SUPPORTED) {
                ivSoundPlay.setVisibility(View.INVISIBLE);
            } else {
                isSupportTextToSpeech = true;
                boolean isSoundOn = SpUtils.getInstance().getBoolean("sp_kepu_voice_on", false);
                ivSoundPlay.setImageResource(R.drawable.sound_play);
                ivSoundPlay.setVisibility(isSoundOn ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 取数据
     *
     * @param type 0: 点赞, 1:评论, 2:分享
     */
    private String getNumber(String s, int type) {
        // Counts above zero are shown as digits: "12" gives 12. Zero or less gives the label for
        // type 0, 1 or 2, and "0" for any other type. If the text from StringUtils.formatNumber is
        // not an integer, parseInt throws NumberFormatException to the caller.
        int g = Integer.parseInt(StringUtils.formatNumber(s));
        if (g > 0) {
            return String.valueOf(g);
        } else {
            if (type == 0) {
                return "点赞";
            } else if (type == 1) {
                return "评论";
            } else if (type == 2) {
                return "分享";
            } else {
                return "0";
            }
        }
    }
}
