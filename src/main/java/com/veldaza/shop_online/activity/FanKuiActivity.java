/*
 * Collects feedback text and submits it. The submit label is enabled only while the text box is
 * non-empty, rechecked on every text change. Submitting posts the user id, a flag and the text; a
 * reply that passes isJsonRight shows a success toast and closes the screen. The title's right
 * label opens the user's earlier feedback.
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
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.TitleView;

import java.util.HashMap;

/**
 * @描 述:意见反馈
 */

public class FanKuiActivity extends BaseActivity implements View.OnClickListener {
    private static final int CODE_SAVE_FEED_BACK = 100;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.titleView)
    TitleView titleView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fan_kui);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleView.setRightText("我的反馈");
        // The click goes to the view inside the title bar, which onClick tells apart from the
        // submit label by id.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);
        etContent.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initButton();
            }
        });
        // Sets the initial state, since the text box starts empty and no change event has fired
        // yet.
        initButton();
        tvCommit.setOnClickListener(this);
    }

    private void initButton() {
        // Any non-empty text enables submission, including text that is only spaces.
        tvCommit.setEnabled(!TextUtils.isEmpty(etContent.getText().toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCommit:
                commit();
                break;
            case R.id.tvRightNumber:
                startActivity(new Intent(this, MyFanKuiActivity.class));
                break;
        }
    }

    private void commit() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("peopleId", UserUtils.getUserId());
        params.put("flag", "1");
        params.put("feedbackContent", etContent.getText().toString());
        post("https://api.shop.example/feedBackController/saveFeedBack", params, CODE_SAVE_FEED_BACK);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // A rejected reply leaves the screen open with the text intact so the user can resubmit;
        // the loading indicator is already dismissed above.
        if (!JsonUtils.isJsonRight(response)) return;
        ToastUtils.show("意见反馈成功");
        finish();
    }
}
