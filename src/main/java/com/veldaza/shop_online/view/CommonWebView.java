/*
 * WebView whose shorter constructors chain to the three-argument one with the platform
 * webViewStyle default, so every construction path runs init.
 */
package com.veldaza.shop_online.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CommonWebView extends WebView {
    public CommonWebView(Context context) {
        this(context,null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        this(context, attrs,android.R.attr.webViewStyle);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
    }
}
