/*
 * Collects a starting and a target weight with two rulers, then saves the profile. Height, gender
 * and birthday millis arrive in the intent; the weights start at 60 and 50 and are replaced by the
 * cached user's values when those lie within 25 to 200. Confirm posts all fields to
 * updateUserInfo, and on a valid reply it updates the cached user and posts the starting weight to
 * remeasure. After that reply it opens HealthyReportActivity and finishes with RESULT_OK, with the
 * loading indicator kept up across both requests.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class PerfectDataThirdActivity extends BaseActivity implements
    View.OnClickListener {

  /**
   * These request codes tell onPostResponse which of the two chained posts replied.
   */
  private static final int CODE_UPDATE_USER_INFO = 100;
  private static final int CODE_POST_WEIGHT = 101;

  @Bind(R.id.tvWeightStart)
  TextView tvWeightStart;
  @Bind(R.id.rulerStart)
  DecimalScaleRulerView rulerStart;
  @Bind(R.id.tvWeightEnd)
  TextView tvWeightEnd;
  @Bind(R.id.rulerEnd)
  DecimalScaleRulerView rulerEnd;
  @Bind(R.id.tvConfirm)
  TextView tvConfirm;

  private int mHeight;
  private String mGender;
  private long mBirthday;
  private float mWeightStart;
  private float mWeightEnd;
  private SimpleDateFormat mFormat = new SimpleDateFormat(
      "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

  @Override
  protected void initView(Bundle savedInstanceState) {
    setContentView(R.layout.activity_perfect_data_third);
    ButterKnife.bind(this);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    tvConfirm.setOnClickListener(this);
    mHeight = getIntent().getIntExtra("height", 0);
    mGender = getIntent().getStringExtra("gender");
    mBirthday = getIntent().getLongExtra("birthday", 0);
    // Defaults are set before initExistData so it overrides them only with in-range stored values.
    mWeightStart = 60;
    mWeightEnd = 50;
    initExistData();
    tvWeightStart.setText(mWeightStart + "公斤");
    // The 25 and 200 passed here are the same bounds initExistData checks.
    rulerStart.initViewParam(mWeightStart, 25, 200, 1);
    tvWeightEnd.setText(mWeightEnd + "公斤");
    rulerEnd.initViewParam(mWeightEnd, 25, 200, 1);
    rulerStart.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {

      @Override
      public void onValueChange(float value) {
        mWeightStart = value;
        tvWeightStart.setText(mWeightStart + "公斤");
      }
    });
    rulerEnd.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {

      @Override
      public void onValueChange(float value) {
        mWeightEnd = value;
        tvWeightEnd.setText(mWeightEnd + "公斤");
      }
    });
  }

  private void initExistData() {
    UserBean user = UserUtils.getUser();
    if (user == null || user.result_info == null) {
      return;
    }
    // Stored weights are strings. If formatStr returns its "0.0" default, the parsed 0.0 is below
    // 25 and the default weight is kept.
    float start = Float.parseFloat(StringUtils.formatStr(
        user.result_info.origin_weight, "0.0", "0.0"));
    float end = Float.parseFloat(StringUtils.formatStr(
        user.result_info.plan_target, "0.0", "0.0"));
    if (start >= 25 && start <= 200) {
      mWeightStart = start;
    }
    if (end >= 25 && end <= 200) {
      mWeightEnd = end;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tvConfirm:
        // Equal weights are allowed: start 60 with target 60 passes, while target 60.5 against
        // start 60 is rejected.
        if (mWeightEnd > mWeightStart) {
          ToastUtils.show("目标体重不得高于初始体重");
          return;
        }
        submit();
        break;
      default:
        break;
    }
  }

  private void submit() {
    showLoading();
    HashMap<String, String> params = new HashMap<>();
    params.put("id", UserUtils.getUserId());
    params.put("gender", mGender);
    params.put("stature", String.valueOf(mHeight));
    // DateFormat.format accepts the Long millis and sends the device-local date and time, while
    // the cached user below stores the raw millis string.
    params.put("birthday", mFormat.format(mBirthday));
    params.put("origin_weight", String.valueOf(mWeightStart));
    params.put("plan_target", String.valueOf(mWeightEnd));
    post("https://app.shop.example/user/updateUserInfo", params, CODE_UPDATE_USER_INFO);
  }

  @Override
  public boolean isNeedDismiss() {
    return false;
  }

  @Override
  protected void onPostResponse(String jsonData, int requestCode) {
    super.onPostResponse(jsonData, requestCode);
    // An invalid reply hides loading and stops the chain, so the weight post is not sent and the
    // screen stays open.
    if (!JsonUtils.isJsonRight(jsonData)) {
      dismissLoading();
      return;
    }
    switch (requestCode) {
      case CODE_UPDATE_USER_INFO:
        // The cache is updated only if a user is cached; postWeight runs either way, and loading
        // stays shown.
        UserBean userBean = UserUtils.getUser();
        if (userBean != null && userBean.result_info != null) {
          userBean.result_info.gender = mGender;
          userBean.result_info.stature = String.valueOf(mHeight);
          userBean.result_info.birthday = String.valueOf(mBirthday);
          userBean.result_info.origin_weight = String.valueOf(mWeightStart);
          userBean.result_info.plan_target = String.valueOf(mWeightEnd);
          UserUtils.setUser(userBean);
        }
        postWeight();
        break;
      case CODE_POST_WEIGHT:
        dismissLoading();
        startActivity(new Intent(this, HealthyReportActivity.class));
        setResult(RESULT_OK);
        finish();
        break;
      default:
        break;
    }
  }

  private void postWeight() {
    HashMap<String, String> params = new HashMap<>();
    params.put("source", "1");
    // Only the starting weight is sent, not the target.
    params.put("weight", String.valueOf(mWeightStart));
    post("https://app.shop.example/report/remeasure", params, CODE_POST_WEIGHT);
  }
}
