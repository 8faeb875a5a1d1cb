/*
 * Shows a report form for a comment: it asks the server for a list of report tags, builds one
 * selectable view per tag in the flow layout, and lets the user pick one tag, type a reason and
 * toggle anonymity. Both network calls go through the base class post method. Their results come
 * back in onPostResponse or onPostError, told apart by the request code. The chosen tag text is
 * held in tagText, set by initFlowLayout to the first tag or by the item click listener. submit
 * reads it along with the text, the anonymity flag, and the type and commentId taken from the
 * launching intent.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.ToReportBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.AutoFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description  举报页
 */

public class ToReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 获取数据
     */
    private static final int CODE_REQUEST_LIST = 100;

    /**
     * 提交
     */
    private static final int CODE_REPORT_SUBMIT = 101;

    @Bind(R.id.etEvaluate)
    EditText etEvaluate;

    @Bind(R.id.tvNoName)
    TextView tvNoName;

    @Bind(R.id.tvSubmit)
    TextView tvSubmit;

    @Bind(R.id.af_flowLayout)
    AutoFlowLayout af_flowLayout;

    private ToReportBean mBean;

    /**
     * Anonymity toggle, flipped by taps on tvNoName; it starts false, so a report is sent with
     * isAnonymous 0 until the user taps it.
     */
    private boolean isChecked;

    /**
     * Tags from the tag-list response; item click positions index into this list, so its order
     * must match the order in which views were added to the flow layout.
     */
    private ArrayList<ToReportBean.ResultBean> mDatas;

    private String commentId, type, tagText;

    private ArrayList<String> mValus;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_to_report_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        commentId = intent.getStringExtra("commentId");

        mDatas = new ArrayList<>();
        // Single-choice mode; the click listener below also clears every view's selected state by
        // hand before selecting the tapped one.
        af_flowLayout.setMultiChecked(false);

        mValus = new ArrayList<>();
        mValus.add("晒单图片与商品不符");
        mValus.add("非法欺骗");
        mValus.add("涉黄涉暴");
        mValus.add("广告");
        mValus.add("其他");

        mDatas = new ArrayList<>();

        // This loading indicator is dismissed by the response or error callback for
        // CODE_REQUEST_LIST.
        showLoading();
        requestData();

        // Draws the checkbox icon to the left of the text from isChecked, which is still false
        // here.
        tvNoName.setCompoundDrawablesWithIntrinsicBounds(isChecked ? R.drawable.icon_checked :
                R.drawable.icon_uncheck, 0, 0, 0);
        tvNoName.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        af_flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The position is used directly as an index into mDatas, e.g. tapping the third
                // tag copies mDatas.get(2).paraValues into tagText.
                tagText = mDatas.get(position).paraValues;
                List<View> views = af_flowLayout.getViews();
                for (int i = 0; i < views.size(); i++) {
                    views.get(i).setSelected(false);
                }
                view.setSelected(true);
            }
        });
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");
        // The result arrives in onPostResponse or onPostError under CODE_REQUEST_LIST.
        post("https://api.shop.example/comm/tagList", params, CODE_REQUEST_LIST);
    }

    private void submit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("tagName", tagText);
        params.put("reportContent", etEvaluate.getText().toString());
        params.put("type", type);
        params.put("commentId", commentId);
        // Anonymity is sent as the string 1 when checked and 0 otherwise.
        if (!isChecked) {
            params.put("isAnonymous", "0");
        } else {
            params.put("isAnonymous", "1");
        }
        post("https://api.shop.example/comment/addReport", params, CODE_REPORT_SUBMIT);
    }

    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        switch (requestCode) {
            case CODE_REQUEST_LIST:
                dismissLoading();
                ToastUtils.showError(e);
                break;
            case CODE_REPORT_SUBMIT:
                dismissLoading();
                ToastUtils.showError(e);
                break;
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // A response that JsonUtils rejects stops here after the loading indicator is dismissed,
        // for either request code.
        if (!JsonUtils.isJsonRight(response)) return;
        switch (requestCode) {
            case CODE_REQUEST_LIST:
                try {
                    mBean = JsonParseUtil.parseObject(response, ToReportBean.class);
                    if (mBean != null && mBean.result_info != null
                            && mBean.result_info.size() > 0) {
                        // Appends to mDatas, so the views that initFlowLayout builds line up
                        // one-to-one with its entries.
                        mDatas.addAll(mBean.result_info);
                        initFlowLayout();
                    } else {
                        // With no tags the layout is hidden and tagText stays null, so a submit
                        // tap shows the empty-type toast instead of posting.
                        af_flowLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_REPORT_SUBMIT:
                try {
                    JSONObject json = new JSONObject(response);
                    String result_code = json.getString("result_code");
                    // Only a result_code of 0 counts as success; any other code leaves the screen
                    // open with no message.
                    if ("0".equals(result_code)) {
                        ToastUtils.show("举报成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void initFlowLayout() {
        for (int i = 0; i < mDatas.size(); i++) {
            View view = View.inflate(mActivity, R.layout.tag_report_item, null);
            ((TextView) view.findViewById(R.id.tv_tag)).setText(mDatas.get(i).paraValues);
            // The first tag starts selected and its text becomes tagText, so a user who never taps
            // a tag still submits with a type.
            if (i == 0) {
                view.setSelected(true);
                tagText = mDatas.get(0).paraValues;
            }
            af_flowLayout.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNoName:
                isChecked = !isChecked;
                tvNoName.setCompoundDrawablesWithIntrinsicBounds(isChecked ? R.drawable.icon_checked :
                        R.drawable.icon_uncheck, 0, 0, 0);
                break;
            case R.id.tvSubmit:
                // Checks run in order: text over 200 characters is rejected first, then a missing
                // tag; only when both pass is the loading indicator shown and submit called. Empty
                // text is allowed.
                if (etEvaluate.getText().toString().length() > 200) {
                    ToastUtils.show("举报内容最多200字");
                } else if(TextUtils.isEmpty(tagText)){
                    ToastUtils.show("举报类型为空");
                }else{
                    showLoading();
                    submit();
                }
                break;
        }
    }
}
