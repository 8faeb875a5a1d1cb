/*
 * Loads a user's gene orders and shows one order's report. initData sends a GET for the order
 * list. The result goes to the host activity when that activity is a HealthyReportActivity. A
 * later call to precessMenuData posts one order code to ask for its report. Both requests go
 * through the base fragment's get and post helpers. The replies come back to onPostResponse or
 * onPostError tagged with a request code that picks the branch. The screen toggles between a
 * WebView showing the report URL and a panel whose image, text and button showEmptyPager and
 * showErrorPager rewrite.
 */
package com.veldaza.shop_online.fragment.healthyreport;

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
import com.veldaza.shop_online.activity.HealthyReportActivity;
import com.veldaza.shop_online.activity.MainActivity;
import com.veldaza.shop_online.bean.GeneReportBean;
import com.veldaza.shop_online.bean.HealthyGeneReportBean;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GeneReportFragment extends BaseFragment {
    @Bind(R.id.wvReport)
    WebView wvReport;
    @Bind(R.id.ivEmpty)
    ImageView ivEmpty;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;
    @Bind(R.id.tvEmptyButton)
    TextView tvEmptyButton;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * The two request codes must differ, because they alone decide which branch handles a reply:
     * 100 for the order list, 101 for a single report.
     */
    private static final int CODE_REQUEST_DATA = 100;
    private static final int CODE_REQUEST_GENE_REPORT = 101;
    private HealthyGeneReportBean mBean;
    /**
     * This list is created once in initData and refilled in place on each list reply, so the host
     * activity always gets the same list object.
     */
    private ArrayList<HealthyGeneReportBean.ResultInfoBean> mList;
    private GeneReportBean mReportBean;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = UIUtils.inflate(R.layout.fragment_gene_report_layout);
        // Binding fills the view fields that initData and the reply handlers use; without it they
        // stay null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mList = new ArrayList<>();
        wvReport.getSettings().setJavaScriptEnabled(true);
        wvReport.setWebViewClient(new WebViewClient() {
            // The WebView loads each followed link itself and returns true, so navigation stays in
            // this view instead of going to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Every reply path, success or error, calls dismissLoading to hide this indicator.
        showLoading();
        requestData();
    }

    private void requestData() {
        get("https://app.healthshop.example/report/dnaReport", null, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        dismissLoading();
        // Any other request code gets no page change beyond hiding the loading indicator.
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                showErrorPager();
                break;
            case CODE_REQUEST_GENE_REPORT:
                showErrorPager();
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();

        // A reply that fails the JSON check is dropped silently, and the screen keeps whatever it
        // showed before.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                try {
                    // Clearing first means a reply that throws, or that has a null or empty
                    // result_info, leaves the list empty. For example, an empty result_info keeps
                    // the size at 0, so processData shows the empty page.
                    mList.clear();
                    mBean = JsonParseUtil.parseObject(response, HealthyGeneReportBean.class);
                    if (mBean != null && mBean.result_info != null && mBean.result_info.size() > 0) {
                        mList.addAll(mBean.result_info);
                    }

                    processData();
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_GENE_REPORT:
                try {
                    mReportBean = new Gson().fromJson(response, GeneReportBean.class);
                    // A missing body or result_info is shown as the empty page.
                    if (mReportBean == null || mReportBean.result_info == null) {
                        showEmptyPager();
                        return;
                    }
                    // Only code "0" with a non-empty message shows the WebView, and it loads the
                    // message as a URL. Code "0" with an empty message matches no branch and
                    // leaves the view unchanged.
                    if ("0".equals(mReportBean.result_info.code) && !StringUtils.isEmpty(mReportBean.result_info.message)) {
                        //成功
                        llEmpty.setVisibility(View.GONE);
                        wvReport.setVisibility(View.VISIBLE);
                        wvReport.loadUrl(mReportBean.result_info.message);
                    } else if ("1".equals(mReportBean.result_info.code)) {
                        llEmpty.setVisibility(View.VISIBLE);
                        tvEmptyButton.setVisibility(View.GONE);
                        wvReport.setVisibility(View.GONE);
                    } else if ("2".equals(mReportBean.result_info.code)) {
                        //唾液不合格
                        llEmpty.setVisibility(View.VISIBLE);
                        tvEmptyButton.setVisibility(View.GONE);
                        // Code "2" replaces both the image and the text.
                        ivEmpty.setImageResource(R.drawable.icon_unqualified);
                        tvEmpty.setText("唾液不合格，请联系门店重新采集");
                        wvReport.setVisibility(View.GONE);
                    } else if ("3".equals(mReportBean.result_info.code)) {
                        //未采集唾液
                        llEmpty.setVisibility(View.VISIBLE);
                        tvEmptyButton.setVisibility(View.GONE);
                        wvReport.setVisibility(View.GONE);
                        // Code "3" changes only the text and keeps the current image. Codes other
                        // than 0 to 3 change nothing.
                        tvEmpty.setText("您还未采集唾液，请先联系门店采集\n唾液");
                    }
                } catch (Exception e) {
                    showErrorPager();
                    e.printStackTrace();
                }

                break;
        }
    }

    private void processData() {
        // An empty list shows the empty page, yet the list is still handed to the activity below.
        if (mList.size() == 0) {
            showEmptyPager();
        }

        // Hosts that are not a HealthyReportActivity never receive the list.
        if (mActivity != null && mActivity instanceof HealthyReportActivity) {
            ((HealthyReportActivity) mActivity).processGeneData(mList);
        }
    }

    /**
     * 按订单号查询基因报告
     *
     * @param resultInfoBean
     */
    public void precessMenuData(HealthyGeneReportBean.ResultInfoBean resultInfoBean) {
        Map<String, String> params = new HashMap<>();
        // The string concatenation turns the order code into text for the form parameter.
        params.put("orderCode", "" + resultInfoBean.orderCode);
        // The reply returns through onPostResponse under code 101.
        post("https://app.healthshop.example/dnaOrder/getReport", params, CODE_REQUEST_GENE_REPORT);
    }

    private void showEmptyPager() {
        // This leaves the WebView's visibility as it was. The button opens MainActivity with the
        // isGeneReport flag and closes the host, so Back does not return here.
        llEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.empty_gene);
        tvEmpty.setText("您还没有购买过基因服务");
        tvEmptyButton.setVisibility(View.VISIBLE);
        tvEmptyButton.setText("去看看");
        tvEmptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("isGeneReport", true);
                startActivity(intent);
                mActivity.finish();
            }
        });
    }

    private void showErrorPager() {
        // Errors from touching the views, such as fields set to null by unbind, are printed
        // instead of crashing the callback.
        try {
            llEmpty.setVisibility(View.VISIBLE);
            wvReport.setVisibility(View.GONE);
            ivEmpty.setImageResource(R.drawable.empty_wifi);
            tvEmpty.setText("网络请求失败");
            tvEmptyButton.setVisibility(View.VISIBLE);
            tvEmptyButton.setText("重新加载");
            tvEmptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry always reruns the list request, even when the report request was the
                    // one that failed, and no loading indicator is shown.
                    requestData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
