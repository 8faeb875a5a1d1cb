/*
 * Phone-number registration screen. The user enters a number, asks for an SMS code and enters it,
 * then taps register, which asks the server to check the code. If the check passes,
 * SettingPassActivity opens with the number and code, and this screen closes when that one returns
 * RESULT_OK. The register button is enabled only while the agreement box is ticked, the code is
 * not empty and the number has exactly 11 characters. This is worked out again on every change to
 * any of the three. Server replies arrive in onPostResponse and are told apart by request code.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.view.CodeTimer;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ivClose)
    ImageView  ivClose;
    @Bind(R.id.etNumber)
    EditText   etNumber;
    @Bind(R.id.ivClear)
    ImageView  ivClear;
    @Bind(R.id.etCode)
    EditText   etCode;
    @Bind(R.id.tvSendCode)
    TextView tvSendCode;
    @Bind(R.id.tvRegister)
    TextView   tvRegister;
    /**
     * The first two codes tag network requests. CODE_START_SETTING_PASS is the activity request
     * code checked in onActivityResult.
     */
    private static final int CODE_REQUEST_SEND_CODE  = 100;
    private static final int CODE_REQUEST_CHECK_CODE = 101;
    private static final int CODE_START_SETTING_PASS = 102;
    @Bind(R.id.cbAgree)
    CheckBox   cbAgree;
    @Bind(R.id.tvXieYi) TextView tvXieYi;
    @Bind(R.id.tvYinSi) TextView tvYinSi;
    /**
     * Holds the countdown from the latest sendCode so that onDestroy can cancel it. It stays null
     * until a code is sent.
     */
    private CodeTimer mTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        //关闭按钮顶部留出状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes ivClose sits in a RelativeLayout. The margin is only changed on
            // KitKat and later.
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
            layoutParams.topMargin = UIUtils.getStatusBarHeight();
        }
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ivClose.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvXieYi.setOnClickListener(this);
        tvYinSi.setOnClickListener(this);
        // The box is ticked before its listener is attached, so this does not trigger
        // initLoginButton. The call at the end of initData covers it.
        cbAgree.setChecked(true);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                initLoginButton();
            }
        });
        etNumber.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivClear.setVisibility(TextUtils.isEmpty(etNumber.getText().toString()) ?
                        View.INVISIBLE : View.VISIBLE);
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
        // The listeners only react to later edits, so the clear icon and the button are brought in
        // line with the starting text here.
        ivClear.setVisibility(TextUtils.isEmpty(etNumber.getText().toString()) ?
                View.INVISIBLE : View.VISIBLE);
        initLoginButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivClear:
                etNumber.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvSendCode:
                sendCode();
                break;
            case R.id.tvRegister:
                submit();
                break;
            case R.id.tvXieYi:
                // WebActivity receives the page title and address as extras. The privacy case
                // below does the same.
                Intent intent = new Intent(this,WebActivity.class);
                intent.putExtra("web_title","示例商城用户注册协议");
                intent.putExtra("web_url","https://api.shop.example/html/registration-protocol.html");
                startActivity(intent);
                break;
            case R.id.tvYinSi:
                Intent intent1 = new Intent(this,WebActivity.class);
                intent1.putExtra("web_title","隐私政策");
                intent1.putExtra("web_url","https://api.shop.example/html/privacy-policy.html");
                startActivity(intent1);
                break;
        }
    }
    /**
     * 点击发送验证码之后 验证码变成倒计时状态
     */
    private void sendCode() {
        String phone = etNumber.getText().toString();
        // Only the length is checked, after trimming whitespace at the ends. An empty field is
        // rejected before trim is called.
        if (TextUtils.isEmpty(phone) ||phone.trim().length() != 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        // 60000 ms at 1000 ms per tick gives 60 ticks shown on tvSendCode. The countdown starts
        // before the request is sent and keeps running whatever the reply.
        mTimer = new CodeTimer(60000,1000,tvSendCode);
        mTimer.start();
        HashMap<String, String> params = new HashMap<>();
        // The number is kept from send time. submit() replaces it with the field's current text,
        // which is checked and later forwarded to SettingPassActivity.
        mPhoneNumber = etNumber.getText().toString();
        params.put("phone",mPhoneNumber );
        params.put("messageType","1");
        post("https://api.shop.example/user/sendSmsCode",params,CODE_REQUEST_SEND_CODE);
    }

    @Override
    protected void onPostResponse(String response, int code) {
        super.onPostResponse(response, code);
        // In both cases a result_code of "0" means success. Otherwise the server's result_message
        // is shown, or a fixed message if that is empty. Unparseable JSON shows a separate error
        // message.
        switch (code){
            case CODE_REQUEST_SEND_CODE:
                try {
                    JSONObject object = new JSONObject(response);
                    String result_code = object.optString("result_code");
                    String result_message = object.optString("result_message");
                    if("0".equals(result_code)){
                        ToastUtils.show("获取验证码成功！");
                    }else {
                        if(!TextUtils.isEmpty(result_message)){
                            ToastUtils.show(result_message);
                        }else{
                            ToastUtils.show("获取验证码失败！");
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show("获取验证码异常！");
                    e.printStackTrace();
                }
                break;
            case CODE_REQUEST_CHECK_CODE:
                try {
                    JSONObject object = new JSONObject(response);
                    String result_code = object.optString("result_code");
                    String result_message = object.optString("result_message");
                    if("0".equals(result_code)){
                        //验证码验证成功
                        Intent intent = new Intent(RegisterActivity.this,SettingPassActivity.class);
                        // These are the values captured in submit, not whatever the fields hold
                        // now.
                        intent.putExtra("phone_number",mPhoneNumber);
                        intent.putExtra("code",mCode);
                        // Started for a result so that onActivityResult can close this screen once
                        // the password is set.
                        startActivityForResult(intent, CODE_START_SETTING_PASS);
                    }else {
                        //验证码验证失败
                        if(!TextUtils.isEmpty(result_message)){
                            ToastUtils.show(result_message);
                        }else{
                            ToastUtils.show("验证码验证失败");
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show("验证码验证异常");
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Written by sendCode and submit, and read when the check-code reply arrives.
     */
    private String mPhoneNumber;
    private String mCode;
    /**
     * 点击注册，对验证码进行验证
     */
    private void submit() {
        // No length check here. The button that calls submit is only enabled when
        // initLoginButton's conditions hold.
        mCode = etCode.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        mPhoneNumber = etNumber.getText().toString();
        params.put("phone", mPhoneNumber);
        params.put("code", mCode);
        post("https://api.shop.example/user/checkCode",params,CODE_REQUEST_CHECK_CODE);
    }

    private void initLoginButton() {
        // Example: box ticked, code "1234" and a 10-character number give false. Typing one more
        // character makes it true.
        boolean enable = cbAgree.isChecked() && !TextUtils.isEmpty(etCode.getText().toString()) &&
                etNumber.getText().toString().length() == 11;
        tvRegister.setEnabled(enable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as the user backing out, leaves this screen open.
        if(resultCode != RESULT_OK) return;
        switch (requestCode){
            case CODE_START_SETTING_PASS:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep updating tvSendCode after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
