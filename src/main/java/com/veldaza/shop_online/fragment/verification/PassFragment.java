/*
 * Asks the user for the account password, checks it with the server and, on success, moves on to
 * VerCompleteActivity. The Next button is enabled only while the password field is non-empty. A
 * click stores the typed password in mPass and posts it, and the reply handler forwards mPass and
 * then finishes the host activity.
 */
package com.veldaza.shop_online.fragment.verification;

import android.content.Intent;
import android.os.Bundle;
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
import com.veldaza.shop_online.utils.StringUtils;

import java.util.HashMap;

public class PassFragment extends BaseFragment implements View.OnClickListener {
    private static final int CODE_VER_PASS = 100;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.etPass)
    EditText etPass;
    @Bind(R.id.tvNext)
    TextView tvNext;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.fragment_pass_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvNext.setOnClickListener(this);
        tvNumber.setText("请输入" + StringUtils.getAnonymousNumber() + "的密码");
        // Recomputes the Next state on each edit; the direct call below covers the initial empty
        // field.
        etPass.addTextChangedListener(new OnTextChangedListener() {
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
        tvNext.setEnabled(!StringUtils.isEmpty(etPass.getText().toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext:
                //校验密码
                verPass();
                break;
        }
    }

    @Override
    protected void onPostResponse(String pResponse, int pRequestCode) {
        super.onPostResponse(pResponse, pRequestCode);
        dismissLoading();
        // A reply that fails the JSON check only hides the loading view and leaves the user on
        // this screen.
        if (!JsonUtils.isJsonRight(pResponse)) {
            return;
        }
        if (pRequestCode == CODE_VER_PASS) {
            //密码校验成功
            Intent intent = new Intent(mActivity, VerCompleteActivity.class);
            // verType "2" with oldPass marks the password path; VerFragment sends "1" with oldCode
            // instead.
            intent.putExtra("verType", "2");
            intent.putExtra("oldPass", mPass);
            startActivity(intent);
            // getActivity() is null once the fragment is detached, so finish is skipped in that
            // case.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private String mPass;

    private void verPass() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Kept in a field because onPostResponse forwards the same value that was submitted, even
        // if the field is edited in the meantime.
        mPass = etPass.getText().toString();
        params.put("password", mPass);
        post("https://api.shop.example/user/checkPasswordForUpdatePhone", params, CODE_VER_PASS);
    }
}
