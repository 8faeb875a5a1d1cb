/*
 * Lets the user pick a target weight on a ruler and saves it as plan_target on the stored user.
 * initData seeds mWeight from the stored target and keeps the label in step with the ruler.
 * onClick checks the pick against the origin weight before submitTarget posts it, and
 * onPostResponse writes mWeight into the cached user and finishes with RESULT_OK.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.UserBean;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.DecimalScaleRulerView;

import java.util.HashMap;

public class SettingTargetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tvNewWeight)
    TextView tvNewWeight;
    @Bind(R.id.ruler)
    DecimalScaleRulerView ruler;
    @Bind(R.id.tvComplete)
    TextView tvComplete;
    /**
     * Holds the current ruler value; it is both what is sent to the server and what is written
     * into the cached user when the reply arrives.
     */
    private float mWeight = 0f;
    private static final int CODE_UPDATE_USER_INFO = 100;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_target);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvComplete.setOnClickListener(this);
        mWeight = Float.parseFloat(StringUtils.formatNumber(UserUtils.getUser().result_info.plan_target));
        // Any stored target below 25, such as 0 when none was set, is replaced by 60 before the
        // ruler is initialised.
        if (mWeight < 25) {
            mWeight = 60f;
        }
        tvNewWeight.setText(mWeight + "公斤");
        // The 25 passed here is the same floor used by the fallback check above.
        ruler.initViewParam(mWeight, 25, 200, 1);
        ruler.setValueChangeListener(value -> {
            mWeight = value;
            tvNewWeight.setText(mWeight + "公斤");
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvComplete:
                // A target above origin_weight is rejected with a toast and nothing is sent; equal
                // values pass, e.g. origin 70 and target 70.
                if (mWeight > Float.parseFloat(StringUtils.formatNumber(UserUtils.getUser().result_info.origin_weight))) {
                    ToastUtils.show("目标体重不得高于初始体重");
                    return;
                }
                submitTarget();
                break;
        }
    }

    private void submitTarget() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", UserUtils.getUserId());
        map.put("plan_target", String.valueOf(mWeight));
        post("https://api.shop.example/user/updateUserInfo", map, CODE_UPDATE_USER_INFO);
    }

    @Override
    protected void onPostResponse(String response, int code) {
        super.onPostResponse(response, code);
        dismissLoading();
        // The loading indicator is dismissed before the validity check, so a rejected reply still
        // clears it, but the cached user is updated only when JsonUtils accepts the response.
        if (!JsonUtils.isJsonRight(response)) {
            return;
        }
        if (code == CODE_UPDATE_USER_INFO) {
            UserBean bean = UserUtils.getUser();
            // Stores mWeight as text rather than reading anything back from the response.
            bean.result_info.plan_target = String.valueOf(mWeight);
            UserUtils.setUser(bean);
            setResult(RESULT_OK);
            finish();
        }
    }
}
