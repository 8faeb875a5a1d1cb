/*
 * First step of completing a profile: the user picks gender with a checkbox, where checked means
 * "2", and height with a ruler. Both start from stored user data when it is valid. Next passes
 * both to the second step for a result. When that step returns OK, this screen also reports OK and
 * closes. Back is blocked unless the caller passed canBack as true.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.UserBean;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.view.DecimalScaleRulerView;
import com.veldaza.shop_online.view.TitleView;

/**
 * 完善资料第一页
 */
public class PerfectDataFirstActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, DecimalScaleRulerView.OnValueChangeListener {


    @Bind(R.id.cbSex)
    CheckBox cbSex;
    @Bind(R.id.tvHeight)
    TextView tvHeight;
    @Bind(R.id.ruler)
    DecimalScaleRulerView ruler;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.titleView)
    TitleView titleView;

    /**
     * Height taken from the stored profile. It stays 0 when there is no user data.
     */
    private int mExistHeight;
    /**
     * Current height choice, updated by the ruler and sent to the next step.
     */
    private int mHeight;

    private boolean canBack;

    private static final int CODE_START_NEXT = 10;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_perfect_data_first);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Defaults to false, so back is blocked unless the caller opts in.
        canBack = getIntent().getBooleanExtra("canBack", false);
        titleView.setCanBack(canBack);
        cbSex.setOnCheckedChangeListener(this);
        tvNext.setOnClickListener(this);
        ruler.setValueChangeListener(this);
        // Must run before initRulerState, which reads mExistHeight and the checkbox state. The
        // listener is already set, so a change made by setChecked there also runs initRulerState.
        initExistData();
        initRulerState();
    }

    /**
     * 当资料中已有身高性别信息时
     */
    private void initExistData() {
        UserBean userBean = UserUtils.getUser();
        if (userBean != null && userBean.result_info != null) {
            cbSex.setChecked("2".equals(userBean.result_info.gender));
            // Integer.parseInt throws NumberFormatException when the stored stature does not yield
            // a whole number.
            mExistHeight = Integer.parseInt(StringUtils.formatStr(userBean.result_info.stature, "0", "0"));
        }
    }

    /**
     * 根据性别设置初始身高
     */
    private void initRulerState() {
        // Uses the stored height when it lies in 100 to 250 inclusive, otherwise a gender default.
        // For example, stored 0 with the box checked gives 160, unchecked gives 170, and stored
        // 175 gives 175.
        mHeight = (mExistHeight < 100 || mExistHeight > 250)
                ? cbSex.isChecked() ? 160 : 170
                : mExistHeight;
        tvHeight.setText(mHeight + "厘米");
        // The 100 and 250 passed here are the same bounds as the range check above.
        ruler.initViewParam(mHeight, 100, 250, 10);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changing gender recomputes the height from the stored value or the gender default. This
        // discards any value the user picked on the ruler.
        initRulerState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext:
                Intent intent = new Intent(this, PerfectDataSecondActivity.class);
                intent.putExtra("height", mHeight);
                // A checked box is sent as gender "2", unchecked as "1".
                intent.putExtra("gender", cbSex.isChecked() ? "2" : "1");
                startActivityForResult(intent, CODE_START_NEXT);
                break;
        }
    }

    @Override
    public void onValueChange(float value) {
        // The float is cut to an int, e.g. 172.9 becomes 172.
        mHeight = (int) value;
        tvHeight.setText(mHeight + "厘米");
    }

    @Override
    public void onBackPressed() {
        // Back only shows a toast until the caller has allowed leaving.
        if (!canBack) {
            ToastUtils.show("请完善资料");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the next step passes on. The RESULT_OK set below lets this
        // screen's caller see the whole flow as done.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CODE_START_NEXT:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
