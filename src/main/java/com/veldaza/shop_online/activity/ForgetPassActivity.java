/*
 * Resets a password by phone: the user enters an 11-digit number, requests an SMS code, then types
 * the code and a new password and submits. sendCode starts a 60-second CodeTimer on tvSendCode and
 * posts the send-code request; submit posts the phone, new password and code. Both replies come
 * back to onPostResponse, told apart by request code, and a successful reset hands the phone and
 * password back to the caller with RESULT_OK. Text watchers on all three inputs rerun
 * initLoginButton, so tvNext is enabled only while the input passes its checks.
 */
package com.veldaza.shop_online.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.CodeTimer;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 功能：忘记密码页面
 */

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {


    private static final int CODE_REQUEST_SEND_CODE = 100;
    private static final int CODE_REQUEST_CHECK_CODE = 101;
    private static final int CODE_START_SETTING_PASS = 102;
    private static final int CODE_UPDATE_PASSWORD = 103;
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.ivClear)
    ImageView ivClear;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.tvSendCode)
    TextView tvSendCode;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.etNewPass)
    EditText etNewPass;
    @Bind(R.id.ivHideNewPass)
    ImageView ivHideNewPass;
    /**
     * Number last sent with a request; the success branch of the reset reply puts it in the result
     * intent.
     */
    private String mPhoneNumber;
    private String mCode;
    /**
     * Countdown driven on tvSendCode; onDestroy cancels it.
     */
    private CodeTimer mTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pass);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The "phone" extra prefills the number. setText runs before the watchers are added, so no
        // watcher sees the prefilled text.
        String phone = getIntent().getStringExtra("phone");
        etNumber.setText(phone);
        ivClear.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        ivHideNewPass.setOnClickListener(this);
        etNewPass.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivHideNewPass.setVisibility(TextUtils.isEmpty(etNewPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                initLoginButton();
            }
        });
        etNumber.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivClear.setVisibility(TextUtils.isEmpty(etNumber.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                initLoginButton();
            }
        });
        etCode.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initLoginButton();
            }
        });
        // Sets both icons and the button state once for the initial text, since no watcher fired
        // for it.
        ivClear.setVisibility(TextUtils.isEmpty(etNumber.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        ivHideNewPass.setVisibility(TextUtils.isEmpty(etNewPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        initLoginButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClear:
                etNumber.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvSendCode:
                sendCode();
                break;
            case R.id.tvNext:
                submit();
                break;
            case R.id.ivHideNewPass:
                // Toggles between hidden and plain text by comparing against the shared
                // PasswordTransformationMethod instance, then picks the icon from the new state
                // and moves the cursor back to the end of the text.
                etNewPass.setTransformationMethod(etNewPass.getTransformationMethod() == PasswordTransformationMethod.getInstance() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ivHideNewPass.setImageResource(etNewPass.getTransformationMethod() == PasswordTransformationMethod.getInstance() ? R.drawable.icon_login_hide : R.drawable.icon_login_open);
                etNewPass.setSelection(etNewPass.getText().toString().length());
                break;
        }
    }

    /**
     * Checks nothing beyond what enabled tvNext; the typed number is kept in mPhoneNumber so a
     * successful reply can return it.
     */
    private void submit() {
        showLoading();
        mPhoneNumber = etNumber.getText().toString();
        mCode = etCode.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mPhoneNumber);
        params.put("password", etNewPass.getText().toString());
        params.put("code", mCode);
        post("https://app.example/user/updatePasswordCode", params, CODE_UPDATE_PASSWORD);

    }

    private void initLoginButton() {
        // Enabled only when the untrimmed number is exactly 11 characters, the code is non-empty
        // and the trimmed password has at least 6 characters; "12345" keeps it disabled, while "
        // 123456 " trims to 6 and enables it.
        tvNext.setEnabled(!TextUtils.isEmpty(etNumber.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString()) && etNumber.getText().toString().length() == 11 && etNewPass.getText().toString().trim().length() > 5);
    }

    private void sendCode() {
        String phoneNumber = etNumber.getText().toString();
        // Unlike initLoginButton, this check applies the length test to the trimmed number.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.trim().length() == 11) {
            //开始倒计时并请求发送验证码
            mTimer = new CodeTimer(60 * 1000, 1000, tvSendCode);
            mTimer.start();

            HashMap<String, String> params = new HashMap<>();
            mPhoneNumber = etNumber.getText().toString();
            params.put("phone", mPhoneNumber);
            params.put("messageType", "2");
            post("https://app.example/user/sendSmsCode", params, CODE_REQUEST_SEND_CODE);
        } else {
            ToastUtils.show("请输入正确的手机号");
        }
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Loading is dismissed for both kinds of reply.
        dismissLoading();
        if (requestCode == CODE_REQUEST_SEND_CODE) {

            try {
                JSONObject obj = new JSONObject(response);
                // optString gives an empty string for a missing key, so a reply without
                // result_code counts as a failure, and one without result_message falls back to
                // the fixed toast.
                String resultCode = obj.optString("result_code");
                String resultMessage = obj.optString("result_message");
                if ("0".equals(resultCode)) {
                    ToastUtils.show("发送成功");
                } else {
                    if (!TextUtils.isEmpty(resultMessage)) {
                        ToastUtils.show(resultMessage);
                    } else {
                        ToastUtils.show("验证码发送失败");
                    }
                }

            } catch (Exception e) {
                // Reached when the body does not parse as a JSON object.
                ToastUtils.show("验证码发送异常");
                e.printStackTrace();
            }

        } else if (requestCode == CODE_UPDATE_PASSWORD) {
            try {
                JSONObject obj = new JSONObject(response);
                String resultCode = obj.optString("result_code");
                String resultMessage = obj.optString("result_message");
                if ("0".equals(resultCode)) {
                    ToastUtils.show("密码设置成功");
                    // On success the phone and new password go back to the caller in the result
                    // intent before the screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("phone", mPhoneNumber);
                    intent.putExtra("password", etNewPass.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(resultMessage)) {
                        ToastUtils.show(resultMessage);
                    } else {
                        ToastUtils.show("密码设置失败");
                    }
                }
            } catch (Exception e) {
                ToastUtils.show("密码设置异常");
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK result for CODE_START_SETTING_PASS closes this screen; every other
        // result is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == CODE_START_SETTING_PASS) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity goes away, since the timer was given tvSendCode.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
