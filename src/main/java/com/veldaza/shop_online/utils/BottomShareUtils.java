/*
 * Shares a web link to WeChat, QQ, Qzone or Weibo from a lazily created single instance. The
 * constructor creates the Tencent and WeChat API handles and installs the Weibo SDK, and the share
 * methods rely on that setup. Each share method first trims the title to 30 characters and the
 * content to 100, then builds that platform's request. The WeChat and QQ paths stop with a toast
 * when the app is not installed, and the Weibo path has no such check. A WeChat share with a
 * picture is sent only after its thumbnail arrives in an asynchronous callback.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.imp.BaseUiListener;
import com.veldaza.shop_online.view.WXShare;

import java.util.ArrayList;
import java.util.UUID;

public class BottomShareUtils {

    /**
     * Created by getInstance on first use; the private constructor keeps other classes from
     * building more.
     */
    private static BottomShareUtils instance;
    private Tencent mTencent;
    private IWXAPI mWxApi;

    /**
     * Builds the QQ/Qzone handle and the WeChat API handle and installs the Weibo SDK with an
     * AuthInfo holding the app key, redirect URL and comma-separated scope list, which
     * shareWeiBo's handler relies on.
     */
    private BottomShareUtils() {
        String qqAppId = "YOUR_QQ_APP_ID";
        mTencent = Tencent.createInstance(qqAppId, UIUtils.getContext());
        mWxApi = WXAPIFactory.createWXAPI(UIUtils.getContext(), "YOUR_WECHAT_APP_ID");
        WbSdk.install(UIUtils.getContext(), new AuthInfo(UIUtils.getContext(),
                "YOUR_WEIBO_APP_KEY",
                "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

    /**
     * The first null test skips the class lock once the instance exists, and the second test
     * inside the lock stops two threads that both passed the first test from each constructing
     * one.
     */
    public static BottomShareUtils getInstance() {
        if (instance == null) {
            synchronized (BottomShareUtils.class) {
                if (instance == null) {
                    instance = new BottomShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 微信分享
     *
     * @param activity
     * @param pictureUrl
     * @param shareUrl
     * @param shareTitle
     * @param shareContent
     * @param isTimeline
     */
    public void shareWx(final Activity activity, String pictureUrl, final String shareUrl,
                        String shareTitle, String shareContent, final boolean isTimeline) {
        // Trimming happens before the install check, so the checked values are ready for the
        // asynchronous callback below, which is why they are final.
        final String checkedTitle = correctTitle(shareTitle);
        final String checkedContent = correctContent(shareContent);
        // 判断有没安装微信
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtils.show("没有安装微信");
            return;
        }
        // With a picture, BitmapCreater builds the thumbnail asynchronously and the share is sent
        // only from onReceived; without one, the overload of setWXWeb that takes no bitmap is
        // used.
        if (!StringUtils.isEmpty(pictureUrl)) {
            // 拿到图片提供他的缩略图
            BitmapCreater.createThumbBitmap(pictureUrl, new BitmapCreater.OnBitmapReceivedListener() {
                @Override
                public void onReceived(Bitmap bitmap) {
                    WXShare.getWXShare(activity, mWxApi).setWXWeb(shareUrl, bitmap,
                            checkedTitle, checkedContent, isTimeline);
                }
            });
        } else {
            WXShare.getWXShare(activity, mWxApi).setWXWeb(shareUrl, checkedTitle,
                    checkedContent, isTimeline);
        }
    }

    /**
     * 分享QQ空间
     *
     * @param activity
     * @param pictureUrl
     * @param shareUrl
     * @param shareTitle
     * @param shareContent
     */
    public void shareQQSpace(Activity activity, String pictureUrl, String shareUrl,
                             String shareTitle, String shareContent) {
        final String checkedTitle = correctTitle(shareTitle);
        final String checkedContent = correctContent(shareContent);
        // 判断是否安装了QQ
        if (!mTencent.isQQInstalled(UIUtils.getContext())) {
            ToastUtils.show("没有安装QQ");
            return;
        }
        // Bundle keys are those read by the Tencent SDK; Qzone takes imageUrl as an ArrayList of
        // strings, while shareQQ puts a single string under the same key.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", checkedTitle);//标题
        params.putString("summary", checkedContent);//摘要
        params.putString("targetUrl", shareUrl);//内容地址
        ArrayList<String> imageUrls = new ArrayList<>();
        // Falls back to the store logo URL, so the request always carries exactly one image.
        if (StringUtils.isEmpty(pictureUrl)) {
            imageUrls.add("https://shop.example/img/logo.png");
        } else {
            imageUrls.add(pictureUrl);
        }
        params.putStringArrayList("imageUrl", imageUrls);//图片地址
        // BaseUiListener receives the SDK's completion, error and cancel callbacks.
        mTencent.shareToQzone(activity, params, new BaseUiListener());
    }

    /**
     * 分享微博
     *
     * @param activity
     * @param pictureUrl
     * @param shareUrl
     * @param shareTitle
     * @param shareContent
     */
    public void shareWeiBo(Activity activity, String pictureUrl,
                           String shareUrl, String shareTitle,
                           String shareContent) {
        final String checkedTitle = correctTitle(shareTitle);
        final String checkedContent = correctContent(shareContent);
        WbShareHandler shareHandler;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        // 创建多媒体（网页）消息对象
        WebpageObject mediaObject = new WebpageObject();
        // The thumbnail always comes from the bundled share_icon drawable.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_icon);
        mediaObject.setThumbImage(bitmap);//自定义缩略图
        mediaObject.title = checkedTitle;
        mediaObject.description = checkedContent;
        // A random UUID gives each share its own identify value.
        mediaObject.identify = UUID.randomUUID().toString(); // 设置唯一标识ID
        mediaObject.defaultText = "Webpage 默认文案";
        mediaObject.actionUrl = shareUrl;
        weiboMessage.mediaObject = mediaObject;
        // A new handler is built and registered on every call before the message is sent.
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
        shareHandler.shareMessage(weiboMessage, false);
    }

    /**
     * 分享QQ
     *
     * @param activity
     * @param pictureUrl
     * @param shareUrl
     * @param shareTitle
     * @param shareContent
     */
    public void shareQQ(Activity activity, String pictureUrl, String shareUrl,
                        String shareTitle, String shareContent) {
        final String checkedTitle = correctTitle(shareTitle);
        final String checkedContent = correctContent(shareContent);
        // 判断是否安装了QQ
        if (!mTencent.isQQInstalled(UIUtils.getContext())) {
            ToastUtils.show("没有安装QQ");
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", checkedTitle);//标题
        params.putString("summary", checkedContent); //摘要
        params.putString("targetUrl", shareUrl); //跳转URL
        // Unlike Qzone, QQ takes a single image URL string, with the logo as the fallback.
        if (!StringUtils.isEmpty(pictureUrl)) {
            params.putString("imageUrl", pictureUrl); // 图片的连接地址
        } else {
            params.putString
                    ("imageUrl", "https://shop.example/img/logo.png");
        }
        mTencent.shareToQQ(activity, params, new BaseUiListener());
    }

    /**
     * 对过长的标题裁剪
     *
     * @param title
     */
    private String correctTitle(String title) {
        if (StringUtils.isEmpty(title)) {
            return "";
        }
        if (title.length() > 30) {
            return title.substring(0, 30);
        }
        return title;
    }

    /**
     * 对过长的副标题进行处理
     *
     * @param content
     * @return
     */
    private String correctContent(String content) {
        if (StringUtils.isEmpty(content)) {
            return "";
        }
        if (content.length() > 100) {
            return content.substring(0, 100);
        }
        return content;
    }
}
