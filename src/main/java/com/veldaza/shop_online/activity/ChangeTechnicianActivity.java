/*
 * Collects why a member wants to change technician. initData shows the current technician's photo
 * and name from Intent extras, and the member picks one of four fixed reasons in a wheel picker
 * and types details. Next is enabled only when both a reason and a detail text are present;
 * tapping it stores the reason index and text in the shared preferences sp and opens StoreActivity
 * in technician-selection mode. The activity is registered with EventBus from initView until
 * onDestroy and finishes when the string event CHANGE_TECHNICIAN_SUCCESS arrives.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.imp.OnTextChangedListener;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeTechnicianActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ivTechnicianPhoto)
    CircleImageView ivTechnicianPhoto;
    @Bind(R.id.tvTechnicianName)
    TextView tvTechnicianName;
    @Bind(R.id.tvReason)
    TextView tvReason;
    @Bind(R.id.llSelectReason)
    LinearLayout llSelectReason;
    @Bind(R.id.etReason)
    EditText etReason;
    @Bind(R.id.tvNext)
    TextView tvNext;
    /**
     * Picker options; their order matters because the chosen index, 0 to 3, is what gets stored as
     * change_reason.
     */
    private ArrayList<String> mReseans;
    /**
     * Stays 0 until the picker reports a choice.
     */
    private int mSelectReseanPosition;
    private String mSelectResean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_technician);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; EventBus delivers to onMessageEvent, the @Subscribe
        // method below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mReseans = new ArrayList<>();
        mReseans.add("现住址变更");
        mReseans.add("服务不满意");
        mReseans.add("不专业");
        mReseans.add("其他");

        String imgUrl = getIntent().getStringExtra("imgUrl");
        String name = getIntent().getStringExtra("name");
        // head_28 is the image passed as fallback for the photo, for example when imgUrl is
        // absent.
        ImageLoader.display(ivTechnicianPhoto, imgUrl, R.drawable.head_28);
        tvTechnicianName.setText(name);

        llSelectReason.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Re-evaluates the Next button on every edit, so clearing the detail text disables it
        // again.
        etReason.addTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                initNextButton();
            }
        });
        // Sets the button state once before the user does anything.
        initNextButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSelectReason:
                showSelectDialog();
                break;
            case R.id.tvNext:
                // Saved under change_reason and reason_detail; these stored values are not passed
                // in the Intent.
                sp.edit().putInt("change_reason",mSelectReseanPosition).apply();
                sp.edit().putString("reason_detail",etReason.getText().toString()).apply();
                Intent intent = new Intent(mActivity, StoreActivity.class);
                intent.putExtra("isSelectTechnician",true);
                startActivity(intent);
                break;
        }
    }

    private void showSelectDialog() {
        // Only one option list is given to setPicker, so options1 is the index into mReseans and
        // the other two arguments are unused.
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mSelectReseanPosition = options1;
                mSelectResean = mReseans.get(options1);
                tvReason.setText(mSelectResean);
                tvReason.setTextColor(Color.BLACK);
                initNextButton();
            }
        })
                .setTitleText("更换原因")
                .setDividerColor(getResources().getColor(R.color.colorLine))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.parseColor("#cccccc"))
                .setContentTextSize(21)
                .setOutSideCancelable(false)
                .setCancelColor(Color.parseColor("#ff956b"))
                .setSubmitColor(Color.parseColor("#0076ff"))
                .build();
        optionsPickerView.setPicker(mReseans);
        optionsPickerView.show();
    }

    private void initNextButton() {
        // Enabled only when tvReason no longer shows the literal 必填 and the detail is non-empty
        // per StringUtils.isEmpty; for example a picked reason with an empty detail box keeps Next
        // disabled.
        tvNext.setEnabled(!"必填".equals(tvReason.getText().toString()) && !StringUtils.isEmpty(etReason.getText().toString()));
    }

    /**
     * Runs on the main thread, so finish is called there; any other string event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if ("CHANGE_TECHNICIAN_SUCCESS".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends deliveries started by the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
