/*
 * Shows the user agreement page in a WebView and keeps the user on this screen until they accept
 * it. initData configures the WebView, turns page alerts into toasts and routes link taps either
 * into the same view or out to WebActivity, then loads the page. The page's script can also call
 * openWebView through the "app" bridge. Accepting stores the is_agree flag and finishes, declining
 * only shows a toast, and the back key is swallowed.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.WebUtils;

public class SecretPageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Besides being the page that is loaded, its scheme and host decide which links stay inside
     * this WebView.
     */
    private static final String PAGE_URL = "https://api.shop.example/wap/rule2.html";
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tvDisagree)
    TextView tvDisagree;
    @Bind(R.id.tvAgree)
    TextView tvAgree;

    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_secret_page);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvDisagree.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Registers this activity as the "app" object for page script; openWebView is the method
        // here marked @JavascriptInterface.
        webView.addJavascriptInterface(this,"app");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);//不允许在webview中访问本地文件
        settings.setSupportZoom(true);//设置可以缩放
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不走缓存
        // Mixed content mode only exists from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            // Alerts become toasts. Confirming the result and returning true lets the page's
            // script continue without a dialog.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                if (result != null) {
                    result.confirm();
                }
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // Links on the agreement page's https host load in place, and any other non-empty URL
            // opens in WebActivity. Returning true always stops the WebView's own navigation.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isPageOrigin(url)) {
                    view.loadUrl(url);
                } else if (!StringUtils.isEmpty(url)) {
                    Intent intent = new Intent(SecretPageActivity.this, WebActivity.class);
                    intent.putExtra("web_url", url);
                    startActivity(intent);
                }

                return true;
            }

        });
        webView.loadUrl(PAGE_URL);
    }

    /**
     * Matches only https URLs whose host equals PAGE_URL's host, both compared case-insensitively.
     * For example, the same host over http returns false, and a null URL or a URL without a host
     * also gives false.
     */
    private static boolean isPageOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = Uri.parse(PAGE_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(uri.getHost());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDisagree:
                ToastUtils.show("您必须同意协议才能继续使用");
                break;
            case R.id.tvAgree:
                // Records acceptance before leaving; within this class this is the only call to
                // finish().
                SpUtils.getInstance().put("is_agree", true, true);
                finish();
                break;
        }
    }

    /**
     * The empty body keeps the back key from closing the screen, so the user has to answer the
     * agreement.
     */
    @Override
    public void onBackPressed() {
        //拦截返回键
    }

    /**
     * Called from page script on a WebView thread rather than the UI thread. Empty URLs are
     * ignored; others go through WebUtils.getWebUrl before WebActivity is opened.
     */
    @JavascriptInterface
    public void openWebView(String webUrl) {
        if (StringUtils.isEmpty(webUrl)) {
            return;
        }
        webUrl = WebUtils.getWebUrl(webUrl);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_url", webUrl);
        startActivity(intent);
    }
}
