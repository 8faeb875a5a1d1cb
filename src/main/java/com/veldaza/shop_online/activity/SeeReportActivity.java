/*
 * Shows the genetic report for one order in a WebView, or an empty-state panel, depending on a
 * status code from the server. initData reads the order code, makes the title's tvRightNumber view
 * open SeeBindActivity, configures the WebView and posts the request. onPostResponse parses
 * GeneReportBean and branches on result_info.code. The same order code is forwarded to
 * SeeBindActivity when the title view is clicked.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.GeneReportBean;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.view.TitleView;

import java.util.HashMap;

public class SeeReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Identifies the report request when onPostResponse receives the reply.
     */
    private static final int CODE_REQUEST_CODE = 100;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.wvReport)
    WebView wvReport;
    @Bind(R.id.titleView)
    TitleView titleView;
    private String orderCode;
    private GeneReportBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_see_report);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderCode = getIntent().getStringExtra("orderCode");
        // Depends on the fields bound in initView. tvRightNumber is looked up inside the title
        // view and handled by onClick below.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);
        wvReport.getSettings().setJavaScriptEnabled(true);
        wvReport.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each navigated link inside this same WebView and returns true, so links
                // open here instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
        showLoading();
        requestData();
    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderCode", orderCode + "");
        post("https://api.shop.example/dnaOrder/getReport", map, CODE_REQUEST_CODE);
    }

    @Override
    protected void onPostResponse(String result, int code) {
        super.onPostResponse(result, code);
        // Hides the loading state before the JSON check, so it also goes away for malformed
        // responses.
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) return;
        if (code == CODE_REQUEST_CODE) {
            try {
                mBean = new Gson().fromJson(result, GeneReportBean.class);
                if (mBean != null && mBean.result_info != null) {
                    // With code "0", the message is used as the report URL. Code "0" with an empty
                    // message matches no branch, and neither does any unlisted code, so the views
                    // stay as they were.
                    if ("0".equals(mBean.result_info.code) && !StringUtils.isEmpty(mBean.result_info.message)) {
                        llEmpty.setVisibility(View.GONE);
                        wvReport.setVisibility(View.VISIBLE);
                        wvReport.loadUrl(mBean.result_info.message);
                        initTitleRightText();
                    } else if ("1".equals(mBean.result_info.code)) {
                        llEmpty.setVisibility(View.VISIBLE);
                        wvReport.setVisibility(View.GONE);
                        initTitleRightText();
                    } else if ("2".equals(mBean.result_info.code)) {
                        llEmpty.setVisibility(View.VISIBLE);
                        ivEmpty.setImageResource(R.drawable.icon_unqualified);
                        tvEmpty.setText("唾液不合格，请联系门店重新采集");
                        wvReport.setVisibility(View.GONE);
                        initTitleRightText();
                    } else if ("3".equals(mBean.result_info.code)) {
                        llEmpty.setVisibility(View.VISIBLE);
                        wvReport.setVisibility(View.GONE);
                        tvEmpty.setText("您还未采集唾液，请先联系门店采集\n唾液");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initTitleRightText() {
        // Returns without effect when titleView is null, for example after unbind has cleared the
        // field.
        if (titleView == null) return;
        titleView.setRightText("样本绑定信息");
    }

    @Override
    public void onClick(View v) {
        // Only the title's tvRightNumber view starts navigation. The order code is passed on under
        // the same extra key that SeeBindActivity reads.
        if (v.getId() == R.id.tvRightNumber) {
            Intent intent = new Intent(this, SeeBindActivity.class);
            intent.putExtra("orderCode", orderCode + "");
            startActivity(intent);
        }
    }
}
