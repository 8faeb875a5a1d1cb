/*
 * Shows the sample binding details for one order. initData reads the order code from the intent,
 * shows a loading state and sends a GET request. onPostResponse hides the loading state, parses
 * the JSON into BindReportBean and fills the name, gender, birthday and sample code views. The
 * order code comes only from the caller's intent extra.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.BindReportBean;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.TimeUtils;

import java.util.HashMap;

public class SeeBindActivity extends BaseActivity {
    /**
     * Request code passed to get and matched in onPostResponse to pick out this screen's response.
     */
    private static final int CODE_SEE_DNA_SAMPLE = 100;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvGender)
    TextView tvGender;
    @Bind(R.id.llGender)
    LinearLayout llGender;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.llBirthday)
    LinearLayout llBirthday;
    @Bind(R.id.tvGeneCode)
    TextView tvGeneCode;
    @Bind(R.id.llGene)
    LinearLayout llGene;
    private String orderCode;
    private BindReportBean mBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_see_bind);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderCode = getIntent().getStringExtra("orderCode");
        showLoading();
        requestData();
    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than a null map value.
        map.put("orderCode", orderCode + "");
        get("https://api.shop.example/dnaOrder/seeDnaSample", map, CODE_SEE_DNA_SAMPLE);
    }

    @Override
    protected void onPostResponse(String result, int code) {
        super.onPostResponse(result, code);
        // Hides the loading state before the JSON check, so it also goes away for malformed
        // responses.
        dismissLoading();
        if (!JsonUtils.isJsonRight(result)) return;
        if (code == CODE_SEE_DNA_SAMPLE) {
            try {
                mBean = new Gson().fromJson(result, BindReportBean.class);
                if (mBean != null && mBean.result_info != null) {
                    setData(mBean.result_info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setData(BindReportBean.ResultInfoBean result_info) {
        etName.setText(result_info.userName);
        // Any gender value other than "2", including null, shows "男".
        tvGender.setText("2".equals(result_info.gender) ? "女" : "男");
        tvBirthday.setText(TimeUtils.getDateTime(result_info.birthday));
        tvGeneCode.setText(result_info.sampleCode);
    }

}
