/*
 * Builds a non-cancelable agreement dialog whose body is a WebView showing webUrl, with disagree
 * and agree buttons that pass the dialog back to the listener. setWebView configures the page.
 * Links on the same host as the first page load in place, and other http or https links open
 * WebActivity from the application's current activity. Page scripts can also reach openWebView
 * through the "app" interface, which is bound to this instance.
 */
package com.veldaza.shop_online.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.veldaza.shop_online.BaseApplication;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.WebActivity;

public class AgreementDialogUtils {
    public interface OnDialogClickListener {
        void onDisagree(Dialog dialog);
        void onAgree(Dialog dialog);
    }

    /**
     * The dialog is not dismissed here; the listener receives it and must close it. Back press and
     * outside touches are disabled below, so the buttons are the only way out.
     */
    public void createDialog(Activity context, String webUrl, OnDialogClickListener onDialogClickListener) {
        Dialog dialog = new Dialog(context, R.style.signDialog);
        View view = View.inflate(context, R.layout.dialog_agreement_layout, null);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        TextView tvDisagree = (TextView) view.findViewById(R.id.tvDisagree);
        TextView tvAgree = (TextView) view.findViewById(R.id.tvAgree);
        tvDisagree.setOnClickListener((v)->{
            if(onDialogClickListener != null)
                onDialogClickListener.onDisagree(dialog);
        });
        tvAgree.setOnClickListener((v)->{
            if(onDialogClickListener != null)
                onDialogClickListener.onAgree(dialog);
        });
        setWebView(webView, webUrl);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The width keeps a 285 to 375 ratio of the screen. On a 1080 px screen, 285*1080 =
        // 307800, and 307800/375 gives 820 after integer division. Multiplying first keeps that
        // precision.
        int width = 285 * UIUtils.getScreenWidth(context) / 375;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);// 使用这种方式更改了dialog的框框大小
        dialog.show();
    }

    private void setWebView(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "app");
        settings.setPluginState(WebSettings.PluginState.ON);
        //按比例缩放网页
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        //后面两个方法可以让它自适应手机的分辨率
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 以 Toast 显示网页的 alert
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.show(message);
                }
                if (result != null) {
                    result.confirm();
                }
                return true;
            }
        });
        // The host of the first page is captured once. If url is null, pageHost stays null,
        // equalsIgnoreCase(null) is false, and no link counts as same-host.
        final String pageHost = url == null ? null : Uri.parse(url).getHost();
        webView.setWebViewClient(new WebViewClient() {
            // 当点击webView中的链接时回调此方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // Only http and https links are acted on. Links with any other scheme are neither
                // loaded nor opened, because the method returns true for every URL.
                boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
                if (web && host != null && host.equalsIgnoreCase(pageHost)) {
                    view.loadUrl(url);
                } else if (web) {
                    // Off-host links open from the application's current activity rather than the
                    // dialog's context. If there is no current activity, the link is ignored.
                    Activity activity = BaseApplication.getCurrentActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("web_url", url);
                        activity.startActivity(intent);
                    }
                }
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Page JavaScript calls this as app.openWebView(url) through the interface added in
     * setWebView. An empty url or a missing current activity returns at once; otherwise the url
     * goes through WebUtils.getWebUrl before WebActivity is started.
     */
    @JavascriptInterface
    public void openWebView(String url) {
        if (StringUtils.isEmpty(url))
            return;
        Activity activity = BaseApplication.getCurrentActivity();
        if (activity == null)
            return;
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("web_url", WebUtils.getWebUrl(url));
        activity.startActivity(intent);
    }
}
