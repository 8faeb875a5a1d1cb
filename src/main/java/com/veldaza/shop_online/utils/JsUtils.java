/*
 * Evaluates a JavaScript price formula in an off-screen WebView and reports the result through
 * OnGetPriceListener. getJsPrice first loads the formula, then calls its price function with cny.
 * Below API 19 the result comes back as an alert caught by onJsAlert; from API 19 it comes through
 * evaluateJavascript. Both paths give the result string to the listener and then destroy the
 * WebView through the main looper.
 */
package com.veldaza.shop_online.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class JsUtils {

    /**
     * Creates a WebView, so it must run on the main thread; the formula must define a price
     * function taking one argument.
     */
    public void getJsPrice(String jsFormula, int cny, OnGetPriceListener listener) {

        WebView wbJS = new WebView(UIUtils.getContext());
        // 得到设置属性
        WebSettings settings = wbJS.getSettings();
        // 允许使用js脚本
        settings.setJavaScriptEnabled(true);
        // 允许js弹出窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置js可用缓存
        settings.setDomStorageEnabled(true);
        // 对js信息的监听，可获取alert，confirm中的信息
        wbJS.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // On API 19 and above, any alert raised by the formula itself also reaches the
                // listener here.
                if (listener != null)
                    listener.onGetPrice(message);
                if (result != null) {
                    // Confirming releases the alert so the script can continue.
                    result.confirm();
                }
                // Below 19 the alert carries the result, so the view is done. It is never
                // attached, so View.post would never run this.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    new Handler(Looper.getMainLooper()).post(view::destroy);
                }
                return true;
            }

        });
        // The formula is loaded first so that price is defined before it is called.
        wbJS.loadUrl("javascript:" + jsFormula);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            wbJS.loadUrl("javascript:alert(price(" + cny + "))");
        } else {
            // The callback value is JSON-encoded, so a numeric result arrives as its digits and a
            // string result arrives in quotes.
            wbJS.evaluateJavascript("javascript:price(" + cny + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    // 对js的输出结果的获取，此处s为输出的结果
                    if (listener != null)
                        listener.onGetPrice(s);
                    new Handler(Looper.getMainLooper()).post(wbJS::destroy);
                }
            });
        }
    }

    public interface OnGetPriceListener {
        void onGetPrice(String price);
    }
}
