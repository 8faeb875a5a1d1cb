/*
 * Lets the user define a custom sport by name, amount, unit and energy, with an optional photo,
 * and submits it to a server. The unit is not typed in; it is chosen from mUnits in a picker that
 * writes the choice into tvUnit. Tapping the image area opens CameraActivity for one picture,
 * which is uploaded at once. The returned URL is stored in mUploadUrl and shown in ivSport. The
 * title bar's right text validates the four fields and posts them under CODE_ADD_SPORT, and a
 * well-formed reply broadcasts a refresh event and closes the screen.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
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
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加自定义运动
 */
public class AddCustomSportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for CameraActivity, checked in onActivityResult.
     */
    private static final int CODE_START_CAMERA = 10;  // 启动相机

    /**
     * Id passed to post and matched in onPostResponse to recognise the reply to the add-sport
     * request.
     */
    private static final int CODE_ADD_SPORT = 100;  // 添加自定义运动

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.ivSport)
    ImageView ivSport;

    @Bind(R.id.llImg)
    LinearLayout llImg;
    @Bind(R.id.etSportName)
    EditText etSportName;
    @Bind(R.id.etNumber)
    EditText etNumber;   // 数量
    @Bind(R.id.tvUnit)
    TextView tvUnit;
    @Bind(R.id.etEnergy)
    EditText etEnergy;  // 热量
    @Bind(R.id.llUnit)
    LinearLayout llUnit;

    /**
     * Order matters: the picker shows these entries in this order, and the selected row index is
     * read straight back from this array.
     */
    private String[] mUnits = {"分钟", "公里", "次", "组", "套"};  // 运动单位

    /**
     * URL of the uploaded photo. It keeps its initial value until an upload succeeds, and each
     * later upload overwrites it.
     */
    private String mUploadUrl = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_custom_sport);

        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleView.setRightText("完成");
        // The right text acts as the submit button, handled in onClick under R.id.tvRightNumber.
        titleView.findViewById(R.id.tvRightNumber).setOnClickListener(this);

        llImg.setOnClickListener(this);
        llUnit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRightNumber:
                // A true result means a field is blank and its message has already been shown, so
                // nothing is posted.
                if (isEmpty()) return;

                addCustomSport();  // 添加自定义运动
                break;
            case R.id.llImg:
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("type", CameraActivity.TYPE_IMG);
                // Asks for a single picture; onActivityResult uses only the first returned path.
                intent.putExtra("maxSize", 1);
                startActivityForResult(intent, CODE_START_CAMERA);
                break;
            case R.id.llUnit:
                showSelectDialog();
                break;
        }
    }

    /**
     * 显示选择框
     */
    private void showSelectDialog() {
        // A new picker is built on each tap, so no selection state carries over between openings.
        OptionsPickerView pickView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the chosen row in the list given to setPicker, which is
                // mUnits itself. Picking the third row gives options1 = 2, so tvUnit gets
                // mUnits[2].
                String name = mUnits[options1];
                tvUnit.setText(name);
            }
        }).setTitleText("")
                .setDividerColor(getResources().getColor(R.color.colorLine))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.parseColor("#cccccc"))
                .setContentTextSize(21)
                .setOutSideCancelable(false)
                .setCancelColor(Color.parseColor("#ff956b"))
                .setSubmitColor(Color.parseColor("#0076ff"))
                .build();

        // The picker is given one level only, so options1 is the only index that matters.
        pickView.setPicker(Arrays.asList(mUnits));
        pickView.show();
    }


    /**
     * 添加自定义运动
     */
    private void addCustomSport() {
        showLoading();

        String url = "https://service.example/sports/addSports";

        HashMap<String, String> params = new HashMap<>();
        params.put("name", etSportName.getText().toString());
        params.put("num", etNumber.getText().toString());
        // Read from the TextView that the picker fills, not from typed input.
        params.put("unit", tvUnit.getText().toString());
        params.put("calory", etEnergy.getText().toString());
        // Sent even when no photo was uploaded, in which case it carries mUploadUrl's initial
        // value.
        params.put("img_url", mUploadUrl);

        post(url, params, CODE_ADD_SPORT);
    }


    @Override
    protected void onPostResponse(String resultStr, int id) {
        super.onPostResponse(resultStr, id);
        // The loading shown by addCustomSport is dismissed before the reply is checked, so it also
        // closes on a malformed reply.
        dismissLoading();

        if (!JsonUtils.isJsonRight(resultStr)) return;

        switch (id) {
            case CODE_ADD_SPORT:
                // 通知页面刷新列表
                EventBus.getDefault().post("event_refresh_add_custome_sport");
                finish();
                break;
        }
    }

    /**
     * 检查是否合法
     */
    private boolean isEmpty() {
        // Fields are checked in the order name, number, unit, energy, and only the first blank one
        // is reported.
        if (StringUtils.isEmpty(etSportName.getText().toString())) {
            ToastUtils.show("运动名称不能为空");
            return true;
        }

        if (StringUtils.isEmpty(etNumber.getText().toString())) {
            ToastUtils.show("数量不能为空");
            return true;
        }

        // tvUnit is set only through the picker, so this check fails when no unit has been picked
        // and the layout gives no text.
        if (StringUtils.isEmpty(tvUnit.getText().toString())) {
            ToastUtils.show("单位不能为空");
            return true;
        }

        if (StringUtils.isEmpty(etEnergy.getText().toString())) {
            ToastUtils.show("热量不能为空");
            return true;
        }

        return false;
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
        params.put("fileType", "sports_image");   // 文件类型(food_image食物图片,sports_image运动图片)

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

                    ImageLoader.display(ivSport, mUploadUrl, R.drawable.wait75);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
