/*
 * Changes the user's phone number. The user enters a new 11-digit number, a new password of at
 * least six characters after trimming, and an SMS code, and the screen posts them with proof of
 * the earlier check passed in through the intent. verType chooses that proof: oldCode for type 1,
 * oldPass for type 2. Three text listeners keep the confirm button enabled only while the form is
 * complete. sendCode starts a countdown on the send button while requesting the code, and a
 * successful update stores the new number locally and closes the screen.
 */
package com.veldaza.shop_online.activity;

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
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.CodeTimer;

import java.util.HashMap;

/**
 * Description：  验证完成/绑定手机
 */

public class VerCompleteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 获取验证码
     */
    private static final int CODE_REQUEST_SEND_CODE = 100;

    /**
     * 修改手机号
     */
    private static final int CODE_UPDATE_PHONE = 101;

    @Bind(R.id.etNumber)
    EditText etNumber;

    @Bind(R.id.ivClear)
    ImageView ivClear;

    @Bind(R.id.etNewPass)
    EditText etNewPass;

    @Bind(R.id.ivHideNewPass)
    ImageView ivHideNewPass;

    @Bind(R.id.etCode)
    EditText etCode;

    @Bind(R.id.tvSendCode)
    TextView tvSendCode;

    @Bind(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Verification type from the intent; submit uses it to decide which old credential to add.
     */
    private String verType;
    private String oldCode;
    private String oldPass;
    /**
     * Captured at submit time so onPostResponse saves exactly the number that was sent, even if
     * the field is edited while the request is pending.
     */
    private String mNewPhone;
    /**
     * Countdown on the send-code button, kept so a second send or onDestroy can cancel it.
     */
    private CodeTimer timerCount;

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_ver_complete);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        verType = getIntent().getStringExtra("verType");
        oldCode = getIntent().getStringExtra("oldCode");
        oldPass = getIntent().getStringExtra("oldPass");
        tvSendCode.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivHideNewPass.setOnClickListener(this);

        etNewPass.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The show/hide icon is visible only while the password field has text.
                ivHideNewPass.setVisibility(TextUtils.isEmpty(etNewPass.getText().toString()) ?
                        View.INVISIBLE : View.VISIBLE);
                initConfirmButton();
            }
        });

        etNumber.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initConfirmButton();
            }
        });

        etCode.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initConfirmButton();
            }
        });

        // Runs once to set the initial icon and button state, since the listeners fire only on
        // later edits.
        ivHideNewPass.setVisibility(TextUtils.isEmpty(etNewPass.getText().toString()) ?
                View.INVISIBLE : View.VISIBLE);
        initConfirmButton();
    }

    private void initConfirmButton() {
        // Enables confirm only when the number is exactly 11 characters, the code is non-empty,
        // and the trimmed password is longer than 5; e.g. a 10-digit number or the password abcde
        // keeps it disabled.
        tvConfirm.setEnabled(!TextUtils.isEmpty(etNumber.getText().toString())
                && !TextUtils.isEmpty(etCode.getText().toString())
                && etNumber.getText().toString().length() == 11
                && etNewPass.getText().toString().trim().length() > 5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSendCode:
                sendCode();
                break;
            case R.id.tvConfirm:
                submit();
                break;
            case R.id.ivHideNewPass:
                // Switches between masked and plain text by comparing against the shared
                // PasswordTransformationMethod instance.
                etNewPass.setTransformationMethod(etNewPass.getTransformationMethod() ==
                        PasswordTransformationMethod.getInstance() ?
                        HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // The icon is chosen after the switch, so it reflects the new state.
                ivHideNewPass.setImageResource(etNewPass.getTransformationMethod() ==
                        PasswordTransformationMethod.getInstance() ? R.drawable.icon_login_hide : R.drawable.icon_login_open);
                // Puts the cursor at the end of the text after the switch.
                etNewPass.setSelection(etNewPass.getText().toString().length());
                break;
        }
    }

    private void submit() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", verType);
        mNewPhone = etNumber.getText().toString();
        params.put("newPhone", mNewPhone);
        params.put("newPassword", etNewPass.getText().toString());
        params.put("messageCode", etCode.getText().toString());
        // Type 1 adds the earlier SMS code and type 2 the old password; any other type sends
        // neither.
        if ("1".equals(verType)) {  //短信
            params.put("checkMessageCode", oldCode);
        } else if ("2".equals(verType)) {
            params.put("oldPassword", oldPass);
        }
        post("https://api.shop.example/user/updatePhoneByParam", params, CODE_UPDATE_PHONE);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // A response that JsonUtils rejects stops here, so the number is saved only for accepted
        // updates.
        if (!JsonUtils.isJsonRight(response)) return;
        switch (requestCode) {
            case CODE_UPDATE_PHONE:
                // The new number is stored under phone_number before the screen closes.
                SpUtils.getInstance().put("phone_number", mNewPhone, true);
                ToastUtils.show("手机号修改成功");
                finish();
                break;
            case CODE_REQUEST_SEND_CODE:

                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phoneNumber = etNumber.getText().toString();
        // The length is checked on the trimmed text, while the untrimmed text is what gets posted.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.trim().length() != 11) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        // Cancels a running countdown first so two timers never drive the button at once.
        if (timerCount != null) {
            timerCount.cancel();
        }
        // Started before the request is posted, on the send button, with a total of 60 000 ms and
        // a step of 1 000 ms.
        timerCount = new CodeTimer(60 * 1000L, 1000L, tvSendCode);
        timerCount.start();

        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        params.put("messageType", "20");
        post("https://api.shop.example/user/sendMessageCodeForUpdatePhone", params, CODE_REQUEST_SEND_CODE);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer touches the button once the activity is gone.
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        super.onDestroy();
    }
}
