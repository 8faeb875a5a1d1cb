/*
 * Lets a signed-in user change their password through three masked text fields: old, new and
 * confirmation. Each field has an eye icon that is visible only while the field has text, and
 * clicking it toggles masking. The finish button is enabled only when all three fields are
 * non-empty. Clicking it runs submit, which checks length and matching locally and then posts the
 * change. The reply arrives in onPostResponse, tagged with the same request code, and the screen
 * closes on success. initData uses the fields bound in initView, so it must run after initView.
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
import com.veldaza.shop_online.utils.UserUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyPassActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to post and checked in onPostResponse, so this screen only reacts to its
     * own password-update reply.
     */
    private static final int CODE_REQUEST_UPDATE_PASSWORD = 100;
    @Bind(R.id.etOldPass)
    EditText etOldPass;
    @Bind(R.id.ivOldPass)
    ImageView ivOldPass;
    @Bind(R.id.etNewPass)
    EditText etNewPass;
    @Bind(R.id.ivNewPass)
    ImageView ivNewPass;
    @Bind(R.id.etConfirmPass)
    EditText etConfirmPass;
    @Bind(R.id.ivConfirmPass)
    ImageView ivConfirmPass;
    @Bind(R.id.tvFinish)
    TextView tvFinish;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_pass);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Each field's listener keeps its eye icon's visibility and the finish button's enabled
        // state in step with the text on every edit.
        etOldPass.addTextChangedListener(new OnTextChangedListener(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivOldPass.setVisibility(TextUtils.isEmpty(etOldPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                initButton();
            }
        });
        etNewPass.addTextChangedListener(new OnTextChangedListener(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivNewPass.setVisibility(TextUtils.isEmpty(etNewPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                initButton();
            }
        });
        etConfirmPass.addTextChangedListener(new OnTextChangedListener(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                ivConfirmPass.setVisibility(TextUtils.isEmpty(etConfirmPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                initButton();
            }
        });
        ivOldPass.setOnClickListener(this);
        ivNewPass.setOnClickListener(this);
        ivConfirmPass.setOnClickListener(this);
        tvFinish.setOnClickListener(this);

        // The listeners fire only on later changes, so the icons and the button are synced once
        // here for whatever text the fields already hold.
        ivOldPass.setVisibility(TextUtils.isEmpty(etOldPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        ivNewPass.setVisibility(TextUtils.isEmpty(etNewPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
        ivConfirmPass.setVisibility(TextUtils.isEmpty(etConfirmPass.getText().toString()) ? View.INVISIBLE : View.VISIBLE);

        initButton();
    }

    /**
     * Enables the finish button only when none of the three fields is empty; length and matching
     * are left to submit.
     */
    private void initButton() {
        tvFinish.setEnabled(!TextUtils.isEmpty(etOldPass.getText().toString())
                && !TextUtils.isEmpty(etNewPass.getText().toString())
                && !TextUtils.isEmpty(etConfirmPass.getText().toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivOldPass:
                // Toggling compares by identity with the shared PasswordTransformationMethod
                // instance. If the field is masked it switches to HideReturnsTransformationMethod,
                // which shows plain text; any other method switches back to masking.
                etOldPass.setTransformationMethod(etOldPass.getTransformationMethod()== PasswordTransformationMethod.getInstance()?
                        HideReturnsTransformationMethod.getInstance():
                        PasswordTransformationMethod.getInstance());
                // The icon is chosen from the state after the toggle: the open icon when the text
                // is now visible, the hide icon when it is masked.
                ivOldPass.setImageResource(etOldPass.getTransformationMethod()!= PasswordTransformationMethod.getInstance()? R.drawable.icon_login_open: R.drawable.icon_login_hide);
                // Puts the cursor back at the end of the text after the transformation swap, so
                // the user keeps typing where they left off.
                etOldPass.setSelection(etOldPass.getText().toString().length());
                break;
            case R.id.ivNewPass:
                etNewPass.setTransformationMethod(etNewPass.getTransformationMethod()== PasswordTransformationMethod.getInstance()?
                        HideReturnsTransformationMethod.getInstance():
                        PasswordTransformationMethod.getInstance());
                ivNewPass.setImageResource(etNewPass.getTransformationMethod()!= PasswordTransformationMethod.getInstance()? R.drawable.icon_login_open: R.drawable.icon_login_hide);
                etNewPass.setSelection(etNewPass.getText().toString().length());
                break;
            case R.id.ivConfirmPass:
                etConfirmPass.setTransformationMethod(etConfirmPass.getTransformationMethod()== PasswordTransformationMethod.getInstance()?
                        HideReturnsTransformationMethod.getInstance():
                        PasswordTransformationMethod.getInstance());
                ivConfirmPass.setImageResource(etConfirmPass.getTransformationMethod()!= PasswordTransformationMethod.getInstance()? R.drawable.icon_login_open: R.drawable.icon_login_hide);
                etConfirmPass.setSelection(etConfirmPass.getText().toString().length());
                break;
            case R.id.tvFinish:
                submit();
                break;
        }
    }

    private void submit() {
        String oldPass = etOldPass.getText().toString();
        String newPass = etNewPass.getText().toString();
        String confirmPass = etConfirmPass.getText().toString();
        // The button only guarantees non-empty fields, so entries of 1 to 5 characters are caught
        // here. For example, "12345" in any of the three fields shows a toast and stops before any
        // request is sent.
        if(oldPass.length() < 6
                || newPass.length() < 6
                || confirmPass.length() < 6){
            ToastUtils.show("密码至少6位");
            return;
        }

        // Exact, case-sensitive comparison; "abc123" against "ABC123" is rejected with a toast.
        if(!newPass.equals(confirmPass)){
            ToastUtils.show("两次密码不一致");
            return;
        }

        // The request sends the old password, the new password under the key "password", and the
        // current user id from UserUtils.
        HashMap<String,String> params = new HashMap<>();
        params.put("oldPassword",oldPass);
        params.put("password",newPass);
        params.put("id",UserUtils.getUserId());
        post("https://api.shop.example/user/updatePassword", params,CODE_REQUEST_UPDATE_PASSWORD);
    }

    @Override
    protected void onPostResponse(String response, int reqeusetCode) {
        super.onPostResponse(response, reqeusetCode);
        // Other request codes are left to the superclass call above.
        if(reqeusetCode == CODE_REQUEST_UPDATE_PASSWORD){
            try {
                JSONObject mJson = new JSONObject(response);
                // optString returns an empty string for a missing key, so an absent result_code
                // simply fails the "0" test and takes the failure branch.
                String result_code = mJson.optString("result_code");
                String result_message = mJson.optString("result_message");
                // A result_code of "0" counts as success: show a toast and close the screen. Any
                // other code shows the server's message, or a generic failure toast when that
                // message is empty.
                if("0".equals(result_code)){
                    ToastUtils.show("修改密码成功");
                    finish();
                } else {
                    if(!TextUtils.isEmpty(result_message)){
                        ToastUtils.show(result_message);
                    } else{
                        ToastUtils.show("修改失败");
                    }
                }
            } catch (Exception e){
                ToastUtils.show("修改密码异常");
                e.printStackTrace();
            }
        }
    }
}
