/*
 * Lets the user define a custom food by name, amount, unit and energy, with an optional photo, and
 * submits it to a server. Tapping the image area opens CameraActivity for one picture, and the
 * returned path is uploaded at once. The image URL from the reply is kept in mUploadUrl and shown
 * in ivFood. Tapping the title bar's right text checks the four fields and, if none is blank,
 * posts them together with mUploadUrl under CODE_ADD_FOOD. A well-formed reply to that post
 * broadcasts a refresh event and closes the screen.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加自定义食物
 */
public class AddCustomFoodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for CameraActivity, checked in onActivityResult.
     */
    private static final int CODE_START_CAMERA = 10;  // 启动相机

    /**
     * Id passed to post and matched in onPostResponse to recognise the reply to the add-food
     * request.
     */
    private static final int CODE_ADD_FOOD = 100;  // 添加自定义食物

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.llImg)
    LinearLayout llImg;

    @Bind(R.id.ivFood)
    ImageView ivFood;
    @Bind(R.id.etFoodName)
    EditText etFoodName;
    @Bind(R.id.etNumber)
    EditText etNumber;   // 数量
    @Bind(R.id.etUnit)
    EditText etUnit;    // 单位
    @Bind(R.id.etEnergy)
    EditText etEnergy;  // 热量

    /**
     * URL of the uploaded photo as returned by the upload endpoint. It keeps its initial value
     * until an upload succeeds, and each later upload overwrites it.
     */
    private String mUploadUrl = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the @Bind fields' views
        // inside it.
        setContentView(R.layout.activity_add_custom_food);

        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleView.setRightText("完成");
        // The title bar's right text acts as the submit button, and its click arrives in onClick
        // under R.id.tvRightNumber.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);
        llImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRightNumber:
                // isEmpty returns true when a field is blank and has already shown a message, so
                // nothing is sent.
                if (isEmpty()) return;

                addCustomFood();  // 添加自定义食物
                break;
            case R.id.llImg:
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("type", CameraActivity.TYPE_IMG);
                // Asks for a single picture; onActivityResult uses only the first returned path.
                intent.putExtra("maxSize", 1);
                startActivityForResult(intent, CODE_START_CAMERA);
                break;
        }
    }

    /**
     * 检查是否合法
     */
    private boolean isEmpty() {
        // Fields are checked in the order name, number, unit, energy, and only the first blank one
        // is reported. For example, with the name filled and the number blank, only the number
        // message shows and unit and energy are not checked.
        if (StringUtils.isEmpty(etFoodName.getText().toString())) {
            ToastUtils.show("食物名称不能为空");
            return true;
        }
        if (StringUtils.isEmpty(etNumber.getText().toString())) {
            ToastUtils.show("数量不能为空");
            return true;
        }
        if (StringUtils.isEmpty(etUnit.getText().toString())) {
            ToastUtils.show("单位不能为空");
            return true;
        }
        if (StringUtils.isEmpty(etEnergy.getText().toString())) {
            ToastUtils.show("热量不能为空");
            return true;
        }

        return false;
    }


    /**
     * 添加自定义食物
     */
    private void addCustomFood() {
        showLoading();

        String url = "https://service.example/food/addObject";

        HashMap<String, String> params = new HashMap<>();
        params.put("name", etFoodName.getText().toString());
        // Sent even when no photo was uploaded, in which case it carries mUploadUrl's initial
        // value.
        params.put("large_image_url", mUploadUrl);
        params.put("weight", etNumber.getText().toString());
        params.put("calory", etEnergy.getText().toString());
        params.put("unit0", etUnit.getText().toString());

        post(url, params, CODE_ADD_FOOD);
    }

    @Override
    protected void onPostResponse(String resultStr, int id) {
        super.onPostResponse(resultStr, id);
        // The loading shown by addCustomFood is dismissed before the reply is checked, so it also
        // closes on a malformed reply.
        dismissLoading();

        if (!JsonUtils.isJsonRight(resultStr)) return;

        switch (id) {
            case CODE_ADD_FOOD:
                // 通知页面刷新列表
                EventBus.getDefault().post("event_refresh_add_custome_food");
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera screen returns without changing the current photo.
        if (resultCode != RESULT_OK) return;

        if (requestCode == CODE_START_CAMERA && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("imgList");
            // A missing or empty imgList leaves the current photo unchanged.
            if (images == null || images.size() <= 0) return;

            uploadImg(images.get(0));
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(String path) {
        final File file = new File(path);
        // Returns before showLoading, so this path needs no dismiss.
        if (!file.exists()) {
            ToastUtils.show("未找到需上传的图片");
            return;
        }

        // 显示进度框
        showLoading();

        String url = "https://service.example/foodSportFile/uploadImg";

        HashMap<String, String> params = new HashMap<>();
        params.put("fileType", "food_image");   // 文件类型(food_image食物图片,sports_image运动图片)

        PostFormBuilder builder = NetUtils.postFile(url, params);
        // Sends the picture as the multipart part named "file", under its own file name.
        builder.addFile("file", file.getName(), file);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure closes the dialog and shows the error, and mUploadUrl keeps
                // its previous value.
                dismissLoading();
                ToastUtils.showError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    dismissLoading();
                    if (!JsonUtils.isJsonRight(response)) return;

                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string when result_info is absent, and that empty
                    // value then replaces any earlier URL.
                    mUploadUrl = jsonObject.optString("result_info");

                    ImageLoader.display(ivFood, mUploadUrl, R.drawable.wait75);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
