/*
 * Lets the user choose and confirm a password, then submits it with the phone number and code
 * passed in through the intent, either to a registration endpoint or, when the isForget extra is
 * true, to a password-update endpoint. initData reads the extras and wires the listeners, and text
 * listeners keep each eye icon and the finish button in step with the field contents. onClick
 * routes to submit or to toggling masking. The server reply comes back through onPostResponse,
 * which closes the activity with RESULT_OK on success.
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
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class SettingPassActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tags the request so onPostResponse can pick out its own reply; the same value is sent for
     * both endpoints, so the reply handling tells them apart only through isForget.
     */
    private static final int CODE_REQUEST_CREATE_USER = 100;
    @Bind(R.id.etNewPass)
    EditText etNewPass;
    @Bind(R.id.ivHideNewPass)
    ImageView ivHideNewPass;
    @Bind(R.id.etConfirmPass)
    EditText etConfirmPass;
    @Bind(R.id.ivHideConfirmPass)
    ImageView ivHideConfirmPass;
    @Bind(R.id.tvFinish)
    TextView tvFinish;

    /**
     * mCode and mPhoneNumber start empty but initData overwrites them with getStringExtra, which
     * yields null when an extra is absent; submit falls back only for the phone number.
     */
    private String mCode = "";
    private String mPhoneNumber = "";
    /**
     * Chooses the endpoint in submit and the toast wording in onPostResponse; it stays false,
     * meaning registration, when the intent carries no such extra.
     */
    private boolean isForget = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_pass);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPhoneNumber = getIntent().getStringExtra("phone_number");
        mCode = getIntent().getStringExtra("code");
        isForget = getIntent().getBooleanExtra("isForget", false);
        tvFinish.setOnClickListener(this);
        ivHideNewPass.setOnClickListener(this);
        ivHideConfirmPass.setOnClickListener(this);
        // Each edit shows the eye icon only while the field has text and re-evaluates whether the
        // finish button may be pressed.
        etNewPass.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivHideNewPass.setVisibility(TextUtils.isEmpty(etNewPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                initLoginButton();
            }
        });
        etConfirmPass.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivHideConfirmPass.setVisibility(TextUtils.isEmpty(etConfirmPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                initLoginButton();
            }
        });
        // The same checks run once after the listeners are wired, because no text change has fired
        // yet; with both fields empty, the icons start INVISIBLE and the button disabled.
        ivHideNewPass.setVisibility(TextUtils.isEmpty(etNewPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        ivHideConfirmPass.setVisibility(TextUtils.isEmpty(etConfirmPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        initLoginButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFinish:
                submit();
                break;
            case R.id.ivHideNewPass:
                // Compares against the shared PasswordTransformationMethod instance: a masked
                // field switches to plain text, and any other state switches back to masking; the
                // icon is then picked from the new state.
                etNewPass.setTransformationMethod(etNewPass.getTransformationMethod() == PasswordTransformationMethod.getInstance() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ivHideNewPass.setImageResource(etNewPass.getTransformationMethod() == PasswordTransformationMethod.getInstance() ? R.drawable.icon_login_hide : R.drawable.icon_login_open);
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                etNewPass.setSelection(etNewPass.getText().toString().length());
                break;
            case R.id.ivHideConfirmPass:
                etConfirmPass.setTransformationMethod(etConfirmPass.getTransformationMethod() == PasswordTransformationMethod.getInstance() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                ivHideConfirmPass.setImageResource(etConfirmPass.getTransformationMethod() == PasswordTransformationMethod.getInstance() ? R.drawable.icon_login_hide : R.drawable.icon_login_open);
                etConfirmPass.setSelection(etConfirmPass.getText().toString().length());
                break;
        }
    }

    private void submit() {
        // The checks run in order, length first and then match. For example, "abc12" fails on
        // length even when the confirm field matches, while "abcdef" against "abcdeg" passes
        // length but fails the match.
        if (etNewPass.getText().toString().length() < 6) {
            ToastUtils.show("密码至少6位");
            return;
        }
        if (!etNewPass.getText().toString().equals(etConfirmPass.getText().toString())) {
            ToastUtils.show("密码不一致");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // With no phone number from the intent, the value stored under "phone_number" in sp is
        // used, defaulting to an empty string.
        if (TextUtils.isEmpty(mPhoneNumber)) {
            mPhoneNumber = sp.getString("phone_number", "");
        }
        map.put("phone", mPhoneNumber);
        map.put("password", etNewPass.getText().toString());
        map.put("code", mCode);
        post(isForget ? "https://api.shop.example/user/updatePasswordCode" : "https://api.shop.example/user/createUser", map, CODE_REQUEST_CREATE_USER);
    }

    @Override
    protected void onPostResponse(String response, int code) {
        super.onPostResponse(response, code);
        // Replies tagged with other codes pass through untouched. A result_code of "0" counts as
        // success; otherwise result_message is shown if present, else a generic failure toast. A
        // reply that is not JSON lands in the catch and shows an error toast without closing the
        // screen.
        if (code == CODE_REQUEST_CREATE_USER) {
            try {
                JSONObject object = new JSONObject(response);
                String resultCode = object.optString("result_code");
                String msg = object.optString("result_message");
                if ("0".equals(resultCode)) {
                    ToastUtils.show(isForget ? "密码设置成功" : "注册成功");
                    setResult(RESULT_OK);
                    finish();
                } else if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                } else {
                    ToastUtils.show(isForget ? "密码设置失败" : "注册失败");
                }
            } catch (Exception e) {
                ToastUtils.show(isForget ? "密码设置异常" : "用户注册异常");
                e.printStackTrace();
            }
        }
    }

    /**
     * Only non-emptiness is checked here; the six-character and matching rules are enforced later
     * in submit.
     */
    private void initLoginButton() {
        boolean enable = !TextUtils.isEmpty(etNewPass.getText().toString()) && !TextUtils.isEmpty(etConfirmPass.getText().toString());
        tvFinish.setEnabled(enable);
    }
}
