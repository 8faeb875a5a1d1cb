/*
 * Shows a page from the app's own site in a WebView, sends pages from other sites to the browser,
 * and exposes this activity to the page's script as the object "app". initData checks the incoming
 * URL, appends common parameters, sets up the WebView and loads the page. The bridge methods then
 * run when the page calls them: they open app screens, store values, report events and move UI
 * work onto the main thread. Sharing starts with setShareInfo, which stores the page's share
 * settings in mShareBean, and goes through the dialog or share(). It ends in a link share, a
 * mini-program card, or a timeline poster built from a server QR code and a background image.
 * Login and image picking come back through onActivityResult, which either reloads the page or
 * uploads the picked image and hands its URL back to the script.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.ProductBean;
import com.veldaza.shop_online.bean.ShareInfoBean;
import com.veldaza.shop_online.bean.UserInfo;
import com.veldaza.shop_online.utils.BitmapCreater;
import com.veldaza.shop_online.utils.BitmapUtil;
import com.veldaza.shop_online.utils.BottomShareUtils;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.ProductShareUtils;
import com.veldaza.shop_online.utils.ScreenShotUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StatisticsUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.utils.WebUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The first two codes route results back in onActivityResult, and CODE_SELECT_IMG also tags
     * the storage permission request. The third marks the QR-code post in onPostResponse.
     */
    private static final int CODE_START_LOGIN = 10;
    private static final int CODE_SELECT_IMG = 11;
    private static final int CODE_GET_MINI_QR = 100;
    // The page's own values are kept apart from the app's settings, so getValue reads only what
    // save stored.
    private static final String WEB_KEY_PREFIX = "web_";

    @Bind(R.id.rlCart)
    RelativeLayout rlCart;
    @Bind(R.id.tvCartCount)
    TextView tvCartCount;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivShare)
    ImageView ivShare;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.webView)
    WebView webView;

    /**
     * Title passed by the caller; when it is empty, onPageFinished shows the page's own title
     * instead.
     */
    private String mTitle;
    /**
     * Share settings parsed from the page's JSON in setShareInfo. They are null until then, and
     * share() does nothing while they are null.
     */
    private ShareInfoBean mShareBean;

    /**
     * Created in initView. It checks that the chat client is installed and sends the image and
     * mini-program shares; link shares go through BottomShareUtils instead.
     */
    private IWXAPI wxApi;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any failure while setting up the view ends the activity with a toast and leaves webView
        // unset, which initData and the lifecycle methods check for.
        try {
            // Whole-document drawing must be switched on before any WebView exists, so it comes
            // ahead of inflating the layout; it lets the full page be drawn, not only its visible
            // part.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                WebView.enableSlowWholeDocumentDraw();
            }
            setContentView(R.layout.activity_web);
            ButterKnife.bind(this);
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
        } catch (Exception e) {
            ToastUtils.show("您的手机暂不支持显示该页面");
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivBack.setOnClickListener(this);
        rlCart.setOnClickListener(this);

        // webView stays null when initView failed, so none of the setup below may run.
        if (webView == null) {
            return;
        }


        mTitle = getIntent().getStringExtra("web_title");
        // The URL comes from the extra first; a launch by link falls back to the "url" query
        // parameter of the intent data.
        String weburl = getIntent().getStringExtra("web_url");
        Uri uri = getIntent().getData();
        if (StringUtils.isEmpty(weburl)&&uri!=null) {
            //用来接受，别的app启动未安装app拉起的h5进入
            weburl = uri.getQueryParameter("url");
        }

        if (StringUtils.isEmpty(weburl)) {
            finish();
            return;
        }
        // A link to another site never reaches the page bridge and the activity closes.
        if (!WebUtils.isOwnPage(weburl)) {
            // Other sites' pages open in the browser, away from the app's bridge.
            WebUtils.openInBrowser(this, weburl);
            finish();
            return;
        }
        // A URL carrying login=1 opens only when UIUtils.isLogin reports true; otherwise the
        // activity closes without loading anything.
        String login = Uri.parse(weburl).getQueryParameter("login");
        if ("1".equals(login) && !UIUtils.isLogin(this)) {
            finish();
            return;
        }

        tvTitle.setText(mTitle);

        // Common parameters are added after the checks, so the checks see the URL exactly as the
        // caller passed it.
        weburl = NetUtils.getWebUrlWithParams(weburl);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The page reaches each @JavascriptInterface method below as app.<name>. These calls
        // arrive off the main thread, which is why the methods that touch views or start screens
        // for a result use runOnUiThread.
        webView.addJavascriptInterface(this, "app");
        // 设置支持使用Plugin
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 是否允许访问文件
        webSettings.setAllowFileAccess(true);
        // 是否支持缩放
        webSettings.setSupportZoom(true);

        // 调整图片至适合webview的大小
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // From Lollipop on, mixed content is blocked by default; compatibility mode lets an HTTPS
        // page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //监听alert()，js调用alert不一定要使用webview调用函数，用系统提供的吐出
        webView.setWebChromeClient(new WebChromeClient() {
            // alert弹窗重写方法
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {
                // The alert becomes a toast and is confirmed at once, so the script goes on
                // without waiting. Returning true stops the WebView from showing its own dialog.
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                if (result != null) {
                    result.confirm();
                }
                return true;
            }
        });
        // 点击webview 中的链接时，本站页面在当前webview 中打开，其他网站交给浏览器
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never follows a link by itself: own
                // pages load here and others go to the browser.
                if (WebUtils.isOwnPage(url)) {
                    view.loadUrl(url);
                } else {
                    WebUtils.openInBrowser(mActivity, url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page title is used only when the caller gave none.
                if (StringUtils.isEmpty(mTitle)) {
                    tvTitle.setText(view.getTitle());
                }
            }
        });
        webView.loadUrl(weburl);
    }

    @JavascriptInterface
    public void publishAlbum() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(mActivity, SelectAlbumTemplateActivity.class));
            }
        });
    }

    @JavascriptInterface
    public void record() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtra("isRecord",true);
        startActivity(intent);
    }

    @JavascriptInterface
    public void article(String id) {
        Intent intent = new Intent(mActivity, KePuDetailsActivity.class);
        intent.putExtra("articleId", id);
        startActivity(intent);
    }

    /**
     * The page passes one id, which serves as both the sku id and the product id of the bean
     * handed to ProductActivity.
     */
    @JavascriptInterface
    public void gotoGoodsDetail(String id, String type) {
        ProductBean.ResultInfoBean.ListBean bean = new ProductBean.ResultInfoBean.ListBean();
        Intent intent = new Intent(mActivity, ProductActivity.class);
        bean.type = type;
        bean.skuId = id;
        bean.id = id;
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    /**
     * 进入我的页面
     **/
    @JavascriptInterface
    public void gotoMyPrizes(String discId) {
        Intent intent = new Intent(mActivity, PrizeRecordActivity.class);
        intent.putExtra("discId", discId);
        startActivity(intent);
    }

    /**
     * 领取转盘奖品
     **/
    @JavascriptInterface
    public void takeThePrize(String id, String type) {
        // Type "1" opens points and "2" opens coupons. "3" opens the address form for a physical
        // prize, with id as its record id. Any other type is ignored.
        if ("1".equals(type)) {//积分
            startActivity(new Intent(mActivity, PointActivity.class));
        } else if ("2".equals(type)) {//优惠券
            Intent couponIntent = new Intent(mActivity, CouponActivity.class);
            mActivity.startActivity(couponIntent);
        } else if ("3".equals(type)) {//实物
            Intent intent2 = new Intent(mActivity, PrizeAddressActivity.class);
            intent2.putExtra("recordId", id);
            mActivity.startActivity(intent2);
        }
    }

    @JavascriptInterface
    public boolean isWIFI() {
        // Returns true only when Wi-Fi network info exists and reports a connection; a missing
        // service or missing info gives false.
        boolean isConnected = false;
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {

            NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (info != null) {
                isConnected = info.isConnected();
            }
        }
        return isConnected;
    }

    @JavascriptInterface
    public void save(String key, String value) {
        // An empty key is ignored. With key "token" the value is stored under "web_token".
        if (StringUtils.isEmpty(key)) {
            return;
        }
        SpUtils.getInstance().put(WEB_KEY_PREFIX + key, value, true);
    }

    @JavascriptInterface
    public String getValue(String key) {
        // Reads back what save stored under the same prefixed key; an empty key returns an empty
        // string.
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        return SpUtils.getInstance().getString(WEB_KEY_PREFIX + key);
    }

    /**
     * 用于网页端事件统计
     *
     * @param eventName 事件名称
     * @param jsonStr   参数的json字符串
     */
    @JavascriptInterface
    public void statistics(String eventName, String jsonStr) {
        // An event is recorded only when both arguments are non-empty and the JSON parses to a
        // non-empty map; anything else is dropped silently.
        if (!StringUtils.isEmpty(eventName) && !StringUtils.isEmpty(jsonStr)) {
            HashMap<String, String> map = JsonParseUtil.parseMap(jsonStr);
            if (map != null && !map.isEmpty()) {
                StatisticsUtils.addEvent(this, eventName, map);
            }
        }
    }

    @JavascriptInterface
    public void openWebView(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // The new activity runs the same checks in its initData, so a link to another site still
        // ends up in the browser.
        Intent intent = new Intent(this, WebActivity.class);

        url = WebUtils.getWebUrl(url);

        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    @JavascriptInterface
    public void getCurrentUser(String successFunc) {
        // successFunc names a global script function. For "onUser" the page runs
        // javascript:onUser({...}), with the nick name and image URL as JSON.
        if (StringUtils.isEmpty(successFunc)) {
            return;
        }
        String nickName = SpUtils.getInstance().getString("nick_name", "");
        String imgUrl = SpUtils.getInstance().getString("img_url", "");
        // Only a non-empty stored image path is converted with ImageLoader.getImgUrl; an empty one
        // is passed on as it is.
        if (!StringUtils.isEmpty(imgUrl)) {
            //获取到的图片地址可以直接用
            imgUrl = ImageLoader.getImgUrl(imgUrl, false);
        }
        final UserInfo userInfo = new UserInfo(nickName, imgUrl);
        // WebView.loadUrl has to run on the main thread, not on the bridge thread this method is
        // called on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + successFunc + "(" + JsonParseUtil.toJson(userInfo) + ")");
            }
        });
    }

    @JavascriptInterface
    public void setShareInfo(String shareInfo) {
        if (StringUtils.isEmpty(shareInfo)) {
            return;
        }
        // If parsing yields null, the share button is hidden below and share() returns at once.
        mShareBean = JsonParseUtil.parseObject(shareInfo, ShareInfoBean.class);
        runOnUiThread(() -> {
            // The title-bar share icon shows only when showShare is "1"; otherwise its click
            // listener is removed as well.
            if (mShareBean != null && "1".equals(mShareBean.showShare)) {
                ivShare.setVisibility(View.VISIBLE);
                ivShare.setOnClickListener(this);
            } else {
                ivShare.setVisibility(View.GONE);
                ivShare.setOnClickListener(null);
            }
        });
    }

    @JavascriptInterface
    public void share(String type) {
        if (mShareBean == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type "0" opens the dialog marked as opened by the page, "1" shares to a chat and
                // "2" shares to the timeline. Other values do nothing.
                if ("0".equals(type)) {
                    flag = "1";
                    showShareDialog();
                } else if ("1".equals(type)) {
                    clickShare(0);
                } else if ("2".equals(type)) {
                    clickShare(1);
                }
            }
        });
    }

    @JavascriptInterface
    public void login() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                // The result returns to onActivityResult, which reloads the page only when login
                // ends with RESULT_OK.
                startActivityForResult(intent, CODE_START_LOGIN);
            }
        });
    }

    @JavascriptInterface
    public void showCart(String num) {
        runOnUiThread(() -> {
            // The count is parsed after StringUtils.formatNumber. A negative count hides the cart
            // and zero shows the cart with no badge. For "3" the cart shows with a badge reading
            // 3.
            int count = Integer.parseInt(StringUtils.formatNumber(num));
            tvCartCount.setText(String.valueOf(count));
            rlCart.setVisibility(count < 0 ? View.GONE : View.VISIBLE);
            tvCartCount.setVisibility(
                    count > 0 ? View.VISIBLE : View.GONE);
        });
    }

    @JavascriptInterface
    public void chooseImg(String url) {
        // Asks CameraActivity for at most one image. onActivityResult uploads the first one
        // picked, and uploadImg returns its URL to the page through onReceiveImg.
        runOnUiThread(() -> {
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("type", CameraActivity.TYPE_IMG);
            intent.putExtra("maxSize", 1);
            startActivityForResult(intent, CODE_SELECT_IMG);
        });
    }


    /**
     * 添加公共参数
     **/
    private String getWebUrlWithParams(String url) {
        // Appends each common parameter from NetUtils.addParams(null) that has a non-empty value
        // and a key the URL does not already carry, URL-encoded. For a URL ending "p?a=1" and
        // parameters {a: 2, token: "x y"}, a is skipped because it is present, and the result ends
        // "p?a=1&token=x+y".
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        StringBuilder params = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : NetUtils.addParams(null).entrySet()) {
                String key = param.getKey();
                String value = param.getValue();

                if (!TextUtils.isEmpty(value) && StringUtils.isEmpty(uri.getQueryParameter(key))) {
                    params.append(key);
                    params.append("=");
                    params.append(URLEncoder.encode(value, "UTF-8"));
                    params.append("&");
                }
            }
            // The loop leaves a "&" after the last pair, which is removed here.
            params.deleteCharAt(params.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new pairs are joined with "&" when the URL already has a query, and with "?"
        // otherwise.
        return url + (url.contains("?") ? "&" : "?") + params.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // The flag records which entry opened the dialog and is read later, when the
                // dialog reports a choice.
                flag = "0";

                showShareDialog();
                break;
            case R.id.rlCart:
                // The cart screen opens only for a logged-in user.
                if (UIUtils.isLogin(this)) {
                    startActivity(new Intent(this, ShoppingCartActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private String flag;//分享入口：0 标题栏分享按钮，1 网页调用

    private void showShareDialog() {
        // Without the chat client installed, no dialog is shown.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("没有安装微信");
            return;
        }
        // The dialog does not share by itself; it sends the choice back to the page. With flag "1"
        // and data 0, the script runs didClickShare({"flag": 1,"position": 0});.
        new ProductShareUtils().showShareDialog(this,data ->
                webView.loadUrl("javascript:didClickShare({\"flag\": " + flag + ",\"position\": " + data + "});"));
    }

    /**
     * 0微信 1朋友圈
     *
     * @param position 点击的位置
     */
    private void clickShare(int position) {
        //微信
        if (position == 0) {
            // To a chat: with no link URL the share is a mini-program card; with one it is a link.
            if (StringUtils.isEmpty(mShareBean.url)) {
                shareFriend();
            } else {
                shareHtml(0);
            }
        } else if (position == 1) {
            // To the timeline: a link URL is shared as a link. Without one, a poster is built,
            // which first needs storage permission; getQRCode runs once permission is granted,
            // either here or in onRequestPermissionsResult.
            if (!StringUtils.isEmpty(mShareBean.url)) {
                shareHtml(1);
                return;
            }

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // This request reuses CODE_SELECT_IMG, the code onRequestPermissionsResult checks
                // for.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_SELECT_IMG);
            } else {
                getQRCode();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_SELECT_IMG) {
            // Only the first result is read, because just one permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //当用户同意此权限后，做需要的事情
                getQRCode();
            } else {
                ToastUtils.show("请允许SD卡读取权限");
            }
        }
    }

    /**
     * 分享链接
     **/
    private void shareHtml(int position) {
        // Position 0 shares into a chat session; any other position shares to the timeline.
        boolean isSession = position == 0;
        BottomShareUtils.getInstance().shareWx(mActivity, mShareBean.previewImageUrl, mShareBean.url, mShareBean.title, mShareBean.subTitle, isSession);
    }

    private void getQRCode() {
        // The loading indicator stays up through the QR request and both image loads.
        // getShareImgAndShare, or a failure branch in onPostResponse, dismisses it.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("auto_color", "false");
        params.put("is_hyaline", "false");
        params.put("line_color", mShareBean.lineColor);
        params.put("page", "pages/web/web");
        // The scene joins share id, user id and, when present, disc id with commas: share "a",
        // user 42 and no disc id give "a,42".
        params.put("scene", mShareBean.share + "," + UserUtils.getUserId() + (StringUtils.isEmpty(mShareBean.discId) ? "" : "," + mShareBean.discId));
        post("https://api.shop.example/weChat/getMiniQrURL", params, CODE_GET_MINI_QR);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // For the QR request the indicator stays up, because the poster still has to be built;
        // other requests dismiss it now.
        if (requestCode != CODE_GET_MINI_QR) {
            dismissLoading();
        }
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        if (requestCode == CODE_GET_MINI_QR) {
            try {
                JSONObject obj = new JSONObject(response);
                // A missing result_info makes optJSONObject return null, so optString throws and
                // the catch dismisses loading.
                String miniqrQrUrl = obj.optJSONObject("result_info").optString("miniqrQrUrl");
                if (!StringUtils.isEmpty(miniqrQrUrl)) {
                    sharePyq(miniqrQrUrl);
                } else {
                    dismissLoading();
                    ToastUtils.show("获取二维码失败");
                }
            } catch (Exception e) {
                dismissLoading();
                e.printStackTrace();
            }
        }
    }

    /**
     * 分享朋友圈
     **/
    private void sharePyq(String qrCode) {
        // Loads the QR code and then the background, one after the other. Both results go to
        // getShareImgAndShare, which checks each one for null.
        BitmapCreater.createBitmap(qrCode, imgCode -> BitmapCreater.createBitmap(mShareBean.momentImageUrl, imgBg -> getShareImgAndShare(imgCode, imgBg)));
    }

    private void getShareImgAndShare(Bitmap qrCode, Bitmap imgBg) {
        // Ends the loading started in getQRCode, whether or not the poster can be built.
        dismissLoading();
        if (qrCode == null || imgBg == null) {
            ToastUtils.show("获取分享图失败了");
            return;
        }
        View shareImgView = UIUtils.inflate(R.layout.share_web_zhuanpan_layout);
        RoundedImageView ivCode = (RoundedImageView) shareImgView.findViewById(R.id.ivCode);
        ImageView ivBg = (ImageView) shareImgView.findViewById(R.id.ivBg);
        TextView tvText = (TextView) shareImgView.findViewById(R.id.tvText);

        // Size, margins, text box and font size come from the share settings as pixel values cast
        // to int, so 120.7 becomes 120.
        RelativeLayout.LayoutParams codeParams = new RelativeLayout.LayoutParams((int) mShareBean.QRCodeWidth, (int) mShareBean.QRCodeWidth);
        codeParams.topMargin = (int) mShareBean.QRCodeY;
        codeParams.leftMargin = (int) mShareBean.QRCodeX;
        ivCode.setLayoutParams(codeParams);
        ivCode.setCornerRadius(mShareBean.QRCodeRadius);
        ivCode.setImageBitmap(qrCode);

        if (!StringUtils.isEmpty(mShareBean.text)) {
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams((int) mShareBean.textWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = (int) mShareBean.textY;
            textParams.leftMargin = (int) mShareBean.textX;
            tvText.setLayoutParams(textParams);
            tvText.setText(mShareBean.text);
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mShareBean.fontSize);
            // textColor is hex without "#"; getColor falls back to black when the value does not
            // parse.
            tvText.setTextColor(getColor(mShareBean.textColor));
        }
        // The poster takes the background's exact pixel size. The detached view must be measured
        // and laid out at that size before it can be drawn into a bitmap.
        int imgBgWidth = imgBg.getWidth();
        int imgBgHeight = imgBg.getHeight();

        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(imgBgWidth, imgBgHeight);
        ivBg.setLayoutParams(bgParams);
        ivBg.setImageBitmap(imgBg);
        shareImgView.measure(View.MeasureSpec.makeMeasureSpec(imgBgWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(imgBgHeight, View.MeasureSpec.EXACTLY));
        shareImgView.layout(0, 0, shareImgView.getMeasuredWidth(), shareImgView.getMeasuredHeight());
        Bitmap shareBitmap = ScreenShotUtils.loadBitmapFromView(shareImgView);
        // The poster is written to a file because the timeline share below passes an image path,
        // not bitmap data.
        String path = BitmapUtil.saveBitmap(shareBitmap);
        sharePath(path);
    }


    private int getColor(String color) {
        // For "ff0000" this parses "#ff0000" to red; an empty or malformed value keeps
        // Color.BLACK.
        int parsedColor = Color.BLACK;
        try {
            parsedColor = Color.parseColor("#" + color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsedColor;
    }

    private void sharePath(String path) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = path;
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        // 设置缩略图
        Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.share_icon);
        byte[] thumbData = BitmapUtil.bmpToByteArray(bmp, true);
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "imgpage";
        req.message = msg;
        // WXSceneTimeline posts the image to the timeline, and the transaction string tags the
        // request.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 分享微信
     **/
    private void shareFriend() {
        // The preview image is loaded first and becomes the card's thumbnail; the request is sent
        // from the callback once the image arrives.
        BitmapCreater.createBitmap(mShareBean.previewImageUrl, thumb -> {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = "http://www.shop.example/";
            miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 0正式 1开发 2体验
            miniProgram.userName = "WX_MINI_PROGRAM_ID";   // 小程序 原始id
            // For share "a", user 42 and disc "7", the path is
            // pages/web/web?share=a&inviteId=42&discId=7, the same page the QR code points to.
            miniProgram.path = "pages/web/web?share=" + mShareBean.share + "&inviteId=" + UserUtils.getUserId() + (StringUtils.isEmpty(mShareBean.discId) ? "" : "&discId=" + mShareBean.discId);   // 小程序页面地址,可有参数，没有“？”后面就不用加东西
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = mShareBean.title == null ? "" : mShareBean.title;
            msg.description = "";
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the WebView together with the activity; the null check covers a
        // failed initView.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled login or image pick changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_START_LOGIN:
                // After login the current page reloads with the common parameters;
                // getWebUrlWithParams adds only those the URL does not carry yet.
                webView.loadUrl(getWebUrlWithParams(webView.getUrl()));
                break;
            case CODE_SELECT_IMG:
                // Only the first picked image is uploaded.
                ArrayList<String> imgList = data.getStringArrayListExtra("imgList");
                if (imgList != null && imgList.size() > 0) {
                    uploadImg(imgList.get(0));
                }
                break;
        }
    }

    private void uploadImg(String imgPath) {
        showLoading();
        File file = new File(imgPath);
        // The file is sent as form field "file". On success, result_info holds the image URL,
        // which is passed to the page's onReceiveImg. On error the page gets no callback; the only
        // feedback is a toast.
        PostFormBuilder builder = NetUtils.postFile("https://api.shop.example/pksign/uploadImg", null);
        builder.addFile("file", file.getName(), file);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoading();
                    JSONObject obj = new JSONObject(response);
                    String imgUrl = obj.optString("result_info");
                    webView.loadUrl("javascript:onReceiveImg('" + imgUrl + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
