/*
 * Lets the user file a complaint about one staff member. initData shows the photo and name from
 * the intent and routes clicks on the title's submit view and the reason row to onClick. The
 * reason row opens a single-column picker, which fills tvReason and records the chosen index.
 * Submit runs commit, which checks that a reason was picked and text was typed, then posts both
 * with staffId. Any valid response counts as success: it shows a toast and closes the screen.
 */
package com.veldaza.shop_online.activity;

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
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ComplaintActivity extends BaseActivity implements View.OnClickListener {
    private static final int CODE_CREATE_COMPLAIN = 100;
    @Bind(R.id.titleView)
    TitleView titleView;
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
    private ArrayList<String> mReseans;
    private String mSelectResean;
    private String staffId;
    /**
     * Holds the index of the picked reason in mReseans, which is sent as the reason code. It stays
     * 0 until a pick is made, but commit refuses to send before one.
     */
    private int mSelectReseanPosition;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mReseans=new ArrayList<>();
        mReseans.add("态度差");
        mReseans.add("服务差");
        mReseans.add("其他");
        String imgUrl=getIntent().getStringExtra("imgUrl");
        String name=getIntent().getStringExtra("name");
        staffId=getIntent().getStringExtra("staffId");
        ImageLoader.display(ivTechnicianPhoto,imgUrl, R.drawable.head_28);
        tvTechnicianName.setText(name);
        titleView.setRightText("提交");
        // Submit is wired to the tvRightNumber view inside titleView, and onClick dispatches on
        // that id.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);
        llSelectReason.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSelectReason:
                showSelectDialog();
                break;
            case R.id.tvRightNumber:
                commit();
                break;
        }
    }

    private void commit() {
        // If tvReason still holds this placeholder, no reason was picked, since the picker only
        // ever writes one of the three mReseans entries.
        if("必填".equals(tvReason.getText().toString())){
            ToastUtils.show("请选择投诉原因");
            return;
        }
        if(StringUtils.isEmpty(etReason.getText().toString())){
            ToastUtils.show("请填写投诉原因");
            return;
        }
        HashMap<String,String> arg=new HashMap<>();
        arg.put("staffId",staffId+"");
        // The reason is sent as its list index, so picking the third entry sends 2; the typed text
        // is sent as memo.
        arg.put("reason",mSelectReseanPosition+"");
        arg.put("memo",etReason.getText().toString());
        post("https://shop.example/user/createComplain",arg,CODE_CREATE_COMPLAIN);
    }

    private void showSelectDialog() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is used because the picker has a single level. The chosen
                // text turns black to set it apart from the placeholder.
                mSelectReseanPosition=options1;
                mSelectResean=mReseans.get(options1);
                tvReason.setText(mSelectResean);
                tvReason.setTextColor(Color.BLACK);
            }
        })
                .setTitleText("更换原因")
                .setDividerColor(getResources().getColor(com.veldaza.shop_online.R.color.colorLine))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#cccccc"))
                .setContentTextSize(21)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setCancelColor(Color.parseColor("#ff956b"))
                .setSubmitColor(Color.parseColor("#0076ff"))
                .build();
        pvOptions.setPicker(mReseans);//一级选择器
        pvOptions.show();
    }

    @Override
    protected void onPostResponse(String result, int code) {
        super.onPostResponse(result, code);
        // Every response, whatever its code, is treated as the complaint result; an invalid one
        // leaves the form open for another try.
        if(!JsonUtils.isJsonRight(result)){
            return;
        }
        ToastUtils.show("投诉成功");
        finish();
    }

}
