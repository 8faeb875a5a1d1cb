/*
 * Shows one customer question with its HTML answer, lets the user rate it once as useful or not,
 * share it through WeChat, QQ, Qzone or Weibo, and open customer service. initView sets the
 * layout, binds views and creates the share SDK clients. initData reads questionId, wires clicks
 * and posts the detail request. Every server call goes through the base class post with a request
 * code, and onPostResponse branches on that code. Clicks in the share dialog come back to onClick,
 * which reads questionId, title, isUse and state, all filled in by the intent or by responses.
 */
package com.veldaza.shop_online.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.TalkUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.WXShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class SearchAnswerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes are passed to post and come back to onPostResponse, where they tell responses
     * apart, so they must stay distinct.
     */
    private static final int CODE_REQUEST_DATA = 101;
    private static final int CODE_REQUEST_DATAMORE = 102;
    private static final int USEFUL_AND_UNUSEFUL = 103;
    private static final int USEFUL_AND_USEFUL = 104;
    private static final int SHARE_TEXT = 107;
    private static final int FORWARDING_SHARE = 108;


    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.tvRightNumber)
    TextView tvRightNumber;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.wv_webview)
    WebView wv_webview;

    @Bind(R.id.rl_useful)
    RelativeLayout rl_useful;
    @Bind(R.id.usefulImage)
    ImageView usefulImage;
    @Bind(R.id.tv_text)
    TextView tv_text;

    @Bind(R.id.rl_unuseful)
    RelativeLayout rl_unuseful;
    @Bind(R.id.unusefulImage)
    ImageView unusefulImage;
    @Bind(R.id.tv_text1)
    TextView tv_text1;

    @Bind(R.id.rl_to_me_answer)
    RelativeLayout rl_to_me_answer;

    /**
     * Comes from the launching intent and goes into every request and share URL. It is null if the
     * extra is missing.
     */
    private String questionId;
    /**
     * Stays null until the detail response arrives, so a share before that point sends a null
     * title.
     */
    private String title;
    /**
     * Rating flag from the server. Only "0" lets a tap on a rating row send a rating. After a
     * rating is sent it becomes "5".
     */
    private String isUse;
    /**
     * Holds the chosen rating, "1" for useful or "2" for not useful. requestDataUseful reads it,
     * and so does the rating branch of onPostResponse.
     */
    private String state;
    private IWXAPI wxApi;
    private Dialog dialog;
    private Tencent mTencent;
    /**
     * Given to the Tencent SDK in onActivityResult. Only the QQ-friend share branch assigns it.
     */
    private BaseUiListener mIUiListener;
    private WbShareHandler shareHandler;
    @Override
    protected void initView(Bundle savedInstanceState) {

        // The content view must be set before ButterKnife.bind, because bind looks up the views in
        // it and fails on any that is missing.
        setContentView(R.layout.activity_searchanswer_layout);
        ButterKnife.bind(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(SearchAnswerActivity.this, "YOUR_WX_APP_ID");
        // The Weibo SDK is installed with its auth info before the share handler is created and
        // registered.
        WbSdk.install(SearchAnswerActivity.this,new AuthInfo(SearchAnswerActivity.this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write"));
        shareHandler = new WbShareHandler(SearchAnswerActivity.this);
        shareHandler.registerApp();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and that null is still sent as the
        // request parameter.
        questionId=getIntent().getStringExtra("questionId");
        tvRightNumber.setVisibility(View.VISIBLE);

        tvTitle.setText("问题详情");
        tvRightNumber.setText("分享");
        ivBack.setOnClickListener( this);
        tvRightNumber.setOnClickListener(this);

        rl_useful.setOnClickListener(this);
        rl_unuseful.setOnClickListener(this);
        rl_to_me_answer.setOnClickListener(this);
        // Paired with dismissLoading at the top of onPostResponse, which runs for every request
        // code.
        showLoading();
        requestData(CODE_REQUEST_DATA);
    }

    /**
     * 请求
     */
    private void requestData(int requestCode) {
        // Fetches the question detail. The reply arrives in onPostResponse under the given request
        // code.
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId",questionId);
        post("https://api.example/customerQuestion/info", params, requestCode);

    }
    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // The spinner is dismissed before validation, so it also disappears when the response is
        // rejected.
        dismissLoading();
        // For any code, a response that fails JsonUtils' check is dropped with no UI change.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        switch (requestCode){
            case CODE_REQUEST_DATA:
                try {
                    // getString throws on a missing key, and the catch below swallows it. Fields
                    // set before the throw keep their values. If contentExt is missing, for
                    // example, the title shows but isUse stays null, so rating taps do nothing.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result_info=jsonObject.getJSONObject("result_info");
                    title=result_info.getString("title");
                    textTitle.setText(result_info.getString("title"));
                    // The HTML string is rendered as UTF-8 with no base URL.
                    wv_webview.loadDataWithBaseURL(null, result_info.getString("contentExt"), "text/html", "utf-8", null);
                    isUse=result_info.getString("isUse");

                    // "1" and "2" highlight the chosen side and lock both rows. Any other value
                    // greys both sides and enables them. Taps still act only on "0", so a value
                    // such as "3" shows enabled rows that do nothing.
                    if ("2".equals(isUse)){//表示无用
                        usefulImage.setImageResource(R.drawable.unselected_useful);
                        tv_text.setTextColor(mActivity.getResources().getColor(R.color.colorBtnUnEnable));
                        unusefulImage.setImageResource(R.drawable.selected_unseful);
                        tv_text1.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                        rl_useful.setEnabled(false);
                        rl_unuseful.setEnabled(false);
                    }else if ("1".equals(isUse)){//表示有用
                        usefulImage.setImageResource(R.drawable.selected_useful);
                        tv_text.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                        unusefulImage.setImageResource(R.drawable.unselected_unseful);
                        tv_text1.setTextColor(mActivity.getResources().getColor(R.color.colorBtnUnEnable));
                        rl_useful.setEnabled(false);
                        rl_unuseful.setEnabled(false);
                    }else {
                        usefulImage.setImageResource(R.drawable.unselected_useful);
                        tv_text.setTextColor(mActivity.getResources().getColor(R.color.colorBtnUnEnable));
                        unusefulImage.setImageResource(R.drawable.unselected_unseful);
                        tv_text1.setTextColor(mActivity.getResources().getColor(R.color.colorBtnUnEnable));
                        rl_useful.setEnabled(true);
                        rl_unuseful.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case USEFUL_AND_UNUSEFUL:
                try {
                    // The reply body is not inspected beyond the JSON check. Setting "5" stops
                    // further taps, on top of disabling the rows.
                    isUse ="5";
                    // Only the chosen side is highlighted. The other side keeps the grey style
                    // that the detail branch set.
                    if ("1".equals(state)){
                        rl_useful.setEnabled(false);
                        rl_unuseful.setEnabled(false);
                        usefulImage.setImageResource(R.drawable.selected_useful);
                        tv_text.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                    }else {
                        rl_useful.setEnabled(false);
                        rl_unuseful.setEnabled(false);
                        unusefulImage.setImageResource(R.drawable.selected_unseful);
                        tv_text1.setTextColor(mActivity.getResources().getColor(R.color.colorAccent));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case USEFUL_AND_USEFUL:
                break;
            // Share-count replies are only logged. SHARE_TEXT has no case, so the Weibo count
            // reply falls through the switch untouched.
            case FORWARDING_SHARE:
                try {
                    Log.d("SearchAnswerActivity", "nothing to do");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles this activity's views and the share dialog rows, since showShare registers this
        // listener on those rows.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvRightNumber:
                showShare();
                break;
            // Each share row closes the dialog and posts the share count before handing off. The
            // count is therefore sent whether or not the user completes the share.
            case R.id.rl_weixin:    // 分享 分享到微信好友
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                initShare(FORWARDING_SHARE);
                // For friends the question title goes in as title with the fixed text as
                // description. The moments branch below swaps the two.
                shareWx("https://api.example/customerQuestion/forwardQuestion"+"?questionId="+questionId+"&userId="+UserUtils.getUserId(), title, "问题详情", true);
                break;
            case R.id.rl_weixinFragments:    //分享 分享到朋友圈
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                initShare(FORWARDING_SHARE);
                shareWx("https://api.example/customerQuestion/forwardQuestion"+"?questionId="+questionId+"&userId="+UserUtils.getUserId(), "问题详情", title, false);
                break;
            case R.id.rl_qq:    //分享 QQ好友

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                initShare(FORWARDING_SHARE);
                // The Bundle keys are the Tencent SDK's share parameters.
                final Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", title);//标题
                params.putString("summary", "问题详情");//摘要
                params.putString("targetUrl", "https://api.example/customerQuestion/forwardQuestion"+"?questionId="+questionId+"&userId="+UserUtils.getUserId());//内容地址
                params.putString("imageUrl", "https://api.example/img/logo.png");//网络图片地址
                mIUiListener=new BaseUiListener();
                mTencent.shareToQQ(mActivity, params, new BaseUiListener());
                break;
            case R.id.rl_qqSpace:    //分享 QQ空间
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                initShare(FORWARDING_SHARE);
                final Bundle params2 = new Bundle();
                params2.putInt("req_type", 1);
                params2.putString("title", title);//标题
                params2.putString("summary", "问题详情");//摘要
                params2.putString("targetUrl", "https://api.example/customerQuestion/forwardQuestion"+"?questionId="+questionId+"&userId="+UserUtils.getUserId());//内容地址
                // Qzone takes imageUrl as a list of strings, while the QQ-friend branch passes a
                // single string.
                ArrayList<String> imgUrlList = new ArrayList<>();
                imgUrlList.add("https://api.example/img/logo.png");
                params2.putStringArrayList("imageUrl", imgUrlList);//网络图片地址
                mTencent.shareToQzone(mActivity, params2, new BaseUiListener());
                break;

            case R.id.rl_xinlang://分享 微博
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Counted under SHARE_TEXT, unlike the other share rows.
                initShare(SHARE_TEXT);
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.mediaObject=getTextObj();
                shareHandler.shareMessage(weiboMessage, false);

                break;
            case R.id.bt_cancel:    //取消分享
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.rl_useful:
                // Only an unrated question sends a rating. state must be set before
                // requestDataUseful, because that method reads the field.
                if ("0".equals(isUse)){
                    ToastUtils.show("感谢您的反馈!");
                    state="1";
                    requestDataUseful(USEFUL_AND_UNUSEFUL);
                }
                break;
            case R.id.rl_unuseful:
                if ("0".equals(isUse)) {
                    ToastUtils.show("感谢您的反馈!");
                    state="2";
                    // Both rating rows use the same request code. state tells the response branch
                    // which side to highlight.
                    requestDataUseful(USEFUL_AND_UNUSEFUL);
                }
                break;
            case  R.id.rl_to_me_answer:
                // Records a statistics event under "kf" before customer service opens.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("customService", "我的IM咨询");
                StatisticsUtils.addEvent(mActivity, "kf", map);
                startTalk();
                break;
        }
    }
    /**
     * 请求
     */
    private void requestDataUseful(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId",questionId);
        params.put("state",state);
        post("https://api.example/customerQuestion/customerUse", params, requestCode);

    }
    /**
     * 分享网页到微信
     */
    private void shareWx(String url, String title, String description, boolean isFriend) {
        if (wxApi.isWXAppInstalled()) {
            WXShare wxShare = WXShare.getWXShare(mActivity, wxApi);

            wxShare.setWXWeb(url, description, title, isFriend);

        } else {
            ToastUtils.show("没有安装微信");
        }
    }
    /**
     * 分享对象
     */
    public WebpageObject getTextObj() {
        WebpageObject textObject = new WebpageObject();
        textObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
        textObject.title="问题详情";
        textObject.description = title;
        textObject.identify = UUID.randomUUID().toString();
        textObject.defaultText = "Webpage 默认文案";
        textObject.actionUrl = "https://api.example/customerQuestion/forwardQuestion"+"?questionId="+questionId+"&userId="+UserUtils.getUserId();
        return textObject;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode,resultCode,data,mIUiListener);
        // QQ 分享结果
        if(requestCode == 10100){
            if(resultCode == 10103 || resultCode== 10104 || resultCode == 11103){
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    /**
     * Inner, non-static class, so each instance holds the activity for its toasts. A cancel shows
     * nothing.
     */
    public class BaseUiListener implements IUiListener
    {
        @Override
        public void onComplete(Object response)
        {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(UiError uiError)
        {
            ToastUtils.show("分享异常");
        }

        @Override
        public void onCancel()
        {

        }

    }
    /**
     * 添加分享的数目
     */
    private void initShare(int requestCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId",questionId);
        post("https://api.example/customerQuestion/addForwardNum", params, requestCode);
    }
    /**
     * 分享对话框
     */
    private void showShare() {
        View shareView = View.inflate(mActivity, R.layout.showshare_dialog_layout, null);
        RelativeLayout rl_weixinFragments = (RelativeLayout) shareView.findViewById(R.id.rl_weixinFragments);
        RelativeLayout rl_qqSpace = (RelativeLayout) shareView.findViewById(R.id.rl_qqSpace);
        RelativeLayout rl_xinlang = (RelativeLayout) shareView.findViewById(R.id.rl_xinlang);
        RelativeLayout rl_weixin = (RelativeLayout) shareView.findViewById(R.id.rl_weixin);
        RelativeLayout rl_qq = (RelativeLayout) shareView.findViewById(R.id.rl_qq);

        Button bt_cancel = (Button) shareView.findViewById(R.id.bt_cancel);
        rl_weixinFragments.setOnClickListener(this);
        rl_qqSpace.setOnClickListener(this);
        rl_xinlang.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_qq.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(shareView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogStyle);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        Display display = getWindowManager().getDefaultDisplay();
        // Sets y to the display height and x to 0, then sets full width and content height.
        // onWindowAttributesChanged applies these after the content view has been set.
        wlp.y = display.getHeight();
        // 宽度铺满
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置高度为包裹内容
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * 咨询
     */
    private void startTalk() {
        TalkUtils.startCustomerService(SearchAnswerActivity.this);
    }
}
