/*
 * Lets the user pick a body weight on a scale ruler, shows it in kilograms and posts it to the
 * remeasure endpoint, closing the page when the server reports success. Views are bound in
 * initView, then initData wires the ruler and click listeners and sets the ruler's start value.
 * The ruler callback keeps mKg current, and initRequestData sends that value. The OK button is
 * disabled while a request is running and enabled again when either the error or the response
 * callback arrives.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.DecimalScaleRulerView;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ManualMeasuringActivity extends BaseActivity implements View.OnClickListener, DecimalScaleRulerView.OnValueChangeListener {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tv_text)
    TextView tv_text;
    @Bind(R.id.tvKg)
    TextView tvKg;
    @Bind(R.id.ruler)
    DecimalScaleRulerView ruler;
    @Bind(R.id.bt_ok)
    Button bt_ok;

    /**
     * Current weight, shared by the label, the ruler's start value and the request; as a float it
     * prints as "60.0", so the label reads "60.0公斤".
     */
    private float mKg = 60;
    /**
     * Tags the remeasure request so the post callbacks can tell its result apart.
     */
    private static final int CODE_REQUEST_DATA = 101;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manualmeasur_layout);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // every bound field stays null until then.
        ButterKnife.bind(this);
        tvTitle.setText("请输入体重");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ruler.setValueChangeListener(this);
        ivBack.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        // Sets the label to the start value here, because onValueChange only updates it after the
        // ruler moves.
        tvKg.setText(mKg + "公斤");
        initRulerState();
    }

    @Override
    public void onValueChange(float value) {
        // Called by the ruler; a value of 72.5 makes mKg 72.5 and the label "72.5公斤".
        mKg = value;
        tvKg.setText(mKg + "公斤");
    }

    /**
     * 初始化刻度线修改状态
     */
    private void initRulerState() {
        // Passes the current mKg first, so the ruler starts at the weight the label already shows.
        ruler.initViewParam(mKg, 25, 200, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.bt_ok:
                // Disabled so repeated taps cannot send the same request twice; onPostError or
                // onPostResponse enables it again.
                bt_ok.setEnabled(false);
                //读取体重
                String string = tvKg.getText().toString();
                initRequestData();
                break;
        }
    }
    /**
     * 请求数据
     */
    private void initRequestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("source", "1");
        // The float is turned into text, so 60 is sent as "60.0".
        map.put("weight", mKg + "");
        post("https://app.example/report/remeasure", map, CODE_REQUEST_DATA);
    }
    @Override
    protected void onPostError(Call call, Exception e, int requestCode) {
        super.onPostError(call, e, requestCode);
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                // Re-enables the button after a failed request so the user can submit again.
                bt_ok.setEnabled(true);
                break;
        }
    }
    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        switch (requestCode) {
            case CODE_REQUEST_DATA:
                try {
                    // Enabled before any check, so the button is usable again whether the JSON is
                    // rejected, result_code is not "0" or parsing throws.
                    bt_ok.setEnabled(true);
                    if (!JsonUtils.isJsonRight(response)) {
                        return;
                    }
                    JSONObject result = new JSONObject(response);
                    //判断是否请求成功
                    if ("0".equals(result.getString("result_code"))) {
                        // Closes the page, then shows result_info.result_message; if that key is
                        // missing, the JSONException is caught below after finish has already been
                        // called.
                        finish();
                        ToastUtils.show(result.getJSONObject("result_info").getString("result_message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
