/*
 * Sends a message code to the stored phone number and checks the code the user types before moving
 * on to VerCompleteActivity. A send-code click starts a CodeTimer on the send button and posts the
 * stored number. Next is enabled only while the code field is non-empty, and it posts the typed
 * code, which is remembered in mCode. Only the check reply is acted on: it forwards mCode and
 * finishes the host activity, while the send reply stops at the shared dismiss and JSON check.
 * onDestroy cancels any running timer.
 */
package com.veldaza.shop_online.fragment.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.VerCompleteActivity;
import com.veldaza.shop_online.fragment.BaseFragment;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.CodeTimer;

import java.util.HashMap;

public class VerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Distinct from CODE_VER_CODE so that onPostResponse can tell the two replies apart.
     */
    private static final int CODE_REQUEST_SEND_CODE = 100;
    private static final int CODE_VER_CODE = 101;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvSendCode)
    TextView tvSendCode;
    @Bind(R.id.tvNext)
    TextView tvNext;
    /**
     * Set only by sendCode, so it stays null until the first send.
     */
    private CodeTimer mTimer;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.fragment_ver_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvNext.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        tvNumber.setText("请输入" + StringUtils.getAnonymousNumber() + "的验证码");
        etCode.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initNextButton();
            }
        });
        initNextButton();
    }

    private void initNextButton() {
        //设置下一步为能否点击
        tvNext.setEnabled(!StringUtils.isEmpty(etCode.getText().toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSendCode:
                //发送验证码
                sendCode();
                break;
            case R.id.tvNext:
                //验证码验证
                verCode();
                break;
        }
    }

    @Override
    protected void onPostResponse(String pResponse, int pRequestCode) {
        super.onPostResponse(pResponse, pRequestCode);
        dismissLoading();
        if (!JsonUtils.isJsonRight(pResponse)) {
            return;
        }
        // CODE_REQUEST_SEND_CODE replies reach this point but trigger nothing further.
        if (pRequestCode == CODE_VER_CODE) {
            Intent intent = new Intent(mActivity, VerCompleteActivity.class);
            // verType "1" with oldCode marks the code path, mirroring PassFragment's "2" with
            // oldPass.
            intent.putExtra("verType", "1");
            intent.putExtra("oldCode", mCode);
            startActivity(intent);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private String mCode;

    private void verCode() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Captured at submit time so that the value forwarded later is the one the server checked.
        mCode = etCode.getText().toString();
        params.put("code", mCode);
        post("https://api.shop.example/user/checkMessageCodeForUpdatePhone", params, CODE_VER_CODE);
    }

    private void sendCode() {
        String phoneNumber = SpUtils.getInstance().getString("phone_number");
        // The number must be 11 characters after trimming; a missing, empty or 10-character value
        // shows a toast and neither starts the timer nor posts.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.trim().length() != 11) {
            ToastUtils.show("获取手机号失败，请重新登录!");
            return;
        }
        // Started before the request is posted, with the send button as the view it is given.
        mTimer = new CodeTimer(60000L, 1000L, tvSendCode);
        mTimer.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("messageType", "15");
        post("https://api.shop.example/user/sendMessageCodeForUpdatePhone", params, CODE_REQUEST_SEND_CODE);
    }

    @Override
    public void onDestroy() {
        // Null when no code was ever sent.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
