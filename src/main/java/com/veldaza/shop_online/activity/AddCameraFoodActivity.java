/*
 * Shows a photo taken for a meal or exercise entry, lets the user name it and optionally give its
 * energy, then uploads the image. Once the upload succeeds, it passes the result on through
 * EventBus. initData reads the entry type and the local image path from the intent. Complete
 * checks the name, and uploadImg posts the file as a multipart form. On a valid reply, submit
 * posts an AddFoodSportEvent that carries the server's image reference, then closes the screen.
 */
package com.veldaza.shop_online.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.event.AddFoodSportEvent;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：摄像机添加食物
 */

public class AddCameraFoodActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvComplete)
    TextView tvComplete;
    @Bind(R.id.ivFood)
    ImageView ivFood;
    @Bind(R.id.etFoodName)
    EditText etFoodName;
    @Bind(R.id.etEnergy)
    EditText etEnergy;
    /**
     * Read from the "type" extra: 1 to 4 are meal kinds and 5 is exercise. Any other value,
     * including the default 0, leaves the title as the layout sets it.
     */
    private int mType;
    /**
     * Local path of the photo, used both for the preview and as the file to upload.
     */
    private String mImgUrl;
    /**
     * Image reference returned in result_info by the upload.
     */
    private String mUploadUrl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_camera_food);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mType = getIntent().getIntExtra("type",0);
        initTitle();
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setBackgroundColor(Color.parseColor("#333333"));

        mImgUrl = getIntent().getStringExtra("imgUrl");
        ImageLoader.displayPath(ivFood,mImgUrl,0);

        ivBack.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
    }

    private void initTitle() {
        switch (mType) {
            case 1:
                tvTitle.setText("添加早餐");
                break;
            case 2:
                tvTitle.setText("添加午餐");
                break;
            case 3:
                tvTitle.setText("添加晚餐");
                break;
            case 4:
                tvTitle.setText("加餐");
                break;
            case 5:
                tvTitle.setText("添加运动");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvComplete:
                // Only the name is required; the energy field may stay empty.
                if(StringUtils.isEmpty(etFoodName.getText().toString())){
                    ToastUtils.show("食物名称不能为空");
                    return;
                }
                uploadImg();
                break;
        }
    }

    private void uploadImg() {
        File file = new File(mImgUrl);
        // If the file at the path does not exist, only a toast is shown and no request is sent.
        if(file.exists()) {
            showLoading();
            HashMap<String,String> params = new HashMap<>();
            params.put("fileType","food_record");
            PostFormBuilder builder = NetUtils.postFile("https://api.shop.example/foodSportFile/uploadImg",params);
            builder.addFile("file", file.getName(), file);
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissLoading();
                    ToastUtils.showError(e);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        dismissLoading();
                        // If JsonUtils.isJsonRight rejects the reply, the loader is dismissed and
                        // the screen stays open without posting an event.
                        if (!JsonUtils.isJsonRight(response)) return;

                        JSONObject jsonObject = new JSONObject(response);
                        // optString gives "" when result_info is absent, so submit still runs with
                        // an empty reference.
                        mUploadUrl = jsonObject.optString("result_info");
                        submit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        } else {
            ToastUtils.show("未找到图片");
        }
    }

    private void submit() {
        AddFoodSportEvent event = new AddFoodSportEvent();
        event.name = etFoodName.getText().toString();
        // calory is set only when energy text was entered; otherwise the event keeps its default
        // value.
        if(!StringUtils.isEmpty(etEnergy.getText().toString())) event.calory = etEnergy.getText().toString();
        event.imgUrl = "" + mUploadUrl;
        // The event is posted before finish, so subscribers receive the entry as this screen
        // closes.
        EventBus.getDefault().post(event);
        finish();
    }
}
