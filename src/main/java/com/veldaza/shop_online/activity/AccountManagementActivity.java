/*
 * Runs the account settings screen: it fills profile text from stored preferences and the current
 * user's result_info, and routes row clicks to the nickname, address, password and target screens.
 * To change the avatar, it checks or requests runtime permissions, then either starts the camera
 * with an output Uri or opens a one-image picker. Both paths compress the file and upload it, and
 * the returned image URL is shown and stored under img_url. mPhotoUri is the one piece of state
 * that has to survive activity recreation between starting the camera and getting its result, so
 * it goes through the saved state.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.CompressUtils;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.ImageLoader;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UriUtils;
import com.veldaza.shop_online.utils.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户管理
 */
public class AccountManagementActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    private static final int CODE_MODIFY_NAME = 10;
    private static final int CODE_START_SETTING_TARGET = 11;
    private static final int CODE_CAMERA_REQUEST = 101;
    private static final int CODE_SELECT_IMG = 102;

    /**
     * Permission request codes are handled in onRequestPermissionsResult, not in onActivityResult.
     */
    private static final int CODE_PERMISSION_CAMERA = 20;
    private static final int CODE_PERMISSION_SDCARD = 21;

    private static final String KEY_PHOTO_URI = "photo_uri";

    @Bind(R.id.tvGender)
    TextView tvGender;
    @Bind(R.id.tvBirthDay)
    TextView tvBirthDay;
    @Bind(R.id.tvHeight)
    TextView tvHeight;
    @Bind(R.id.tvWeightStart)
    TextView tvWeightStart;
    @Bind(R.id.tvWeightEnd)
    TextView tvWeightEnd;
    @Bind(R.id.tvSettingTarget)
    TextView tvSettingTarget;
    @Bind(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @Bind(R.id.llPhoto)
    LinearLayout llPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.llName)
    LinearLayout llName;
    @Bind(R.id.tvRealName)
    TextView tvRealName;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.llAddress)
    LinearLayout llAddress;
    @Bind(R.id.llModifyPass)
    LinearLayout llModifyPass;

    /**
     * Capture folder under external storage; takePicture creates it and places each new photo
     * inside it.
     */
    private String mImagePath = Environment.getExternalStorageDirectory() + "/meta/";
    /**
     * File made by the latest takePicture call; it backs mPhotoUri.
     */
    private File mCurrentFile;
    /**
     * Set only by takePicture, and kept in the saved state. The camera writes to this Uri, so the
     * result reads the photo from here and not from the returned intent.
     */
    private Uri mPhotoUri;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_management);
        ButterKnife.bind(this);
        // The activity can be destroyed while the camera app is in front; without this restore,
        // the camera result would find mPhotoUri null and skip the upload.
        if (savedInstanceState != null) {
            mPhotoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PHOTO_URI, mPhotoUri);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A logged-out user leaves right away, and the return skips all the field filling below.
        if (!UIUtils.isLogin(this)) {
            finish();
            return;
        }

        // Phone number, avatar URL and nickname come from preferences with an empty default, while
        // the remaining fields read the current user's result_info.
        tvNumber.setText(sp.getString("phone_number", ""));

        llName.setOnClickListener(this);
        llPhoto.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llModifyPass.setOnClickListener(this);
        tvSettingTarget.setOnClickListener(this);

        ImageLoader.display(ivPhoto, sp.getString("img_url", ""), R.drawable.head48);
        this.tvName.setText(sp.getString("nick_name", ""));

        this.tvRealName.setText(UserUtils.getUser().result_info.user_name);

        // Only the value "2" shows the female label; any other value, null included, shows the
        // male label.
        this.tvGender.setText("2".equals(UserUtils.getUser().result_info.gender) ? "女" : "男");

        this.tvBirthDay.setText(TimeUtils.getDateTime(UserUtils.getUser().result_info.birthday));

        this.tvHeight.setText(StringUtils.formatStr(UserUtils.getUser().result_info.stature, "0.#厘米", "--"));

        this.tvWeightStart.setText(StringUtils.formatStr(UserUtils.getUser().result_info.origin_weight, "0.#公斤", "--"));

        this.tvWeightEnd.setText(StringUtils.formatStr(UserUtils.getUser().result_info.plan_target, "0.#公斤", "--"));

    }

    @Override
    public void onClick(View v) {
        // Each clickable row is routed by its view id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.llName:
                Intent intent = new Intent(this, ModifyNameActivity.class);
                intent.putExtra("title", "修改昵称");
                intent.putExtra("hint", "请输入昵称");
                // The current nickname is passed in as the prefilled text, and the edited one
                // comes back under the extra "name".
                intent.putExtra("text", tvName.getText().toString());
                startActivityForResult(intent, CODE_MODIFY_NAME);
                break;
            case R.id.llPhoto:
                showSelectImgDialog();
                break;
            case R.id.llAddress:
                Intent intent2 = new Intent(this, AddressManagementActivity.class);
                startActivity(intent2);
                break;
            case R.id.llModifyPass:
                Intent intent3 = new Intent(this, ModifyPassActivity.class);
                startActivity(intent3);
                break;
            case R.id.tvSettingTarget:
                Intent intent4 = new Intent(this, PerfectDataFirstActivity.class);
                // The target screen's result makes onActivityResult rerun initData, which rereads
                // the user data into the fields.
                intent4.putExtra("canBack", true);
                startActivityForResult(intent4, CODE_START_SETTING_TARGET);
                break;
            default:
                break;
        }
    }

    private void showSelectImgDialog() {
        new DialogController().createSelectImgDialog(this, "选择一张照片", new DialogController.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Position 0 is the camera and needs both camera and storage write; position 1 is
                // the picker and needs storage write only. Other positions are ignored.
                switch (position) {
                    case 0:
                        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            takePicture();
                        } else {
                            // Both permissions are requested together, and the camera opens only
                            // after onRequestPermissionsResult sees both granted.
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_CAMERA);
                        }
                        break;
                    case 1:
                        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSION_SDCARD);
                        } else {
                            selectPicture();
                        }
                        break;
                }
            }
        });
    }

    private void selectPicture() {
        Intent intent = new Intent(mActivity, SelectImgActivity.class);
        // maxSize 1 limits the picker to one image, which matches onActivityResult reading only
        // index 0.
        intent.putExtra("maxSize", 1);
        startActivityForResult(intent, CODE_SELECT_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves before the switch, so nothing is changed or
        // uploaded.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case CODE_MODIFY_NAME:
                if (data != null) {
                    tvName.setText(data.getStringExtra("name"));
                    // The nickname is saved to preferences as well as shown, so a later initData
                    // call displays the new value.
                    sp.edit().putString("nick_name", data.getStringExtra("name")).apply();
                }
                break;
            case CODE_START_SETTING_TARGET:
                initData(null);
                break;
            case CODE_CAMERA_REQUEST:
                // The camera wrote its full-size photo to the EXTRA_OUTPUT Uri, so the file is
                // read from mPhotoUri and not from the result intent.
                if (mPhotoUri != null) {
                    CompressUtils.compressFile(UriUtils.getFileWithUri(mPhotoUri, this), new CompressUtils.OnCompress() {
                        @Override
                        public void onSuccess(File file) {
                            uploadImg(file);
                        }
                    });
                }
                break;
            case CODE_SELECT_IMG:
                // Only the first path is used, and an empty or missing list uploads nothing.
                ArrayList<String> imgList = data.getStringArrayListExtra("imgList");
                if (imgList != null && imgList.size() > 0) {
                    CompressUtils.compressFile(new File(imgList.get(0)), new CompressUtils.OnCompress() {
                        @Override
                        public void onSuccess(File file) {
                            uploadImg(file);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the file as a multipart post under the field name "file". On a valid reply,
     * result_info holds the new image URL, which is shown and saved to img_url so initData shows
     * it later.
     */
    private void uploadImg(File file) {
        NetUtils.postFile("https://api.shop.example/user/uploadImg", null)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // With a null exception a fixed message is shown; appending "" turns a
                        // null message into the text "null" rather than passing null.
                        ToastUtils.show(e == null ? "发生错误" : e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that fails the JSON check is dropped silently, and the avatar
                        // stays unchanged.
                        if (JsonUtils.isJsonRight(response)) {
                            try {
                                String result_info = new JSONObject(response).optString("result_info");
                                ImageLoader.display(ivPhoto, result_info, R.drawable.head48);
                                sp.edit().putString("img_url", result_info).apply();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle the capture intent, and then the tap
        // does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 创建照片的存储目录
            File mImageFile = new File(mImagePath);
            // mkdir creates only the last folder level, and its result is not checked.
            if (!mImageFile.exists()) {
                mImageFile.mkdir();
            }
            // 为即将拍摄的照片创建一个文件
            mCurrentFile = new File(mImagePath, System.currentTimeMillis() + ".jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 如果在Android7.0以上,使用FileProvider获取Uri
                mPhotoUri = FileProvider.getUriForFile(mActivity, getPackageName() + ".fileprovider", mCurrentFile);
                // The camera app needs access to the content Uri, which this flag grants for the
                // intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                mPhotoUri = Uri.fromFile(mCurrentFile);
            }
            // This Uri is kept in mPhotoUri, and the camera result is read back from it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            startActivityForResult(intent, CODE_CAMERA_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_PERMISSION_CAMERA:
                // grantResults follows the order of the requested array, so index 0 here is
                // CAMERA and index 1 is storage write. An empty array means the request was
                // interrupted.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePicture();
                } else {
                    // A denial of either permission, or an interrupted request, ends here and only
                    // shows a toast.
                    ToastUtils.show("请允许相机权限");
                }
                break;
            case CODE_PERMISSION_SDCARD:
                // The storage request asked for one permission, so only index 0 is checked, after
                // a guard against an empty array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPicture();
                } else {
                    ToastUtils.show("请允许SD卡读取权限");
                }
                break;
            default:
                break;
        }
    }
}
