/*
 * Edits one text value that the caller passes in through the "title", "hint" and "text" extras. On
 * save, the value is posted as nick_name with the user id. When the reply passes the JSON check,
 * the value goes back to the caller in the "name" extra with RESULT_OK and the page closes. The
 * clear button is visible only while the input holds text, and a text watcher keeps it in step
 * with the input.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UserUtils;

import java.util.HashMap;

/**
 * 修改昵称
 */
public class ModifyNameActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.etInput)
    EditText etInput;
    @Bind(R.id.ivClear)
    ImageView ivClear;

    /**
     * Set in saveName and read in onPostResponse, so the caller gets the value that was sent, even
     * if the input changed while the request ran.
     */
    private String nick_name;
    /**
     * Tags the update request sent by saveName.
     */
    private static final int CODE_UPDATE_USER_INFO = 100;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_name);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //获取传递参数
        String title = getIntent().getStringExtra("title");
        String hint = getIntent().getStringExtra("hint");
        String text = getIntent().getStringExtra("text");

        //显示
        tvTitle.setText(title);
        etInput.setHint(hint);
        etInput.setText(text);
        // Puts the cursor at the end of the text; a missing "text" extra gives position 0 instead
        // of calling length on null.
        etInput.setSelection(text == null ? 0 : text.length());

        //监听事件
        ivBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        etInput.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Shows or hides the clear button after each edit.
                initClearButton();
            }
        });

        //设置清空按钮的显示/隐藏
        initClearButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                //清空编辑框内容，同时隐藏清空按钮
                etInput.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvSave:
                saveName();
                break;
        }
    }

    /**
     * 保存昵称
     */
    private void saveName() {
        //获取编辑框内容
        nick_name = etInput.getText().toString();
        // Empty input shows a toast and sends nothing; nick_name keeps the empty value.
        if (StringUtils.isEmpty(nick_name)) {
            ToastUtils.show("昵称不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("id", UserUtils.getUserId());
        map.put("nick_name", nick_name);
        post("https://app.example/user/updateUserInfo", map, CODE_UPDATE_USER_INFO);
    }
    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        // Only isJsonRight decides the success path; the body's fields are not read.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        ToastUtils.show("修改完成");
        //添加数据到Intent，返回给上一页面
        Intent intent = new Intent();
        intent.putExtra("name", nick_name);
        //设置返回结果
        setResult(RESULT_OK, intent);
        //销毁ModifyNameActivity页面
        finish();
    }



    /**
     * 设置清空按钮的显示/隐藏
     */
    private void initClearButton() {
        // Uses INVISIBLE rather than GONE, so the button keeps its space and the input does not
        // shift; "" hides the button, and "a" shows it.
        ivClear.setVisibility(TextUtils.isEmpty(etInput.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
    }
}
