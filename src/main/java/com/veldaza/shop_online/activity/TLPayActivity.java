/*
 * Shows the payment page for one order in a WebView and closes the screen when the page redirects
 * to the app's own scheme. The order code comes from the launching Intent and the user id from
 * UserUtils; both go into the query string of the page loaded last.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.UserUtils;

public class TLPayActivity extends BaseActivity {

    @Bind(R.id.wvTLPay)
    WebView wvTLPay;
    private String orderCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tlpay);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderCode = getIntent().getStringExtra("orderCode");
        wvTLPay.getSettings().setJavaScriptEnabled(true);
        wvTLPay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A redirect with this prefix carries the outcome. payResult "1" opens
                // PaySuccessActivity before closing; any other value, or none, just closes.
                // Returning true stops the WebView from loading that address.
                if (url != null && url.startsWith("storeallin://store.example")) {
                    String payResult = Uri.parse(url).getQueryParameter("payResult");
                    if ("1".equals(payResult)) {
                        startActivity(new Intent(mActivity, PaySuccessActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                    return true;
                }
                // Every other address loads in this same WebView rather than in a browser.
                view.loadUrl(url);
                return true;
            }
        });
        wvTLPay.loadUrl("https://api.store.example/allinpay/sendCreateOrderV2?userId=" + UserUtils.getUserId() + "&orderCode=" + orderCode);
    }
}
