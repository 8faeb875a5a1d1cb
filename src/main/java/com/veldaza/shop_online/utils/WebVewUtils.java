/*
 * Sets up a WebView for the app's pages. It turns on DOM storage, JavaScript and media autoplay,
 * exposes the given object to page scripts as "app", and turns off caching. JavaScript alerts are
 * shown as toasts, and every link click goes through WebUtils.isOwnPage: https pages on the shop's
 * domains load in this view, and any other link goes to an external app through
 * WebUtils.openInBrowser.
 */
package com.veldaza.shop_online.utils;

import android.os.Build;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebVewUtils {
    /**
     * Call this before the first loadUrl so the settings, the "app" bridge and both clients apply
     * from the first page.
     */
    public static void setAlbumWebSetting(Object object, WebView webView) {
        WebSettings websetting = webView.getSettings();

        //支持localStorage
        websetting.setDomStorageEnabled(true);
        //允许无需用户操作自动播放媒体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            websetting.setMediaPlaybackRequiresUserGesture(false);
        }
        //支持javaScript
        websetting.setJavaScriptEnabled(true);
        //js交互接口类链接
        webView.addJavascriptInterface(object, "app");
        websetting.setPluginState(WebSettings.PluginState.ON);
        //指定可以访问文件
        websetting.setAllowFileAccess(true);
        //支持缩放
        websetting.setSupportZoom(true);
        websetting.setUseWideViewPort(true);
        websetting.setLoadWithOverviewMode(true);
        //设置缓存的模式
        websetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //混合内容仅允许加载http图片和媒体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //处理js提示框
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                // An empty message shows no toast, but the alert is still confirmed so the script
                // paused on alert() continues, and returning true stops WebView from showing its
                // own dialog.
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
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //本站链接在当前WebView中打开，其他网站交给浏览器
                if (WebUtils.isOwnPage(url)) {
                    view.loadUrl(url);
                } else {
                    WebUtils.openInBrowser(view.getContext(), url);
                }
                // Returning true marks every navigation as handled here, so an own page loads only
                // through the explicit loadUrl above.
                return true;
            }

        });
    }
}
